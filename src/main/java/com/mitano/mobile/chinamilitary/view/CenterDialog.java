/*
 * Shows a given view as a dialog of fixed size, placed in the middle of the screen.
 */
package com.mitano.mobile.chinamilitary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterDialog extends Dialog {

    //默认宽度
    private static int DEFAULT_WIDTH = 480;
    //默认高度
    private static int DEFAULT_HEIGHT = 300;

	/**
	 * Uses the 480 by 300 default size; style goes to Dialog as its theme.
	 */
	public CenterDialog(Context context, View layout, int style){
		this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, layout, style);
	}

	public CenterDialog(Context context, int width, int height, View layout,
			int style) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		// Size and centring are written into the window attributes after the content is set, then
		// applied with setAttributes.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
