/*
 * Shows a paged comment list in a swipe-refresh view. initView connects pull-to-refresh and
 * load-more to handlers that adjust pageNum and then call requestComments. requestComments sends
 * that page number to the member comments endpoint and subscribes a BaseObserver to the result.
 * refreshComments goes back to page 1, and loadMoreComments moves forward only when the network is
 * connected and totalPages equals 1. The subscription is registered with rxManager from the base
 * fragment.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.square.adapter.SquareAdapter;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class TaHomepageCommentFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SquareAdapter adapter;
    /**
     * The 1-based page number, sent to the endpoint as a string; only refreshComments resets it
     * and only loadMoreComments increments it.
     */
    private int pageNum = 1;
    /**
     * Starts at 1 and is never reassigned in this class, so the load-more check always compares
     * against this initial value.
     */
    private int totalPages = 1;


    @Override
    protected void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);
        swipeRefreshView.setOnRefreshListener(() -> {
            refreshComments();
        });

        swipeRefreshView.setOnLoadListener(this::loadMoreComments);

        // The list is set up first, and then the first page is requested with pageNum still at its
        // initial value of 1.
        adapter = new SquareAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        requestComments();
    }

    private void refreshComments() {
        // A "stop_wave" event goes out through rxManager before the reload, for anything
        // subscribed to that tag.
        rxManager.post("stop_wave", "stop_wave");
        pageNum = 1;
        requestComments();
    }

    private void loadMoreComments() {
        if (NetworkUtils.isNetworkConnected()) {
            // Example: with totalPages at 1 and pageNum at 1, a load-more raises pageNum to 2 and
            // requests page 2; with no network, neither happens.
            if (1 == totalPages) {
                pageNum++;
                requestComments();
            }
        }
    }

    private void requestComments() {
        // The subscription is handed to the base fragment so it can be disposed with it
        rxManager.addDisposable(ApiClient.getApi().getMemberNewsComments("", pageNum + "")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(getContext(), false) {
                    @Override
                    protected void onSuccess(Object cloudDataResponse) {
                        // The untyped result is cast to BaseResponse, so a result of any other
                        // type would throw ClassCastException here.
                        handleResponse((BaseResponse) cloudDataResponse);
                    }

                    protected void handleResponse(BaseResponse cloudDataResponse) {

                    }

                    @Override
                    protected void showError(String errorMessage) {

                    }


                }));

    }
    @Override
    public void initPresenter() {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_reply;
    }
}
