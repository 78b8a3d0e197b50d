/*
 * Passes a ScrollView's scroll changes to one outside listener. onScrollChanged first lets
 * ScrollView handle the change, then forwards the new and old offsets together with this view.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	/**
	 * 滚动监听
	 */
	private OnScrollChangedListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动监听
	 *
	 * @param listener
	 */
	public void setScrollViewListener(OnScrollChangedListener listener) {
		// Only one listener is held: setting another replaces it, and null stops the forwarding.
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(ObservableScrollView sv,int x, int y, int oldx, int oldy);

	}
}
