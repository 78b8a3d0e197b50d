/*
 * Shows a full-screen splash ad in the host container, either from the SSP's own ad data
 * (createView) or from the Baidu and QQ channels picked in requestBdAd and requestQqAd. The
 * self-served path and the native-channel path build the same layout: a RelativeLayout with a
 * stretched ImageView, a countdown and skip box from addTimeView, and an ad mark. Once the image
 * arrives, startTimer posts the remaining seconds to the handler every second, and the handler
 * closes the ad at zero. The channels' own splash classes draw into the container themselves, and
 * their callbacks are forwarded to adListener and dealOtherReport. The shared flags
 * isReportLoadSuccess, isReportPv and isReportClick gate the native show and click reports.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.dranero.sspsdk.base.BaseAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.Logger;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.util.DensityUtil;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.dranero.sspsdk.network.core.RequestError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SdkSplashAd extends BaseAd {

    /**
     * Created anew by each startTimer call; stopTimer calls cancel on it, so stopTimer may only
     * run after startTimer has run.
     */
    private Timer timer;
    /**
     * Countdown length in seconds, 6 unless the four-argument constructor sets it; also passed as
     * the last argument to the QQ SplashAD constructor.
     */
    int MAX_TIME = 6;
    //布局
    LinearLayout timerContainer;
    /**
     * Shows the remaining seconds; it starts GONE, so only setTimeVisible makes the number appear
     * next to the skip label.
     */
    TextView timerTextView;

    /**
     * Set once the native show has been reported, and cleared by each load callback; the click
     * report waits for it.
     */
    boolean isReportPv=false;
    /**
     * Makes the native click report go out at most once per load.
     */
    boolean isReportClick=false;
    /**
     * Cleared right after a native request starts and set in the load callback; the show report is
     * sent only while it is true.
     */
    boolean isReportLoadSuccess=false;

    /**
     * Built on the first Baidu splash request and kept, so later calls create no second instance.
     */
    private SplashAd bdSplashAd;
    private SplashAD qqSplashAD;
    /**
     * Holds the first ad of the latest native load, from Baidu or QQ; the click and impression
     * handlers in createOtherChannelNativeAd read it at event time.
     */
    AdNativeInfoBean adNativeInfoBean;

    /**
     * Receives msg.what as the seconds left, sent from the Timer thread, and runs on the looper of
     * the thread that built this object. With MAX_TIME 6 it gets 6, 5, 4, 3, 2, 1, 0.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // At zero the countdown ends: the timer is cancelled, the box hidden and the listener
            // told the ad closed.
            if (msg.what == 0) {
                stopTimer();
                timerContainer.setVisibility(View.INVISIBLE);
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }
            // Runs for zero as well, so the hidden label ends as "0秒".
            timerTextView.setText(msg.what + "秒");
            return false;
        }
    });

    public SdkSplashAd(Activity context, String sspAppId, ViewGroup container) {
        super(context, sspAppId, container,AdType.AD_TYPE_SPLASH);
    }

    /**
     * time replaces the default countdown of 6 seconds, for the on-screen timer and for the QQ
     * splash.
     */
    public SdkSplashAd(Activity context, String sspAppId, ViewGroup container, int time) {
        super(context, sspAppId, container,AdType.AD_TYPE_SPLASH);
        this.MAX_TIME = time;
    }



    /**
     * Adds a half-transparent box at the top-right corner of rl, 10dp from each edge, holding the
     * seconds label and the skip label. The box stays INVISIBLE until startTimer, so skip cannot
     * be tapped before the countdown starts.
     */
    protected void addTimeView(RelativeLayout rl){
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each child gets 3dp side margins and 1dp top and bottom margins, spacing the two labels
        // apart.
        llp.setMargins(DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 1), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 1));
        rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rllp.rightMargin = DensityUtil.dip2px(context, 10);
        rllp.topMargin = DensityUtil.dip2px(context, 10);

        timerContainer = new LinearLayout(context);
        // Alpha 127 of 255 gives a black backing at about half opacity, so white text stays
        // readable over any image.
        timerContainer.setBackgroundColor(Color.argb(127, 0, 0, 0));
        timerContainer.setGravity(Gravity.CENTER);
        timerContainer.setVisibility(View.INVISIBLE);

        timerTextView = new TextView(context);
        timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timerTextView.setTextColor(Color.WHITE);
        // Filled in here so the label shows the full time before the first tick arrives.
        timerTextView.setText(MAX_TIME + "秒");
        timerTextView.setVisibility(View.GONE);

        TextView skipTextView = new TextView(context);
        skipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        skipTextView.setTextColor(Color.WHITE);
        skipTextView.setText("跳过");
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip ends the countdown early and reports a close the same way reaching zero
                // does, without hiding the box.
                stopTimer();
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }
        });

        timerContainer.addView(timerTextView, llp);
        timerContainer.addView(skipTextView, llp);
        rl.addView(timerContainer, rllp);

    }

    /**
     * Has effect only after addTimeView has created the label; an earlier call changes nothing,
     * because the label is then null.
     */
    public void setTimeVisible(int visibility){
        if (timerTextView!=null){
            timerTextView.setVisibility(visibility);
        }
    }


    @Override
    protected void createView(final AdInfoBean model, List<AdNativeAttrsBean> attrsArray) {
        RelativeLayout rl = new RelativeLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);
        container.addView(rl);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealViewClick(model);
            }
        });

        final ImageView splash = new ImageView(context);
        // A scale type set in the base class wins; otherwise FIT_XY stretches the image over the
        // whole container, ignoring its aspect ratio.
        if (currentAdScaleType != null) {
            splash.setScaleType(currentAdScaleType);
        } else {
            splash.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.addView(splash, rllp);
        addTimeView(rl);
        addAdMark(rl);
        final SdkImageLoader imageLoader = SdkManager.getInstance().getSdkImageLoader();
        Logger.d(TAG, "准备获取图形----------------------------");
        if (!StringUtils.isEmpty(model.getImage_url())) {
            imageLoader.get(model.getImage_url(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    Logger.e(TAG, "图片请求失败error=" + error);
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // A response without a bitmap is ignored; only one carrying a bitmap shows the
                    // ad and starts the timer.
                    if (response.getBitmap() != null) {
                        Logger.d(TAG, "图片请求成功response="+response.getRequestUrl());
                        splash.setImageBitmap(response.getBitmap());
                        Logger.d(TAG, "图片请求成功，设置图片成功");
                        setAdMarkVisible();
                        startTimer();
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                        dealShowReport(model);
                    }

                }
            });

        }

    }

    /**
     * Builds the same layout as createView for a Baidu or QQ native ad, and must be called only
     * after adNativeInfoBean is filled. Taps and impressions go to whichever SDK object is set,
     * the QQ data reference before the Baidu response. The channel reports are gated by the shared
     * flags.
     */
    final void createOtherChannelNativeAd(final ChannelType channelType){
        RelativeLayout rl = new RelativeLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);
        container.addView(rl);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adNativeInfoBean.getNativeADDataRef()!=null){
                    adNativeInfoBean.getNativeADDataRef().onClicked(v);
                }else if (adNativeInfoBean.getNativeResponse()!=null){
                    adNativeInfoBean.getNativeResponse().handleClick(v);
                }
                // The click is reported with code 9 only once per load, and only if the show was
                // reported first. A tap before the show marks the click as done, so it is never
                // reported.
                if (!isReportClick){
                    isReportClick=true;
                    if (isReportPv){
                        dealOtherReport(9, channelType.getValue(), channelType.getMessage()+"onADClicked");
                    }
                }
            }
        });

        final ImageView splash = new ImageView(context);
        if (currentAdScaleType != null) {
            splash.setScaleType(currentAdScaleType);
        } else {
            splash.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.addView(splash, rllp);
        addTimeView(rl);
        addAdMark(rl);
        final SdkImageLoader imageLoader = SdkManager.getInstance().getSdkImageLoader();
        Logger.d(TAG, "准备获取图形----------------------------");
        if (!StringUtils.isEmpty(adNativeInfoBean.getAdImageUrl())) {
            imageLoader.get(adNativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    Logger.e(TAG, "图片请求失败error=" + error);
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        Logger.d(TAG, "图片请求成功response="+response.getRequestUrl());
                        splash.setImageBitmap(response.getBitmap());
                        Logger.d(TAG, "图片请求成功，设置图片成功");
                        setAdMarkVisible();
                        startTimer();
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                        // Gives the channel SDK its impression callback with the view shown, the
                        // QQ object first, the same order as the click handler.
                        if (adNativeInfoBean.getNativeADDataRef()!=null){
                            adNativeInfoBean.getNativeADDataRef().onExposured(splash);
                        }else if (adNativeInfoBean.getNativeResponse()!=null){
                            adNativeInfoBean.getNativeResponse().recordImpression(splash);
                        }
                        // The show report, code 8, goes out once per load, and only when the load
                        // callback has set isReportLoadSuccess.
                        if (!isReportPv){
                            isReportPv=true;
                            if (isReportLoadSuccess){
                                dealOtherReport(8, channelType.getValue(), channelType.getMessage()+"onADShow");
                            }
                        }
                    }

                }
            });

        }
    }

    final void stopTimer() {
        timer.cancel();
    }

    /**
     * Each call makes a fresh Timer with its own counter starting at MAX_TIME. A delay of 0 and a
     * period of 1000ms send the first value at once. With 6 the handler sees 6 through 0 over
     * about six seconds, and closes at 0.
     */
    protected void startTimer() {
        timerContainer.setVisibility(View.VISIBLE);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            private int time = MAX_TIME;

            public void run() {
                // The current value is sent first and the counter lowered afterwards, so zero
                // itself is delivered and triggers the close.
                handler.sendEmptyMessage(time--);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void requestBdAd(String bdAppId) {
        final ChannelType channelType = ChannelType.BAIDU_CHANNEL_TYPE;
        if (currentAdType==AdType.AD_TYPE_SPLASH){
            requestBdCommonAd(bdAppId, channelType);
        }else {
            requestBdNativeAd(bdAppId, channelType);
        }

    }

    /**
     * The Baidu splash draws into container itself. A present event reports load success (6) and
     * show (8) together, a click reports 9, and a failure reports 7 and then calls dispatchAd.
     */
    private void requestBdCommonAd(String bdAppId, final ChannelType channelType) {
        if (bdSplashAd ==null){
            SplashAdListener listener = new SplashAdListener() {
                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    dealOtherReport(9, channelType.getValue(), channelType.getMessage()+"onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    dealOtherReport(7, channelType.getValue(), channelType.getMessage()+"onAdFailed");
                    dispatchAd();
                }

                @Override
                public void onAdPresent() {
                    if (adListener!=null){
                        adListener.onAdViewShow();
                    }
                    dealOtherReport(6, channelType.getValue(), channelType.getMessage()+"onAdPresent_loadSuccess");
                    dealOtherReport(8, channelType.getValue(), channelType.getMessage()+"onAdPresent");
                }
            };
            bdSplashAd =new SplashAd(context,container,listener,bdAppId,true);
        }
    }

    /**
     * A new BaiduNative is made and sent for each call; its load callback keeps the first response
     * and builds the view from it.
     */
    private void requestBdNativeAd(String bdAppId, final ChannelType channelType) {
        BaiduNative bdNative=new BaiduNative(context, bdAppId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Logger.d(TAG, "requestBdAd_onNativeFail"+this+errorCode);
                dealOtherReport(7, channelType.getValue(), channelType.getMessage()+"onNativeFail");
                dispatchAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                Logger.d(TAG, "请求dd--------------------广告成功"+responses);
                // Load success, code 6, is reported before the list is checked, so an empty result
                // still sends it before dispatchAd.
                dealOtherReport(6, channelType.getValue(), channelType.getMessage()+"onNativeLoad");
                Logger.d(TAG, "请求dd-------------------上报"+responses);
                // Reset on every load callback, including an empty list, so the next show and
                // click of this ad are reported afresh.
                isReportLoadSuccess=true;
                isReportPv=false;
                isReportClick=false;
                if (responses!=null){
                    if (responses.size()>0){
                        adNativeInfoBean=new AdNativeInfoBean();
                        NativeResponse ad = responses.get(0);
                        adNativeInfoBean.setAdTitle(ad.getTitle());
                        adNativeInfoBean.setAdDescription(ad.getDesc());
                        adNativeInfoBean.setAdImageUrl(ad.getImageUrl());
                        adNativeInfoBean.setAdIconUrl(ad.getIconUrl());
                        adNativeInfoBean.setNativeResponse(ad);

                        createOtherChannelNativeAd(channelType);
                    }
                }
                // A null or empty result counts as no ad and goes to dispatchAd, as a failure
                // does.
                if (responses==null || responses.isEmpty()){
                    dispatchAd();
                }
            }
        });
        bdNative.makeRequest();
        // Cleared after makeRequest, so no show report can go out until onNativeLoad sets it
        // again.
        isReportLoadSuccess=false;
    }


    @Override
    protected void requestQqAd(String qqAppId) {
        final ChannelType channelType = ChannelType.QQ_CHANNEL_TYPE;
        // If context is not an Activity, nothing is requested and no callback or report follows.
        if (context instanceof Activity) {
            if (currentAdType==AdType.AD_TYPE_SPLASH){
                requestQQCommonAd(qqAppId, channelType);
            }else {
                requestQQNativeAd(qqAppId, channelType);
            }
        }
    }

    /**
     * Built only once, like the Baidu splash. It passes the field this.qqAppId and then the
     * parameter qqAppId, and MAX_TIME as the last argument. Its callbacks map to the same report
     * codes as the Baidu splash.
     */
    private void requestQQCommonAd(String qqAppId, final ChannelType channelType) {
        if (qqSplashAD ==null){
            qqSplashAD =new SplashAD(context, container, this.qqAppId, qqAppId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    dealOtherReport(9, channelType.getValue(), channelType.getMessage()+"onADClicked");
                }

                @Override
                public void onADDismissed() {
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                @Override
                public void onADPresent() {
                    if (adListener!=null){
                        adListener.onAdViewShow();
                    }
                    dealOtherReport(6, channelType.getValue(), channelType.getMessage()+"onADPresent_LoadSuccess");
                    dealOtherReport(8, channelType.getValue(), channelType.getMessage()+"onADPresent");
                }

                @Override
                public void onNoAD(int i) {
                    dealOtherReport(7, channelType.getValue(), channelType.getMessage()+"onNoAD");
                    dispatchAd();
                }
            }, MAX_TIME);
        }
    }

    /**
     * Requests one QQ native ad with loadAD(1). A loaded list resets the report flags and builds
     * the view from its first entry. No ad and error callbacks both report 7 and call dispatchAd.
     */
    private void requestQQNativeAd(String qqAppId, final ChannelType channelType) {
        NativeAD.NativeAdListener listener=new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                dealOtherReport(6, channelType.getValue(), channelType.getMessage()+"onADLoaded");
                isReportLoadSuccess=true;
                isReportPv=false;
                isReportClick=false;
                if (list!=null){
                    if (list.size()>0){
                        adNativeInfoBean=new AdNativeInfoBean();
                        NativeADDataRef nativeADDataRef = list.get(0);
                        adNativeInfoBean.setAdTitle(nativeADDataRef.getTitle());
                        adNativeInfoBean.setAdDescription(nativeADDataRef.getDesc());
                        adNativeInfoBean.setAdImageUrl(nativeADDataRef.getImgUrl());
                        adNativeInfoBean.setAdIconUrl(nativeADDataRef.getIconUrl());
                        adNativeInfoBean.setNativeADDataRef(nativeADDataRef);

                        createOtherChannelNativeAd(channelType);

                    }
                }
            }

            @Override
            public void onNoAD(int i) {
                Logger.error(getClass(), "广点通原生广告没有广告");
                dealOtherReport(7, channelType.getValue(), channelType.getMessage()+"onNoAD");
                dispatchAd();
            }

            // Status changes get no handling; only load, no ad and error affect the flow.
            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, int i) {
                Logger.error(getClass(), "广点通原生广告出错");
                dealOtherReport(7, channelType.getValue(), channelType.getMessage()+"onError");
                dispatchAd();
            }
        };
        NativeAD nativeAD=new NativeAD(context,this.qqAppId,qqAppId,listener);
        nativeAD.loadAD(1);

        // As in the Baidu native path, this blocks show reports until onADLoaded sets the flag
        // again.
        isReportLoadSuccess=false;

    }

}
