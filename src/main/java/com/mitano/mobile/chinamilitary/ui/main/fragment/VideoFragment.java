/*
 * Shows a video feed in a swipe-refresh list, asking the presenter for pages keyed by a direction
 * string and an index cursor. Pull-to-refresh and reload request with prevIndex, while load-more
 * and loadNextIfIdle request with nextIndex. The presenter answers through showVideo or
 * showErrorTip. showVideo puts new rows at the tail when the last direction was "next" and at the
 * head otherwise, then rereads both cursors from the adapter. Status text from a response is shown
 * as a header that a three-second timer removes again.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import io.reactivex.Observable;

import android.content.Context;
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
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.model.VideoModelImpl;
import com.mitano.mobile.chinamilitary.ui.video.presenter.VideoPresenterImpl;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoFragment extends BaseFragment<VideoPresenterImpl, VideoModelImpl> implements VideoContract.VideoView {


    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    /**
     * Cursors passed to the presenter; both start at "0" and are reread from the adapter after
     * each non-empty page.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * Empty until a swipe or reload sets it, so an initial loadNextIfIdle sends an empty
     * direction, which showVideo treats as a head insert.
     */
    private String direction = "";
    /**
     * Set by loadNextIfIdle and cleared only in onRetryClick, so loadNextIfIdle sends at most one
     * request between retries.
     */
    private boolean loading = false;
    /**
     * Set from outside through setCurrentPage; initView starts a load only while it is 0.
     */
    int currentPage;
    private Vibrator vibrator = null;
    private VideoAdapter adapter;


    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }


    @Override
    protected void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (currentPage == 0) {
            loadNextIfIdle();
        }
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnRefreshListener(this::loadPrevious);
        swipeRefreshView.setOnLoadListener(this::loadNext);
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Placeholder rows shown until the first page arrives
        List<VideoEntity.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            list.add(null);
        adapter = new VideoAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }
    private void loadPrevious() {
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        // The vibrator is obtained in initView, so this and reload depend on initView having run.
        vibrator.vibrate(500);
    }

    private void loadNext() {
        direction = "next";
        // The footer is added and the list scrolled to the end before the request; showVideo takes
        // it off again through removeHeaderFooter.
        adapter.addFooter(new HFEntity());
        recyclerView.scrollToPosition(adapter.getItemCount());
        presenter.loadVideos(direction, nextIndex);
    }

    @Override
    public void showVideo(VideoEntity videoEntity) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Indicators are stopped and the header and footer removed before the body is checked, so
        // a null or empty response still ends the spinner.
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setLoading(false);
        adapter.removeHeaderFooter();
        if (videoEntity == null) return;
        VideoEntity.DataBean data = videoEntity.getData();
        if (data == null) return;

        List<VideoEntity.DataBean.ListBean> listBeans = data.getList();
        if (listBeans == null || listBeans.size() == 0) {
            // An empty page leaves the rows and cursors unchanged; only non-empty status text is
            // shown, as a header removed three seconds later.
            if (TextUtils.isEmpty(data.getArt_nums_status())) return;
            adapter.addHeader(new HFEntity("" + data.getArt_nums_status(), -1, getResources().getColor(R.color.colorPrimary)));
            // Remove the status header again after three seconds
            Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.<Long>schedulersTransformer())
                    .subscribe((Long aLong) -> {
                        clearErrorAfterDelay(aLong);
                    });
            return;

        }
        // Clears the null rows created in initView before any real rows are added.
        adapter.removeNullItems();
        // Example: after loadNext sets "next", rows are appended; after loadPrevious or reload
        // sets "prev", or after a first load with an empty direction, rows go to the head and any
        // status text appears as a temporary header.
        if (direction.equals("next")) {
            adapter.appendData(listBeans);
        } else {
            adapter.insertDataAtHead(listBeans);
            String artNumsStatus = data.getArt_nums_status();
            if (!TextUtils.isEmpty(artNumsStatus)) {
                HFEntity hfEntity = new HFEntity(artNumsStatus, -1, getResources().getColor(R.color.colorPrimary));

                adapter.addHeader(hfEntity);
                Observable.timer(3L, TimeUnit.SECONDS)
                        .compose(SchedulerUtils.<Long>schedulersTransformer())
                        .subscribe((Long aLong) -> {
                            clearHintAfterDelay(aLong);
                        });
            }
        }


        // The cursors come from the adapter, not the response, so they follow whatever rows it
        // holds after the insert.
        prevIndex = adapter.getFirstId();
        nextIndex = adapter.getLastId();
        Logger.d("url:prevIndex:" + prevIndex);
        Logger.d("url:nextIndex:" + nextIndex);

    }

    /**
     * Both timer callbacks ignore the tick value and only remove the header and footer.
     */
    private void clearErrorAfterDelay(Long aLong) throws Exception {
        adapter.removeHeaderFooter();

    }

    private void clearHintAfterDelay(Long aLong) throws Exception {
        adapter.removeHeaderFooter();

    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String s) {

    }


    @Override
    public void showErrorTip(String msg) {
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setRefreshing(false);
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The error view replaces the list, and the retry click is reattached each time an error
        // is shown.
        tvRetry.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        // Clearing loading lets loadNextIfIdle send again, using the current direction and
        // nextIndex.
        loading = false;
        loadNextIfIdle();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A public entry point: it shows the refresh indicator, requests with prevIndex as "prev", and
     * scrolls to the top.
     */
    public void reload() {
        vibrator.vibrate(500);
        swipeRefreshView.setRefreshing(true);
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Uses whatever direction was set last, not necessarily "next".
     */
    public void loadNextIfIdle() {
        if (!loading) {
            loading = true;
            presenter.loadVideos(direction, nextIndex);
            swipeRefreshView.setRefreshing(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

}
