package com.mitano.mobile.chinamilitary.ui.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps in a grid laid out in spanCount columns. Values are integer pixels, and the
 * per-column shares can differ by 1 after rounding.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间隔
     * @param includeEdge 是否包含边缘
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // 获取position
        // Column is derived from the adapter position, so this assumes every item spans exactly
        // one column.
        int column = position % spanCount; // 获取列数

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the left/right insets are 30/10, 20/20 and 10/30,
            // so every gap and both outer edges come to 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // 上边缘
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // 表示所有列的底部都需要添加间隔
        } else {
            // With spanCount 3 and spacing 30, the left/right insets are 0/20, 10/10 and 20/0, so
            // the gaps between columns are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /spanCount) * spacing)
            if (position >= spanCount) { // 非首行才添加上边距
                outRect.top = spacing;
            }
        }
    }
}
