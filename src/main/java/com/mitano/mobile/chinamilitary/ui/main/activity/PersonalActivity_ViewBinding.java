/*
 * Binds the PersonalActivity layout to the activity's view fields, wires up click handling, and
 * undoes both on request. The two-argument constructor finds each required view under a root view
 * and stores it in the target's matching field. Eight of those views also get a click listener
 * that forwards to target.onClick. The binding keeps those eight views itself, because unbind
 * needs them to remove the listeners after it has nulled the target's fields. Construction has to
 * come before unbind, and unbind works only once per instance.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and a second unbind detects the
   * repeat by finding it null.
   */
  private PersonalActivity target;

  /**
   * This field and the seven below each hold a view that got a click listener, so unbind can
   * detach it later. unbind nulls the target's own fields first, so it can't reach these views
   * through them.
   */
  private View centerDetailsView;

  private View nicknameView;

  private View birthdayView;

  private View cityView;

  private View likeView;

  private View eduView;

  private View headCenterView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view is not a LinearLayout; the quoted text names the field and method in that error. The
    // same view goes both into the target field and into centerDetailsView.
    view = Utils.findRequiredView(source, R.id.ll_center_detalils, "field 'll_center_detalils' and method 'onClick'");
    target.ll_center_detalils = Utils.castView(view, R.id.ll_center_detalils, "field 'll_center_detalils'", LinearLayout.class);
    centerDetailsView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches target.onClick once. All eight listeners call the
    // same onClick, which gets the tapped view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'll_nickname' and method 'onClick'");
    target.ll_nickname = Utils.castView(view, R.id.ll_nickname, "field 'll_nickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'onClick'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'onClick'");
    target.ll_city = Utils.castView(view, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "field 'll_edu' and method 'onClick'");
    target.ll_edu = Utils.castView(view, R.id.ll_edu, "field 'll_edu'", LinearLayout.class);
    eduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the two image views, which are cast to ImageView instead of LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_head_center, "field 'iv_head_center' and method 'onClick'");
    target.iv_head_center = Utils.castView(view, R.id.iv_head_center, "field 'iv_head_center'", ImageView.class);
    headCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining sixteen views get no listener, so they are only looked up and type-checked.
    // findRequiredViewAsType does the lookup and the cast in one step and throws on a missing id
    // or a wrong type.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.ll_birthday_gold = Utils.findRequiredViewAsType(source, R.id.ll_birthday_gold, "field 'll_birthday_gold'", LinearLayout.class);
    target.ll_city_gold = Utils.findRequiredViewAsType(source, R.id.ll_city_gold, "field 'll_city_gold'", LinearLayout.class);
    target.ll_edu_gold = Utils.findRequiredViewAsType(source, R.id.ll_edu_gold, "field 'll_edu_gold'", LinearLayout.class);
    target.ll_like_gold = Utils.findRequiredViewAsType(source, R.id.ll_like_gold, "field 'll_like_gold'", LinearLayout.class);
    target.tv_birthday_gold = Utils.findRequiredViewAsType(source, R.id.tv_birthday_gold, "field 'tv_birthday_gold'", TextView.class);
    target.tv_city_gold = Utils.findRequiredViewAsType(source, R.id.tv_city_gold, "field 'tv_city_gold'", TextView.class);
    target.tv_edu_gold = Utils.findRequiredViewAsType(source, R.id.tv_edu_gold, "field 'tv_edu_gold'", TextView.class);
    target.tv_like_gold = Utils.findRequiredViewAsType(source, R.id.tv_like_gold, "field 'tv_like_gold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing anything; the local copy keeps the activity
    // reachable for the rest of this method.
    this.target = null;

    // Nulls every field the constructor set, the eight clickable ones included, so the activity no
    // longer holds its views.
    target.ll_center_detalils = null;
    target.ll_nickname = null;
    target.ll_birthday = null;
    target.ll_city = null;
    target.ll_like = null;
    target.ll_edu = null;
    target.iv_head_center = null;
    target.iv_back = null;
    target.tv_nickname = null;
    target.rg_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.tv_birthday = null;
    target.tv_city = null;
    target.tv_edu = null;
    target.tv_like = null;
    target.ll_birthday_gold = null;
    target.ll_city_gold = null;
    target.ll_edu_gold = null;
    target.ll_like_gold = null;
    target.tv_birthday_gold = null;
    target.tv_city_gold = null;
    target.tv_edu_gold = null;
    target.tv_like_gold = null;

    // Removing each listener detaches the anonymous listener, which captured target, from its
    // view; the stored view reference is released right after.
    centerDetailsView.setOnClickListener(null);
    centerDetailsView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    eduView.setOnClickListener(null);
    eduView = null;
    headCenterView.setOnClickListener(null);
    headCenterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
