/*
 * Lists, page by page, the replies to a comment, using the commentId and replyId extras of the
 * host activity's intent. reload resets the page to 1 and requests; pull-to-refresh calls reload,
 * and loading at the end calls loadMore, which only requests while the last response reported
 * another page. A first-page response replaces the list or shows the empty view, later pages are
 * appended, and the server's page and next_status are stored. When no page follows, a footer row
 * is appended, and onResume and onPause report page start and end for analytics.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.CommentReplyAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentReplyEntity;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class CommentReplyFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_my_no)
    LinearLayout llMyNo;

    private CommentReplyAdapter replyAdapter;

    /**
     * Page sent with the next request; reload sets it to 1, and each response replaces it with the
     * page the server returns.
     */
    private int page = 1;
    /**
     * 0 means no further page; it starts at 0, so loadMore does nothing until a response has
     * arrived.
     */
    private int nextStatus;

    @Override
    protected void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);
        replyAdapter = new CommentReplyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(replyAdapter);

        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnRefreshListener(() -> refresh());
        swipeRefreshView.setOnLoadListener(() -> loadMore());
        reload();
    }

    private void refresh() {
        reload();
    }

    private void loadMore() {
        if (nextStatus == 0) {
            return;
        }

        // Every response path clears this loading state again, including a null response and an
        // error.
        swipeRefreshView.setLoading(true);

        requestReplyList();
    }

    private void requestReplyList() {
        // A missing commentId or replyId extra reaches getCommentReplies as null; the page goes as
        // a decimal string.
        rxManager.addDisposable(ApiClient.getApi().getCommentReplies(getActivity().getIntent().getStringExtra("commentId"), page + "", getActivity().getIntent().getStringExtra("replyId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(getContext(), false) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleReplyList((CommentReplyEntity) o);
                    }

                    protected void handleReplyList(CommentReplyEntity response) {
                        // Clearing both indicators first keeps them from spinning when the
                        // response is null.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoading(false);

                        if (response == null) {
                            return;
                        }
                        if (1 == page) {
                            // Here a first page counts as empty when its returned list has no
                            // items, not by a count field.
                            if (response.getData().getList().size() == 0) {
                                llMyNo.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                llMyNo.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                replyAdapter.setReplies(response.getData().getList());
                            }
                        } else {
                            replyAdapter.addReplies(response.getData().getList());
                        }
                        // For example, next_status 1 with page 3 makes the next loadMore request
                        // page "3".
                        nextStatus = response.getData().getNext_status();
                        page = response.getData().getPage();
                        if (nextStatus == 0) {
                            // The footer is a reply row with only its content text set; it is
                            // added even when the empty view is showing.
                            CommentReplyEntity.DataBean.ListBean bean = new CommentReplyEntity.DataBean.ListBean();
                            bean.setContent("已显示全部评论");
                            replyAdapter.addReply(bean);
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoading(false);
                        // An error on any page, even after earlier pages loaded, replaces the list
                        // with the empty view.
                        llMyNo.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }));
    }

    public void reload() {
        // Resetting the page first makes the handler take the replace branch instead of appending.
        page = 1;
        requestReplyList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_reply;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        //埋点统计要显示的界面名称
        MobclickAgent.onPageStart("广场评论详情页回复列表");

    }

    @Override
    public void onPause() {
        super.onPause();
        //埋点统计要显示的界面名称
        MobclickAgent.onPageEnd("广场评论详情页回复列表");

    }
}
