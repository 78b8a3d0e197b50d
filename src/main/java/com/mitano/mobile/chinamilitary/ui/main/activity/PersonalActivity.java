/*
 * Shows and edits the user's profile: avatar, WeChat binding, sex, birthday, city, education and
 * hobbies. initView builds the pickers, then loadBaseInfo fetches the profile through RxJava and
 * applyBaseInfo fills the views and stores the response in baseInfo. The hobby picker and the
 * nickname click depend on baseInfo. Each picker choice or sex change sends only the changed
 * fields through saveBaseInfo, and a rejected or failed save reloads the profile so the views fall
 * back to the server's values. Tapping the nickname while unbound starts WeChat authorization; its
 * result goes to bindWeixin, with a second, confirmed request when the server returns a message.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import io.reactivex.functions.Consumer;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaseInfoEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindWechatEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ShowGoldEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.CityPickerPopup;
import com.mitano.mobile.chinamilitary.ui.main.view.HobbyChoosePopup;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.RewardDialogUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 描述：个人中心
 */
public class PersonalActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from activity_center; each profile row pairs a clickable
     * layout with a text view that shows its value.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_center_detalils)
    LinearLayout ll_center_detalils;
    @BindView(R.id.iv_head_center)
    ImageView iv_head_center;
    @BindView(R.id.ll_nickname)
    LinearLayout ll_nickname;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_edu)
    LinearLayout ll_edu;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * For birthday, city, education and hobby, the *_gold layout and text take the place of the
     * value view while the server sends a non-empty reward text for that row.
     */
    @BindView(R.id.ll_birthday_gold)
    LinearLayout ll_birthday_gold;
    @BindView(R.id.tv_birthday_gold)
    TextView tv_birthday_gold;
    @BindView(R.id.ll_city_gold)
    LinearLayout ll_city_gold;
    @BindView(R.id.tv_city_gold)
    TextView tv_city_gold;
    @BindView(R.id.ll_edu_gold)
    LinearLayout ll_edu_gold;
    @BindView(R.id.tv_edu_gold)
    TextView tv_edu_gold;
    @BindView(R.id.ll_like_gold)
    LinearLayout ll_like_gold;
    @BindView(R.id.tv_like_gold)
    TextView tv_like_gold;


    /**
     * 选择生日弹窗
     */
    private CityPickerPopup birthdayPicker;
    /**
     * 选择居住地弹窗
     */
    private CityPickerPopup cityPicker;
    /**
     * 选择学历弹窗
     */
    private CityPickerPopup educationPicker;
    /**
     * 选择喜好弹窗
     */
    private HobbyChoosePopup hobbyPicker;
    /**
     * 基本信息
     */
    private BaseInfoEntity baseInfo;
    /**
     * Holds the WeChat gender mapped to the server codes in authListener; it is a field, so the
     * confirmed retry request reads the same value as the first one.
     */
    private String gender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }

    public void initListeners() {

    }

    @Override
    public void initView() {
        initBaseViews();
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // The pickers are created before loadBaseInfo because applyBaseInfo pushes the education
        // and hobby lists into them as soon as the response arrives.
        hobbyPicker = new HobbyChoosePopup(this);
        // Only reachable after an ll_like click, which returns early while baseInfo is null, so
        // baseInfo is set here. Replaces the local hobby list so the next opening preselects
        // these, then joins ids and names with commas and no trailing separator, e.g. ids 3 and 7
        // give "3,7". An empty selection sends an empty string.
        hobbyPicker.setOnOneItemListener(hobbies -> {
            baseInfo.getData().getMy_hobby().clear();
            baseInfo.getData().getMy_hobby().addAll(hobbies);
            StringBuffer sbHobbyIds = new StringBuffer();
            StringBuffer sbHobbyName = new StringBuffer();
            for (int i=0;i<hobbies.size();i++){
                sbHobbyIds.append(hobbies.get(i).getId());
                sbHobbyName.append(hobbies.get(i).getName());
                if (i!=hobbies.size()-1){
                    sbHobbyIds.append(",");
                    sbHobbyName.append(",");
                }
            }
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("hobbys", sbHobbyIds.toString());
            saveBaseInfo(params);
            tv_like.setText(sbHobbyName.toString());
            // The reward panel is hidden right away, without waiting for the save response.
            ll_like_gold.setVisibility(View.GONE);
            tv_like.setVisibility(View.VISIBLE);
        });
        initPickers();
        loadBaseInfo();

    }

    private void initPickers() {
        // The second argument selects the mode: 0 for birthday, 1 for city, 2 for education,
        // matching the listeners below and the education data given to educationPicker later.
        birthdayPicker = new CityPickerPopup(this, 0);
        cityPicker = new CityPickerPopup(this, 1);
        educationPicker = new CityPickerPopup(this, 2);
        // Builds a yyyy-MM-dd string by left-padding a single-digit month or day with a zero, e.g.
        // 1990, "3", "7" gives "1990-03-07". Month and day arrive as strings, since length() is
        // called on them.
        birthdayPicker.setOnPickListener((year, month, day) -> {
            StringBuffer sb = new StringBuffer();
            sb.append(year);
            sb.append("-");
            if (month.length() == 1) {
                sb.append("0");
                sb.append(month);
                sb.append("-");
            } else {
                sb.append(month);
                sb.append("-");
            }
            if (day.length() == 1) {
                sb.append("0");
                sb.append(day);
            } else {
                sb.append(day);
            }
            tv_birthday.setText(sb.toString());
            ll_birthday_gold.setVisibility(View.GONE);
            tv_birthday.setVisibility(View.VISIBLE);
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("birthday", sb.toString());
            saveBaseInfo(params);
        });
        // Shows the three parts joined by dashes and sends them as separate fields; the loaded
        // profile joins them with spaces instead.
        cityPicker.setOnPickListener((province, city, area) -> {
            tv_city.setText(province + "-" + city + "-" + area);
            ll_city_gold.setVisibility(View.GONE);
            tv_city.setVisibility(View.VISIBLE);
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            saveBaseInfo(params);
        });
        // Sends the chosen item's id, not its name, as the education field; the third value is not
        // used.
        educationPicker.setOnPickListener((name, id, cityId) -> {
            tv_edu.setText(name);
            ll_edu_gold.setVisibility(View.GONE);
            tv_edu.setVisibility(View.VISIBLE);
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("education", id);
            saveBaseInfo(params);
        });
    }


    /**
     * 获取个人基本信息
     */
    private void loadBaseInfo() {
        // The subscription is registered with rxManager, and the stream passes through
        // SchedulerUtils' transformer before applyBaseInfo updates the views.
        rxManager.addDisposable(ApiClient.getApi().getBaseInfo()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(baseInfoEntity -> {
                    applyBaseInfo(baseInfoEntity);
                }, (Consumer<Throwable>) throwable -> onLoadError(throwable)));
    }


    private void applyBaseInfo(BaseInfoEntity baseInfoEntity) throws Exception {
        // Code 100 marks success; any other code only shows the server message and leaves baseInfo
        // and the views unchanged.
        if (baseInfoEntity.getCode() == 100) {
            baseInfo = baseInfoEntity;
            educationPicker.setEducationData(baseInfoEntity.getData().getAll_education());
            hobbyPicker.setData(baseInfo.getData().getAll_hobby());
            // The avatar URL is stored under "avatar" in SpUtils; Glide shows the test icon while
            // loading and when loading fails.
            SpUtils.putString("avatar", baseInfoEntity.getData().getAvatar());
            Glide.with(context)
                    .load(baseInfoEntity.getData().getAvatar())
                    .error(R.drawable.ic_icon_test)
                    .placeholder(R.drawable.ic_icon_test)
                    .into(iv_head_center);
            // A bindwx value of "0" turns the nickname row into a bind prompt, and a click on it
            // then calls bindWechat; any other value shows the nickname.
            if ("0".equals(baseInfoEntity.getData().getBindwx())) {
                tv_nickname.setTextColor(ContextCompat.getColor(context, R.color.x8));
                tv_nickname.setText("绑定微信");
            } else {
                tv_nickname.setTextColor(ContextCompat.getColor(context, R.color.x15));
                tv_nickname.setText(baseInfoEntity.getData().getNickname());
            }
            // Sex "1" and "0" both check male and "2" checks female; any other value leaves the
            // group as it was.
            if ("1".equals(baseInfoEntity.getData().getSex())) {
                rb_male.setChecked(true);
            } else if ("2".equals(baseInfoEntity.getData().getSex())) {
                rb_female.setChecked(true);
            } else if ("0".equals(baseInfoEntity.getData().getSex())) {
                rb_male.setChecked(true);
            }
            // Registered after the buttons are set, so on the first load setChecked sends no save.
            // Afterwards any change sends "1" for male and "2" for any other checked id.
            rg_sex.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb_male) {
                    //男
                    saveSex("1");
                } else {
                    //女
                    saveSex("2");
                }
            });
            // Each of the four rows shows its saved value only when its *_gold text is empty;
            // otherwise the reward panel shows that text instead.
            if (StringUtils.isEmpty(baseInfoEntity.getData().getBirthday_gold())) {
                tv_birthday.setText(baseInfoEntity.getData().getBirthday());
                tv_birthday.setVisibility(View.VISIBLE);
                ll_birthday_gold.setVisibility(View.GONE);
            } else {
                tv_birthday.setVisibility(View.GONE);
                ll_birthday_gold.setVisibility(View.VISIBLE);
                tv_birthday_gold.setText(baseInfoEntity.getData().getBirthday_gold());

            }
            if (StringUtils.isEmpty(baseInfoEntity.getData().getAddress_gold())) {
                tv_city.setText(baseInfoEntity.getData().getProvince()+" "+baseInfoEntity.getData().getCity()+" "+baseInfoEntity.getData().getArea());
                tv_city.setVisibility(View.VISIBLE);
                ll_city_gold.setVisibility(View.GONE);
            } else {
                tv_city.setVisibility(View.GONE);
                ll_city_gold.setVisibility(View.VISIBLE);
                tv_city_gold.setText(baseInfoEntity.getData().getAddress_gold());
            }
            if (StringUtils.isEmpty(baseInfoEntity.getData().getEducation_gold())) {
                tv_edu.setText(baseInfoEntity.getData().getEducation().getName());
                tv_edu.setVisibility(View.VISIBLE);
                ll_edu_gold.setVisibility(View.GONE);
            } else {
                tv_edu_gold.setText(baseInfoEntity.getData().getEducation_gold());
                tv_edu.setVisibility(View.GONE);
                ll_edu_gold.setVisibility(View.VISIBLE);
            }
            // Joins hobby names with commas and no trailing separator, e.g. two hobbies A and B
            // give "A,B"; an empty list gives an empty text.
            if (StringUtils.isEmpty(baseInfoEntity.getData().getHobby_gold())) {
                StringBuffer sb = new StringBuffer();
                for (int i=0;i<baseInfoEntity.getData().getMy_hobby().size();i++){
                    sb.append(baseInfoEntity.getData().getMy_hobby().get(i).getName());
                    if (i!=baseInfoEntity.getData().getMy_hobby().size()-1){
                        sb.append(",");
                    }
                }
                tv_like.setText(sb.toString());
                tv_like.setVisibility(View.VISIBLE);
                ll_like_gold.setVisibility(View.GONE);
            } else {
                tv_like_gold.setText(baseInfoEntity.getData().getHobby_gold());
                tv_like.setVisibility(View.GONE);
                ll_like_gold.setVisibility(View.VISIBLE);
            }
        } else {
            //后台返回错误码
            ToastUtils.showShortToast(baseInfoEntity.getMessage());
        }
    }

    /**
     * Load failures are dropped, and the views keep what they showed before.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        //数据加载失败
    }

    /**
     * 保存基本信息信息
     *
     * @param params 需要保存的参数
     */
    private void saveBaseInfo(ArrayMap<String, String> params) {
        // Only the fields in params are sent, so each picker or the sex group updates just its own
        // fields.
        rxManager.addDisposable(ApiClient.getApi().saveBaseInfo(params)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(showGoldEntity -> {
                    onSaveResult(showGoldEntity);
                }, (Consumer<Throwable>) throwable -> onSaveError(throwable)));
    }


    private void onSaveResult(ShowGoldEntity showGoldEntity) throws Exception {
        //提交成功
        if (100 == showGoldEntity.getCode()) {
            // Posts the "save_base_info" event through rxManager to whatever subscribes to it.
            rxManager.post("save_base_info","save_base_info");
            // The reward dialog needs a gold title that is both non-null and non-empty.
            if (showGoldEntity.getData().getGold_title()!=null) {
                if (!StringUtils.isEmpty(showGoldEntity.getData().getGold_title())) {
                    RewardDialogUtils.show(context,showGoldEntity.getData().getGold(),showGoldEntity.getData().getGold_title(),showGoldEntity.getData().getSupplement());
                }
            }
        } else {
            //后台返回错误码：提示并重新显示已保存的信息
            ToastUtils.showShortToast(showGoldEntity.getMessage());
            // Reloading restores the server's values, replacing the text the picker had already
            // set before the save returned.
            loadBaseInfo();
        }
    }


    /**
     * 保存性别
     *
     * @param sex
     */
    private void saveSex(String sex) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sex", sex);
        saveBaseInfo(params);
    }


    /**
     * Network or parsing errors also reload, for the same reason as a rejected save.
     */
    private void onSaveError(Throwable throwable) throws Exception {
        //提交失败：重新显示已保存的信息
        loadBaseInfo();
    }

    @OnClick({2131230964, 2131231086, 2131231155, 2131231117, 2131231088, 2131231079, 2131231099, 2131230983})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The hobby and nickname rows need baseInfo, so they
        // do nothing until a load has succeeded.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_birthday:
                birthdayPicker.show(ll_birthday);
                break;
            case R.id.ll_city:
                cityPicker.show(ll_city);
                break;
            case R.id.ll_edu:
                educationPicker.show(ll_edu);
                break;
            case R.id.ll_like:
                if (baseInfo == null) {
                    return;
                }
                // Preselects the saved hobbies before showing, so the picker opens with the
                // current choice.
                hobbyPicker.selectHobbies(baseInfo.getData().getMy_hobby());
                hobbyPicker.show(ll_like);
                break;
            case R.id.ll_nickname:
                if (baseInfo == null) {
                    return;
                }

                // Only an unbound account starts binding; tapping a bound nickname does nothing.
                if ("0".equals(baseInfo.getData().getBindwx())) {
                    bindWechat();
                }
                break;
        }
    }

    public void bindWechat() {

        // Shows a toast when the WeChat app is not installed; otherwise it requests the user's
        // platform info, which is delivered to authListener.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the WeChat authorization result. Only onComplete with a non-empty data map starts
     * the bind request, and onStart and onError do nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null && data.size() > 0) {
                for (String key : data.keySet()) {
                    Logger.log("key:" + key);
                    Logger.log("value:" + data.get(key));
                }

                final String openId = data.get("openid");
                final String access_token = data.get("accessToken");
                final String unionid = data.get("unionid");
                final String access_name = data.get("name");
                // Maps the platform's gender text to the server codes, e.g. "女" becomes "2";
                // anything else, including null, becomes "0".
                gender = data.get("gender");
                if ("男".equals(gender)) {
                    gender = "1";
                } else if ("女".equals(gender)) {
                    gender = "2";
                } else {
                    gender = "0";
                }


                final String access_avatar = data.get("iconurl");
                // The last argument is "" on the first attempt. When the server answers with a
                // msg, the user is asked to confirm, and the same request is repeated with "yes".
                rxManager.addDisposable(ApiClient.getApi().bindWeixin(openId, access_name, access_avatar, gender, unionid, "").compose(SchedulerUtils.schedulersTransformer())
                        .subscribe((Consumer<BindWechatEntity>) bindWechatEntity -> { //微信绑定
                            if (bindWechatEntity.getCode() == 100) {
                                if (bindWechatEntity.getData().getGold_title()!=null) {
                                    if (!StringUtils.isEmpty(bindWechatEntity.getData().getGold_title())) {
                                        RewardDialogUtils.show(context,bindWechatEntity.getData().getGold(),bindWechatEntity.getData().getGold_title(),bindWechatEntity.getData().getSupplement());
                                    }
                                }

                                // An empty msg ends the bind flow here: "bind_wechat_success" is
                                // posted, the stored WeChat authorization is deleted, and the
                                // profile reloads so the nickname row shows the name.
                                if (StringUtils.isEmpty(bindWechatEntity.getData().getMsg())) {
                                    rxManager.post("bind_wechat_success","bind_wechat_success");
                                    UMShareAPI.get(context).deleteOauth(PersonalActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                                    loadBaseInfo();
                                } else {
                                    DialogUtils.createPublicDialog(context,"温馨提示",bindWechatEntity.getData().getMsg(),"确定","取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button resends; any other button
                                            // just closes the dialog.
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                //用户确定，重新绑定微信
                                                rxManager.addDisposable(ApiClient.getApi().bindWeixin(openId, access_name, access_avatar, gender, unionid, "yes").compose(SchedulerUtils.schedulersTransformer()).subscribe(bindWechatEntity -> {
                                                    if (bindWechatEntity.getCode() == 100) {
                                                        if (bindWechatEntity.getData().getGold_title()!=null) {
                                                            if (!StringUtils.isEmpty(bindWechatEntity.getData().getGold_title())) {
                                                                RewardDialogUtils.show(context,bindWechatEntity.getData().getGold(),bindWechatEntity.getData().getGold_title(),bindWechatEntity.getData().getSupplement());
                                                            }
                                                        }
                                                        rxManager.post("bind_wechat_success","bind_wechat_success");
                                                        UMShareAPI.get(context).deleteOauth(PersonalActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                                                        loadBaseInfo();
                                                    }
                                                }, (Consumer<Throwable>) throwable -> Logger.log("bindWeixin error:" + throwable.getMessage())));

                                            }
                                        }
                                    }).show();
                                }


                            }
                            // The top-level message is shown whenever it is non-empty, whatever
                            // the code.
                            if (!StringUtils.isEmpty(bindWechatEntity.getMessage())) {
                                Toast.makeText(context, bindWechatEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, (Consumer<Throwable>) throwable -> Logger.log("bindWeixin error:" + throwable.getMessage())));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initBaseViews() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
