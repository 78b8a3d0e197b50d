/*
 * Binds AnswerFragment's nine view fields from its inflated layout and releases them. The
 * constructor fills every field by id and unbind nulls the same fields, so both lists must change
 * together when a view is added or removed. unbind clears the stored fragment first, so a second
 * call throws IllegalStateException instead of running again.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.CountdownProgressBar;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class;
    // progress_bar, for example, must be a CountdownProgressBar.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.iv_answer_ok = Utils.findRequiredViewAsType(source, R.id.iv_answer_ok, "field 'iv_answer_ok'", ImageView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.ll_answer_ok = Utils.findRequiredViewAsType(source, R.id.ll_answer_ok, "field 'll_answer_ok'", LinearLayout.class);
    target.ll_answer_time = Utils.findRequiredViewAsType(source, R.id.ll_answer_time, "field 'll_answer_time'", LinearLayout.class);
    target.ll_answer_text = Utils.findRequiredViewAsType(source, R.id.ll_answer_text, "field 'll_answer_text'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", CountdownProgressBar.class);
    target.tv_index=Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);

  }

  @CallSuper
  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment holds no views after
    // unbinding.
    target.recyclerView = null;
    target.ll_show = null;
    target.iv_answer_ok = null;
    target.tv_question = null;
    target.ll_answer_ok = null;
    target.ll_answer_time = null;
    target.ll_answer_text=null;
    target.progress_bar = null;
    target.tv_index=null;
  }
}
