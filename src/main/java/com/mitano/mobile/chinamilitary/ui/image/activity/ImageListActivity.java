/*
 * Shows a server-loaded photo gallery in a ViewPager, with a caption bar, comment input, collect
 * and share actions, and a way to save the current photo to the device. initData wires the click
 * handlers and calls loadImages, which builds one image fragment per gallery entry plus an
 * optional trailing ad page. onResume calls loadShareInfo, which fills the share fields, comment
 * status, comment count and collect state that those handlers read. Page changes update
 * currentPosition, which both the caption and downloadImage use, and timestamps stored through
 * SpUtils feed the read-time event posted from onDestroy.
 */
package com.mitano.mobile.chinamilitary.ui.image.activity;

import io.reactivex.Observable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.login.bean.CommentEntity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ImageContentEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.InformationEntity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.AdWebViewFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.NewBigImageFragment;
import com.mitano.mobile.chinamilitary.ui.main.view.ExpandableTextView;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.utils.FileUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PermissionUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImageListActivity extends WebShareActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = ImageListActivity.class.getSimpleName();
    public static final String IMAGE_URLS_KEY = "mImageUrls";
    public static final String POSITION_KEY = "position";

    /**
     * 最小分享间隔（防抖动用）
     */
    private static final int MIN_SHARE_INTERVAL = 100000;

    @BindView(R.id.vp_pics)
    ViewPager mVpPics;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.ll_icon_share)
    LinearLayout ll_icon_share;
    @BindView(R.id.tv_comment)
    ImageView tv_comment;
    @BindView(R.id.tv_collection)
    ImageView tv_collection;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_icon_collection)
    LinearLayout ll_icon_collection;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_share)
    ImageView tv_share;
    @BindView(R.id.tv_close)
    ImageView tv_close;
    @BindView(R.id.tv_image_share)
    ImageView tv_image_share;
    @BindView(R.id.tv_title_news)
    TextView tv_title_news;
    @BindView(R.id.ic_edit)
    ImageView ic_edit;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.rl_show_error)
    RelativeLayout rl_show_error;
    @BindView(R.id.tv_commentCount)
    TextView tv_commentCount;
    @BindView(R.id.ll_search_text)
    LinearLayout ll_search_text;
    @BindView(R.id.ll_show_delete)
    LinearLayout ll_show_delete;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.cb_square)
    CheckBox cbSquare;
    @BindView(R.id.ll_square)
    LinearLayout llSquare;
    /**
     * Latest successful gallery response. When an ad page is shown, its gallery list also holds an
     * appended placeholder entry, so gallery indices line up with pager positions.
     */
    ImageContentEntity imageContent;
    String currentImageUrl;
    String galleryId;
    /**
     * Starts at the intent's position extra and then follows onPageSelected. downloadImage and
     * updatePageInfo both index by it.
     */
    private int currentPosition;
    String shareTitle;
    String commentStatus;
    String shareUrl;
    String shareSummary;
    String shareCover;
    ImagePagerAdapter pagerAdapter;
    private List<String> imageUrls = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Keyed by page position. True while a SaveImageTask for that page is running, so repeated
     * taps on save do not start duplicate downloads.
     */
    private Map<Integer, Boolean> savedFlags = new HashMap<>();
    /**
     * Largest visible-frame bottom seen so far. adjustPaddingForKeyboard treats it as the
     * keyboard-closed bottom of the window.
     */
    private int maxWindowBottom = 0;
    /**
     * Read once when the activity is constructed and incremented locally, so the stored counter
     * goes up by one per successful load when counting is enabled.
     */
    int readNum = SpUtils.getInt("read_num");
    /**
     * Zero at start, so the first share-success event always passes the interval check in
     * onShareSuccess.
     */
    private long lastShareTime = 0;
    private String shareSquare = "1";

    @Override
    public int getLayoutId() {
        // Sets up the status-bar helper around the top wrapper view before the layout id is handed
        // back for inflation.
        View view = findViewById(R.id.top_warpper);
        StatusBarHelper.GuideBuilder builder = new StatusBarHelper.GuideBuilder(this)
                .setStyle(3).setTarget(view);

        StatusBarHelper helper = builder.build();
        helper.show();
        return R.layout.activity_image_list;
    }

    @Override
    public void initView() {
        // Both subscriptions go through rxManager, so the events reach this screen only while that
        // manager delivers them.
        rxManager.observeEvent("theme_night", this::onThemeChanged);
        rxManager.observeEvent("share_succ_image", this::onShareSuccess);
        
        // Rescales the whole decor view tree through the screen adaptation library, so bound views
        // get their adapted sizes.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }
    
    /**
     * 主题切换事件处理
     */
    private void onThemeChanged(Object event) throws Exception {
        applyThemeColors();
    }
    
    /**
     * 分享成功事件处理
     */
    private void onShareSuccess(Object obj) throws Exception {
        // The event payload is cast to String further down and sent as the shared item's id,
        // together with the platform name read from SpUtils.
        Logger.d("ssss==00000" + obj + "---" + SpUtils.getString("platform") + (System.currentTimeMillis() - lastShareTime));
        
        // 防止在短时间内提交多次事件（防抖动）
        if (System.currentTimeMillis() - lastShareTime < MIN_SHARE_INTERVAL) {
            return;
        }
        lastShareTime = System.currentTimeMillis();
        
        // The toast appears before the server call. Both the server's response and any error are
        // ignored.
        ToastUtils.showShortToast("分享成功");
        rxManager.addDisposable(ApiClient.getApi().shareNews((String) obj, "" + SpUtils.getString("platform"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(this, false) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    protected void handleResponse(BaseResponse response) {
                    }

                    @Override
                    protected void showError(String msg) {
                    }
                }));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // galleryId is the key for every request on this screen: loading images, share info,
        // collecting, comments and the remove event.
        galleryId = intent.getStringExtra(Constants.chinaIdKey);
        newsId = intent.getStringExtra("newId");
        shareSquare = intent.getStringExtra("share_square");
        Logger.d("http==" + galleryId);

        Logger.d("http=11111=" + intent.getStringExtra(Constants.idKey));
        currentPosition = intent.getIntExtra(POSITION_KEY, 0);
        // The share button reads the idKey extra again when clicked, so it always uses the
        // intent's value rather than a stored copy.
        tv_image_share.setOnClickListener(view -> onShareClick(intent, view));
        // ll_show acts as the retry control: tapping it reruns the gallery request.
        ll_show.setOnClickListener(v -> reloadContent());
        tv_send.setOnClickListener(v -> postComment(galleryId));
        rl_show.setOnClickListener(v -> hideSoftKeyboard(v));
        tvText.setOnClickListener(v -> onCommentClick(v));
        ll_icon_share.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(galleryId)) {
                showShareMenu(galleryId, galleryId);
            }
        });
        ll_comment.setOnClickListener(v -> openCommentPage(v));
        ll_icon_collection.setOnClickListener(v -> toggleCollect());
        mTvSave.setOnClickListener(v -> onSaveClick(v));
        // The checkbox only recolours its label here. Its checked state is read when the comment
        // is posted.
        cbSquare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvSquare.setTextColor(getResources().getColor(R.color.a1));
            } else {
                tvSquare.setTextColor(getResources().getColor(R.color.x15));
            }
        });
        ll_close.setOnClickListener(v -> dismissBoard(v));
        // The share board calls back with a platform name, and shareToPlatform sends the link
        // details filled in by loadShareInfo.
        setShareCallback(platform -> shareToPlatform(platform));
        // Theme colours are applied before the first load. onThemeChanged reapplies them when the
        // theme event arrives later.
        applyThemeColors();
        reloadContent();
    }
    
    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    
    /**
     * 评论点击处理
     */
    private void onCommentClick(View v) {
        // A missing token sends the user to login. commentStatus comes from loadShareInfo, so
        // until that request succeeds it is null and the "not supported" toast is shown.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            if ("1".equals(commentStatus)) {
                ll_send.setVisibility(View.VISIBLE);
                // The square checkbox row appears only in the build whose app_code string is
                // "zhjs". postComment checks the same value.
                if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                    llSquare.setVisibility(View.VISIBLE);
                }
                showKeyboard(ImageListActivity.this);
            } else {
                ToastUtils.showShortToast("该篇文章暂不支持评论");
            }
        } else {
            showLoginDialog();
        }
    }
    
    /**
     * 打开评论页面
     */
    private void openCommentPage(View v) {
        startActivity(new Intent(context, CommentActivity.class)
                .putExtra(Constants.chinaIdKey, galleryId)
                .putExtra("comment_status", commentStatus));
    }
    
    /**
     * 下载保存
     */
    private void onSaveClick(View v) {
        // requestEach emits one Permission result per requested permission, here just the storage
        // write permission.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permissionResult -> onQzonePermissionResult(permissionResult));
    }
    
    /**
     * 分享按钮点击
     */
    private void onShareClick(Intent intent, View v) {
        if (!StringUtils.isEmpty(galleryId)) {
            // Passes both the gallery id and the intent's idKey extra, along with the share_square
            // flag read in initData.
            showShareBoard(galleryId, intent.getStringExtra(Constants.idKey), shareSquare);
        }
    }
    
    /**
     * 关闭
     */
    private void dismissBoard(View v) {
        finish();
    }

    private void onQzonePermissionResult(Permission permissionResult) throws Exception {
        // Granted starts the save. A denial where the system no longer offers a rationale leads to
        // the settings-style dialog with request code 102. A plain denial does nothing, so the
        // user can tap save again.
        if (permissionResult.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (permissionResult.granted) {
                downloadImage();
            } else if (!permissionResult.shouldShowRequestPermissionRationale) {
                PermissionUtils.showRationaleDialog(ImageListActivity.this, 102, "手机存储权限");
            }
        }
    }
    
    /**
     * 分享到平台
     */
    private void shareToPlatform(String platform) {
        // Uses the share fields filled by loadShareInfo. Until that request succeeds, they are
        // null.
        shareWebLink(platform, shareUrl, shareTitle, shareSummary, shareCover);
    }


    public void reloadContent() {
        loadImages();
    }
    
    private void loadImages() {
        // Errors surface only through showError. The false flag passed to BaseObserver is the same
        // in every request on this screen.
        rxManager.addDisposable(ApiClient.getApi().getImageContent(galleryId).compose(SchedulerUtils.schedulersTransformer()).subscribeWith(new BaseObserver<ImageContentEntity>(context, false) {
            @Override
            protected void onSuccess(ImageContentEntity imageContentEntity) {
                handleImageContent(imageContentEntity);
            }

            protected void handleImageContent(ImageContentEntity imageContentEntity) {
                if (null == imageContentEntity) {
                    return;
                }
                // 100 is the success code and 9999 means the gallery was removed. Any other code
                // changes nothing on screen.
                if (100 == imageContentEntity.code) {

                    // The read counter only moves when the is_read_show flag is set. The two
                    // timestamps are stored on every successful load, and onDestroy reads
                    // load_time.
                    if (SpUtils.getBoolean("is_read_show")) {
                        readNum = readNum + 1;
                        Logger.d("readNum=====" + readNum);
                        SpUtils.putInt("read_num", readNum);
                    }
                    SpUtils.putLong("read_time", System.currentTimeMillis());
                    SpUtils.putLong("load_time", System.currentTimeMillis());
                    ll_error.setVisibility(View.GONE);
                    ll_show_delete.setVisibility(View.GONE);
                    imageContent = imageContentEntity;
                    // One NewBigImageFragment per gallery entry, receiving its URL through the
                    // imgUrl argument. imageUrls and fragments grow in step, so index i refers to
                    // the same photo in both.
                    for (int i = 0; i < imageContentEntity.getData().getGallery().size(); i++) {
                        currentImageUrl = imageContentEntity.getData().getGallery().get(i).getImage();
                        imageUrls.add(currentImageUrl);
                        NewBigImageFragment imageFragment = new NewBigImageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgUrl", currentImageUrl);
                        imageFragment.setArguments(bundle);
                        fragments.add(imageFragment);
                        savedFlags.put(i, false);
                    }
                    // The ad page goes last. Adding a type-1 placeholder to the gallery list keeps
                    // gallery size equal to fragment count. Example: 5 photos plus an ad gives 6
                    // pages, with gallery index 5 being the placeholder.
                    if ("1".equals(imageContent.getData().getAd_show())) {
                        ImageContentEntity.DataBean.GalleryBean galleryBean = new ImageContentEntity.DataBean.GalleryBean();
                        galleryBean.setType(1);
                        imageContent.getData().getGallery().add(galleryBean);
                        AdWebViewFragment adFragment = new AdWebViewFragment();
                        Bundle bundle = new Bundle();
                        Logger.d("-----------5555555" + imageContent.getData().getGallery_ad_page());
                        bundle.putString("gallery_ad_page", imageContent.getData().getGallery_ad_page());
                        adFragment.setArguments(bundle);
                        fragments.add(adFragment);
                    }
                    pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
                    mVpPics.setAdapter(pagerAdapter);
                    mVpPics.addOnPageChangeListener(ImageListActivity.this);
                    // updatePageInfo is also called directly because, when the start position
                    // equals the pager's current item (such as 0), no page-selected callback
                    // arrives to fill the caption.
                    mVpPics.setCurrentItem(currentPosition);
                    updatePageInfo(currentPosition);
                } else if (9999 == imageContentEntity.code) {
                    // Tells other screens to drop this gallery from their lists, then closes
                    // immediately.
                    rxManager.post("remove_image_news", galleryId);
                    ll_show_delete.setVisibility(View.VISIBLE);
                    finish();
                }
            }

            @Override
            protected void showError(String msg) {
                // Shows the error panel. Its retry control (ll_show) calls reloadContent.
                ll_error.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void loadShareInfo() {
        // Runs on every onResume and after a successful comment, so comment count, comment status
        // and collect state are refreshed whenever the screen returns to the front.
        rxManager.addDisposable(ApiClient.getApi().getNewsInformation(galleryId).compose(SchedulerUtils.schedulersTransformer()).subscribeWith(new BaseObserver<InformationEntity>(context, false) {
            @Override
            protected void onSuccess(InformationEntity informationEntity) {
                handleInformation(informationEntity);
            }

            protected void handleInformation(InformationEntity infoEntity) {
                if (null == infoEntity) {
                    return;
                }
                if (100 == infoEntity.getCode()) {
                    ll_show.setVisibility(View.GONE);
                    ll_show_delete.setVisibility(View.GONE);
                    shareTitle = infoEntity.getData().getShare_info().getTitle();
                    shareUrl = infoEntity.getData().getShare_info().getShare_url();
                    shareSummary = infoEntity.getData().getShare_info().getSummary();
                    shareCover = infoEntity.getData().getShare_info().getCover_image();
                    commentStatus = infoEntity.getData().getComment_status();

                    // Together with the next block: "0" hides the badge, an empty or missing count
                    // shows the badge with empty text, and any other value, such as "5", shows
                    // "5".
                    if (!StringUtils.isEmpty(infoEntity.getData().getComment_count()) && "0".equals(infoEntity.getData().getComment_count())) {
                        tv_commentCount.setVisibility(View.GONE);
                    } else {
                        tv_commentCount.setVisibility(View.VISIBLE);
                        tv_commentCount.setText(infoEntity.getData().getComment_count());
                    }
                    if (StringUtils.isEmpty(infoEntity.getData().getComment_count())) {
                        tv_commentCount.setText("");
                    } else {
                        tv_commentCount.setText(infoEntity.getData().getComment_count());
                    }

                    // The tag stores the collected state as a Boolean, and toggleCollect reads it
                    // back instead of asking the server.
                    if ("1".equals(infoEntity.getData().getCollect_status())) {
                        tv_collection.setImageResource(R.drawable.ic_image_collection_true);
                        tv_collection.setTag(true);
                    } else {
                        tv_collection.setImageResource(R.drawable.ic_image_collection);
                        tv_collection.setTag(false);
                    }
                } else if (9999 == infoEntity.getCode()) {
                    ll_show_delete.setVisibility(View.VISIBLE);
                    rxManager.post("remove_image_news", galleryId);
                    // Waits 1500 ms before finishing, so the removed-content view stays visible
                    // briefly. The timer result goes through the shared scheduler transformer.
                    Observable.timer(1500, TimeUnit.MILLISECONDS)
                            .compose(SchedulerUtils.schedulersTransformer())
                            .subscribe(aLong -> finishOnSuccess(aLong));
                }
            }
            
            private void finishOnSuccess(Long aLong) throws Exception {
                finish();
            }

            @Override
            protected void showError(String msg) {
                // A failed info request is handled the same way as a removed gallery: removal
                // event, removed view, and a delayed close.
                ll_show_delete.setVisibility(View.VISIBLE);
                rxManager.post("remove_image_news", galleryId);
                Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(aLong -> finishOnError(aLong));
            }
            
            private void finishOnError(Long aLong) throws Exception {
                finish();
            }
        }));
    }

    @Override
    public void downloadImage() {
        // With no images loaded, or on the appended ad page, there is no image to save, so the
        // request is ignored.
        if (imageUrls.size() == 0 || currentPosition >= imageUrls.size()) {
            return;
        }
        // Refreshes currentImageUrl from the current page, because the field otherwise still holds
        // the last URL added during loading.
        currentImageUrl = imageUrls.get(currentPosition);
        // 检查保存状态
        if (!savedFlags.get(currentPosition)) {
            savedFlags.put(currentPosition, true);
            new SaveImageTask(currentPosition).execute(currentImageUrl);
        }
    }

    /**
     * 收起评论输入框，或切换信息栏、分享栏与标题栏的显示
     */
    public void toggleBars() {
        // An open comment bar takes priority: the tap only closes it and the keyboard. Otherwise
        // the three bars are shown or hidden together, using rl_show's visibility as the current
        // state.
        if (ll_send.getVisibility() == View.VISIBLE) {
            ll_send.setVisibility(View.GONE);
            llSquare.setVisibility(View.GONE);
            hideKeyboard(editText);
        } else {
            if (rl_show.getVisibility() == View.VISIBLE) {
                rl_show.setVisibility(View.GONE);
                ll_share.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                rl_show.setVisibility(View.VISIBLE);
                ll_share.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the new page before updating the caption, so downloadImage saves the page now on
        // screen.
        currentPosition = position;
        updatePageInfo(currentPosition);
    }

    private void updatePageInfo(int position) {
        // Type 1 marks the ad placeholder added in loadImages. On that page the caption, share bar
        // and image-share button are hidden.
        if (1 == imageContent.getData().getGallery().get(position).getType()) {
            rl_show.setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            tv_image_share.setVisibility(View.GONE);
        } else {
            rl_show.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.VISIBLE);
            tv_image_share.setVisibility(View.VISIBLE);
            // Index is 1-based and taken from the pager. The total comes from the response's own
            // total field, not from the list size.
            String index = mVpPics.getCurrentItem() + 1 + "";
            String textContent = imageContent.getData().getGallery().get(position).getText();
            if (StringUtils.isEmpty(textContent)) {
                textContent = "";
            }
            // Example: the third page of a gallery with total 12 and caption "abc" gives "3/12
            // abc". The size span then covers only "3" (index length 1).
            String pageText = index + "/" + imageContent.getData().getTotal() + " " + textContent;
            SpannableStringBuilder ssb = new SpannableStringBuilder(pageText);
            //size (以px为单位)设置字体大小
            ssb.setSpan(new AbsoluteSizeSpan(ScreenAdapterTools.getInstance().loadCustomAttrValue(48)), 0, index.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            expandTextView.setText(ssb);
        }
    }

    /**
     * Serves the activity's fragments list directly. The list must already be complete when the
     * adapter is set, because positions map straight onto it.
     */
    class ImagePagerAdapter extends FragmentPagerAdapter {
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Holds the page position so onPostExecute can clear that page's saving flag once the
     * background copy ends.
     */
    class SaveImageTask extends AsyncTask<String, Integer, Void> {
        private int position;

        public SaveImageTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... params) {
            String url = params[0];
            try {
                // Integer.MIN_VALUE is Glide's original-size value. get() blocks until the file is
                // in Glide's cache, which is why this runs in doInBackground.
                File downloadedFile = Glide.with(ImageListActivity.this)
                        .download(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();  // 同步下载，在后台线程执行
                
                String filePath = downloadedFile.getAbsolutePath();
                String ext = FileUtils.getFileExtension(filePath);
                // The file name is the current time in milliseconds plus the source file's
                // extension, so repeated saves of the same photo get different names.
                String imageName = System.currentTimeMillis() + ext;
                File destFile = new File(FileUtils.getDownloadDir(""), imageName);

                FileUtils.copyFile(downloadedFile, destFile);
                // The media-scan broadcast makes the copied file visible to gallery apps.
                ImageListActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(destFile.getPath()))));
            } catch (Exception e) {
                // Exceptions are only logged. The method still returns null, so onPostExecute runs
                // either way.
                Logger.error(TAG, e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Logger.info(TAG, "progress: " + values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clears the saving flag so the same page can be saved again.
            savedFlags.put(position, false);
            ToastUtils.showImageToast(R.drawable.ic_toast_ok);
        }
    }

    private void showKeyboard(Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, then gives the comment field focus so typed text goes there.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        // The listener is installed on each call. It hides the keyboard whenever the field loses
        // focus.
        editText.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChange(view, hasFocus));
    }
    
    /**
     * 编辑框焦点变化处理
     */
    private void onEditFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Asks to hide only while the input method is active, using the view's application window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(final View root, final View target) {
        // Wraps adjustPaddingForKeyboard so it can be registered as a global layout listener for a
        // root view and the view to pad.
        return () -> adjustPaddingForKeyboard(root, target);
    }

    private void adjustPaddingForKeyboard(View root, View target) {
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        // heightPixels can be smaller than the real window bottom, so the larger of the two is
        // used as the keyboard-closed bottom.
        int screenHeight = root.getContext().getResources().getDisplayMetrics().heightPixels;
        // 记录可见区域的最大底部，rect.bottom 即键盘顶部
        if (maxWindowBottom < rect.bottom) {
            maxWindowBottom = rect.bottom;
        }
        // 取最大底部和屏幕高度中的较大值
        screenHeight = maxWindowBottom > screenHeight ? maxWindowBottom : screenHeight;
        // 键盘高度
        int bottomDistance = screenHeight - rect.bottom;
        // 如果键盘高度为0 说明键盘收起 即padding赋值为0
        if (bottomDistance != 0) {
            // Padding is written only when it changes, which avoids repeated layout passes from
            // this listener.
            if (target.getPaddingBottom() != bottomDistance) {
                target.setPadding(0, 0, 0, bottomDistance);
            }
        } else {
            if (target.getPaddingBottom() != 0) {
                target.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acts only on key-up, so each back press hides the comment bar and square option
            // once. The event still goes to super for normal back handling.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ll_send.setVisibility(View.GONE);
                llSquare.setVisibility(View.GONE);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestCategory() {
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            showLoginDialog();
        } else {
            // Sends the collectAction value set by toggleCollect. The response code is read but
            // not acted on, and errors are ignored.
            rxManager.addDisposable(ApiClient.getApi().updateNewsItemAction(galleryId, collectAction).compose(SchedulerUtils
                    .schedulersTransformer()).subscribeWith(new BaseObserver<CateEntity>(this, false) {
                @Override
                protected void onSuccess(CateEntity cateEntity) {
                    handleCategory(cateEntity);
                }

                protected void handleCategory(CateEntity cateEntity) {
                    cateEntity.getCode();
                }

                @Override
                protected void showError(String msg) {
                }
            }));
        }
    }

    @Override
    public void toggleCollect() {
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            showLoginDialog();
        } else {
            // The collected state is this gallery's own, as loaded from its collect_status and
            // kept in the icon's tag. The icon and tag flip before the request is sent.
            if (Boolean.TRUE.equals(tv_collection.getTag())) {
                tv_collection.setImageResource(R.drawable.ic_image_collection);
                tv_collection.setTag(false);
                collectAction = "uncollect";
                requestCategory();
            } else {
                tv_collection.setImageResource(R.drawable.ic_image_collection_true);
                tv_collection.setTag(true);
                collectAction = "collect";
                requestCategory();
            }
        }
    }

    private void postComment(String ctId) {
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            showLoginDialog();
        } else {
            // Empty text skips the request, but the field is still cleared and the bar and
            // keyboard are still closed below.
            if (!StringUtils.isEmpty(editText.getText().toString())) {
                String context = editText.getText().toString().trim();
                // Stays "0" in every build except the one whose app_code is "zhjs", where it
                // follows the checkbox.
                String isShowSquare = "0";
                if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                    if (cbSquare.isChecked()) {
                        isShowSquare = "1";
                    } else {
                        isShowSquare = "0";
                    }
                }
                rxManager.addDisposable(ApiClient.getApi().saveComment(ctId, editText.getText().toString().trim(), isShowSquare)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(commentEntity -> onCommentResult(context, commentEntity),
                                throwable -> {
                                    // On a network failure, the trimmed text is put back into the
                                    // field so the user can resend it.
                                    editText.setText(context);
                                    ToastUtils.showShortToast("评论发送失败");
                                }));
            }
            // The input is cleared and the bar closed as soon as the request is queued, without
            // waiting for the server's answer.
            editText.setText("");
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            ll_send.setVisibility(View.GONE);
            llSquare.setVisibility(View.GONE);
        }
    }
    
    private void onCommentResult(String context, CommentEntity commentEntity) throws Exception {
        if (commentEntity.getCode() == 100) {
            // A successful comment refreshes the share info, which updates the comment count
            // badge. The server's message is shown in both branches.
            loadShareInfo();
            if (commentEntity.getData().getStatus() == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("myContent", context);
                Logger.d("http===" + context);
                map.put("myCommentId", commentEntity.getData().getCommentId());
            }
            ToastUtils.showShortToast(commentEntity.getMessage());
        } else {
            ToastUtils.showShortToast(commentEntity.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here means comment status, count and collect state are reloaded after
        // returning from CommentActivity or login.
        loadShareInfo();

        // resume_time is paired with load_time and the end time in onDestroy to work out reading
        // figures.
        SpUtils.putLong("resume_time", System.currentTimeMillis());
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    
    /**
     * 应用主题颜色
     */
    private void applyThemeColors() {
        // Day mode applies a transparent LIGHTEN filter, which leaves the icons' own colours as
        // they are. Night mode multiplies them with gray to darken them.
        if (!ThemeManager.getInstance().isNightMode()) {
            // 日间模式
            editText.setTextColor(getResources().getColor(R.color.x3));
            editText.setHintTextColor(getResources().getColor(R.color.a3));
            tv_comment.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            ll_search_text.setBackgroundResource(R.drawable.white_comment_search);
            tv_send.setTextColor(getResources().getColor(R.color.new_a1));
            ll_send.setBackgroundResource(R.color.toast_white);
            tv_title_news.setTextColor(getResources().getColor(R.color.toast_white));
            tv_image_share.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            tv_close.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            tv_share.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            tv_collection.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            tvText.setHintTextColor(getResources().getColor(R.color.a3));
            ic_edit.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            tv_commentCount.setBackgroundResource(R.drawable.buttonbj_px);
            ll_error.setBackgroundResource(R.color.toast_white);
        } else {
            // 夜间模式
            ll_error.setBackgroundResource(R.color.toast_white_night);
            editText.setTextColor(getResources().getColor(R.color.x1_night));
            editText.setHintTextColor(getResources().getColor(R.color.x1_night));
            tv_commentCount.setBackgroundResource(R.drawable.buttonbj_px_night);
            tv_comment.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            ll_search_text.setBackgroundResource(R.drawable.white_search_night);
            tv_send.setTextColor(getResources().getColor(R.color.x1_night));
            ll_send.setBackgroundResource(R.color.toast_white_night);
            tv_title_news.setTextColor(getResources().getColor(R.color.x1_night));
            tv_image_share.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tv_close.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tv_share.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tv_collection.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tvText.setHintTextColor(getResources().getColor(R.color.a3_night));
            ic_edit.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        long resumeTime = SpUtils.getLong("resume_time");
        // Whole seconds from the last resume to destruction. For example, 65432 ms gives "65".
        String readTime = (endTime - resumeTime) / 1000 + "";
        long startTime = SpUtils.getLong("load_time");
        // Time from the last resume to the last successful gallery load, clamped at 0. For
        // example, 1234 ms becomes 12.34 after ×10, rounds to 12, and gives "1.2".
        Long readLong = startTime - resumeTime;
        if (readLong < 0) {
            readLong = 0l;
        }
        String readLongS = (Math.round(readLong / 1000.0 * 10)) / 10.0 + "";
        String contentId;
        // Uses newsId when the intent supplied one. Otherwise it falls back to this gallery's id.
        if (StringUtils.isEmpty(newsId)) {
            contentId = galleryId;
        } else {
            contentId = newsId;
        }
        // Posted as "id=seconds*loadSeconds", for example "abc=65*1.2".
        rxManager.post("read_time", contentId + "=" + readTime + "*" + readLongS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page and session timing opened in onResume, so each onResume has a matching
        // pause for the analytics SDK.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
