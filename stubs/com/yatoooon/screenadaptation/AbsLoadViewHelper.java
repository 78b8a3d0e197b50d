// Stands in for AndroidScreenAdaptation (yatoooon), not served by any Maven registry here: view scaling.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Rescales a view tree written in design pixels: layout width and height, margins, padding,
 * minimum size and text size are multiplied by actual screen width / design width. A view is
 * scaled once; calling loadView again on it (or on a parent holding it) leaves it as it is.
 */
public abstract class AbsLoadViewHelper {

    protected final int designWidth;
    protected final float fontSize;
    protected float actualWidth;

    private final Set<View> loaded = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    protected AbsLoadViewHelper(Context context, int designWidth, float fontSize) {
        this.designWidth = designWidth;
        this.fontSize = fontSize;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // the short side, so a landscape start still scales against the portrait width
        this.actualWidth = Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** Converts a design-pixel size to actual pixels. */
    protected abstract int getRealSize(float designPx);

    public void loadView(View view) {
        if (view == null) {
            return;
        }
        transform(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i));
            }
        }
    }

    public int loadCustomAttrValue(int px) {
        return getRealSize(px);
    }

    private void transform(View view) {
        if (!loaded.add(view)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getRealSize(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getRealSize(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getRealSize(mlp.leftMargin);
                mlp.topMargin = getRealSize(mlp.topMargin);
                mlp.rightMargin = getRealSize(mlp.rightMargin);
                mlp.bottomMargin = getRealSize(mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getRealSize(view.getPaddingLeft()), getRealSize(view.getPaddingTop()),
                getRealSize(view.getPaddingRight()), getRealSize(view.getPaddingBottom()));
        if (view.getMinimumWidth() > 0) {
            view.setMinimumWidth(getRealSize(view.getMinimumWidth()));
        }
        if (view.getMinimumHeight() > 0) {
            view.setMinimumHeight(getRealSize(view.getMinimumHeight()));
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRealSize(tv.getTextSize()) * fontSize);
        }
    }
}
