/*
 * Binds a feed row to a Baidu native H5 ad. bind casts the item to an ad placement and gets that
 * placement's ad view from the shared manager. It detaches the view from any earlier parent, sizes
 * it to the screen width, adds it to this row, and then requests content and records an
 * impression. The item view itself is the ad container, so the holder's layout must be a
 * RelativeLayout, and every item passed to bind must be a BaiduNativeAdPlacement, or the casts
 * throw.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdView;
import com.baidu.mobads.BaiduNativeH5AdViewManager;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;

public class AdHolder extends RecyclerView.ViewHolder implements ItemBinder<Object> {
    /**
     * The holder's item view, kept so bind can clear it and host the ad view inside it.
     */
    public View adContainer;

    public AdHolder(View itemView) {
        super(itemView);
        adContainer = itemView;
    }

    @Override
    public void bind(Object o) {
        RelativeLayout container = (RelativeLayout) adContainer;
        // Clearing first stops a recycled row from stacking the new ad view beside the previous
        // one.
        container.removeAllViews();
        // 开始绑定百度广告位，设置广告参数，添加广告返回及事件监听
        BaiduNativeAdPlacement baiduNativeAdPlacement = (BaiduNativeAdPlacement) o;
        BaiduNativeH5AdView baiduNativeH5AdView = BaiduNativeH5AdViewManager.getInstance()
                .getBaiduNativeH5AdView(adContainer.getContext(), baiduNativeAdPlacement, R.color.a4);
        // A View that still has a parent cannot be added to another ViewGroup, because addView
        // throws. So the ad view is detached from whatever holds it before it is added below.
        if (baiduNativeH5AdView.getParent() != null) {
            ((ViewGroup) baiduNativeH5AdView.getParent()).removeView(baiduNativeH5AdView);
        }
        baiduNativeH5AdView.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFail(String arg0) {
                // When loading fails, the row is emptied so no blank ad frame stays on screen.
                container.removeAllViews();
            }

            @Override
            public void onAdDataLoaded() {
            }
        });
        //宽度
        int adWidth = adContainer.getContext().getResources().getDisplayMetrics().widthPixels;
        //高度
        int adHeight = (int) (adWidth / 2.3333333333333335d);
        //广告条宽高度
        baiduNativeH5AdView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, adHeight));
        //把广告条添加到相应的布局中
        container.addView(baiduNativeH5AdView);
        //请求广告内容--宽高传入的与广告条一致
        baiduNativeH5AdView.makeRequest(new RequestParameters.Builder().setWidth(adWidth).setHeight(adHeight).build());
        //增加曝光次数
        baiduNativeH5AdView.recordImpression();
    }

}
