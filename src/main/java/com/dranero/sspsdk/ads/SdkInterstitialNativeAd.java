/*
 * Shows one native ad as a centered fullscreen dialog. requestAd creates an inner SdkNativeAd that
 * does the channel loading and passes its show, click and failure callbacks on to this object's
 * adListener. On a successful load, createAdWindow sizes a layout for the first ad, builds the
 * dialog and starts loadAdImageUrl. When the bitmap arrives the ad becomes ready, and the dialog
 * is shown at once unless setAutoShow(false) was called, in which case the caller uses show().
 * Showing the dialog locks the activity's rotation, and dismissing it restores the rotation and
 * reports onAdClose.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.sspsdk.base.BaseAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.log.Logger;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.util.DensityUtil;
import com.dranero.sspsdk.callback.AdListener;
import com.dranero.sspsdk.network.core.RequestError;
import com.dranero.sspsdk.network.tools.SdkImageLoader.ImageContainer;
import com.dranero.sspsdk.network.tools.SdkImageLoader.ImageListener;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.List;

/**
 * @category SSP SDK
 * @description SSP开放平台SDK原生插屏广告
 */
public class SdkInterstitialNativeAd extends BaseAd {

    /**
     * Inner loader, created anew by each requestAd call; it makes the channel requests and reports
     * each loaded list to the listener built there.
     */
    private SdkNativeAd sdkNativeAd;
    protected String adsId;
    protected Dialog dialog;
    /**
     * Set only once an image bitmap has been placed in the view; show() does nothing until then.
     */
    boolean isReadyShow = false;
    /**
     * When true, the image callback shows the dialog as soon as the bitmap is set; when false, the
     * caller must call show().
     */
    boolean isAutoShow = true;
    /**
     * Layout built by the latest createAdWindow call; it starts hidden and turns visible when the
     * image loader answers.
     */
    protected RelativeLayout adPopView;
    /**
     * Number of ads asked of the inner loader; createAdWindow uses only the first one returned.
     */
    private int nativeNumber = 1;
    /**
     * Requested orientation saved before the ad locks rotation and restored on dismiss; -1 until
     * an ad dialog has been shown.
     */
    protected int beforeOrientation = -1;

    /**
     * Pixels taken off the shorter screen side to get the dialog height in landscape;
     * setLandscapePadding changes it for the next createAdWindow.
     */
    protected int defaultLandscapePadding = 300;

    /**
     * Pixels taken off the shorter screen side to get the dialog width in portrait;
     * setPortraitPadding changes it for the next createAdWindow.
     */
    protected int defaultPortraitPadding = 50;

    public SdkInterstitialNativeAd(Activity activity, String adsId) {
        this(activity, adsId, null);
    }

    /**
     * The only public constructor passes a null view group here, and both flags are reset to their
     * defaults.
     */
    private SdkInterstitialNativeAd(Activity activity, String adsId, ViewGroup viewGroup) {
        super(activity, adsId, viewGroup, AdType.AD_TYPE_INFO);
        this.adsId = adsId;
        isReadyShow = false;
        isAutoShow = true;
    }


    /**
     * Left empty: loading goes through the inner SdkNativeAd started in requestAd, not through
     * these channel hooks.
     */
    @Override
    protected void requestBdAd(String ads) {

    }

    @Override
    protected void requestQqAd(String ads) {

    }

    @Override
    protected void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> adNativeAttrsBeans) {

    }

    /**
     * When the context is not an Activity, nothing is requested and no callback is made.
     */
    @Override
    public void requestAd() {
        if (context instanceof Activity) {
            sdkNativeAd = new SdkNativeAd(context, adsId, new AdListener() {
                // The inner loader's close is ignored; onAdClose comes from the dialog's dismiss
                // listener instead.
                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdViewShow() {
                    if (adListener != null) adListener.onAdViewShow();
                }

                @Override
                public void onAdViewClick() {
                    if (adListener != null) adListener.onAdViewClick();
                }

                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> adList) {
                    // The dialog is built and the image request started before onDataLoadSuccess
                    // reaches the caller.
                    createAdWindow(adList);
                    if (adListener != null){
                        adListener.onDataLoadSuccess(adList);
                    }
                }

                @Override
                public void onDataLoadAdFailed(int reason, String desc) {
                    if (adListener != null) {
                        adListener.onDataLoadAdFailed(reason, desc);
                    }
                }
            });
            sdkNativeAd.setNativeNumber(nativeNumber);
            sdkNativeAd.loadAd();
        }


    }

    /**
     * Builds the dialog for the first ad in the list. A null or empty list, or any exception while
     * building, is reported as onDataLoadAdFailed(-100, ...). Rotation is locked to the current
     * orientation from when the dialog shows until it is dismissed.
     */
    private void createAdWindow(List<AdNativeInfoBean> adNativeInfoBeans) {
        try {
            if (adNativeInfoBeans != null && adNativeInfoBeans.size() > 0) {
                final AdNativeInfoBean adNativeInfoBean = adNativeInfoBeans.get(0);
                int width;
                int height;
                Logger.i(TAG, "屏幕宽：" + DensityUtil.getScreenWidth(context) + "--------屏幕高度为:" + DensityUtil.getScreenHeight(context));
                final Activity myAct;
                final int lockOrientation;
                // Landscape keeps a 16:9 box from the padded shorter side: on a 1920x1080 screen
                // with padding 300, height is 780 and width is (780 / 9) * 16 = 86 * 16 = 1376,
                // the integer division rounding the width down.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lockOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    if (context instanceof Activity) {
                         myAct = context;
                    }else{
                        myAct = null;
                    }

                    int screenHeight = DensityUtil.getScreenHeight(context);
                    int screenWidth = DensityUtil.getScreenWidth(context);

                    height = screenWidth >= screenHeight ? screenHeight : screenWidth;
                    height -= defaultLandscapePadding;
                    width = (height / 9) * 16;

                } else {
                    lockOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (context instanceof Activity) {
                        myAct = context;
                    }else{
                        myAct = null;
                    }

                    int screenHeight = DensityUtil.getScreenHeight(context);
                    int screenWidth = DensityUtil.getScreenWidth(context);

                    // Portrait uses the padded shorter side as the width: on a 1080x1920 screen
                    // with padding 50, width is 1030 and height is (1030 / 16) * 9 = 64 * 9 = 576.
                    width = screenWidth >= screenHeight ? screenHeight : screenWidth;
                    width -= defaultPortraitPadding;
                    height = (width / 16) * 9;

                }

                adPopView = new RelativeLayout(context);
                // A tap anywhere in the layout reports the click to the caller and hands the
                // layout to the ad bean's own click handling.
                adPopView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onAdViewClick();
                        }
                        if (adNativeInfoBean != null) {
                            adNativeInfoBean.dealClick(
                                    adPopView);
                        }
                    }

                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;
                // Kept hidden until the image loader answers, so an empty box is not displayed
                // before then.
                adPopView.setVisibility(View.GONE);
                // A new dialog is built only when none is on screen; if one is showing, this ad's
                // layout is created but attached to no dialog.
                if (dialog == null || !dialog.isShowing()) {


                    try {
                        dialog = new Dialog(context,
                                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.setCancelable(true);
                        Window window = dialog.getWindow();
                        // Below API 16 the window fullscreen flag is used; newer versions use
                        // immersive system-UI flags that hide the status and navigation bars.
                        if (Build.VERSION.SDK_INT < 16) {
                            //低版本SDK
                            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            //高版本SDK
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE// 防止点击屏幕时，退出全屏
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }


                    } catch (Exception e) {
                        // A failure while styling the window is only printed, and the steps below
                        // go on with whatever dialog is assigned.
                        e.printStackTrace();
                    }

                    // Dismissing puts back the requested orientation saved in onShow, then reports
                    // onAdClose.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (myAct != null) {
                                myAct.setRequestedOrientation(beforeOrientation);
                            }
                            if (adListener != null) {
                                adListener.onAdClose();
                            }
                        }
                    });

                    // The requested orientation is saved before locking so that dismiss can
                    // restore it; the lock value was read from the configuration when the window
                    // was built, not when it shows.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (myAct != null) {
                                beforeOrientation = myAct.getRequestedOrientation();
                                myAct.setRequestedOrientation(lockOrientation);
                            }
                            if (adListener != null) {
                                adListener.onAdViewShow();
                            }
                            if (adNativeInfoBean != null) {
                                adNativeInfoBean.dealViewShow(
                                        adPopView);
                            }
                        }
                    });


                    // The image view must be added first, so that it is child 0, before the mark
                    // and close views; loadAdImageUrl looks the image view up at index 0.
                    loadAdImageUrl(adPopView, adNativeInfoBean);
                    addAdMark(adPopView);
                    addAdClose(adPopView, dialog);
                    // The content is sized to the width and height computed above and centered in
                    // the dialog window.
                    dialog.setContentView(adPopView, layoutParams);
                }
            } else {
                if (adListener != null) {
                    // 没有广告
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                // 没有广告
                adListener.onDataLoadAdFailed(-100, "完全没有广告");
            }
        }


    }


    /**
     * Uses child 0 of the layout as the image view, or adds a FIT_XY image view that fills the
     * layout when there are no children yet, then requests the image URL through the shared
     * SdkImageLoader. A failed request reports onDataLoadAdFailed(-100, ...), leaving the dialog
     * built but not ready.
     */
    private void loadAdImageUrl(final RelativeLayout adRelativeLayout, final AdNativeInfoBean adNativeInfoBean) {
        final ImageView adImageView;
        if (adRelativeLayout.getChildCount() > 0) {
            adImageView = (ImageView) adRelativeLayout.getChildAt(0);
        } else {
            adImageView = new ImageView(context);
            adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            adRelativeLayout.addView(adImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBean.getAdImageUrl(), new ImageListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                Log.e(TAG, "图片请求失败error=" + error);
                if (adListener != null) {
                    // 没有广告
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // The layout turns visible on any response; a response with a null bitmap stops
                // there, and readiness and auto-show wait for a later response that carries a
                // bitmap.
                adRelativeLayout.setVisibility(View.VISIBLE);
                if (response.getBitmap() != null) {
                    adImageView.setImageBitmap(response.getBitmap());
                    isReadyShow = true;
                    try {
                        if (isAutoShow) {
                            Activity mAct = context;
                            // Auto-show is skipped if the activity is finishing, or on API 17 and
                            // up if it is destroyed, since isDestroyed exists only from that
                            // level; the ad still stays ready for show().
                            if (!mAct.isFinishing()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (!mAct.isDestroyed()) {
                                        dialog.show();
                                    }
                                } else {
                                    dialog.show();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * 是否直接显示
     *
     * @param autoShow
     */
    public void setAutoShow(boolean autoShow) {
        // Only affects auto-show if set before the bitmap arrives, because that is when the flag
        // is checked.
        isAutoShow = autoShow;
    }

    /**
     * 广告准备好后显示
     */
    public void show() {
        // Does nothing until a bitmap has loaded, and does nothing while the dialog is already on
        // screen.
        if (isReadyShow && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isReadyShow() {
        return isReadyShow;
    }

    /**
     * Applies to the next dialog built; a dialog that already exists keeps its size.
     */
    public void setLandscapePadding(int padding){
        this.defaultLandscapePadding = padding;
    }

    public void setPortraitPadding(int padding){
        this.defaultPortraitPadding = padding;
    }

    public String getAdsId(){
        return adsId;
    }


}
