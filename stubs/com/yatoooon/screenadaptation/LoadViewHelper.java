// Stands in for AndroidScreenAdaptation (yatoooon), not served by any Maven registry here: px unit.
package com.yatoooon.screenadaptation;

import android.content.Context;

/** Design unit px: size * actual width / design width, rounded; a non-zero size stays at least 1 px. */
public class LoadViewHelper extends AbsLoadViewHelper {

    public LoadViewHelper(Context context, int designWidth, float fontSize) {
        super(context, designWidth, fontSize);
    }

    @Override
    protected int getRealSize(float designPx) {
        if (designPx == 0) {
            return 0;
        }
        int size = Math.round(designPx * actualWidth / designWidth);
        if (size == 0) {
            return designPx > 0 ? 1 : -1;
        }
        return size;
    }
}
