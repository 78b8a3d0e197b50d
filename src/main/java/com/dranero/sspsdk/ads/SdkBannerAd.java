/*
 * Shows a banner in the given container, either as a self-drawn image view built from an
 * AdInfoBean or as a banner view from the com.baidu.mobads or com.qq.e libraries. Each library
 * event is forwarded to adListener and to dealOtherReport. Once a self-drawn image has loaded, a
 * background thread calls requestAd() every interval seconds while the context stays in the
 * foreground. That thread shares the isLoop flag with stopLoopRequestAd(), and the height set by
 * setAdHeight() applies only to views built afterwards.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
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
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import org.json.JSONObject;

import java.util.List;

public class SdkBannerAd extends BaseAd {

    /**
     * Height in pixels set by setAdHeight(); any value of zero or less, including the initial -1,
     * makes createView fall back to defaultBannerHeight.
     */
    private int currentBannerHeight = -1;
    /**
     * Fallback height in dp, converted to pixels by DensityUtil.dp2px inside createView.
     */
    private int defaultBannerHeight = 80;


    /**
     * Only one polling thread is kept, and startLoopRequest replaces it only after the previous
     * one has finished.
     */
    private LoopRequestAdThread loopRequestAdThread;

    /**
     * Instantiates a new Sdk banner ad.
     *
     * @param context   the context
     * @param posId     the pos id
     * @param container the container
     */
    public SdkBannerAd(Activity context, String posId, ViewGroup container) {
        super(context, posId, container, AdType.AD_TYPE_BANNER);
    }

    /**
     * Start loop request.
     */
    final void startLoopRequest() {
        // Every successful image load calls this, so the alive check keeps repeated loads from
        // stacking several polling threads.
        if (loopRequestAdThread == null || !loopRequestAdThread.isAlive()) {
            loopRequestAdThread = new LoopRequestAdThread();
            loopRequestAdThread.start();
        }
    }


    /**
     * Poll period in seconds, read once when a thread starts: with 30 the thread sleeps 30 * 1000
     * = 30000 ms between requests, and a later change only affects threads started after it.
     */
    int interval = 30;
    /**
     * Cleared by stopLoopRequestAd, by the thread when the context leaves the foreground, or on
     * interrupt; the shown code never sets it back to true, so a thread started after that exits
     * without requesting.
     */
    boolean isLoop = true;

    private class LoopRequestAdThread extends Thread {

        @Override
        public void run() {
            super.run();
            int intervalTime = interval * 1000;
            // The sleep comes before each request, so the first repeat happens one full interval
            // after the banner shows. A stop set during a sleep still lets one more request run
            // before the condition is checked again.
            while (isLoop) {
                try {
                    sleep(intervalTime);
                    Logger.d(TAG, "\u8f6e\u8bad\u8bf7\u6c42\u5e7f\u544a");
                    // Leaving the foreground ends the loop for good rather than pausing it.
                    if (isForeground(context)) {
                        requestAd();
                    } else {
                        Logger.d(TAG, "\u8f6e\u8bad\u8bf7\u6c42\u7ed3\u675f\uff0cbanner\u7684\u754c\u9762\u9000\u51fa\u524d\u53f0");
                        isLoop = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    isLoop = false;
                }
            }
        }
    }

    @Override
    protected void createView(final AdInfoBean adInfoBean, List<AdNativeAttrsBean> list) {
        RelativeLayout contentView = new RelativeLayout(context);

        ViewGroup.LayoutParams bannerParams;
        // A positive currentBannerHeight is used directly as pixels; otherwise the dp default is
        // converted.
        if (currentBannerHeight > 0) {
            bannerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentBannerHeight);
        } else {
            bannerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, defaultBannerHeight));
        }
        contentView.setLayoutParams(bannerParams);
        // The wrapper is added before any image arrives, so an empty URL or a failed load leaves a
        // blank white area in the container.
        container.addView(contentView);

        // A click anywhere on the banner passes the same adInfoBean to dealViewClick.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealViewClick(adInfoBean);
            }
        });

        final ImageView bannerImage = new ImageView(context);
        bannerImage.setBackgroundColor(Color.WHITE);
        // currentAdScaleType is inherited; when it is null the image is stretched with FIT_XY to
        // fill the banner.
        if (currentAdScaleType != null) {
            bannerImage.setScaleType(currentAdScaleType);
        } else {
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is added before addAdMark, so the later mark child is drawn above it in the
        // RelativeLayout.
        contentView.addView(bannerImage);
        //再显示广告标示
        addAdMark(contentView);

        Logger.d(TAG, "\u51c6\u5907\u83b7\u53d6\u56fe\u5f62----------------------------");
        // With no image URL only a log line is written: no show event, report or polling follows.
        if (StringUtils.isEmpty(adInfoBean.getImage_url())) {
            Logger.d(TAG, "banner\u5e7f\u544assp\u6ca1\u6709\u5e7f\u544a\uff0c\u8fd4\u56de");
        } else {
            SdkManager.getInstance().getSdkImageLoader().get(adInfoBean.getImage_url(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    Log.e(TAG, "\u56fe\u7247\u8bf7\u6c42\u5931\u8d25error=" + error);
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // A response without a bitmap is ignored. The show callback, the show report,
                    // making the mark visible and starting the poll all wait for a real bitmap and
                    // run in that order.
                    if (response.getBitmap() != null) {
                        bannerImage.setImageBitmap(response.getBitmap());
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                        dealShowReport(adInfoBean);
                        //再显示广告标示
                        setAdMarkVisible();
                        //开始轮训请求
                        startLoopRequest();
                    }
                }
            });
        }
    }

    @Override
    protected void requestBdAd(String bdAdSlotId) {
        // The channel value is captured once, so every callback below reports under this channel.
        final int type = ChannelType.BAIDU_CHANNEL_TYPE.getValue();
        AdView adView = new AdView(context, bdAdSlotId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        // Each callback notifies adListener where a matching method exists, then reports its own
        // event code and the callback name through dealOtherReport.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject info) {
                if (adListener != null) {
                    adListener.onAdViewShow();
                }
                dealOtherReport(8, type, "onAdShow");
            }

            @Override
            public void onAdReady(AdView view) {
                if (adListener != null) {
                    adListener.onDataLoadSuccess(null);
                }
                dealOtherReport(6, type, "onAdReady");
            }

            @Override
            public void onAdFailed(String reason) {
                dealOtherReport(7, type, "onAdFailed");
                // The failure is reported first, then control passes to dispatchAd(). The AdView
                // is not removed from the container.
                dispatchAd();
            }

            @Override
            public void onAdClose(JSONObject info) {
            }

            @Override
            public void onAdClick(JSONObject info) {
                if (adListener != null) {
                    adListener.onAdViewClick();
                }
                dealOtherReport(9, type, "onAdClick");
            }
        });
        // No explicit load call is made here, unlike requestQqAd, which calls loadAD() after
        // adding its view.
        container.addView(adView);
    }

    @Override
    protected void requestQqAd(String qqAdSlotId) {
        final int type = ChannelType.QQ_CHANNEL_TYPE.getValue();
        // When context is not an Activity, nothing is created, so no callback fires and
        // dispatchAd() is not reached for this channel.
        if (context instanceof Activity) {

            BannerView bv = new BannerView(context, ADSize.BANNER, qqAppId, qqAdSlotId);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bv.setLayoutParams(layoutParams);

            // 设置多个广告间轮播间隔，单位秒
            bv.setRefresh(30);
            // 设置广告监听器

            bv.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(int errorCode) {
                    dealOtherReport(7, type, "onNoAD");
                    dispatchAd();
                }

                @Override
                public void onADReceiv() {
                    if (adListener != null) {
                        adListener.onDataLoadSuccess(null);
                    }
                    dealOtherReport(6, type, "onADReceiv");
                }

                @Override
                public void onADExposure() {
                    super.onADExposure();
                    if (adListener != null) {
                        adListener.onAdViewShow();
                    }
                    dealOtherReport(8, type, "onADExposure");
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

            container.addView(bv);
            // Loading starts only after the listener is set and the view is in the container, so
            // the callbacks above are in place before any event.
            bv.loadAD();
        }
    }

    /**
     * Sets ad height.
     *
     * @param height
     *         the height
     */
    public void setAdHeight(int height) {
        // Takes pixels, not dp, and only affects banners built by later createView calls.
        this.currentBannerHeight = height;
    }

    /**
     * 停止轮训请求
     */
    public void stopLoopRequestAd() {
        // Only clears the flag; a sleeping thread is not interrupted and notices the change after
        // its current sleep and one more possible request.
        isLoop = false;
    }
}
