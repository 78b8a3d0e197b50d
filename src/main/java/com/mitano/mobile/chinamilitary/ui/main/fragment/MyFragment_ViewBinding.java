/*
 * Binds the views of the fragment's layout into the fields of a MyFragment and later releases
 * them, using ButterKnife's Utils lookups and Unbinder contract. The constructor looks up each
 * view by resource id under the given source view and writes it into a field of the target. For 21
 * of those views it also installs a debouncing click listener that forwards to target.onClick. It
 * keeps its own reference to each of those 21 views so that unbind() can detach the listeners.
 * unbind() must run at most once: it nulls every target field, clears the listeners and drops its
 * own references.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.view.ObservableScrollView;
import com.mitano.mobile.chinamilitary.view.RoundImageView;

/**
 * Holds the 21 clickable views separately from the fragment's fields, because unbind() nulls the
 * fragment's fields first and still needs these references afterwards to remove the listeners.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call and
   * throw.
   */
  private MyFragment target;

  /**
   * Kept only so unbind() can call setOnClickListener(null) on this view; each of the other View
   * fields below plays the same role for one clickable view.
   */
  private View llMyView;

  private View ivMineSetView;

  private View imIconView;

  private View ivNoLoginWechatView;

  private View ivNoLoginPhoneView;

  private View mineNameView;

  private View llMineAboutView;

  private View llMineCleanView;

  private View llMineEncourageView;

  private View llMineUploadView;

  private View llMineGoldView;

  private View llMineMoneyView;

  private View llMineStudentView;

  private View ivMessageView;

  private View ivMessageCueView;

  private View ivMineDetailsView;

  private View tvRetryView;

  private View tvNoLoginView;

  private View llMineCollectView;

  private View llLoginTimeView;

  private View switchThemeDarkView;

  /**
   * Must run on the UI thread, and the source must already contain every id looked up below,
   * because each lookup is the required variant. Binding runs in declaration order, so if one id
   * is absent or has the wrong type the exception stops the constructor partway, and the fields
   * assigned before it stay set on the target.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view under source and casts it to the given class in one
    // call; the quoted string only names the field in the error message when the id is missing or
    // the type does not match.
    target.tv_time_num = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tv_time_num'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches an untyped View, and castView then
    // checks it against LinearLayout. The same untyped reference is kept in llMyView for the
    // listener and for unbind().
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'll_my' and method 'onClick'");
    target.ll_my = Utils.castView(view, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    llMyView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not suppressed. After one
    // accepted click, further clicks through any such listener are ignored until a reset, posted
    // to the main thread, has run, so two quick taps on two of these views produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the 21 listeners forwards to the same target.onClick, passing the clicked view.
        // That method therefore has to tell the sources apart from v itself, for example by its
        // id. The captured target is the constructor parameter, not the field, so the listener
        // keeps the fragment reachable until it is removed from the view.
        target.onClick(v);
      }
    });
    target.tv_num_time = Utils.findRequiredViewAsType(source, R.id.tv_num_time, "field 'tv_num_time'", TextView.class);
    target.tv_time_num_nologin = Utils.findRequiredViewAsType(source, R.id.tv_time_num_nologin, "field 'tv_time_num_nologin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_set, "field 'iv_mine_set' and method 'onClick'");
    target.iv_mine_set = Utils.castView(view, R.id.iv_mine_set, "field 'iv_mine_set'", ImageView.class);
    ivMineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time_read = Utils.findRequiredViewAsType(source, R.id.tv_time_read, "field 'tv_time_read'", TextView.class);
    // Same find, cast and listen sequence, but the expected type is RoundImageView, so a plain
    // ImageView with this id in the layout would fail the cast.
    view = Utils.findRequiredView(source, R.id.im_icon, "field 'im_icon' and method 'onClick'");
    target.im_icon = Utils.castView(view, R.id.im_icon, "field 'im_icon'", RoundImageView.class);
    imIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_login_wechat, "field 'iv_no_login_wechat' and method 'onClick'");
    target.iv_no_login_wechat = Utils.castView(view, R.id.iv_no_login_wechat, "field 'iv_no_login_wechat'", ImageView.class);
    ivNoLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_login_phone, "field 'iv_no_login_phone' and method 'onClick'");
    target.iv_no_login_phone = Utils.castView(view, R.id.iv_no_login_phone, "field 'iv_no_login_phone'", ImageView.class);
    ivNoLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only looked up and assigned here; any refresh callback for this layout has to be attached by
    // the fragment itself.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    // Typed as ObservableScrollView, so the layout must declare that class for this id, not a
    // platform ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The resource id is mine_name but the field is mineName; the description string uses the
    // field name so that errors point at the Java member.
    view = Utils.findRequiredView(source, R.id.mine_name, "field 'mineName' and method 'onClick'");
    target.mineName = Utils.castView(view, R.id.mine_name, "field 'mineName'", TextView.class);
    mineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.tv_mine_details = Utils.findRequiredViewAsType(source, R.id.tv_mine_details, "field 'tv_mine_details'", TextView.class);
    target.rl_mine_details = Utils.findRequiredViewAsType(source, R.id.rl_mine_details, "field 'rl_mine_details'", RelativeLayout.class);
    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    target.tvCollectText = Utils.findRequiredViewAsType(source, R.id.tv_collect_text, "field 'tvCollectText'", TextView.class);
    target.tvGoldInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_gold_info_title, "field 'tvGoldInfoTitle'", TextView.class);
    target.tvGoldInfoText = Utils.findRequiredViewAsType(source, R.id.tv_gold_info_text, "field 'tvGoldInfoText'", TextView.class);
    target.tvMoneyInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_info_title, "field 'tvMoneyInfoTitle'", TextView.class);
    target.tvMoneyInfoText = Utils.findRequiredViewAsType(source, R.id.tv_money_info_text, "field 'tvMoneyInfoText'", TextView.class);
    target.rlAccountAssets = Utils.findRequiredViewAsType(source, R.id.rl_account_assets, "field 'rlAccountAssets'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    // The gold and money rows are clickable, while the title and text views inside them bound
    // above are not. Taps on those labels reach onClick only if the labels do not consume the
    // touch themselves.
    view = Utils.findRequiredView(source, R.id.ll_mine_gold, "field 'll_mine_gold' and method 'onClick'");
    target.ll_mine_gold = Utils.castView(view, R.id.ll_mine_gold, "field 'll_mine_gold'", LinearLayout.class);
    llMineGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // ll_login and ll_no_login are bound side by side here. Which of them shows is decided in the
    // fragment; this binding neither sets nor changes visibility.
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_no_login = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'll_no_login'", LinearLayout.class);
    target.iv_banner1 = Utils.findRequiredViewAsType(source, R.id.iv_banner1, "field 'iv_banner1'", ImageView.class);
    // Typed as MyTextView, the project's own view class, so the layout must declare that class for
    // this id.
    target.textSwicher = Utils.findRequiredViewAsType(source, R.id.textSwicher, "field 'textSwicher'", MyTextView.class);
    target.llTextSwicher = Utils.findRequiredViewAsType(source, R.id.ll_textSwicher, "field 'llTextSwicher'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted; the fragment
    // gets no typed access to it.
    target.include_setting = Utils.findRequiredView(source, R.id.include_setting, "field 'include_setting'");
    view = Utils.findRequiredView(source, R.id.ll_mine_clean, "field 'll_mine_clean' and method 'onClick'");
    target.ll_mine_clean = Utils.castView(view, R.id.ll_mine_clean, "field 'll_mine_clean'", LinearLayout.class);
    llMineCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_encourage, "field 'll_mine_encourage' and method 'onClick'");
    target.ll_mine_encourage = Utils.castView(view, R.id.ll_mine_encourage, "field 'll_mine_encourage'", LinearLayout.class);
    llMineEncourageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_upload, "field 'll_mine_upload' and method 'onClick'");
    target.ll_mine_upload = Utils.castView(view, R.id.ll_mine_upload, "field 'll_mine_upload'", LinearLayout.class);
    llMineUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "field 'll_mine_about' and method 'onClick'");
    target.ll_mine_about = Utils.castView(view, R.id.ll_mine_about, "field 'll_mine_about'", LinearLayout.class);
    llMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_set_cache = Utils.findRequiredViewAsType(source, R.id.tv_set_cache, "field 'tv_set_cache'", TextView.class);
    target.tv_set_version = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tv_set_version'", TextView.class);
    target.tv_student_info_title = Utils.findRequiredViewAsType(source, R.id.tv_student_info_title, "field 'tv_student_info_title'", TextView.class);
    target.tvStudentInfoText = Utils.findRequiredViewAsType(source, R.id.tv_student_info_text, "field 'tvStudentInfoText'", TextView.class);
    // The student row follows the same pattern; its title and text views just above carry no
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_student, "field 'll_mine_student' and method 'onClick'");
    target.ll_mine_student = Utils.castView(view, R.id.ll_mine_student, "field 'll_mine_student'", LinearLayout.class);
    llMineStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The message icon and its cue image each get a listener, so both forward to onClick, each
    // with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.iv_message_cue, "field 'iv_message_cue' and method 'onClick'");
    target.iv_message_cue = Utils.castView(view, R.id.iv_message_cue, "field 'iv_message_cue'", ImageView.class);
    ivMessageCueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_details, "field 'iv_mine_details' and method 'onClick'");
    target.iv_mine_details = Utils.castView(view, R.id.iv_mine_details, "field 'iv_mine_details'", ImageView.class);
    ivMineDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_minew_circle = Utils.findRequiredViewAsType(source, R.id.ll_minew_circle, "field 'll_minew_circle'", LinearLayout.class);
    target.iv_minew_circle = Utils.findRequiredViewAsType(source, R.id.iv_minew_circle, "field 'iv_minew_circle'", ImageView.class);
    target.tv_minew_circle = Utils.findRequiredViewAsType(source, R.id.tv_minew_circle, "field 'tv_minew_circle'", TextView.class);
    target.ll_minew_qq = Utils.findRequiredViewAsType(source, R.id.ll_minew_qq, "field 'll_minew_qq'", LinearLayout.class);
    target.tv_minew_qq = Utils.findRequiredViewAsType(source, R.id.tv_minew_qq, "field 'tv_minew_qq'", TextView.class);
    target.iv_minew_qq = Utils.findRequiredViewAsType(source, R.id.iv_minew_qq, "field 'iv_minew_qq'", ImageView.class);
    target.ll_minew_wechat = Utils.findRequiredViewAsType(source, R.id.ll_minew_wechat, "field 'll_minew_wechat'", LinearLayout.class);
    target.iv_minew_wechat = Utils.findRequiredViewAsType(source, R.id.iv_minew_wechat, "field 'iv_minew_wechat'", ImageView.class);
    target.tv_minew_wechat = Utils.findRequiredViewAsType(source, R.id.tv_minew_wechat, "field 'tv_minew_wechat'", TextView.class);
    target.ll_minew_qr = Utils.findRequiredViewAsType(source, R.id.ll_minew_qr, "field 'll_minew_qr'", LinearLayout.class);
    target.tv_minew_qr = Utils.findRequiredViewAsType(source, R.id.tv_minew_qr, "field 'tv_minew_qr'", TextView.class);
    target.iv_minew_qr = Utils.findRequiredViewAsType(source, R.id.iv_minew_qr, "field 'iv_minew_qr'", ImageView.class);
    target.rl_show_view = Utils.findRequiredViewAsType(source, R.id.rl_show_view, "field 'rl_show_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "field 'll_mine_collect' and method 'onClick'");
    target.ll_mine_collect = Utils.castView(view, R.id.ll_mine_collect, "field 'll_mine_collect'", LinearLayout.class);
    llMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_login_time, "field 'll_login_time' and method 'onClick'");
    target.ll_login_time = Utils.castView(view, R.id.ll_login_time, "field 'll_login_time'", LinearLayout.class);
    llLoginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A SwitchCompat gets an OnClickListener rather than a checked-change listener. CompoundButton
    // toggles its checked state inside performClick before the click listener fires, so
    // isChecked() in onClick already shows the new state. A change made with setChecked in code
    // fires no click and does not reach onClick.
    view = Utils.findRequiredView(source, R.id.switch_theme_dark, "field 'switchThemeDark' and method 'onClick'");
    target.switchThemeDark = Utils.castView(view, R.id.switch_theme_dark, "field 'switchThemeDark'", SwitchCompat.class);
    switchThemeDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_show_time = Utils.findRequiredViewAsType(source, R.id.ll_show_time, "field 'll_show_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tv_no_login' and method 'onClick'");
    target.tv_no_login = Utils.castView(view, R.id.tv_no_login, "field 'tv_no_login'", TextView.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The plain lookups from here to the end of the constructor add no listeners, so tv_retry is
    // the only view in this last stretch whose clicks reach onClick.
    target.ic_jt = Utils.findRequiredViewAsType(source, R.id.ic_jt, "field 'ic_jt'", ImageView.class);
    target.ll_show_login_time = Utils.findRequiredViewAsType(source, R.id.ll_show_login_time, "field 'll_show_login_time'", LinearLayout.class);
    target.ll_minew = Utils.findRequiredViewAsType(source, R.id.ll_minew, "field 'll_minew'", LinearLayout.class);
    // Like include_setting, this is bound as an untyped View and accepts any view class.
    target.view_container = Utils.findRequiredView(source, R.id.view_container, "field 'view_container'");
    target.rl_aa = Utils.findRequiredViewAsType(source, R.id.rl_aa, "field 'rl_aa'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // The retry text sits in the error layout bound just above; it is bound and clickable whatever
    // that layout's visibility is, because visibility is not checked here.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'onClick'");
    target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind() throws here instead of failing later on a null view reference, so callers
    // must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so if an exception were raised partway through, a repeat call
    // would still throw rather than run the clearing again.
    this.target = null;

    // Nulls the same 69 fields the constructor assigned, so the fragment no longer holds views
    // from this layout. Any fragment code that runs after unbind() and touches these fields will
    // meet null.
    target.tv_time_num = null;
    target.ll_my = null;
    target.tv_num_time = null;
    target.tv_time_num_nologin = null;
    target.iv_mine_set = null;
    target.tv_time_read = null;
    target.im_icon = null;
    target.iv_no_login_wechat = null;
    target.iv_no_login_phone = null;
    target.swipeRefreshView = null;
    target.scrollView = null;
    target.toolbar = null;
    target.mineName = null;
    target.tv_read_time = null;
    target.tv_mine_details = null;
    target.rl_mine_details = null;
    target.tvCollectTitle = null;
    target.tvCollectText = null;
    target.tvGoldInfoTitle = null;
    target.tvGoldInfoText = null;
    target.tvMoneyInfoTitle = null;
    target.tvMoneyInfoText = null;
    target.rlAccountAssets = null;
    target.llContainer = null;
    target.rl_show = null;
    target.ll_mine_gold = null;
    target.ll_mine_money = null;
    target.ll_login = null;
    target.ll_no_login = null;
    target.iv_banner1 = null;
    target.textSwicher = null;
    target.llTextSwicher = null;
    target.include_setting = null;
    target.ll_mine_clean = null;
    target.ll_mine_encourage = null;
    target.ll_mine_upload = null;
    target.ll_mine_about = null;
    target.tv_set_cache = null;
    target.tv_set_version = null;
    target.tv_student_info_title = null;
    target.tvStudentInfoText = null;
    target.ll_mine_student = null;
    target.iv_message = null;
    target.iv_message_cue = null;
    target.iv_mine_details = null;
    target.ll_minew_circle = null;
    target.iv_minew_circle = null;
    target.tv_minew_circle = null;
    target.ll_minew_qq = null;
    target.tv_minew_qq = null;
    target.iv_minew_qq = null;
    target.ll_minew_wechat = null;
    target.iv_minew_wechat = null;
    target.tv_minew_wechat = null;
    target.ll_minew_qr = null;
    target.tv_minew_qr = null;
    target.iv_minew_qr = null;
    target.rl_show_view = null;
    target.ll_mine_collect = null;
    target.tv_invite_code = null;
    target.ll_banner = null;
    target.ll_login_time = null;
    target.switchThemeDark = null;
    target.ll_show_time = null;
    target.tv_no_login = null;
    target.ic_jt = null;
    target.ll_show_login_time = null;
    target.ll_minew = null;
    target.view_container = null;
    target.rl_aa = null;
    target.tv_time = null;
    target.llError = null;
    target.tv_retry = null;

    // Removing each listener matters beyond nulling the field: the anonymous listener captures the
    // fragment, so a view that stays alive would otherwise keep the fragment reachable and could
    // still call onClick on it.
    llMyView.setOnClickListener(null);
    llMyView = null;
    ivMineSetView.setOnClickListener(null);
    ivMineSetView = null;
    imIconView.setOnClickListener(null);
    imIconView = null;
    ivNoLoginWechatView.setOnClickListener(null);
    ivNoLoginWechatView = null;
    ivNoLoginPhoneView.setOnClickListener(null);
    ivNoLoginPhoneView = null;
    mineNameView.setOnClickListener(null);
    mineNameView = null;
    llMineGoldView.setOnClickListener(null);
    llMineGoldView = null;
    llMineMoneyView.setOnClickListener(null);
    llMineMoneyView = null;
    llMineCleanView.setOnClickListener(null);
    llMineCleanView = null;
    llMineEncourageView.setOnClickListener(null);
    llMineEncourageView = null;
    llMineUploadView.setOnClickListener(null);
    llMineUploadView = null;
    llMineAboutView.setOnClickListener(null);
    llMineAboutView = null;
    llMineStudentView.setOnClickListener(null);
    llMineStudentView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivMessageCueView.setOnClickListener(null);
    ivMessageCueView = null;
    ivMineDetailsView.setOnClickListener(null);
    ivMineDetailsView = null;
    llMineCollectView.setOnClickListener(null);
    llMineCollectView = null;
    llLoginTimeView.setOnClickListener(null);
    llLoginTimeView = null;
    // Clearing the switch's click listener does not stop it from toggling when tapped; only the
    // forwarding to onClick ends.
    switchThemeDarkView.setOnClickListener(null);
    switchThemeDarkView = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    // This is the last of the 21 listener-clearing pairs. Every field nulled in this block was set
    // in the constructor, so none of these calls can hit a null reference on the first unbind.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
