/*
 * Binds one ad row of a RecyclerView feed from one of three ad sources, chosen at each bind by the
 * stored integer "ad_stream_union": 0 for a Baidu NativeResponse, 1 for a bytedance TTFeedAd, 3
 * for a Category from the app's own API. Each path fills the same title, author, picture and label
 * views, wires clicks, and sends display and click events to the server through ApiClient's
 * reportAdAction. Every report subscription is added to the shared tracker. The custom path may
 * also fetch a follow-up URL after its report.
 */
package com.mitano.mobile.chinamilitary.ui.image.holder;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.ResponseBody;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.model.Category;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdViewHolder extends RecyclerView.ViewHolder implements ItemBinder<NativeResponseAdEntity> {

    private final TextView titleText;
    private final ImageView imageView;
    private final TextView typeText;
    private final TextView authorText;
    private final TextView detailsText;
    private final LinearLayout textBackground;
    private final View divider;
    public View adView;
    private List<NativeResponse> nativeResponses = new ArrayList();
    /**
     * Collects the Disposable of every report and follow-up request this holder starts, across all
     * binds and all three sources.
     */
    RequestManager tracker = new RequestManager();

    /**
     * Looks up the child views once so that each bind can reuse them; the screen adapter is
     * applied to the whole row first.
     */
    public AdViewHolder(View itemView) {
        super(itemView);
        adView = itemView;
        ScreenAdapterTools.getInstance().loadView(adView);
        titleText = itemView.findViewById(R.id.tv_title);
        imageView = itemView.findViewById(R.id.iv_pic);
        typeText = itemView.findViewById(R.id.tv_type_text);
        authorText = itemView.findViewById(R.id.tv_author);
        detailsText = itemView.findViewById(R.id.tv_details);
        textBackground = itemView.findViewById(R.id.ll_text_bcg);
        divider = itemView.findViewById(R.id.vv_line);
    }

    /**
     * The ad object must be of the type that matches the current setting, because each bind method
     * casts it without a check and a mismatch throws ClassCastException.
     */
    @Override
    public void bind(NativeResponseAdEntity data) {

        // A null ad sets nothing and sends no report; any setting other than 0, 1 or 3, such as 2,
        // also binds nothing.
        if (data.getAd() == null) return;
        if (SpUtils.getInt("ad_stream_union") == 0) {
            bindBaiduAd(data);
        } else if (1 == SpUtils.getInt("ad_stream_union")) {
            bindTouTiaoAd(data);
        } else if (3 == SpUtils.getInt("ad_stream_union")) {
            bindCustomAd(data);
        }
    }

    /**
     * Baidu path: a display report and an SDK impression are both recorded on every call of this
     * method, so a row bound again reports again.
     */
    private void bindBaiduAd(NativeResponseAdEntity data) {
        final NativeResponse nativeResponse = (NativeResponse) data.getAd();
        if (nativeResponse == null) return;
        // An empty title stops the bind before the click listener, the display report and the
        // impression are set up.
        if (StringUtils.isEmpty(nativeResponse.getTitle())) return;
        adView.setOnClickListener(v -> {
            onBaiduAdClick(nativeResponse, v);

        });
        reportBaiduEvent(nativeResponse, "display");
        nativeResponse.recordImpression(adView);
        // A nonzero stored "text_size" overrides the title size in pixels, and the title is then
        // adapted to the screen again; 0 keeps the layout size.
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // The description is preferred as the row text; the title is shown only when the
        // description is empty.
        titleText.setText((StringUtils.isEmpty(nativeResponse.getDesc())) ? nativeResponse.getTitle() : nativeResponse.getDesc());
        authorText.setText((StringUtils.isEmpty(nativeResponse.getBrandName())) ? "" : nativeResponse.getBrandName());
        if (nativeResponse.getImageUrl() != null) {
            Glide.with(imageView.getContext())
                    .load(nativeResponse
                            .getImageUrl())
                    .placeholder(R.color.z1)
                    .error(R.color.z1)
                    .into(imageView);
        }
        // The fixed Chinese labels mark the row as an ad and offer to view details.
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);

    }

    /**
     * Reports the click to the server before letting the SDK handle it.
     */
    private void onBaiduAdClick(NativeResponse nativeResponse, View v) {
        reportBaiduEvent(nativeResponse, "click");
        nativeResponse.handleClick(v);
    }

    private static void onBaiduReportFailed(Throwable throwable) throws Exception {

    }

    private static void onDisplayFailed(Throwable throwable) throws Exception {

    }

    private static void onDisplaySaved(BaseResponse baseResponse) throws Exception {

    }

    /**
     * Bytedance path: unlike the Baidu path, display is reported from the SDK's onAdShow callback
     * rather than at bind, and both a plain click and a creative-button click report "click".
     */
    private void bindTouTiaoAd(NativeResponseAdEntity data) {
        TTFeedAd ttFeedAd = (TTFeedAd) data.getAd();
        // An empty title ends the bind before the SDK listener is registered, so no events are
        // reported for this row.
        if (StringUtils.isEmpty(ttFeedAd.getTitle())) return;
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        titleText.setText((StringUtils.isEmpty(ttFeedAd.getDescription())) ? ttFeedAd.getTitle() : ttFeedAd.getDescription());
        authorText.setText((StringUtils.isEmpty(ttFeedAd.getSource())) ? "" : ttFeedAd.getSource());


        // Only the first image is loaded, and only when it is non-null and the SDK reports it
        // valid.
        if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {

            TTImage image = ttFeedAd.getImageList().get(0);

            if (image != null && image.isValid()) {
                Glide.with(imageView.getContext())
                        .load(image.getImageUrl())
                        .placeholder(R.color.z1)
                        .error(R.color.z1)
                        .into(imageView);
            }
        }
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);
        // The row itself serves as both the container and the clickable view, so the item view
        // must be a ViewGroup for this cast.
        ttFeedAd.registerViewForInteraction((ViewGroup) adView, adView, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被点击");
                    reportTouTiaoEvent(ttFeedAd, "click");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                    reportTouTiaoEvent(ttFeedAd, "click");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "展示");
                    reportTouTiaoEvent(ttFeedAd, "display");

                }
            }
        });
    }

    /**
     * Builds one report from the feed ad: title, description, source, and the interaction type
     * turned into text, under a fresh id.
     */
    private void reportTouTiaoEvent(TTFeedAd ttFeedAd, String event) {

        // The id is a random UUID with its four dashes removed, so 36 characters become 32 hex
        // digits.
        tracker.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), ttFeedAd.getTitle(),
                ttFeedAd.getDescription(), ttFeedAd.getSource(), "" + ttFeedAd.getInteractionType(), event)
                .compose(SchedulerUtils.schedulersTransformer()).subscribe(AdViewHolder::onClickSaved, AdViewHolder::onClickFailed));
    }

    /**
     * Same report as for bytedance ads, with the brand name as source and the material type as the
     * type field.
     */
    private void reportBaiduEvent(NativeResponse nativeResponse, String event) {
        tracker.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), nativeResponse.getTitle(),
                nativeResponse.getDesc(), nativeResponse.getBrandName(), "" + nativeResponse.getMaterialType(), event)
                .compose(SchedulerUtils.schedulersTransformer()).subscribe(AdViewHolder::onDisplaySaved, AdViewHolder::onBaiduReportFailed));

    }


    private static void onClickFailed(Throwable throwable) throws Exception {

    }

    private static void onClickSaved(BaseResponse baseResponse) throws Exception {

    }

    /**
     * Custom path: reads only the first item of the Category; a null category, a null or empty
     * item list, or a null first item binds nothing.
     */
    private void bindCustomAd(NativeResponseAdEntity data) {
        Category adCategory = (Category) data.getAd();
        if (adCategory == null || adCategory.getItems() == null || adCategory.getItems().isEmpty()
                || adCategory.getItems().get(0) == null) return;
        Category.Item.Info info = adCategory.getItems().get(0).getInfo();
        // The remark is required; without it no text, image, report or click listener is set.
        if (StringUtils.isEmpty(info.getRemark())) return;
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // The address is shown when present, the remark otherwise.
        titleText.setText(StringUtils.isEmpty(info.getAddress()) ? info.getRemark() : info.getAddress());
        // Only the first image is shown, and only when there is one.
        if (info.getImages() != null && !info.getImages().isEmpty()) {
            Glide.with(imageView.getContext()).
                    load(info.getImages().get(0))
                    .placeholder(R.color.z1).error(R.color.z1)
                    .into(imageView);
        }
        // Display is reported on every call of this method, before the click listener is attached.
        reportCustomEvent(info, "display");
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        adView.setOnClickListener(v -> {
            onCustomAdClick(info, v);
        });

    }

    /**
     * Opens the in-app web view with the info's photo field as the URL, then reports the click,
     * which may start the label follow-up request.
     */
    private void onCustomAdClick(Category.Item.Info info, View v) {
        adView.getContext().startActivity(new Intent(adView.getContext(), WebViewActivity.class)
                .putExtra("weburl", info.getPhoto()));
        reportCustomEvent(info, "click");
    }

    /**
     * Sends the event report, then requests a follow-up URL: the first label for clicks, the first
     * note for anything else. The follow-up request is skipped when the chosen list is empty.
     */
    private void reportCustomEvent(Category.Item.Info info, String
            event) {

        // Remark, address, website and id fill the title, description, source and type fields used
        // by the other two sources.
        tracker.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), info.getRemark(),
                info.getAddress(), info.getWebsite(), "" + info.getId(), event)
                .compose(SchedulerUtils.schedulersTransformer()).subscribe(AdViewHolder::onReportSaved,
                AdViewHolder::onDisplayFailed));
        // Example: a click with labels ["u1"] fetches u1, while a display with null or empty notes
        // returns right after the report.
        if ("click".equals(event) ? (info.getLabels() == null || info.getLabels().isEmpty())
                : (info.getNotes() == null || info.getNotes().isEmpty())) return;
        String detailsUrlTemplate = "click".equals(event) ? info.getLabels().get(0) : info.getNotes().get(0);

        tracker.addDisposable(ApiClient.getApi().fetchFileByUrl(detailsUrlTemplate)
                .compose(SchedulerUtils.schedulersTransformer()).subscribe(AdViewHolder::onDetailLoaded, AdViewHolder::onReportFailed));

    }

    private static void onDetailLoaded(ResponseBody responseBody) throws Exception {

    }

    private static void onReportFailed(Throwable throwable) throws Exception {

    }

    private static void onReportSaved(BaseResponse baseResponse) throws Exception {

    }
}
