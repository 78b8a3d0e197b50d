/*
 * Configures ItemTouchHelper for channel lists: drag only, never swipe, with directions chosen by
 * the layout manager. A move is allowed only between rows of the same view type, and holders
 * implementing TouchHolder are told when dragging starts and ends.
 */
package com.mitano.mobile.chinamilitary.ui.main.c;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 频道Touch回调
 */
public class TouchCallback extends ItemTouchHelper.Callback {

    // 设置拖动方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // 如果是GridView 则支持上下左右拖动
        int dragFlags;
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) { // 网格状
            // 15 is UP 1 | DOWN 2 | LEFT 4 | RIGHT 8 in ItemTouchHelper's flags.
            dragFlags = 15; // 上下左右
        } else { // 线性
            // 3 is UP 1 | DOWN 2, so linear lists cannot drag sideways.
            dragFlags = 3; // 上下
        }
        // Swipe flags of 0 allow no swipe direction.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag starts only when code calls ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Keeps rows from crossing into another view type, such as a header.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter hears of the move only when it implements ItemMoveListener.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is ACTION_STATE_IDLE, where ItemTouchHelper may pass a null viewHolder.
        if (actionState != 0) { // 非空闲状态
            if (viewHolder instanceof TouchHolder) {
                ((TouchHolder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the drag ends, so the holder can undo what onItemSelected changed.
        if (viewHolder instanceof TouchHolder) {
            ((TouchHolder) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);

    }
}
