/*
 * Adds pull-up load-more to SwipeRefreshLayout. dispatchTouchEvent records the finger's Y position
 * on down and move. On release it asks shouldLoadMore whether the swipe went up far enough while
 * the RecyclerView's last item is visible. If so, triggerLoad marks the view as loading and calls
 * the listener. The owner must call setLoading(false) when the load ends, or no further load is
 * triggered.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.mobile.chinamilitary.R;

public class SwipeRefreshView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;

    private OnLoadListener loadListener;
    private final int touchSlop;
    /**
     * 是否开始加载
     */
    private boolean loading;
    /**
     * 触点按下时的Y坐标
     */
    private float touchDownY;
    /**
     * 触点移动时的Y坐标
     */
    private float touchY;


    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The RecyclerView is looked up once, after the first layout that has children, because
        // the child views are not yet present during construction.
        if (recyclerView == null  && getChildCount() > 0 ) {
            // 根据id查找RecyclerView
            View ele = findViewById(R.id.recyclerView);
            if (ele instanceof RecyclerView) {
                recyclerView = (RecyclerView) ele;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的位置
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时
                touchY = ev.getY();
                // 往上滑动  到底部时  自动加载
                if (shouldLoadMore()) {
                    // Every event still goes on to SwipeRefreshLayout below, so pull-down refresh
                    // and list scrolling keep working alongside this tracking.
                    triggerLoad();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否应该开始加载
     *
     * @return
     */
    private boolean shouldLoadMore() {
        // 上滑距离不小于最小滑动阈值
        boolean topEnough = touchDownY - touchY >= touchSlop;
        boolean isBottom = false;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Example: with 20 items, the bottom is reached when position 19 is the last
                // visible one. A down at 900 and a release at 860 with a touch slop of 16 gives a
                // 40 px upward swipe, which is enough to load. Layout managers other than
                // LinearLayoutManager never count as being at the bottom.
                isBottom = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
            }
        }
        boolean canLoad = !loading;
        return topEnough && isBottom && canLoad;
    }

    /**
     * 开始加载
     */
    private void triggerLoad() {
        if (loadListener != null) {
            // Setting the flag before calling the listener makes later releases fail the canLoad
            // check until setLoading(false) is called.
            setLoading(true);
            loadListener.onLoad();
        }
    }

    /**
     * 设置是否加载中
     *
     * @param loading
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!this.loading) {
            touchDownY = 0f;
            touchY = 0f;
        }
    }

    private void releaseResources() {
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface OnLoadListener {
        /**
         * 加载更多  的回掉
         */
        void onLoad();
    }
}
