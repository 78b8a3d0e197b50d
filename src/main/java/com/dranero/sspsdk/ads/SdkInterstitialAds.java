/*
 * Loads an interstitial ad and shows it on demand through showAd(). The ad is either a self-drawn
 * image in a full-screen translucent Dialog or comes from the interstitial classes of the
 * com.baidu.mobads or com.qq.e libraries. requestAd() clears readiness, each channel request
 * records itself in currentChanelType, and each path sets isReadyShow once its content is
 * available; showAd() then picks the display path from currentChanelType. With setAutoShow(true),
 * the self-drawn path shows itself as soon as createView has set it up. Library callbacks are
 * forwarded to adListener and to dealOtherReport.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.dranero.sspsdk.base.BaseAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.Logger;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.util.DensityUtil;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.dranero.sspsdk.network.core.RequestError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import java.util.List;

/**
 * Description:插屏和全屏广告
 */
public class SdkInterstitialAds extends BaseAd {

    /**
     * Created on the first createView and reused; its root layout becomes the container for all
     * later self-drawn content.
     */
    private Dialog dialog;

    /**
     * One holder per library channel, replaced on every request of that channel and used by
     * showAd.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAD interstitialAD;
    /**
     * Decides which branch showAd takes; it is set by requestAd and by each channel request.
     */
    ChannelType currentChanelType;


    /**
     * 是否准备好数据了
     */
    boolean isReadyShow = false;
    /**
     * Checked only at the end of createView, so it has no effect on the library channels, which
     * wait for an explicit showAd().
     */
    private boolean isAutoShow = false;

    /**
     * Instantiates a new Sdk interstitial ads.
     *
     * @param context  the context
     * @param posId 广告位id
     */
    public SdkInterstitialAds(Activity context, String posId) {
        // Passes a null container; createView replaces container with the dialog's layout before
        // using it, so the self-drawn path still gets a parent.
        super(context, posId, null, AdType.AD_TYPE_INTERSTITIAL);
    }


    /**
     * Instantiates a new Sdk interstitial ads.
     *
     * @param context   the context
     * @param posId     the id
     * @param container the container 父容器
     */
    public SdkInterstitialAds(Activity context, String posId, ViewGroup container) {
        super(context, posId, container, AdType.AD_TYPE_INTERSTITIAL);
        isReadyShow = false;
    }

    @Override
    protected void createView(final AdInfoBean adInfoBean, List<AdNativeAttrsBean> list) {


        if (dialog == null) {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            // The translucent theme has no title bar, and a cancelable dialog can be dismissed
            // with the back key.
            dialog.setCancelable(true);

            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Reassigning container here means a container passed to the constructor is never used
            // for the self-drawn ad.
            this.container = relativeLayout;
            dialog.setContentView(relativeLayout);
        }

        RelativeLayout contentView = new RelativeLayout(context);

        RelativeLayout.LayoutParams contentViewParams;

        int dialogWidth = DensityUtil.getScreenWidth(context);
        int dialogHeight = DensityUtil.getScreenHeight(context);

        // A square side is taken from the shorter screen edge, so the content fits in either
        // orientation.
        if (dialogWidth > dialogHeight) {
            dialogWidth = dialogHeight;
        } else {
            dialogHeight = dialogWidth;
        }


        int contentWidth = dialogWidth;
        // Content uses a 16:9 shape: on a 1080 x 1920 screen the side is 1080 and the height is
        // 1080 * 9 / 16 = 607, with integer division dropping the .5.
        int contentHeight = contentWidth * 9 / 16;

        contentViewParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        contentViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(contentViewParams);
        container.addView(contentView);

        final ImageView bannerImage = new ImageView(context);
        bannerImage.setBackgroundColor(Color.WHITE);
        // Only the image handles clicks, passing the ad info to dealViewClick.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealViewClick(adInfoBean);
            }
        });
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerImage.setLayoutParams(imageParams);
        contentView.addView(bannerImage);

        // The mark is added after the image, so it sits above it in the RelativeLayout.
        addAdMark(contentView);

        // With an empty image URL, readiness stays false and no close control is added, so showAd
        // only logs.
        if (!StringUtils.isEmpty(adInfoBean.getImage_url())) {

            SdkManager.getInstance().getSdkImageLoader().get(adInfoBean.getImage_url(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    Log.e(TAG, "\u56fe\u7247\u8bf7\u6c42\u5931\u8d25error=" + error);
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // Only a response with a bitmap fills the image and fires onAdViewShow; the
                    // show report is sent from showAd instead.
                    if (response.getBitmap() != null) {
                        bannerImage.setImageBitmap(response.getBitmap());
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                    }
                }
            });

            // addAdClose receives the dialog together with the content view.
            addAdClose(contentView, dialog);

            // Readiness is set as soon as the image request is issued, not when the bitmap
            // arrives, so a show may open the dialog before the picture is drawn.
            isReadyShow = true;

            if (isAutoShow) {
                showAd();
            }
        }

    }

    public boolean isAutoShow() {
        return isAutoShow;
    }

    public boolean isReadyShow() {
        return isReadyShow;
    }

    @Override
    protected void requestAd() {
        // Readiness is cleared before the base request starts, so showAd does nothing until a new
        // load succeeds.
        isReadyShow = false;
        // currentChanelType is set to DEFAULT_TYPE only after super.requestAd() returns;
        // requestBdAd and requestQqAd set their own channel when they run.
        super.requestAd();
        //需要在这儿重新绑定好类型
        currentChanelType = ChannelType.DEFAULT_TYPE;
    }

    @Override
    protected void requestBdAd(String bdAdSlotId) {
        currentChanelType = ChannelType.BAIDU_CHANNEL_TYPE;
        // type is fixed at request time for the ready, failed and click reports, while onAdPresent
        // reads currentChanelType when it fires.
        final int type = currentChanelType.getValue();
        interstitialAd = new InterstitialAd(context, bdAdSlotId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                if (adListener != null) {
                    adListener.onDataLoadSuccess(null);
                }
                // Readiness for this channel comes from the library callback; showing still needs
                // a call to showAd().
                isReadyShow = true;
                dealOtherReport(6, type, "onAdReady");
            }

            @Override
            public void onAdPresent() {
                if (adListener != null) {
                    adListener.onAdViewShow();
                }
                dealOtherReport(8, currentChanelType.getValue(), "bdOnShow");
            }

            @Override
            public void onAdFailed(String reason) {
                dealOtherReport(7, type, "onAdFailed");
                // The failure is reported first, then control passes to dispatchAd().
                dispatchAd();
            }

            @Override
            public void onAdDismissed() {
                // Dismissal only reaches adListener; no report is sent.
                if (adListener != null) {
                    adListener.onAdClose();
                }

            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                if (adListener != null) {
                    adListener.onAdViewClick();
                }
                dealOtherReport(9, type, "onAdClick");
            }
        });
        interstitialAd.loadAd();

    }

    @Override
    protected void requestQqAd(String qqAdSlotId) {
        currentChanelType = ChannelType.QQ_CHANNEL_TYPE;
        final int type = currentChanelType.getValue();
        // With a non-Activity context nothing loads and readiness stays false.
        if (context instanceof Activity) {
            interstitialAD = new InterstitialAD(context, qqAppId, qqAdSlotId);
            interstitialAD.setADListener(new AbstractInterstitialADListener() {

                @Override
                public void onNoAD(int errorCode) {
                    if (adListener != null) {
                        // Unlike the Bd path, a failure here also reaches adListener with the
                        // library error code before the report and dispatchAd().
                        adListener.onDataLoadAdFailed(errorCode, "\u5e7f\u70b9\u901a\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25");
                    }
                    dealOtherReport(7, type, "onNoAD");
                    dispatchAd();
                }

                @Override
                public void onADReceive() {
                    if (adListener != null) {
                        adListener.onDataLoadSuccess(null);
                    }
                    isReadyShow = true;
                    dealOtherReport(6, type, "onADReceive");
                }

                @Override
                public void onADExposure() {
                    super.onADExposure();
                    if (adListener != null) {
                        adListener.onAdViewShow();
                    }
                    dealOtherReport(8, currentChanelType.getValue(), "qqOnShow");
                }

                @Override
                public void onADClosed() {
                    super.onADClosed();
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                @Override
                public void onADClicked() {
                    super.onADClicked();
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    dealOtherReport(9, type, "onADClicked");
                }
            });
            // The load starts only after the listener is attached.
            interstitialAD.loadAD();

        }
    }


    /**
     * Sets auto show.
     *
     * @param autoShow
     *         the auto show
     */
    public void setAutoShow(boolean autoShow) {
        // Takes effect the next time createView finishes on the self-drawn path.
        isAutoShow = autoShow;
    }

    /**
     * Sets ready show.
     *
     * @param readyShow
     *         the ready show
     */
    public void setReadyShow(boolean readyShow) {
        // Lets the caller set readiness directly; showAd still relies on currentChanelType and the
        // matching ad object.
        isReadyShow = readyShow;
    }

    /**
     * 执行插屏
     */
    public void showAd() {
        // When not ready, this only logs; nothing is queued for a later show.
        if (isReadyShow) {
            switch (currentChanelType) {
                case BAIDU_CHANNEL_TYPE:
                    if (context instanceof Activity) {
                        // The Bd interstitial is shown only with an Activity context; otherwise
                        // the call is skipped without a log.
                        interstitialAd.showAd(context);
                    }
                    break;
                case QQ_CHANNEL_TYPE:
                    interstitialAD.show();
                    break;
                case DEFAULT_TYPE:
                    // The dialog opens first, then the mark is made visible and the show is
                    // reported with the inherited adInfoBean.
                    dialog.show();
                    setAdMarkVisible();
                    dealShowReport(adInfoBean);
                    break;
            }
        } else {
            Logger.d(TAG, "\u6ca1\u6709\u51c6\u5907\u597d\u6570\u636e");
        }
    }


}
