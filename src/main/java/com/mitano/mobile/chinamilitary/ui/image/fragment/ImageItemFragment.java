/*
 * Shows a paged feed of video entries in a RecyclerView, fed by a VideoPresenterImpl through the
 * VideoContract view callbacks. Pull-down and scrollToTop request entries before prevIndex, while
 * load-more requests entries after nextIndex. direction records which kind of request was sent, so
 * showVideo knows whether to prepend or append. After every non-empty result both cursors are
 * re-read from the adapter. A failure swaps the list for an error panel whose retry button calls
 * loadData again, and a scrolling text view filled from stored preferences opens search when
 * tapped.
 */
package com.mitano.mobile.chinamilitary.ui.image.fragment;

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
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.video.adapter.VideoAdapter;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.video.model.VideoModelImpl;
import com.mitano.mobile.chinamilitary.ui.video.presenter.VideoPresenterImpl;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageItemFragment extends BaseFragment<VideoPresenterImpl, VideoModelImpl> implements VideoContract.VideoView {
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VideoAdapter adapter;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.textview)
    MyTextView textview;
    /**
     * Only position 0 loads data in initView; setPosition must run before initView for that check
     * to see the value.
     */
    int position;
    String cateId = "";
    /**
     * Both cursors start at "0" and are replaced with the adapter's first and last ids after each
     * non-empty result.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * Empty until the first refresh or load-more, so loadData's first request goes out with an
     * empty direction, and showVideo then takes the insert-at-head branch.
     */
    private String direction = "";
    /**
     * Guards loadData against repeated requests; it is set in loadData and cleared here only by
     * onRetryClick.
     */
    private boolean loading = false;
    private Vibrator vibrator = null;

    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }

    @Override
    protected void initView() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (position == 0) {
            loadData();
        }

        // The stored value is comma-separated, so "a,b" gives the marquee two messages.
        String[] news = SpUtils.getString("hot_news").split(",");
        textview.setMsg(news);
        // The stored number counts minutes; 2 becomes 2*60*1000 = 120000 ms. Zero keeps the view's
        // default interval.
        if(SpUtils.getInt("hot_number") != 0){
            textview.setTime(SpUtils.getInt("hot_number")*60*1000);
        }


        textview.startAutoPlay();
        swipeRefreshView.setColorSchemeResources(new int[]{R.color.colorPrimary});
        swipeRefreshView.setOnRefreshListener(ImageItemFragment.this::loadPrevPage);
        swipeRefreshView.setOnLoadListener(this::loadNextPage);

        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // placeholder items shown until the first data arrives
        List<VideoEntity.DataBean.ListBean> list = new ArrayList<>();
        // The placeholder nulls stay until showVideo receives a non-empty list and calls
        // removeNullItems.
        for (int i = 0; i < 10; i++) {
            list.add(null);
        }
        adapter = new VideoAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same request as scrollToTop but started by the pull gesture, with a 500 ms vibration as
     * feedback.
     */
    private void loadPrevPage() {
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        vibrator.vibrate(500);
    }

    private void loadNextPage() {
        direction = "next";
        // The footer is added and scrolled into view before the request, so the loading row is
        // visible while waiting; showVideo removes it.
        adapter.addFooter(new HFEntity());
        recyclerView.scrollToPosition(adapter.getItemCount());
        presenter.loadVideos(direction, nextIndex);
    }

    @Override
    public void showVideo(VideoEntity result) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setLoading(false);
        adapter.removeHeaderFooter();
        if (result == null) {
            return;
        }
        VideoEntity.DataBean data = result.getData();
        if (data == null) {
            return;
        }
        List<VideoEntity.DataBean.ListBean> list = data.getList();
        // On an empty page the cursors are left unchanged, so the next request repeats the same
        // index; the status header shows for three seconds.
        if (list == null || list.size() == 0) {
            if (!TextUtils.isEmpty(data.getArt_nums_status())) {
                adapter.addHeader(new HFEntity("" + data.getArt_nums_status(),-1,getResources().getColor(R.color.colorPrimary)));
                // The timer result is delivered through the scheduler from AndroidSchedulers before the header
                // is removed.
                Observable.timer(3L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(delay -> {
                    clearNextAfterDelay(delay);
                });
            }
            return;
        }
        adapter.removeNullItems();
        // Only "next" appends; "prev" and the initial empty direction both prepend.
        if (direction.equals("next")) {
            adapter.appendData(list);
        } else {
            adapter.insertDataAtHead(list);
            String art_nums_status = data.getArt_nums_status();
            // Without status text no header is shown, but the cursors are still updated below.
            if (!TextUtils.isEmpty(art_nums_status)) {
                adapter.addHeader(new HFEntity(art_nums_status,-1,getResources().getColor(R.color.colorPrimary)));
                Observable.timer(3L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(delay -> {
                    clearPrevAfterDelay(delay);
                });
            }
        }
        // Read after insertion so a prepend moves prevIndex to the newest entry and an append
        // moves nextIndex to the oldest.
        prevIndex = adapter.getFirstId();
        nextIndex = adapter.getLastId();
        Logger.d("url:prevIndex:" + prevIndex);
        Logger.d("url:nextIndex:" + nextIndex);
    }

    /**
     * Runs on the main thread three seconds after an empty result, removing the status header.
     */
    private void clearNextAfterDelay(Long delay) throws Exception {
        adapter.removeHeaderFooter();
    }

    /**
     * Runs three seconds after a prepend, removing the status header added for it.
     */
    private void clearPrevAfterDelay(Long delay) throws Exception {
        adapter.removeHeaderFooter();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick(R.id.textview)
    public void onClick(View view) {
        // The textview id opens SearchActivity; the ic_main_icon id opens MainActivity with index
        // 3.
        switch (view.getId()) {
            case R.id.textview:
                ActivityNavigator.launchActivity((Context) getActivity(), SearchActivity.class);
                break;
            case R.id.ic_main_icon:
                ActivityNavigator.launchActivityWithIndex(getActivity(), MainActivity.class,3);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showErrorTip(String message) {
        // Both indicators are cleared here because showVideo will not run for a failed request.
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setRefreshing(false);
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvRetry.setOnClickListener(ImageItemFragment.this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Clears the guard so loadData's check passes and a new request is sent.
        loading = false;
        loadData();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner itself because no pull gesture started it, then asks for newer entries and
     * jumps to the first row.
     */
    public void scrollToTop() {
        vibrator.vibrate(500);
        swipeRefreshView.setRefreshing(true);
        direction = "prev";
        presenter.loadVideos(direction, prevIndex);
        recyclerView.scrollToPosition(0);
    }

    public void loadData() {
        // A call while loading is already true is ignored; the request uses nextIndex with
        // whatever direction is stored.
        if (!loading) {
            loading = true;
            presenter.loadVideos(direction, nextIndex);
            swipeRefreshView.setRefreshing(true);
        }
    }
}
