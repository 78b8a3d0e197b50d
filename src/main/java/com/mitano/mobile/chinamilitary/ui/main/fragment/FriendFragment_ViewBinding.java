/*
 * Wires FriendFragment's layout into its fields and its click handling. The constructor looks up
 * each view by resource id inside the given root, casts it to the field's declared type and
 * assigns it to the fragment. For eleven of those views it also installs a debouncing listener
 * that forwards clicks to the fragment's onClick, and keeps the view so that unbind can later
 * remove that listener. The constructor must run before the fragment reads any bound field, and
 * unbind may run only once, after which every bound field on the fragment is null again.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates the binding can undo it later through
 * unbind.
 */
public class FriendFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind tests it for null to detect a
     * second call.
     */
    private FriendFragment target;
    /**
     * Each of these eleven fields keeps a clicked view only so unbind can clear its listener; the
     * fragment never sees them.
     */
    private View llMineStudentView;
    private View llMineMoneyView;
    private View llMineGoldView;
    private View ivUrlView;
    private View llNewFriendsView;
    private View llDormancyFriendsView;
    private View llInactiveFriendsView;
    private View tvInvitationView;
    private View tvInviteView;
    private View rlNewFriendsView;
    private View rlDormancyFriendsView;

    /**
     * Runs on the UI thread because it reads views and sets listeners. A missing id or a view of
     * the wrong class makes the Utils lookup throw IllegalStateException, and the quoted
     * description names the field or method that needed it, so dropping or retyping one of these
     * ids in the layout fails here rather than at first use.
     */
    @UiThread
    public FriendFragment_ViewBinding(final FriendFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a listener.
        View view;
        // A plain field binding like this one resolves and casts in one call and attaches no
        // listener.
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", RoundImageView.class);
        target.tv_gold_info_title = Utils.findRequiredViewAsType(source, R.id.tv_gold_info_title, "field 'tv_gold_info_title'", TextView.class);
        target.tv_gold_info_text = Utils.findRequiredViewAsType(source, R.id.tv_gold_info_text, "field 'tv_gold_info_text'", TextView.class);
        // A clickable view is found untyped first, so that the same instance can be cast for the
        // field, remembered for unbind and given a listener; the description mentions both uses so
        // that a failed lookup names each of them.
        view = Utils.findRequiredView(source, R.id.ll_mine_student, "field 'll_mine_student' and method 'onClick'");
        target.ll_mine_student = Utils.castView(view, R.id.ll_mine_student, "field 'll_mine_student'", LinearLayout.class);
        llMineStudentView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debouncing listener is still pending, so a fast double tap reaches onClick once; doClick
        // then passes the clicked view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick with the clicked view
                // as its argument, so telling the eleven sources apart is left to that method.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_money, "field 'll_mine_money' and method 'onClick'");
        target.ll_mine_money = Utils.castView(view, R.id.ll_mine_money, "field 'll_mine_money'", LinearLayout.class);
        llMineMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_gold, "field 'll_mine_gold' and method 'onClick'");
        target.ll_mine_gold = Utils.castView(view, R.id.ll_mine_gold, "field 'll_mine_gold'", LinearLayout.class);
        llMineGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_student_info_title = Utils.findRequiredViewAsType(source, R.id.tv_student_info_title, "field 'tv_student_info_title'", TextView.class);
        target.tv_student_info_text = Utils.findRequiredViewAsType(source, R.id.tv_student_info_text, "field 'tv_student_info_text'", TextView.class);
        target.tv_money_info_title = Utils.findRequiredViewAsType(source, R.id.tv_money_info_title, "field 'tv_money_info_title'", TextView.class);
        target.tv_money_info_text = Utils.findRequiredViewAsType(source, R.id.tv_money_info_text, "field 'tv_money_info_text'", TextView.class);
        // iv_url is an ImageView, yet it gets the same click forwarding as the layout containers.
        view = Utils.findRequiredView(source, R.id.iv_url, "field 'iv_url' and method 'onClick'");
        target.iv_url = Utils.castView(view, R.id.iv_url, "field 'iv_url'", ImageView.class);
        ivUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three ll_ friend rows and, further down, two of the rl_ friend views are all click
        // sources that feed the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_new_friends, "field 'll_new_friends' and method 'onClick'");
        target.ll_new_friends = Utils.castView(view, R.id.ll_new_friends, "field 'll_new_friends'", LinearLayout.class);
        llNewFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dormancy_friends, "field 'll_dormancy_friends' and method 'onClick'");
        target.ll_dormancy_friends = Utils.castView(view, R.id.ll_dormancy_friends, "field 'll_dormancy_friends'", LinearLayout.class);
        llDormancyFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_inactive_friends, "field 'll_inactive_friends' and method 'onClick'");
        target.ll_inactive_friends = Utils.castView(view, R.id.ll_inactive_friends, "field 'll_inactive_friends'", LinearLayout.class);
        llInactiveFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_new_friends = Utils.findRequiredViewAsType(source, R.id.tv_new_friends, "field 'tv_new_friends'", TextView.class);
        // The vv_ fields are bound as TextView, so the layout must declare these ids as TextView
        // or a subclass, or the typed lookup throws.
        target.vv_new_friends = Utils.findRequiredViewAsType(source, R.id.vv_new_friends, "field 'vv_new_friends'", TextView.class);
        target.tv_reward_title = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tv_reward_title'", TextView.class);
        target.tv_dormancy_friends = Utils.findRequiredViewAsType(source, R.id.tv_dormancy_friends, "field 'tv_dormancy_friends'", TextView.class);
        target.vv_dormancy_friends = Utils.findRequiredViewAsType(source, R.id.vv_dormancy_friends, "field 'vv_dormancy_friends'", TextView.class);
        target.tv_inactive_friends = Utils.findRequiredViewAsType(source, R.id.tv_inactive_friends, "field 'tv_inactive_friends'", TextView.class);
        target.vv_inactive_friends = Utils.findRequiredViewAsType(source, R.id.vv_inactive_friends, "field 'vv_inactive_friends'", TextView.class);
        // rl_show is bound only as a field and gets no listener.
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tv_invitation' and method 'onClick'");
        target.tv_invitation = Utils.castView(view, R.id.tv_invitation, "field 'tv_invitation'", TextView.class);
        tvInvitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spelling ll_invitaion must match the fragment's field and the layout id exactly;
        // renaming only one side breaks compilation or the lookup.
        target.ll_invitaion = Utils.findRequiredViewAsType(source, R.id.ll_invitaion, "field 'll_invitaion'", LinearLayout.class);
        // tv_invite and tv_invitation are separate ids, and each gets its own listener and its own
        // stored view.
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onClick'");
        target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        tvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_friends, "field 'rl_new_friends' and method 'onClick'");
        target.rl_new_friends = Utils.castView(view, R.id.rl_new_friends, "field 'rl_new_friends'", RelativeLayout.class);
        rlNewFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dormancy_friends, "field 'rl_dormancy_friends' and method 'onClick'");
        target.rl_dormancy_friends = Utils.castView(view, R.id.rl_dormancy_friends, "field 'rl_dormancy_friends'", RelativeLayout.class);
        rlDormancyFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_inactive_friends is bound only as a field: unlike the other two rl_ views it gets no
        // listener, so unbind has no stored view to clear for it.
        target.rl_inactive_friends = Utils.findRequiredViewAsType(source, R.id.rl_inactive_friends, "field 'rl_inactive_friends'", RelativeLayout.class);
    }

    /**
     * May be called at most once; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local so the field can be cleared right away while the fragment is
        // still reachable for the nulling below.
        FriendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes any repeated call hit the check
        // above.
        this.target = null;

        // Nulls all thirty-two view fields set by the constructor, so the fragment stops
        // referencing the old view hierarchy.
        target.swipeRefreshView = null;
        target.tv_title = null;
        target.tv_phone = null;
        target.im_icon = null;
        target.tv_gold_info_title = null;
        target.tv_gold_info_text = null;
        target.ll_mine_student = null;
        target.ll_mine_money = null;
        target.ll_mine_gold = null;
        target.tv_student_info_title = null;
        target.tv_student_info_text = null;
        target.tv_money_info_title = null;
        target.tv_money_info_text = null;
        target.iv_url = null;
        target.recyclerView = null;
        target.ll_new_friends = null;
        target.ll_dormancy_friends = null;
        target.ll_inactive_friends = null;
        target.tv_new_friends = null;
        target.vv_new_friends = null;
        target.tv_reward_title = null;
        target.tv_dormancy_friends = null;
        target.vv_dormancy_friends = null;
        target.tv_inactive_friends = null;
        target.vv_inactive_friends = null;
        target.rl_show = null;
        target.tv_invitation = null;
        target.ll_invitaion = null;
        target.tv_invite = null;
        target.rl_new_friends = null;
        target.rl_dormancy_friends = null;
        target.rl_inactive_friends = null;

        // Removing each listener drops the anonymous listener, and with it its captured fragment
        // reference, from the view; then the stored view itself is released. These eleven pairs
        // must cover every listener set in the constructor, or a view keeps calling into a
        // fragment whose fields are already null.
        llMineStudentView.setOnClickListener(null);
        llMineStudentView = null;
        llMineMoneyView.setOnClickListener(null);
        llMineMoneyView = null;
        llMineGoldView.setOnClickListener(null);
        llMineGoldView = null;
        ivUrlView.setOnClickListener(null);
        ivUrlView = null;
        llNewFriendsView.setOnClickListener(null);
        llNewFriendsView = null;
        llDormancyFriendsView.setOnClickListener(null);
        llDormancyFriendsView = null;
        llInactiveFriendsView.setOnClickListener(null);
        llInactiveFriendsView = null;
        tvInvitationView.setOnClickListener(null);
        tvInvitationView = null;
        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
        rlNewFriendsView.setOnClickListener(null);
        rlNewFriendsView = null;
        rlDormancyFriendsView.setOnClickListener(null);
        rlDormancyFriendsView = null;
    }
}
