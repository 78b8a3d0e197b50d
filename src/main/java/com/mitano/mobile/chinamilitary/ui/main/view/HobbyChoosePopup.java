/*
 * Shows a bottom popup that lists hobbies in a three-column grid, lets the user pick at least
 * three, and hands the picked list back through OnOneItemListener. The caller fills the grid with
 * setData, can preselect entries by id with selectHobbies, and then calls show, which dims the
 * activity window to 0.7 alpha. The close button or a successful save dismisses the popup, and so
 * does a tap outside, because it is outside-touchable and focusable. Every dismissal runs the
 * dismiss listener, which sets alpha back to 1.0.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.adapter.HobbyAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaseInfoEntity;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class HobbyChoosePopup {
    private Activity activity;
    private PopupWindow popupWindow;
    private HobbyAdapter adapter;
    private OnOneItemListener listener;

    public HobbyChoosePopup(Activity activity) {
        this.activity = activity;

        View popView = this.activity.getLayoutInflater().inflate(R.layout.layout_like_choose, null);
        ScreenAdapterTools.getInstance().loadView(popView);
        popView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        popView.findViewById(R.id.bt_save).setOnClickListener(this::onSaveClicked);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        adapter = new HobbyAdapter(activity);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Spacing 29 with no edge puts gaps between columns and between rows, but none at the
        // outer left and right or above the first row.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 29, false));
        recyclerView.setAdapter(adapter);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(() -> {
            restoreWindow(activity);
        });
    }

    private void onCloseClicked(View v) {
        popupWindow.dismiss();
    }

    private void onSaveClicked(View v) {
        // With fewer than three selected, only a toast is shown and the popup stays open.
        if (adapter.getSelectedHobbies().size() < 3) {
            ToastUtils.showShortToast("请至少选择3项兴趣爱好");
            return;
        }
        // The listener is called without a null check, so setOnOneItemListener must be called
        // before the user can save.
        listener.onOneItem(adapter.getSelectedHobbies());
        popupWindow.dismiss();
    }

    private void restoreWindow(Activity activity) {
        setWindowAlpha(1.0f);
        //恢复之前的状态
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show(View parentView) {
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void setData(List<BaseInfoEntity.DataBean.HobbyBean> data) {
        // Null or empty input keeps the hobbies the adapter already holds.
        if (data == null || data.size() == 0) {
            return;
        }
        adapter.replaceHobbies(data);
    }

    public void selectHobbies(List<BaseInfoEntity.DataBean.HobbyBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // Every selection is cleared first, so afterwards only ids found in data are selected; ids
        // the adapter lacks are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.getHobby(i).setSelect(false);
        }
        for (int i = 0; i < data.size(); i++) {
            selectHobby(data.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    private void selectHobby(BaseInfoEntity.DataBean.HobbyBean data) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Calls equals on the incoming id, so each entry in data needs a non-null id; the
            // search stops at the first match.
            if (data.getId().equals(adapter.getHobby(i).getId())) {
                adapter.getHobby(i).setSelect(true);
                return;
            }
        }
    }

    public void setOnOneItemListener(OnOneItemListener onOneItemListener) {
        this.listener = onOneItemListener;
    }

    public void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window, not only to the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 保存选择的回调
     */
    public interface OnOneItemListener {
        //回传选中的兴趣爱好
        void onOneItem(List<BaseInfoEntity.DataBean.HobbyBean> text);
    }
}
