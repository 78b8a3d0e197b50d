/*
 * Loads native ads from a Baidu channel, a QQ channel or the SSP's own attribute list, turns each
 * result into AdNativeInfoBean objects that point back to this loader, and hands them to the
 * AdListener. A failed channel, or an empty Baidu result, calls dispatchAd() to move on.
 * didViewShow records a single impression per loader on the first visible view, and didClick
 * reports clicks only after that impression, choosing the Baidu, QQ or SSP path by what the bean
 * holds.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.dranero.sspsdk.base.BaseAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.Logger;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.dranero.sspsdk.callback.AdListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeAD.NativeAdListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkNativeAd extends BaseAd {

    /**
     * Set by the first qualifying didViewShow call and never reset in this class, so a loader
     * reports at most one impression and didClick ignores clicks before it.
     */
    private boolean isReportPv = false;

    /**
     * Only the QQ request reads this count; the Baidu request ignores it.
     */
    private int nativeNumber = 1;

    public SdkNativeAd(Activity activity, String adsId) {
        super(activity, adsId, null, AdType.AD_TYPE_INFO);
    }

    /**
     * The listener given here receives load, show and click callbacks; loadAd(AdListener) can
     * replace it later.
     */
    public SdkNativeAd(Activity activity, String adsId, AdListener adListener) {
        super(activity, adsId, null, AdType.AD_TYPE_INFO);
        this.adListener = adListener;
    }

    @Override
    protected void requestBdAd(String qqAds) {
        Logger.i(TAG, "请求dd--------------------广告");
        BaiduNative baidu = new BaiduNative(context, qqAds,
                new BaiduNativeNetworkListener() {

                    @Override
                    public void onNativeLoad(List<NativeResponse> arg) {
                        Logger.i(TAG, "请求dd--------------------广告成功" + arg);
                        // Reported before the list is checked. A null or empty list then tries
                        // the next channel through dispatchAd().
                        dealOtherReport(6, ChannelType.BAIDU_CHANNEL_TYPE.getValue(), "onNativeLoad");

                        Logger.i(TAG, "请求dd-------------------上报" + arg);
                        if (arg != null && arg.size() > 0) {
                            List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<>();
                            AdNativeInfoBean adNativeInfoBean;
                            // Each response becomes one bean that holds the raw response, which
                            // later lets didViewShow and didClick take the Baidu reporting path.
                            for (NativeResponse res : arg) {
                                adNativeInfoBean = new AdNativeInfoBean();
                                adNativeInfoBean.setAdTitle(res.getTitle());
                                adNativeInfoBean.setAdDescription(res.getDesc());
                                adNativeInfoBean.setAdImageUrl(res.getImageUrl());
                                adNativeInfoBean.setAdIconUrl(res.getIconUrl());
                                adNativeInfoBean.setNativeResponse(res);
                                adNativeInfoBeans.add(adNativeInfoBean);
                                adNativeInfoBean.setSdkNativeAd(SdkNativeAd.this);
                            }
                            if (adListener != null) {
                                adListener.onDataLoadSuccess(adNativeInfoBeans);
                            }
                        } else {
                            dispatchAd();
                        }

                    }

                    @Override
                    public void onNativeFail(NativeErrorCode arg) {
                        Logger.i(TAG, "requestBdAd_onNativeFail" + this + arg);
                        dealOtherReport(7, ChannelType.BAIDU_CHANNEL_TYPE.getValue(), "onNativeFail");
                        dispatchAd();
                    }

                });
        baidu.makeRequest();

    }


    @Override
    protected void requestQqAd(String qqAds) {
        // Combines qqAppId from the base class with the slot id passed in.
        NativeAD nativeAD = new NativeAD(context, qqAppId, qqAds,
                new NativeAdListener() {

                    @Override
                    public void onADStatusChanged(NativeADDataRef adData) {

                    }

                    @Override
                    public void onADLoaded(List<NativeADDataRef> adata) {
                        dealOtherReport(6, ChannelType.QQ_CHANNEL_TYPE.getValue(), "onADLoaded");
                        // Unlike the Baidu path, a null or empty list, or a missing listener, ends
                        // the request here without calling dispatchAd().
                        if (adata == null || adata.size() <= 0 || adListener == null) {
                            return;
                        }
                        List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<>();
                        AdNativeInfoBean adNativeInfoBean;
                        for (NativeADDataRef node : adata) {
                            adNativeInfoBean = new AdNativeInfoBean();
                            adNativeInfoBean.setAdTitle(node.getTitle());
                            adNativeInfoBean.setAdDescription(node.getDesc());
                            adNativeInfoBean.setAdImageUrl(node.getImgUrl());
                            adNativeInfoBean.setAdIconUrl(node.getIconUrl());
                            // Keeping the raw data ref lets didViewShow and didClick use the QQ
                            // exposure and click calls for this bean.
                            adNativeInfoBean.setNativeADDataRef(node);
							adNativeInfoBeans.add(adNativeInfoBean);
							adNativeInfoBean.setSdkNativeAd(SdkNativeAd.this);
							Logger.i(TAG, "requestQqAd获取广告数据");
                        }
                        if (adListener != null) {
                            adListener.onDataLoadSuccess(adNativeInfoBeans);
                        }
                    }

                    @Override
                    public void onNoAD(int arg0) {
                        Logger.e(getClass(), "广点通原生广告没有广告");
                        dealOtherReport(7, ChannelType.QQ_CHANNEL_TYPE.getValue(), "onNoAD");
                        dispatchAd();
                    }

                    @Override
                    public void onADError(NativeADDataRef arg0,
                                          int error) {
                        Logger.e(getClass(), "广点通原生广告出错");
                        dealOtherReport(7, ChannelType.QQ_CHANNEL_TYPE.getValue(), "onNoAD");
                        dispatchAd();
                    }
                });

        // Asks for nativeNumber ads in one request, which is 1 unless setNativeNumber changed it.
        nativeAD.loadAD(nativeNumber);

    }

    /**
     * Builds one bean from the SSP attribute list by matching each attribute name against fixed
     * labels. A later attribute with the same label overwrites the earlier value, except the 素材列表
     * label, whose values all accumulate. A null or empty attribute list still sends an empty list
     * to onDataLoadSuccess, and nothing is sent when no listener is set.
     */
    @Override
    protected void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> adNativeAttrsBeans) {
        if (adListener != null) {
            List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<AdNativeInfoBean>();
            AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
            if (adNativeAttrsBeans != null && adNativeAttrsBeans.size() > 0) {
                List<String> picList = null;
                for (AdNativeAttrsBean node : adNativeAttrsBeans) {
                    if (node.getName().equals("广告标题")) {
                        adNativeInfoBean.setAdTitle(node.getValue());
                    } else if (node.getName().equals("图片")) {
                        adNativeInfoBean.setAdImageUrl(node.getValue());
                    } else if (node.getName().equals("文字内容")
                            || node.getName().contains("描述")) {
                        adNativeInfoBean.setAdDescription(node.getValue());
                    } else if (node.getName().equals("图标")) {
                        adNativeInfoBean.setAdIconUrl(node.getValue());
                    } else if (node.getName().equals("素材列表")) {
                        // The list is created and attached to the bean on the first such
                        // attribute, so later entries add to the same list.
                        if (picList == null) {
                            picList = new ArrayList<>();
                            adNativeInfoBean.setMoreUrls(picList);
                        }
                        if(!StringUtils.isEmpty(node.getValue())) {
                            // A comma-separated value such as "a.jpg,b.jpg" adds two entries; an
                            // empty value adds none.
                            String[] tempList = node.getValue().split(",");
                            if (tempList != null && tempList.length > 0) {
                                picList.addAll(Arrays.asList(tempList));
                            }
                        }
                    }
                    adNativeInfoBean.setSdkNativeAd(this);
                }
                adNativeInfoBeans.add(adNativeInfoBean);
            }
            adListener.onDataLoadSuccess(adNativeInfoBeans);
        }
    }

    /**
     * Chooses the click path by what the bean holds: a Baidu response first, then a QQ data ref,
     * otherwise the SSP click report for this loader's adInfoBean. Every path then calls
     * onAdViewClick. Clicks that come before an impression are logged and dropped.
     */
    public void didClick(AdNativeInfoBean adNativeInfoBean, View view) {
        if (!isReportPv) {
        	Logger.i(TAG, "没有上报展现，不能进行点击上报");
            return;
        }
        Logger.i(TAG, "原生广告，点击事件，准备发生点击");
        if (adNativeInfoBean.getNativeResponse() != null) {
        	Logger.i(TAG, "原生广告，点击事件，使用百度点击");
            NativeResponse nodeResponse = adNativeInfoBean
                    .getNativeResponse();
            nodeResponse.handleClick(view);
            dealOtherReport(9, ChannelType.BAIDU_CHANNEL_TYPE.getValue(), "bdOnClick");
            if (adListener != null) {
                adListener.onAdViewClick();
            }
        } else if (adNativeInfoBean.getNativeADDataRef() != null) {
			Logger.i(TAG, "原生广告，点击事件，使用广点通点击");
            NativeADDataRef adDataRef = adNativeInfoBean
                    .getNativeADDataRef();
            adDataRef.onClicked(view);
            dealOtherReport(9, ChannelType.QQ_CHANNEL_TYPE.getValue(), "qqOnClick");
            if (adListener != null) {
                adListener.onAdViewClick();
            }
        } else {
			Logger.i(TAG, "原生广告，点击事件，使用ssp点击");
			dealViewClick(adInfoBean);
			if (adListener != null) {
				adListener.onAdViewClick();
			}
		}
    }

    public void didViewShow(final AdNativeInfoBean adNativeInfoBean,
                            final View view) {
        // The flag check and the flag set run under one lock, so two racing show calls report only
        // one impression.
        synchronized (this) {
            if (view != null && view.getVisibility() == View.VISIBLE && !isReportPv) {
                // Raw touch-down and touch-up coordinates are stored in adInfoBean; returning
                // false leaves the touch unconsumed, so the view's own click handling still runs.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								float x = event.getRawX();
								float y = event.getRawY();
								adInfoBean.setDownXY(x, y);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								float x = event.getRawX();
								float y = event.getRawY();
								adInfoBean.setUpXY(x, y);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
                        return false;
                    }
                });
                // The flag is set before any report is made, so the impression is not reported
                // again even if a report call below throws.
                isReportPv = true;
                // Same order as didClick: the Baidu impression first, then the QQ exposure,
                // otherwise the SSP show report for adInfoBean.
                if (adNativeInfoBean.getNativeResponse() != null) {
                    adNativeInfoBean.getNativeResponse().recordImpression(view);
                    dealOtherReport(8, ChannelType.BAIDU_CHANNEL_TYPE.getValue(), "bdOnShow");
                } else if (adNativeInfoBean.getNativeADDataRef() != null) {
                    adNativeInfoBean.getNativeADDataRef().onExposured(view);
                    dealOtherReport(8, ChannelType.QQ_CHANNEL_TYPE.getValue(), "qqOnShow");
                } else {
                    dealShowReport(adInfoBean);
                }
                if (adListener != null) {
                    adListener.onAdViewShow();
                }
            }
        }
    }

    /**
     * 请求广告
     */
    @Override
    public void loadAd() {
        super.loadAd();
    }

    /**
     * 请求广告
     *
     * @param adListener 请求回调
     */
    public void loadAd(AdListener adListener) {
        // The listener is stored before loading so that every callback of this request reaches it.
        this.adListener = adListener;
        loadAd();
    }

    /**
     * Read when the QQ request is made, so it must be set before loadAd.
     */
    public void setNativeNumber(int nativeNumber) {
        this.nativeNumber = nativeNumber;
    }

}
