/*
 * Shows a complaint screen for one news item: it fetches a list of complaint reasons into a
 * RecyclerView, lets the user tick reasons and/or type text, and posts them with the news and
 * content ids read from the launching Intent. initView applies the day or night colors and starts
 * the list request, while initData reads the Intent and wires the adapter and text listeners that
 * enable or dim the submit button. Both network calls are registered with rxManager and report
 * through BaseObserver subclasses whose success handlers act only when the response code is 100.
 * onResume and onPause bracket the page for MobclickAgent statistics under pageName.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.adapter.ComplaintAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.ComplaintEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfigInternal;

public class ComplaintActivity extends BaseActivity {
    /**
     * Minimum gap in milliseconds between two accepted submit clicks; onClick drops a tap that
     * comes sooner than this after the last accepted one.
     */
    private static final int CLICK_INTERVAL = 1000;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.et_complaint)
    EditText et_complaint;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.ll_bgc_view)
    RelativeLayout ll_bgc_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_selcet)
    TextView tv_selcet;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_show_view)
    LinearLayout ll_show_view;
    ComplaintAdapter adapter;
    /**
     * The same field is passed to both MobclickAgent.onPageStart and onPageEnd, so the start and
     * end calls always name the same page.
     */
    private String pageName = "投诉";
    /**
     * Comma-joined ids of the selected reasons, rebuilt from the adapter on each submit.
     */
    StringBuffer selectedIds = new StringBuffer();
    private String newsId;
    private String chinaId;
    private String complaintText;
    /**
     * Time of the last accepted submit click; starting at 0 lets the first tap pass the interval
     * check.
     */
    private long lastClickTime = 0;

    @Override
    public void initData() {
        // 从Intent中获取传递的数据
        Intent intent = getIntent();
        // If an extra is absent the id stays null, and submitComplaint passes it unchanged to the
        // API call.
        newsId = intent.getStringExtra("newsId");
        chinaId = intent.getStringExtra("chinaId");
        Logger.d("news_id===" + newsId);
        Logger.d("content_id===" + chinaId);

        adapter = new ComplaintAdapter(ContextUtil.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The button starts dimmed and becomes fully opaque once a reason is selected or text is
        // entered.
        bt_ok.setAlpha(0.5f);
        // After every item click the button state is recomputed from the adapter's selection: an
        // empty selection dims it and disables clicks, and any selection restores it.
        adapter.setOnItemClickListener(position -> {
            if (adapter.getSelectedIds().size() == 0) {
                bt_ok.setAlpha(0.5f);
                bt_ok.setClickable(false);
            } else {
                bt_ok.setAlpha(1.0f);
                bt_ok.setClickable(true);
            }
        });

        et_complaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks at the text alone, so clearing the text dims and disables the button even
                // while reasons are still selected; the next item click recomputes from the
                // selection and can enable it again.
                if (!StringUtils.isEmpty(et_complaint.getText().toString())) {
                    bt_ok.setAlpha(1.0f);
                    bt_ok.setClickable(true);
                } else {
                    bt_ok.setAlpha(0.5f);
                    bt_ok.setClickable(false);
                }
            }
        });

    }

    public void initListeners() {

    }

    @Override
    public void initView() {
        // Hands the whole decor view to ScreenAdapterTools first, then applies the theme colors
        // and starts the list request.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        applyTheme();
        loadComplaintList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes the screen without submitting anything.
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_ok:
                // With lastClickTime 5000, a tap at 5600 returns early (600 < 1000), while a tap
                // at 6200 is accepted and becomes the new lastClickTime.
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = currentClickTime;
                submitComplaint();
                break;
        }
    }

    /**
     * 提交投诉
     */
    private void submitComplaint() {
        // A fresh buffer on each submit keeps ids from an earlier attempt out; for selected ids
        // [3, 7, 9] the loop builds "3,7,9", with no comma after the last.
        selectedIds = new StringBuffer("");
        for (int i = 0; i < adapter.getSelectedIds().size(); i++) {
            selectedIds.append(adapter.getSelectedIds().get(i));
            if (i != adapter.getSelectedIds().size() - 1) {
                selectedIds.append(",");
            }
        }
        complaintText = et_complaint.getText().toString();
        // The request is sent when either the text or the joined ids is non-empty; with neither,
        // the method does nothing.
        if (!StringUtils.isEmpty(complaintText) || !StringUtils.isEmpty(selectedIds.toString())) {
            // Registered with rxManager alongside the list request, with
            // SchedulerUtils.schedulersTransformer applied before subscribing.
            rxManager.addDisposable(ApiClient.getApi().submitComplaint(selectedIds.toString(), newsId, chinaId, complaintText)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<ComplaintEntity>(DeviceConfigInternal.context, false) {
                        @Override
                        protected void onSuccess(ComplaintEntity complaintEntity) {
                            handleResult(complaintEntity);
                        }

                        @Override
                        protected void showError(String errorMsg) {
                        }

                        // Only a non-null response with code 100 shows the confirmation toast and
                        // closes the screen; any other code leaves the screen open with the input
                        // kept.
                        protected void handleResult(ComplaintEntity data) {
                            if (data == null) {
                                return;
                            }
                            if (data.code == 100) {
                                ToastUtils.showShortToast("我们已收到您的反馈");
                                finish();
                            }
                        }
                    }));
            // Logged right after subscribing, independent of the response.
            Logger.d("adpter=====" + selectedIds.toString());
        }
    }

    /**
     * 加载投诉列表
     */
    public void loadComplaintList() {
        // Called once from initView to fill the adapter with reasons.
        rxManager.addDisposable(ApiClient.getApi().getComplaintList()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<ComplaintEntity>(DeviceConfigInternal.context, false) {
                    @Override
                    protected void onSuccess(ComplaintEntity complaintEntity) {
                        handleResult(complaintEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                    }

                    // On code 100 the adapter receives the reason list and ll_show is shown while
                    // rl_show is hidden; a null body or any other code leaves both views as they
                    // were.
                    protected void handleResult(ComplaintEntity data) {
                        if (data == null) {
                            return;
                        }
                        if (data.code == 100) {
                            adapter.setComplaints(data.getData().getComplain_list());
                            ll_show.setVisibility(View.VISIBLE);
                            rl_show.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported before the session pause, the reverse of onResume, where the
        // page starts before the session resumes.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    /**
     * Chooses every color and background from the day or night set according to ThemeManager, so a
     * view themed here needs an entry in both branches to look right in either mode.
     */
    private void applyTheme() {
        if (!ThemeManager.getInstance().isNightMode()) {
            setLightStatusBar();
            ll_bgc_view.setBackgroundResource(R.color.toast_white);
            tv_title.setTextColor(getResources().getColor(R.color.x1));
            tv_selcet.setTextColor(getResources().getColor(R.color.x15));
            tv_selcet.setBackgroundResource(R.color.divider);
            ll_search.setBackgroundResource(R.color.toast_white);
            bt_ok.setBackgroundResource(R.drawable.buttonbj_px);
            bt_ok.setTextColor(getResources().getColor(R.color.toast_white));
            rl_show.setBackgroundResource(R.color.toast_white);
            et_complaint.setHintTextColor(getResources().getColor(R.color.a3));
            et_complaint.setTextColor(getResources().getColor(R.color.x1));
            ll_show_view.setBackgroundResource(R.color.toast_white);

        } else {
            setDarkStatusBar();
            ll_bgc_view.setBackgroundResource(R.color.toast_white_night);
            tv_title.setTextColor(getResources().getColor(R.color.x1_night));
            tv_selcet.setTextColor(getResources().getColor(R.color.x1_night));
            tv_selcet.setBackgroundResource(R.color.divider_night);
            ll_search.setBackgroundResource(R.color.toast_white_night);
            bt_ok.setBackgroundResource(R.drawable.buttonbj_px_night);
            bt_ok.setTextColor(getResources().getColor(R.color.toast_white_night));
            rl_show.setBackgroundResource(R.color.toast_white_night);
            et_complaint.setHintTextColor(getResources().getColor(R.color.a3_night));
            et_complaint.setTextColor(getResources().getColor(R.color.x1_night));
            ll_show_view.setBackgroundResource(R.color.toast_white_night);
        }
    }

    /**
     * Night status bar: first tries the reflective text-mode hook with dark=false; if it succeeds,
     * API 21+ gets the fixed color with system bar drawing on, translucency off and the
     * light-status flag cleared, and API 19–20 gets translucency plus a StatusBarHelper2 tint. If
     * it fails, the second hook runs with dark=true, then API 21+ gets a white bar or 19–20 a
     * tinted translucent bar. If both fail, API 23+ sets the fixed color and clears the light
     * flag; below API 19 nothing changes.
     */
    public void setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (setStatusBarTextMode(getWindow(), false)) {
                if (Build.VERSION.SDK_INT >= 21) {
                    //5.0以上系统
                    getWindow().setStatusBarColor(Color.parseColor("#252525"));
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Masks out only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps the other
                    // visibility bits, so the icons switch back to the light style on the dark
                    // bar.
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //5.0以下系统
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    StatusBarHelper2 tintManager = new StatusBarHelper2(this);
                    tintManager.setTintEnabled(true);
                }
            } else if (setStatusBarTextModeFallback(getWindow(), true)) {
                //5.0以上系统
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.WHITE);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //5.0以下系统
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    StatusBarHelper2 tintManager = new StatusBarHelper2(this);
                    tintManager.setTintEnabled(true);
                    tintManager.setTintColor(Color.parseColor("#252525"));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.parseColor("#252525"));
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Light status bar for the day theme: white background with dark icons.
     */
    private void setLightStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // Replaces all system UI visibility flags with the light-status flag alone, unlike the
        // night path, which clears one bit and keeps the rest.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * MIUI: sets or clears the dark status-bar text flag through MiuiWindowManager. Returns false
     * on any other system.
     */
    private boolean setStatusBarTextMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Reads the static flag value through reflection; a missing class, field or method
            // throws and lands in the catch, whose false result makes the caller try the next
            // hook.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            java.lang.reflect.Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the second argument and either the flag or 0 as the first, so
            // dark sets that bit and non-dark passes 0 for it.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme: sets or clears the dark status-bar icon flag in the window attributes. Returns false
     * on any other system.
     */
    private boolean setStatusBarTextModeFallback(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            java.lang.reflect.Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            java.lang.reflect.Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark-icon bit is a static field, hence getInt(null); the per-window flags are
            // read from the current attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit: with value 0b0101 and bit 0b0010, dark gives 0b0111
            // and non-dark gives 0b0101.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // Writing lp back through setAttributes is what makes the changed flags reach the
            // window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
