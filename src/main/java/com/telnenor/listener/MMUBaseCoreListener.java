package com.telnenor.listener;

import android.view.ViewGroup;

import com.telnenor.config.MMUAdInfo;
import com.telnenor.util.MMUFailureMessage;
import com.taobao.newxp.network.SDKEntity;

import java.util.List;

/***
 * SDK core listener
 */
public interface MMUBaseCoreListener {
    /***
     * ad show
     *
     * @param layout
     */
    public void onAdShow(ViewGroup layout);

    /***
     * ad closed event
     */
    public void onAdClosed();

    /*** original ad html was not ready in cache long time
     *
     * @param adHtml
     */
    public void onInterstitialStaleDated(final String adHtml);

    /***
     * request ad success
     *
     * @param view
     * @param width
     * @param height
     * @param time
     */
    public void requestAdSuccess(ViewGroup view, int width, int height, int time);

    /***
     * request ad success
     *
     * @param view
     * @param time
     */
    public void requestAdSuccess(ViewGroup view, int time);

    /***
     * request ad success
     *
     * @param adInfo
     */
    public void requestAdSuccess(List<MMUAdInfo> adInfo);
    /**
     * ad request fail,try to request next
     *
     * @param message
     */
    public void requestAdFail(MMUFailureMessage message);

    /***
     * stop request ad info
     *
     * @param message
     */
    public void requestAdFailAndEnd(MMUFailureMessage message);

    /***
     * ad clicked callback
     *
     * @param ration
     */
    public void onClick(SDKEntity.Ration ration);

}
