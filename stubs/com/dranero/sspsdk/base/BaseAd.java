// Stands in for the SSP ad SDK core (com.dranero.sspsdk, an outside ad service whose core is not in the tree): the base of every SSP ad; no ad ever fills.
package com.dranero.sspsdk.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The real core asks the SSP's server which network serves the place and dispatches to it. The stand-in's
 * server has no ad: each request answers the caller's onDataLoadAdFailed on the main looper, and the reports to
 * the SSP's server are dropped.
 */
public abstract class BaseAd {
    protected final String TAG = getClass().getSimpleName();
    protected Activity context;
    protected String adsId;
    protected ViewGroup container;
    protected AdType currentAdType;
    protected AdListener adListener;
    protected AdInfoBean adInfoBean;
    protected String qqAppId;
    protected ImageView.ScaleType currentAdScaleType;
    protected List<String> keys = new ArrayList<>();
    private TextView adMark;

    protected BaseAd(Activity context, String adsId, ViewGroup container, AdType adType) {
        this.context = context;
        this.adsId = adsId;
        this.container = container;
        this.currentAdType = adType;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void addKey(String key) {
        keys.add(key);
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void loadAd() {
        requestAd();
    }

    protected void requestAd() {
        dispatchAd();
    }

    /** Tries the next network of the place; the stand-in has none left, so the request ends with no ad. */
    protected void dispatchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onDataLoadAdFailed(-100, "no ad");
            }
        });
    }

    protected abstract void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> attrs);

    protected abstract void requestBdAd(String adSlotId);

    protected abstract void requestQqAd(String adSlotId);

    protected void requestOtherAd(String otherHtmlAddress) {
    }

    protected void dealShowReport(AdInfoBean adInfoBean) {
    }

    protected void dealViewClick(AdInfoBean adInfoBean) {
    }

    protected void dealOtherReport(int action, int channel, String message) {
    }

    /** The "广告" label on an ad view, hidden until the ad's picture is shown. */
    protected void addAdMark(ViewGroup view) {
        adMark = new TextView(context);
        adMark.setText("广告");
        adMark.setVisibility(View.GONE);
        view.addView(adMark);
    }

    protected void setAdMarkVisible() {
        if (adMark != null) {
            adMark.setVisibility(View.VISIBLE);
        }
    }

    /** A close button on a dialog's ad view. */
    protected void addAdClose(ViewGroup view, final Dialog dialog) {
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> dialog.dismiss());
        view.addView(close);
    }

    protected boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
