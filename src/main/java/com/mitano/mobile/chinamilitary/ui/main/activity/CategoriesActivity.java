/*
 * Shows the user's own channels in a draggable grid above the other available channels, and saves
 * the new order when the screen closes. On start, loadChannels rebuilds the user's channels from
 * two comma-joined preference strings. It then requests the other channels for those ids, and
 * builds the grid only after a response with code 100, so adapter stays null until then. The close
 * icon, the back key and a tap on a channel each run saveCategories, then uploadCategories, then
 * post a "refresh_cate" event and finish. The save must come first because the upload reads back
 * the ids it has just written.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.adapter.ChannelAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateListExtraEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ChannelEntity;
import com.mitano.mobile.chinamilitary.ui.main.c.TouchCallback;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.SwipeBackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private LinearLayout topLayout;
    private ImageView closeView;

    /**
     * Null until the extra-info request succeeds and setupChannelGrid runs; saveCategories and
     * hasChanges both check for that.
     */
    private ChannelAdapter adapter;




    @Override
    public int getLayoutId() {
        // The window calls in this block exist only from API 21, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//内容延伸到状态栏下方
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//绘制系统栏背景,setStatusBarColor 才能生效
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏色值
        }
        return R.layout.activity_drag_recycler;
    }

    @Override
    public void initPresenter() {
        new SwipeBackHelper(CategoriesActivity.this);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        topLayout = findViewById(R.id.ll_top);
        closeView = findViewById(R.id.iv_close);

        // Same exit sequence as the back key: store the order, send it to the server, tell
        // listeners to refresh, then close with the exit animation.
        closeView.setOnClickListener(v -> {
            //更改分类顺序之后,重新请求数据 刷新界面
            saveCategories();
            uploadCategories();
            // The payload is the plain "refresh_cate" string here, whereas a channel tap posts
            // that channel's id.
            rxManager.post("refresh_cate", "refresh_cate");
            CategoriesActivity.this.finish();
            overridePendingTransition(0, R.anim.activity_close);
        });
        loadChannels();
        applyTheme();
    }

    /**
     * Builds the user's channels from stored preferences, then fetches the remaining channels and
     * hands both lists to setupChannelGrid. With ids "3,7", names "A,B" and fixed string "A",
     * channel 3 stays locked and channel 7 becomes draggable. If the intent extra "data" is "B",
     * channel 7 is also marked red.
     */
    private void loadChannels() {
        List<ChannelEntity> myChannelEntity = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        String cans = SpUtils.getString("cateories_id");
        String cansName = SpUtils.getString("cateories_name");
        if (!TextUtils.isEmpty(cans)) {
            // The ids and names strings are split in parallel, so a name containing a comma would
            // shift every later name and can overrun cansNames.
            String[] cansId = cans.split(",");
            String[] cansNames = cansName.split(",");
            // Checked with contains, so any name that appears inside this stored string, even as
            // part of a longer name, stays locked.
            String grayId = SpUtils.getString("cateories_name_fixed");
            for (int i = 0; i < cansId.length; i++) {
                ids.add(cansId[i]);
                // View type 1 marks one of the user's channels; the span lookup gives types 1 and
                // 3 one grid cell each.
                ChannelEntity entity = new ChannelEntity(1);
                entity.setId(cansId[i]);
                entity.setName(cansNames[i]);
                if (!grayId.contains(cansNames[i])) {
                    entity.setTouch(true);
                }
                if (cansNames[i].equals(getIntent().getStringExtra("data"))) {
                    entity.setRed(true);
                }

                myChannelEntity.add(entity);
            }
        }else {
            // With nothing stored, the request still receives a one-element list holding an empty
            // string rather than an empty list.
            ids.add("");
        }
        List<ChannelEntity> otherChannelEntity = new ArrayList<>();
        // Errors fall into an empty showError, so a failed request leaves the screen without a
        // grid.
        rxManager.addDisposable(ApiClient.getApi()
                .fetchExtraInfo(ids)
                .compose(SchedulerUtils.<CateListExtraEntity>schedulersTransformer())
                .subscribeWith(new BaseObserver<CateListExtraEntity>(this, false) {
                    @Override
                    protected void onSuccess(CateListExtraEntity bean) {
                        handleCategories(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    protected void handleCategories(CateListExtraEntity response) {
                        // Any code other than 100 skips building the grid, leaving adapter null,
                        // so a later saveCategories writes nothing.
                        if (response.getCode() == 100) {
                            for (int i = 0; i < response.getData().getExtraList().size(); i++) {
                                // View type 3 marks a channel the user has not yet added.
                                ChannelEntity entity = new ChannelEntity(3);
                                entity.setId(response.getData().getExtraList().get(i).getId());
                                entity.setName(response.getData().getExtraList().get(i).getName());

                                otherChannelEntity.add(entity);
                            }
                            setupChannelGrid(myChannelEntity,otherChannelEntity);
                        }
                    }
                })
        );
    }

    private void setupChannelGrid(List<ChannelEntity> myChannelEntity,List<ChannelEntity> otherChannelEntity) {
        // Four columns; the span lookup below decides how many of them each item takes.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        TouchCallback callback = new TouchCallback();
        // The same ItemTouchHelper is attached to the list and handed to the adapter, so drags
        // started from the adapter go through TouchCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new ChannelAdapter(this, itemTouchHelper, myChannelEntity, otherChannelEntity);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // 频道条目占一格,其余条目占满一行
                int viewType = adapter.getItemViewType(position);
                // Channel cells (types 1 and 3) take one of the four spans; any other view type
                // the adapter returns fills a whole row.
                return (viewType == 1
                        || viewType == 3) ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            //更改分类顺序之后,重新请求数据 刷新界面
            saveCategories();
            uploadCategories();
            // The id is read from myChannelEntity at the tapped position, so listeners receive
            // that channel's id instead of the refresh string.
            rxManager.post("refresh_cate", myChannelEntity.get(position).getId());
            CategoriesActivity.this.finish();
            overridePendingTransition(0, R.anim.activity_close);
        });
    }



    /**
     * Joins the adapter's current channels into two parallel comma-separated strings with no
     * trailing comma. For example, channels (3,"A") and (7,"B") become "3,7" and "A,B". With no
     * adapter or an empty list it returns without writing, so the previously stored order stays.
     */
    public void saveCategories() {
        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        if (adapter == null || adapter.getMyChannels().size() == 0) {
            return;
        } else {
            for (int i = 0; i < adapter.getMyChannels().size(); i++) {
                ids.append(adapter.getMyChannels().get(i).getId());
                names.append(adapter.getMyChannels().get(i).getName());
                if (i != adapter.getMyChannels().size() - 1) {
                    ids.append(",");
                    names.append(",");
                }
            }
            SpUtils.putString("cateories_id", ids.toString());
            SpUtils.putString("cateories_name", names.toString());
        }
    }

    /**
     * Sends the stored channel ids to the server, but only when a token is stored. Stored "3,7" is
     * sent as ["3","7"]; with nothing stored, an empty list is sent.
     */
    public void uploadCategories() {
        String tokens = SpUtils.getString("token");
        if (StringUtils.isEmpty(tokens)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        String cans = SpUtils.getString("cateories_id");
        if (!TextUtils.isEmpty(cans)) {
            List<String> cansId = Arrays.asList(cans.split(","));
            ids = cansId;
        }
        rxManager.addDisposable(ApiClient.getApi()
                .saveUserCategories(ids)
                .compose(SchedulerUtils.<CateEntity>schedulersTransformer())
                .subscribeWith(new BaseObserver<CateEntity>(this, false) {
                    @Override
                    protected void onSuccess(CateEntity bean) {
                        handleCategory(bean);
                    }

                    @Override
                    protected void showError(String msg) {
                        Logger.log("cateEntity==----------");

                    }

                    protected void handleCategory(CateEntity cateEntity) {
                        int code = cateEntity.getCode();
                    }
                })
        );
    }

    /**
     * Reports the adapter's edit mode, and false while the grid has not been built.
     */
    public boolean hasChanges() {
        if (adapter == null) {
            return false;
        }
        return adapter.isEditMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same save, upload, refresh and close sequence as the close icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveCategories();
            uploadCategories();
            rxManager.post("refresh_cate", "refresh_cate");
            CategoriesActivity.this.finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
        return false;
    }

    /**
     * Called only from initView, so the colours match the night-mode setting at the moment the
     * screen opens.
     */
    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            topLayout.setBackgroundResource(R.drawable.bg_cate_shape_night);
            recyclerView.setBackgroundResource(R.color.toast_white_night);
            closeView.setImageResource(R.drawable.icon_close_night);
        } else {
            topLayout.setBackgroundResource(R.drawable.bg_cate_shape);
            recyclerView.setBackgroundResource(R.color.c5);
            closeView.setImageResource(R.drawable.icon_close);
        }
    }
    /**
     * The same name is passed to onPageStart and onPageEnd so the analytics tool can pair them.
     */
    private String pageName = "频道";

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, mirroring onResume, which starts the
        // session before the page.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(CategoriesActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(CategoriesActivity.this);
    }
}
