/*
 * Builds an interstitial ad out of a native ad view. requestAd asks a ShortSdkNativeAd for ads; on
 * success createAdWindow wraps the first returned view in a centered, roughly 16:9 RelativeLayout
 * inside a translucent full-screen Dialog with an ad mark and a close control. Load failures and
 * errors while building go to adListener.onDataLoadAdFailed. The dialog's show and dismiss
 * listeners share the beforeOrientation field to lock and then restore the activity orientation,
 * and they report onAdViewShow and onAdClose. createAdWindow sets up the dialog but does not call
 * show on it.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dranero.sspsdk.log.Logger;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.util.DensityUtil;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * 描述：压缩接口插屏广告
 */
public class ShortSdkInterstitialAds extends SdkInterstitialNativeAd {

    /**
     * Only forwards to the superclass. The Activity becomes the context used for screen size,
     * orientation and view creation.
     */
    public ShortSdkInterstitialAds(Activity context, String adsId) {
        super(context, adsId);
    }

    /**
     * Any exception thrown while building is caught and reported as onDataLoadAdFailed(-100, ...),
     * the same as a null view. So callers see one failure path whether there was no ad or the
     * layout failed.
     */
    final void createAdWindow(ViewGroup otherAdView) {
        try {
            if (otherAdView != null) {
                Logger.log(TAG, "屏幕宽：" + DensityUtil.getScreenWidth(context)
                        + "--------屏幕高度为:" + DensityUtil.getScreenHeight(context));
                // The pod is sized from the shorter screen side, so the result does not depend on
                // which side the device reports as width.
                int podWidth;
                int podHeight;
                Activity activity = null;
                final int lockOrientation;
                // Both branches pick the current orientation, which the shown dialog locks after
                // recording the previous request so dismissal can restore it; a non-Activity
                // context skips the lock and restore.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    lockOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    if (context instanceof Activity) {
                        activity = context;
                    }
                    int screenHeight = DensityUtil.getScreenHeight(context);
                    int screenWidth = DensityUtil.getScreenWidth(context);
                    int tempWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
                    // Landscape: the height is fixed first and the width follows. With a 1920x1080
                    // screen and a padding of 80: height 1000, then 1000/9 = 111 by integer
                    // division, times 16 = 1776. Dividing before multiplying truncates, so the
                    // ratio is only close to 16:9.
                    podHeight = tempWidth - defaultLandscapePadding;
                    podWidth = podHeight / 9 * 16;
                } else {
                    lockOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (context instanceof Activity) {
                        activity = context;
                    }
                    int screenHeight = DensityUtil.getScreenHeight(context);
                    int screenWidth = DensityUtil.getScreenWidth(context);
                    int tempWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
                    // Portrait: the width is fixed first. With a 1080-wide screen and a padding of
                    // 40: width 1040, then 1040/16 = 65, times 9 = 585.
                    podWidth = tempWidth - defaultPortraitPadding;
                    podHeight = podWidth / 16 * 9;
                }

                // A click anywhere on the container counts as an ad click, including areas the ad
                // view itself does not consume.
                adPopView = new RelativeLayout(context);
                adPopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adListener != null) {
                            adListener.onAdViewClick();
                        }
                    }
                });
                FrameLayout.LayoutParams relParam = new FrameLayout.LayoutParams(podWidth, podHeight);
                relParam.gravity = Gravity.CENTER;
                // The container starts GONE, and nothing in this method makes it visible.
                adPopView.setVisibility(View.GONE);

                // A cancelable dialog lets the back key dismiss it, and that dismissal goes
                // through the dismiss listener below.
                dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setCancelable(true);
                try {
                    // The flags hide the status and navigation bars and lay content out under
                    // them. A failure here is only printed, and the dialog is still built.
                    Window window = dialog.getWindow();
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Captured as final for the show and dismiss listeners; stays null when no
                // orientation is locked, so nothing is restored.
                final Activity myAct = activity;
                // Restores the orientation recorded in onShow before reporting the close. If the
                // dialog is dismissed without having been shown, beforeOrientation keeps whatever
                // value it held before.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (myAct != null) {
                            myAct.setRequestedOrientation(beforeOrientation);
                        }
                        if (adListener != null) {
                            adListener.onAdClose();
                        }
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        if (myAct != null) {
                            // The previous request must be read before the lock is set; reading it
                            // afterwards would record the locked value and make dismissal restore
                            // the lock.
                            beforeOrientation = myAct.getRequestedOrientation();
                            myAct.setRequestedOrientation(lockOrientation);
                        }
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                    }
                });

                ViewGroup.LayoutParams mParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The ad view fills the whole pod.
                adPopView.addView(otherAdView, mParam);
                // The mark and the close control are added after the ad view, so the
                // RelativeLayout draws them above it. The close control is given the dialog.
                addAdMark(adPopView);
                addAdClose(adPopView, dialog);
                // relParam gives the pod size and centers the container in the dialog's content
                // area.
                dialog.setContentView(adPopView, relParam);
            } else {
                if (null != adListener) {
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != adListener) {
                adListener.onDataLoadAdFailed(-100, "完全没有广告");
            }
        }
    }

    @Override
    public void requestAd() {
        // With a non-Activity context nothing is requested and no callback fires.
        if(context instanceof Activity){
            Activity activity = context;
            // The native ad object is not kept in a field. Its listener bridges native load
            // results into this interstitial.
            ShortSdkNativeAd sdkNativeAd = new ShortSdkNativeAd(activity, adsId, new AdListener() {
                @Override
                public void onDataLoadAdFailed(int errorType, String errorMsg) {
                    if (null != adListener) {
                        adListener.onDataLoadAdFailed(errorType, errorMsg);
                    }
                }

                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
                    // Only the first ad is used. A null or empty list produces no callback at all,
                    // neither success nor failure.
                    if (null != list && list.size() > 0) {
                        AdNativeInfoBean infoBean = list.get(0);
                        createAdWindow(infoBean.getAdView());
                    }
                }

                // The native ad's own click, show and close events are ignored; the interstitial
                // reports these from its dialog and container instead.
                @Override
                public void onAdViewClick() {

                }

                @Override
                public void onAdViewShow() {

                }

                @Override
                public void onAdClose() {

                }
            });
        }
    }
}
