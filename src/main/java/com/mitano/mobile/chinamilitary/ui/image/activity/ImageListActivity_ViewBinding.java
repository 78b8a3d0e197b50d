/*
 * Binds the views of the image list screen to fields of ImageListActivity and releases them again.
 * A constructor searches a root view for each resource id, casts the result to the field's widget
 * type and stores it straight into the activity's field. unbind then drops the link to the
 * activity and sets every one of those fields back to null. The activity must therefore be bound
 * before it touches these fields, and unbound at most once, after which the fields read as null.
 */
package com.mitano.mobile.chinamilitary.ui.image.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.ExpandableTextView;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;

public class ImageListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ImageListActivity activity;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor of the widgets. Each lookup searches its tree by id, so
   * the layout must contain every id listed below.
   */
  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type, and the quoted field name appears in that message. No field is left silently null
    // after a successful constructor.
    activity.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", ViewPager.class);
    activity.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    activity.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    activity.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    activity.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    activity.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    activity.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    activity.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    activity.tv_image_share = Utils.findRequiredViewAsType(source, R.id.tv_image_share, "field 'tv_image_share'", ImageView.class);
    activity.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ImageView.class);
    activity.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", ImageView.class);
    activity.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", ImageView.class);
    activity.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    activity.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    activity.tv_title_news = Utils.findRequiredViewAsType(source, R.id.tv_title_news, "field 'tv_title_news'", TextView.class);
    // The expected type is the project's own ExpandableTextView, so the layout must declare that
    // class for this id, not a plain TextView.
    activity.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    activity.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    activity.tv_commentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tv_commentCount'", TextView.class);
    activity.ll_search_text = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'll_search_text'", LinearLayout.class);
    activity.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", ImageView.class);
    activity.ic_edit = Utils.findRequiredViewAsType(source, R.id.ic_edit, "field 'ic_edit'", ImageView.class);
    activity.ll_icon_collection = Utils.findRequiredViewAsType(source, R.id.ll_icon_collection, "field 'll_icon_collection'", LinearLayout.class);
    activity.ll_icon_share = Utils.findRequiredViewAsType(source, R.id.ll_icon_share, "field 'll_icon_share'", LinearLayout.class);
    activity.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    activity.rl_show_error = Utils.findRequiredViewAsType(source, R.id.rl_show_error, "field 'rl_show_error'", RelativeLayout.class);
    activity.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    // Likewise must be a HappyWebview in the layout, or the type check fails.
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HappyWebview.class);
    activity.ll_show_delete = Utils.findRequiredViewAsType(source, R.id.ll_show_delete, "field 'll_show_delete'", LinearLayout.class);
    // The square row, its checkbox and its label are bound by separate ids and are not nested
    // lookups.
    activity.llSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'llSquare'", LinearLayout.class);
    activity.cbSquare = Utils.findRequiredViewAsType(source, R.id.cb_square, "field 'cbSquare'", CheckBox.class);
    activity.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
  }

  /**
   * Clears the bindings exactly once. CallSuper requires any subclass override to call this method
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageListActivity activity = this.activity;
    // Guards against a repeated unbind: the activity reference is already null after the first
    // call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if a later step failed, a second call would still be
    // rejected.
    this.activity = null;

    // From here on the activity no longer keeps references to these views. Code that reads them
    // after unbind gets null.
    activity.mVpPics = null;
    activity.mTvIndicator = null;
    activity.mTvSave = null;
    activity.editText = null;
    activity.tvText = null;
    activity.ll_share = null;
    activity.ll_send = null;
    activity.ll_close = null;
    activity.tv_image_share = null;
    activity.tv_comment = null;
    activity.tv_collection = null;
    activity.tv_share = null;
    activity.rl_show = null;
    activity.toolbar = null;
    activity.ll_comment = null;
    activity.tv_title_news = null;
    activity.expandTextView = null;
    activity.tv_send = null;
    activity.tv_commentCount = null;
    activity.ll_search_text = null;
    activity.tv_close = null;
    activity.ic_edit = null;
    activity.ll_icon_collection = null;
    activity.ll_icon_share = null;
    activity.ll_error = null;
    activity.rl_show_error = null;
    activity.ll_show = null;
    activity.webView = null;
    activity.ll_show_delete = null;
    activity.llSquare = null;
    activity.cbSquare = null;
    activity.tvSquare = null;
  }
}
