/*
 * Lists, page by page, the users who liked a comment, using the commentId and replyId extras of
 * the host activity's intent. reload resets the page to 1 and sends a request; pull-to-refresh
 * calls reload, and loading at the end calls loadMore, which only requests while the last response
 * reported another page. A first-page response replaces the list or shows the empty view, and
 * later pages are appended; each response also stores the server's page and next_status. When no
 * page follows, a footer row with a visitor note is appended. Tapping the like tab forwards to the
 * host's praise, and onResume and onPause report page start and end for analytics.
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
import com.mitano.mobile.chinamilitary.ui.main.adapter.CommentLikeAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentLikeEntity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class CommentLikeFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_my_no)
    LinearLayout llMyNo;

    private CommentLikeAdapter likeAdapter;

    /**
     * Page sent with the next request; reload sets it to 1, and each response overwrites it with
     * the page value the server returns, which loadMore then sends unchanged.
     */
    private int page = 1;
    /**
     * next_status from the last response, where 0 means no further page; it also starts at 0, so
     * loadMore does nothing before the first response has arrived.
     */
    private int nextStatus;

    @Override
    protected void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);
        likeAdapter = new CommentLikeAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(likeAdapter);

        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnRefreshListener(() -> refresh());
        swipeRefreshView.setOnLoadListener(() -> loadMore());
        // The like tab is looked up on rootView instead of being bound, so the layout must contain
        // ll_square_like or findViewById gives null and setting the listener throws.
        rootView.findViewById(R.id.ll_square_like).setOnClickListener(this::onLikeTabClick);
        reload();
    }

    private void refresh() {
        reload();
    }

    private void loadMore() {
        if (nextStatus == 0) {
            return;
        }

        // Every response path (success, null response or error) clears this loading state again.
        swipeRefreshView.setLoading(true);

        requestLikeList();
    }

    private void onLikeTabClick(View view) {
        // The page is reset here but no request is sent; the host activity's praise handles what
        // follows.
        page = 1;
        // Comment details open in SquareDetailsActivity too, so any other host fails the cast.
        if (getActivity() instanceof SquareDetailsActivity) {
            ((SquareDetailsActivity) getActivity()).praise();
        } else {
            ((SquareDetailsActivity) getActivity()).praise();
        }
    }

    private void requestLikeList() {
        // Both ids come from the host activity's intent, so a missing extra reaches
        // getCommentLikes as null; the page number is sent as its decimal string, e.g. "1".
        rxManager.addDisposable(ApiClient.getApi().getCommentLikes(getActivity().getIntent().getStringExtra("commentId"), page + "", getActivity().getIntent().getStringExtra("replyId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(getContext(), false) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleLikeList((CommentLikeEntity) o);
                    }

                    protected void handleLikeList(CommentLikeEntity response) {
                        // Both indicators are cleared before the null check, so neither keeps
                        // spinning when the response is null.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoading(false);

                        if (response == null) {
                            return;
                        }
                        // This reads page before it is overwritten below, so only the first
                        // request after a reload takes the replace branch; emptiness is judged by
                        // the count field, not by the list size.
                        if (1 == page) {
                            if (response.getData().getCount() == 0) {
                                llMyNo.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                llMyNo.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                likeAdapter.setItems(response.getData().getList());

                            }
                        } else {
                            likeAdapter.addItems(response.getData().getList());
                        }
                        // These are stored after the items are applied; e.g. a response with
                        // next_status 1 and page 2 makes the next loadMore request page "2".
                        nextStatus = response.getData().getNext_status();
                        page = response.getData().getPage();
                        // On the last page, a synthetic row with only a nickname is appended as a
                        // footer; a visitorCount of 3, for example, yields "3位游客也赞过". This also
                        // runs when the empty view is showing, so the footer then sits in the
                        // hidden list.
                        if (nextStatus == 0) {
                            CommentLikeEntity.DataBean.ListBean bean = new CommentLikeEntity.DataBean.ListBean();
                            if (response.getData().getVisitorCount() == 0) {
                                bean.setNickName("暂无更多数据");
                            } else {
                                bean.setNickName(response.getData().getVisitorCount() + "位游客也赞过");
                            }
                            likeAdapter.addItem(bean);
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoading(false);
                        // An error on any page, even after earlier pages loaded, hides the list
                        // and shows the empty view.
                        llMyNo.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }));
    }

    public void reload() {
        // Resetting the page before the request makes the handler replace the list instead of
        // appending to it.
        page = 1;
        requestLikeList();
    }

    @Override
    public void onResume() {
        // The same page name is used in onResume and onPause, so each start is matched by an end.
        super.onResume();
        //埋点统计要显示的界面名称
        MobclickAgent.onPageStart("广场评论详情页点赞列表");

    }

    @Override
    public void onPause() {
        super.onPause();
        //埋点统计要显示的界面名称
        MobclickAgent.onPageEnd("广场评论详情页点赞列表");

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_like;
    }
}
