/*
 * Shows the user's friends screen: a header with avatar, nickname, phone, an invite banner and
 * three stat blocks that open web pages, above a paged friend list split into three tabs.
 * requestFriends fetches one index response, and bindFriendsData stores it in friendsEntity and
 * fills every view from it. Tab clicks swap the adapter's list out of that stored entity without a
 * network call. loadMore fetches the next page of the current tab and appends it to both the
 * stored list and the adapter. currentTab is the shared state that ties tab clicks, paging and
 * rebinding together, and a "login" event re-runs initData.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.FriendsAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.FrinedsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.FrinedsTypeEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends BaseFragment {

    @BindView(R.id.rl_show)
    RelativeLayout rl_show;

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initViews and replaced each time initData runs, so any list set before that is
     * dropped with the old instance.
     */
    FriendsAdapter adapter;

    @BindView(R.id.im_icon)
    RoundImageView im_icon;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @BindView(R.id.iv_url)
    ImageView iv_url;

    @BindView(R.id.ll_mine_gold)
    LinearLayout ll_mine_gold;

    @BindView(R.id.tv_gold_info_title)
    TextView tv_gold_info_title;

    @BindView(R.id.tv_gold_info_text)
    TextView tv_gold_info_text;

    @BindView(R.id.ll_mine_student)
    LinearLayout ll_mine_student;

    @BindView(R.id.tv_student_info_title)
    TextView tv_student_info_title;

    @BindView(R.id.tv_student_info_text)
    TextView tv_student_info_text;

    @BindView(R.id.ll_mine_money)
    LinearLayout ll_mine_money;

    @BindView(R.id.tv_money_info_title)
    TextView tv_money_info_title;

    @BindView(R.id.tv_money_info_text)
    TextView tv_money_info_text;

    /**
     * Link targets filled by bindFriendsData from the latest index response; while null or empty,
     * the matching click opens nothing.
     */
    private String bannerInviteUrl;
    private String inviteUrl;

    private String studentUrl;
    private String moneyUrl;
    private String goldUrl;

    @BindView(R.id.tv_invitation)
    TextView tv_invitation;

    @BindView(R.id.tv_reward_title)
    TextView tv_reward_title;

    @BindView(R.id.ll_new_friends)
    LinearLayout ll_new_friends;
    @BindView(R.id.tv_new_friends)
    TextView tv_new_friends;
    @BindView(R.id.vv_new_friends)
    TextView vv_new_friends;
    @BindView(R.id.rl_new_friends)
    RelativeLayout rl_new_friends;

    @BindView(R.id.ll_inactive_friends)
    LinearLayout ll_inactive_friends;
    @BindView(R.id.tv_inactive_friends)
    TextView tv_inactive_friends;
    @BindView(R.id.vv_inactive_friends)
    TextView vv_inactive_friends;
    @BindView(R.id.rl_inactive_friends)
    RelativeLayout rl_inactive_friends;

    @BindView(R.id.ll_dormancy_friends)
    LinearLayout ll_dormancy_friends;
    @BindView(R.id.tv_dormancy_friends)
    TextView tv_dormancy_friends;
    @BindView(R.id.vv_dormancy_friends)
    TextView vv_dormancy_friends;
    @BindView(R.id.rl_dormancy_friends)
    RelativeLayout rl_dormancy_friends;

    @BindView(R.id.ll_invitaion)
    LinearLayout ll_invitaion;

    /**
     * One timestamp shared by all five link cases in onClick, so the 1000 ms guard spans them: a
     * gold click at t=5000 blocks a money click at t=5600 (600 < 1000). A blocked click does not
     * update it, so a third click at t=6100 goes through.
     */
    private long lastClickTime = 0;

    /**
     * Selected tab: 1 for all/new friends, 2 for inactive, 3 for dormancy. loadMore and
     * bindFriendsData branch on it, and any value other than 1 or 2 falls into the dormancy
     * branch.
     */
    private int currentTab = 1;

    private static final int REFRESH_INTERVAL = 1000;

    /**
     * Null until the first index response with code 100 arrives. Tab clicks and loadMore read it
     * and return early while it is null. Paging calls mutate its lists and page fields in place.
     */
    FrinedsEntity friendsEntity;
    @Override
    protected int getLayoutId() {
        // Configures the host activity's status bar against its toolbar as a side effect, before
        // handing back the layout resource id.
        View toolbar = getActivity().findViewById(R.id.toolbar);
        new StatusBarHelper.GuideBuilder(getActivity())
                .setMode(3)
                .setView(toolbar)
                .build()
                .show();
        return R.layout.fragment_friend;
    }

    @Override
    protected void initData() {
        // Selects tab 1 and issues the index request before initViews creates the adapter and
        // wires the refresh listeners; bindFriendsData needs adapter when the result arrives.
        resetToNewFriends();
        initViews();
    }

    private void initViews() {
        // Starts the spinner at once to cover the request already issued; the request callbacks in
        // requestFriends turn it off.
        swipeRefreshView.setRefreshing(true);
        swipeRefreshView.setEnabled(true);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh re-fetches the whole index; loading more fetches only the next page of
        // the current tab.
        swipeRefreshView.setOnRefreshListener(this::refreshData);
        swipeRefreshView.setOnLoadListener(this::loadMore);
        List<String> tabs = new ArrayList<>();
        tabs.add("新的好友");
        tabs.add("未激活好友");
        tabs.add("休眠好友");

        // A fresh adapter replaces any previous one, so calling initData again, as after login,
        // starts with an empty list until the new response is bound.
        adapter = new FriendsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    private void refreshData() {
        // A full refresh keeps currentTab, so bindFriendsData redraws whichever tab was selected
        // with the new first-page data.
        requestFriends();
    }

    private void loadMore() {
        // Nothing to page from before the first index response, so the load indicator is cleared
        // at once.
        if (friendsEntity == null) {
            swipeRefreshView.setLoading(false);
            return;
        }
        // Every branch pages only while the tab's next_status equals "1"; any other value,
        // including null, just clears the load indicator. The page sent is the one stored from the
        // last response for that tab.
        if (currentTab==1){
            // Unlike the other two branches, this one calls StringUtils.isEmpty first; the result
            // matches "1".equals, which is already false for null.
            if (!StringUtils.isEmpty(friendsEntity.getData().getAll_friends().getNext_status()) && friendsEntity.getData().getAll_friends().getNext_status().equals("1")) {
                loadAllFriendsPage(friendsEntity.getData().getAll_friends().getPage());
            }else {
                swipeRefreshView.setLoading(false);
            }
        }else if (currentTab==2){
            if ("1".equals(friendsEntity.getData().getInactive_friends().getNext_status())) {
                loadInactiveFriendsPage(friendsEntity.getData().getInactive_friends().getPage());
            }else {
                swipeRefreshView.setLoading(false);
            }
        }else {
            if ("1".equals(friendsEntity.getData().getDormancy_friends().getNext_status())) {
                loadDormancyFriendsPage(friendsEntity.getData().getDormancy_friends().getPage());
            }else {
                swipeRefreshView.setLoading(false);
            }
        }
    }

    public void onLazyLoad() {

    }

    /**
     * Sets the tab strip to tab 1: its indicator shows, the other two hide, and only its label
     * uses new_a1. The fetch is issued after currentTab is set, so bindFriendsData draws tab 1.
     */
    private void resetToNewFriends() {
        vv_new_friends.setVisibility(View.VISIBLE);
        vv_inactive_friends.setVisibility(View.GONE);
        vv_dormancy_friends.setVisibility(View.GONE);

        tv_inactive_friends.setTextColor(getResources().getColor(R.color.a2));
        tv_new_friends.setTextColor(getResources().getColor(R.color.new_a1));
        tv_dormancy_friends.setTextColor(getResources().getColor(R.color.a2));
        currentTab = 1;
        requestFriends();
    }

    /**
     * One handler for the banner, the three tabs, the three stat blocks, and the two invite
     * buttons. Each link case opens WebViewActivity with the URL under the "weburl" extra.
     */
    @OnClick({R.id.iv_url, R.id.ll_inactive_friends, R.id.ll_dormancy_friends, R.id.ll_new_friends, R.id.ll_mine_student, R.id.ll_mine_money, R.id.ll_mine_gold, R.id.tv_invite, R.id.tv_invitation, 2131231297, 2131231302})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_url:
                // Same time guard as the stat blocks and invite button below; see lastClickTime.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(bannerInviteUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", bannerInviteUrl);
                    startActivity(intent);
                }
                break;

            // Switches to tab 1 using only the stored response. The reward title, invite button
            // and list come from all_friends, including any pages already appended by
            // loadAllFriendsPage.
            case R.id.ll_new_friends:
            case R.id.rl_new_friends:
                // Tabs cannot switch before the first successful load, and currentTab stays
                // unchanged in that case.
                if (friendsEntity == null) break;
                currentTab = 1;
                tv_reward_title.setText(friendsEntity.getData().getAll_friends().getReward_intro().getTitle());
                if (StringUtils.isEmpty(friendsEntity.getData().getAll_friends().getReward_intro().getButton_content())) {
                    ll_invitaion.setVisibility(View.GONE);
                } else {
                    ll_invitaion.setVisibility(View.VISIBLE);
                    tv_invitation.setText(friendsEntity.getData().getAll_friends().getReward_intro().getButton_content());
                }
                // Replaces the adapter's whole list, unlike addFriends in the paging callbacks.
                adapter.setFriends(friendsEntity.getData().getAll_friends().getFriends_list());
                vv_new_friends.setVisibility(View.VISIBLE);
                vv_inactive_friends.setVisibility(View.GONE);
                vv_dormancy_friends.setVisibility(View.GONE);

                tv_inactive_friends.setTextColor(getResources().getColor(R.color.a2));
                tv_new_friends.setTextColor(getResources().getColor(R.color.new_a1));
                tv_dormancy_friends.setTextColor(getResources().getColor(R.color.a2));
                break;

            // Same steps as tab 1, but fed from inactive_friends and with the inactive label and
            // indicator highlighted.
            case R.id.ll_inactive_friends:
            case R.id.rl_inactive_friends:
                if (friendsEntity == null) break;
                currentTab = 2;
                if (StringUtils.isEmpty(friendsEntity.getData().getInactive_friends().getReward_intro().getButton_content())) {
                    ll_invitaion.setVisibility(View.GONE);
                } else {
                    ll_invitaion.setVisibility(View.VISIBLE);
                    tv_invitation.setText(friendsEntity.getData().getInactive_friends().getReward_intro().getButton_content());
                }
                tv_reward_title.setText(friendsEntity.getData().getInactive_friends().getReward_intro().getTitle());
                adapter.setFriends(friendsEntity.getData().getInactive_friends().getFriends_list());
                vv_new_friends.setVisibility(View.GONE);
                vv_inactive_friends.setVisibility(View.VISIBLE);
                tv_inactive_friends.setTextColor(getResources().getColor(R.color.new_a1));
                tv_new_friends.setTextColor(getResources().getColor(R.color.a2));
                tv_dormancy_friends.setTextColor(getResources().getColor(R.color.a2));

                vv_dormancy_friends.setVisibility(View.GONE);
                break;

            // Same steps as tab 1, but fed from dormancy_friends; currentTab 3 makes loadMore page
            // this list.
            case R.id.ll_dormancy_friends:
            case R.id.rl_dormancy_friends:
                if (friendsEntity == null) break;
                currentTab = 3;
                if (StringUtils.isEmpty(friendsEntity.getData().getDormancy_friends().getReward_intro().getButton_content())) {
                    ll_invitaion.setVisibility(View.GONE);
                } else {
                    ll_invitaion.setVisibility(View.VISIBLE);
                    tv_invitation.setText(friendsEntity.getData().getDormancy_friends().getReward_intro().getButton_content());
                }
                tv_reward_title.setText(friendsEntity.getData().getDormancy_friends().getReward_intro().getTitle());
                vv_new_friends.setVisibility(View.GONE);
                vv_inactive_friends.setVisibility(View.GONE);
                vv_dormancy_friends.setVisibility(View.VISIBLE);

                tv_inactive_friends.setTextColor(getResources().getColor(R.color.a2));
                tv_new_friends.setTextColor(getResources().getColor(R.color.a2));
                tv_dormancy_friends.setTextColor(getResources().getColor(R.color.new_a1));
                adapter.setFriends(friendsEntity.getData().getDormancy_friends().getFriends_list());
                break;

            // Opens the URL read from the friends section of the response; nothing opens when that
            // section was absent, because studentUrl stays null.
            case R.id.ll_mine_student:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(studentUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", studentUrl);
                    startActivity(intent);
                }
                break;

            case R.id.ll_mine_money:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(moneyUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", moneyUrl);
                    startActivity(intent);
                }
                break;

            case R.id.ll_mine_gold:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(goldUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", goldUrl);
                    startActivity(intent);
                }
                break;

            // Opens the button_invite URL taken in bindFriendsData.
            case R.id.tv_invite:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(inviteUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", inviteUrl);
                    startActivity(intent);
                }
                break;

            // Has no time guard. It reads the reward URL from all_friends whichever tab is
            // selected.
            case R.id.tv_invitation:
                if (!StringUtils.isEmpty(friendsEntity.getData().getAll_friends().getReward_intro().getUrl())) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("weburl", friendsEntity.getData().getAll_friends().getReward_intro().getUrl()));
                }
                break;
        }
    }


    /**
     * 获取好友列表
     */
    public void requestFriends() {
        // Each call builds its own RequestManager and keeps no reference to it after returning.
        RequestManager requestManager = new RequestManager();
        String token = SpUtils.getString("token");
        // Without a saved token no request is made at all, and neither callback runs to stop the
        // spinner.
        if (StringUtils.isEmpty(token)) {
            return;
        }
        requestManager.addDisposable(ApiClient.getApi().getFriendsIndex()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<FrinedsEntity>(DeviceConfigInternal.context, false) {
                    @Override
                    protected void showError(String err) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onSuccess(FrinedsEntity frinedsEntity) {
                        // The null check covers a callback that arrives after the bound views have
                        // been released.
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setRefreshing(false);
                        }
                        // Only code 100 counts as success. The data is also dropped when rl_show
                        // or the context is gone, since bindFriendsData needs both the views and a
                        // context for Glide.
                        if (frinedsEntity.code == 100 && null != rl_show && null != getContext()) {
                            bindFriendsData(frinedsEntity);
                            // rl_show is hidden only after a successful bind, so it stays as it
                            // was if loading fails.
                            rl_show.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 获取 全部朋友分页
     *
     * @param page 当前页
     */
    public void loadAllFriendsPage(String page) {
        // Paging for tab 1. The callbacks clear the load indicator rather than the refresh
        // spinner.
        RequestManager requestManager = new RequestManager();
        requestManager.addDisposable(ApiClient.getApi().getAllFriends(page)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<FrinedsTypeEntity>(DeviceConfigInternal.context, false) {
                    @Override
                    protected void showError(String err) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                    }

                    @Override
                    protected void onSuccess(FrinedsTypeEntity entity) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                        // Code 100 is required. The stored page and next_status are updated before
                        // the append, so the next loadMore asks for the page this response
                        // reports.
                        if (entity.code == 100 && null != rl_show) {
                            // Concatenation with "" turns the response's page and next_status into
                            // the strings the stored entity holds; for example, a page of 3 is
                            // stored as "3" and passed back on the next loadMore.
                            friendsEntity.getData().getAll_friends().setPage(entity.getData().getPage() + "");
                            friendsEntity.getData().getAll_friends().setNext_status(entity.getData().getNext_status() + "");
                            // The page is appended to the stored list as well as to the adapter,
                            // so switching tabs away and back keeps the rows already loaded.
                            friendsEntity.getData().getAll_friends().getFriends_list().addAll(entity.getData().getFriends_list());
                            // Appends to whatever list the adapter shows; loadMore picks this call
                            // from currentTab, so it matches the visible tab when it is issued.
                            adapter.addFriends(entity.getData().getFriends_list());
                            rl_show.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 获取 未激活好友分页
     *
     * @param page 当前页
     */
    public void loadInactiveFriendsPage(String page) {
        // Same flow as loadAllFriendsPage, applied to inactive_friends.
        RequestManager requestManager = new RequestManager();
        requestManager.addDisposable(ApiClient.getApi().getInactiveFriends(page)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<FrinedsTypeEntity>(DeviceConfigInternal.context, false) {
                    @Override
                    protected void showError(String err) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                    }

                    @Override
                    protected void onSuccess(FrinedsTypeEntity entity) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                        if (entity.code == 100 && null != rl_show) {
                            friendsEntity.getData().getInactive_friends().setPage(entity.getData().getPage() + "");
                            friendsEntity.getData().getInactive_friends().setNext_status(entity.getData().getNext_status() + "");
                            friendsEntity.getData().getInactive_friends().getFriends_list().addAll(entity.getData().getFriends_list());
                            adapter.addFriends(entity.getData().getFriends_list());
                            rl_show.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 获取 休眠好友分页
     *
     * @param page 当前页
     */
    public void loadDormancyFriendsPage(String page) {
        // Same flow as loadAllFriendsPage, applied to dormancy_friends.
        RequestManager requestManager = new RequestManager();
        requestManager.addDisposable(ApiClient.getApi().getDormantFriends(page)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<FrinedsTypeEntity>(DeviceConfigInternal.context, false) {
                    @Override
                    protected void showError(String err) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                    }

                    @Override
                    protected void onSuccess(FrinedsTypeEntity entity) {
                        if (null != swipeRefreshView) {
                            swipeRefreshView.setLoading(false);
                        }
                        if (entity.code == 100 && null != rl_show) {
                            friendsEntity.getData().getDormancy_friends().setPage(entity.getData().getPage() + "");
                            friendsEntity.getData().getDormancy_friends().setNext_status( entity.getData().getNext_status() + "");

                            friendsEntity.getData().getDormancy_friends().getFriends_list().addAll(entity.getData().getFriends_list());

                            adapter.addFriends(entity.getData().getFriends_list());
                            rl_show.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 设置界面数据
     *
     * @param entity entity
     */
    private void bindFriendsData(FrinedsEntity entity) {
        // Stores the whole response first, so tab clicks and loadMore read this entity from here
        // on.
        if (entity == null) return;
        friendsEntity = entity;
        // Passes the logo, wake title and active title to the adapter.
        adapter.setShareText(entity.getData().getLogo(), entity.getData().getWake_title(), entity.getData().getActive_title());
        // These three sections may be absent from the response, so a missing one leaves its URL
        // null and its click does nothing. banner_invite and button_invite are read with no such
        // check.
        studentUrl = entity.getData().getFriends() != null ? entity.getData().getFriends().getUrl() : null;
        moneyUrl = entity.getData().getContribution_money() != null ? entity.getData().getContribution_money().getUrl() : null;
        goldUrl = entity.getData().getContribution_gold() != null ? entity.getData().getContribution_gold().getUrl() : null;

        bannerInviteUrl = entity.getData().getBanner_invite().getUrl();
        inviteUrl = entity.getData().getButton_invite().getUrl();

        // An empty nickname becomes "", so the title is cleared rather than keeping an earlier
        // value.
        tv_title.setText(StringUtils.isEmpty(entity.getData().getNickname()) ? "" : entity.getData().getNickname());
        // Sets the invite button from dormancy_friends; the tab block at the end re-decides both
        // its text and visibility for the current tab, so that block has the final say.
        if (StringUtils.isEmpty(entity.getData().getDormancy_friends().getReward_intro().getButton_content())) {
            ll_invitaion.setVisibility(View.GONE);
        } else {
            ll_invitaion.setVisibility(View.VISIBLE);
            tv_invitation.setText(StringUtils.isEmpty(entity.getData().getDormancy_friends().getReward_intro().getButton_content()) ? "" : entity.getData().getDormancy_friends().getReward_intro().getButton_content());
        }
        // The phone is shown only when both the avatar and the phone are non-empty; an empty
        // avatar hides it even if a phone is present.
        if (StringUtils.isEmpty(entity.getData().getAvatar())) {
            tv_phone.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(entity.getData().getPhone())) {
            tv_phone.setVisibility(View.GONE);
        } else {
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(entity.getData().getPhone());
        }
        tv_invite.setText(StringUtils.isEmpty(entity.getData().getButton_invite().getButton_content()) ? "" : entity.getData().getButton_invite().getButton_content());
        // Set here from all_friends and set again in the tab block below for the current tab.
        tv_reward_title.setText(StringUtils.isEmpty(entity.getData().getAll_friends().getReward_intro().getTitle()) ? "" : entity.getData().getAll_friends().getReward_intro().getTitle());


        // Each stat block is filled only when the server sent that section. Its URL was already
        // read above with the same check.
        if (entity.getData().getContribution_gold()!=null){
            tv_gold_info_title.setText(entity.getData().getContribution_gold().getTitle());
            tv_gold_info_text.setText(entity.getData().getContribution_gold().getNum());

        }
        if (entity.getData().getFriends()!=null){
            tv_student_info_title.setText(entity.getData().getFriends().getTitle());
            tv_student_info_text.setText(entity.getData().getFriends().getNum());

        }
        if (entity.getData().getContribution_money()!=null){
            tv_money_info_title.setText(entity.getData().getContribution_money().getTitle());
            tv_money_info_text.setText(entity.getData().getContribution_money().getNum());

        }


        // Banner image; z1 is shown while loading and on failure.
        Glide.with(getContext())
                .load(entity.getData().getBanner_invite().getPic())
                .placeholder(R.color.z1)
                .error(R.color.z1)
                .into(iv_url);

        // The banner is as wide as the screen in pixels and 20% as tall: a 1080 px wide display
        // gives 1080 × 0.20 = 216 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = (int) (params.width * 0.20f);
        iv_url.setLayoutParams(params);
        // Decodes the avatar as a 132×132 center-cropped bitmap, cached on disk. The custom target
        // wraps it in a circular RoundedBitmapDrawable instead of setting the plain bitmap, and
        // ic_icon_test is used while loading or on failure.
        Glide.with(getContext())
                .asBitmap()
                .load(entity.getData().getAvatar())
                .override(132, 132)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(R.drawable.ic_icon_test)
                .placeholder(R.drawable.ic_icon_test)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(im_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        im_icon.setImageDrawable(drawable);
                    }
                });

        // Redraws the selected tab, indicators, label colors, reward title, invite button and list
        // from the new data. This keeps a pull-to-refresh on tab 2 or 3 on that tab instead of
        // jumping back to tab 1.
        if (currentTab == 1) {
            vv_new_friends.setVisibility(View.VISIBLE);
            vv_inactive_friends.setVisibility(View.GONE);
            vv_dormancy_friends.setVisibility(View.GONE);
            tv_reward_title.setText(entity.getData().getAll_friends().getReward_intro().getTitle());
            tv_inactive_friends.setTextColor(getResources().getColor(R.color.a2));
            tv_new_friends.setTextColor(getResources().getColor(R.color.new_a1));
            tv_dormancy_friends.setTextColor(getResources().getColor(R.color.a2));

            // setFriends replaces pages appended earlier, matching the fresh first page held in
            // the new entity.
            adapter.setFriends(entity.getData().getAll_friends().getFriends_list());

            if (!StringUtils.isEmpty(entity.getData().getAll_friends().getReward_intro().getButton_content())) {
                tv_invitation.setText(entity.getData().getAll_friends().getReward_intro().getButton_content());
                ll_invitaion.setVisibility(View.VISIBLE);
            } else {
                ll_invitaion.setVisibility(View.GONE);
            }

        } else if (currentTab == 2) {
            vv_new_friends.setVisibility(View.GONE);
            vv_inactive_friends.setVisibility(View.VISIBLE);
            tv_inactive_friends.setTextColor(getResources().getColor(R.color.new_a1));
            tv_new_friends.setTextColor(getResources().getColor(R.color.a2));
            tv_dormancy_friends.setTextColor(getResources().getColor(R.color.a2));

            vv_dormancy_friends.setVisibility(View.GONE);
            tv_reward_title.setText(entity.getData().getInactive_friends().getReward_intro().getTitle());
            adapter.setFriends(entity.getData().getInactive_friends().getFriends_list());

            if (!StringUtils.isEmpty(entity.getData().getInactive_friends().getReward_intro().getButton_content())) {
                tv_invitation.setText(entity.getData().getInactive_friends().getReward_intro().getButton_content());
                ll_invitaion.setVisibility(View.VISIBLE);
            } else {
                ll_invitaion.setVisibility(View.GONE);
            }

        } else {
            // Any currentTab other than 1 or 2 lands here and shows the dormancy tab.
            vv_new_friends.setVisibility(View.GONE);
            vv_inactive_friends.setVisibility(View.GONE);
            vv_dormancy_friends.setVisibility(View.VISIBLE);
            tv_inactive_friends.setTextColor(getResources().getColor(R.color.a2));
            tv_new_friends.setTextColor(getResources().getColor(R.color.a2));
            tv_dormancy_friends.setTextColor(getResources().getColor(R.color.new_a1));

            adapter.setFriends(entity.getData().getDormancy_friends().getFriends_list());
            tv_reward_title.setText(entity.getData().getDormancy_friends().getReward_intro().getTitle());

            if (!StringUtils.isEmpty(entity.getData().getDormancy_friends().getReward_intro().getButton_content())) {
                tv_invitation.setText(entity.getData().getDormancy_friends().getReward_intro().getButton_content());
                ll_invitaion.setVisibility(View.VISIBLE);
            } else {
                ll_invitaion.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Page name passed to MobclickAgent in onResume and onPause so both calls use the same name.
     */
    private String pageName = "好友";


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, which uses the same pageName.
        MobclickAgent.onPageStart(pageName);
        // Subscribes on every resume. Each "login" event reloads the screen through onLoginEvent.
        rxManager.observeEvent("login", this::onLoginEvent);
    }

    @SuppressWarnings("unused")
    private void onLoginEvent(Object event) throws Exception {
        // Resets to tab 1, fetches the index again and rebuilds the adapter and refresh listeners
        // through initViews.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page session opened in onResume.
        MobclickAgent.onPageEnd(pageName);
    }
}
