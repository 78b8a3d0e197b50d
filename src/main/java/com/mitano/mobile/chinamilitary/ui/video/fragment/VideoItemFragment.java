/*
 * Shows a pull-to-refresh list of video items that pages in both directions. Pulling down calls
 * loadPrev and pulling up calls loadNext; each asks the presenter for a page with a direction and
 * a cursor. The reply comes back through showVideo, which adds the items at the head or tail and
 * resets prevIndex and nextIndex from the adapter's first and last ids. An error swaps the list
 * for a retry panel, and status text from the server shows as a header row for three seconds.
 */
package com.mitano.mobile.chinamilitary.ui.video.fragment;

import io.reactivex.Observable;

import android.app.Service;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.video.adapter.VideoAdapter;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.video.model.VideoModelImpl;
import com.mitano.mobile.chinamilitary.ui.video.presenter.VideoPresenterImpl;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视频列表界面
 */

public class VideoItemFragment extends BaseFragment<VideoPresenterImpl, VideoModelImpl> implements VideoContract.VideoView {

    /**
     * Read only in initView, so it must be set before the view is built; only 0 starts a load at
     * once.
     */
    int loadMode;
    String videoId = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    private VideoAdapter adapter;
    /**
     * Cursors sent with prev and next requests. Both start at "0" and are replaced after each
     * non-empty reply.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * Read by showVideo to place a reply. It stays empty until the first pull, so the first page
     * goes to the head.
     */
    private String direction = "";
    /**
     * Guards startLoading. It is set there and cleared only by onRetryClick.
     */
    private boolean loading = false;
    private Vibrator vibrator = null;

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }

    @Override
    protected void initView() {
        //获取系统震动服务
        vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        if (loadMode == 0) {
            startLoading();
        }
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnRefreshListener(this::loadPrev);
        swipeRefreshView.setOnLoadListener(this::loadNext);
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Ten null rows act as placeholders until the first non-empty reply, when removeNullItems
        // drops them.
        List<VideoEntity.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(null);
        }
        adapter = new VideoAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    private void loadPrev() {
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        // Vibrates for 500 ms on each pull-down.
        vibrator.vibrate(500);
    }

    private void loadNext() {
        direction = "next";
        // This empty footer marks the pending page; showVideo removes it when a reply arrives.
        adapter.addFooter(new HFEntity());
        recyclerView.scrollToPosition(adapter.getItemCount());
        presenter.loadVideos(direction, nextIndex);
    }

    /**
     * 显示视频资讯的详细列表
     *
     * @param videoEntity 视频资讯items
     */
    @Override
    public void showVideo(VideoEntity videoEntity) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Every reply, even an empty one, first stops both spinners and clears any header or
        // footer tip.
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setLoading(false);
        adapter.removeHeaderFooter();
        if (videoEntity == null)
            return;
        VideoEntity.DataBean data = videoEntity.getData();
        if (data == null)
            return;
        List<VideoEntity.DataBean.ListBean> list = data.getList();
        // An empty page with status text shows that text as a header for three seconds. Without
        // status text, the list is left unchanged.
        if (list == null || list.size() == 0) {
            if (TextUtils.isEmpty(data.getArt_nums_status()))
                return;
            adapter.addHeader(new HFEntity("" + data.getArt_nums_status(), 0xFFffffff, getResources().getColor(R.color.colorPrimary)));
            Observable.timer(3, TimeUnit.SECONDS).compose(SchedulerUtils.<Long>schedulersTransformer()).subscribe(this::hideFooterTip);
        } else {
            adapter.removeNullItems();
            // next appends at the tail. prev and the initial empty direction insert at the head,
            // and only that branch shows the status header.
            if (direction.equals("next")) {
                adapter.appendData(list);
            } else {
                adapter.insertDataAtHead(list);
                String artNumsStatus = data.getArt_nums_status();
                if (!TextUtils.isEmpty(artNumsStatus)) {
                    adapter.addHeader(new HFEntity(artNumsStatus, 0xFFffffff, getResources().getColor(R.color.colorPrimary)));
                    Observable.timer(3, TimeUnit.SECONDS).compose(SchedulerUtils.<Long>schedulersTransformer()).subscribe(this::hideHeaderTip);
                }
            }
            // The cursors are taken from the adapter after the merge, so they span the whole list,
            // not just this page.
            prevIndex = adapter.getFirstId();
            nextIndex = adapter.getLastId();
            Logger.d("url:prevIndex:" + prevIndex);
            Logger.d("url:nextIndex:" + nextIndex);
        }
    }

    private void hideFooterTip(Long time) throws Exception {
        adapter.removeHeaderFooter();
    }

    private void hideHeaderTip(Long time) throws Exception {
        adapter.removeHeaderFooter();
    }


    public void setVideoId(String id) {
        videoId = id;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorTip(String msg) {
        // The retry listener is rebound on every error.
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setRefreshing(false);
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvRetry.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View item) {
        // Clearing the flag lets startLoading send again, with the current direction and
        // nextIndex.
        loading = false;
        startLoading();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载列表，同时将列表指向首部
     */
    public void reloadTop() {
        // Sends the same request as loadPrev, but outside the pull gesture, so it turns the
        // spinner on itself and jumps to the top.
        vibrator.vibrate(500);
        swipeRefreshView.setRefreshing(true);
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        recyclerView.scrollToPosition(0);
    }


    public void startLoading() {
        if (!loading) {
            loading = true;
            presenter.loadVideos(direction, nextIndex);
            swipeRefreshView.setRefreshing(true);
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void stopLoading() {

    }

}
