/*
 * Binds one feed row to an ad from one of three sources, chosen at bind time by the stored
 * "ad_stream_union" setting: 0 treats the model's ad as a Baidu NativeResponse, 1 as a TTFeedAd,
 * and 3 as a Category from the app's own server. Any other value binds nothing. Each path fills
 * the same title, cover and label views, wires up clicks, and reports display and click events
 * through reportAdAction, collecting the subscriptions in the holder's RequestManager. The Baidu
 * and TouTiao paths leave impression and click handling to the SDK, while the self-served path
 * does its own tracking and opens WebViewActivity. Rows are recycled, so any view a path does not
 * set keeps the previous ad's content.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.ResponseBody;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.RequestBuilder;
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

    private final TextView titleView;
    private final ImageView coverImage;
    private final TextView typeText;
    private final TextView authorText;
    private final TextView detailsText;
    private final View divider;
    private final LinearLayout textContainer;

    private List<NativeResponse> adList = new ArrayList<>();

    public View rootView;
    /**
     * Collects the subscription of every report request this holder starts, across all binds of
     * all ads.
     */
    RequestManager disposables = new RequestManager();

    public AdViewHolder(View view) {
        super(view);
        rootView = view;
        // Passes the whole inflated row through the screen-adaptation library before its children
        // are looked up.
        ScreenAdapterTools.getInstance().loadView(view);

        titleView = view.findViewById(R.id.tv_title);
        coverImage = view.findViewById(R.id.iv_pic);
        typeText = view.findViewById(R.id.tv_type_text);
        authorText = view.findViewById(R.id.tv_author);
        detailsText = view.findViewById(R.id.tv_details);
        textContainer = view.findViewById(R.id.ll_text_bcg);
        divider = view.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(NativeResponseAdEntity model) {
        // A null ad returns before any view is touched, so the row keeps whatever the previous
        // bind left.
        if (model.getAd() == null) {
            return;
        }
        // The setting is read again for each comparison, and a value such as 2 matches no branch
        // and binds nothing.
        if (0 == SpUtils.getInt("ad_stream_union")) {
            bindBaiduAd(model);
        } else if (1 == SpUtils.getInt("ad_stream_union")) {
            bindTouTiaoAd(model);
        } else if (3 == SpUtils.getInt("ad_stream_union")) {
            bindSelfAd(model);
        }
    }

    /**
     * A missing response or an empty title returns before the click listener, the reports or any
     * view is set.
     */
    private void bindBaiduAd(NativeResponseAdEntity model) {
        NativeResponse response = (NativeResponse) model.getAd();
        if (response == null) {
            return;
        }
        if (StringUtils.isEmpty(response.getTitle())) {
            return;
        }
        rootView.setOnClickListener(v -> onBaiduAdClick(response, v));

        // Display is reported on every bind, so a row scrolled back into view reports again, and
        // the SDK impression is recorded right after.
        reportBaiduEvent(response, "display");

        response.recordImpression(rootView);

        // A stored size of 0 means no override. Otherwise the size is applied in raw pixels and
        // the title is passed through the adapter again.
        if (SpUtils.getInt("text_size") != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
        }
        // The description wins over the title: an empty description with title "X" shows "X".
        titleView.setText(StringUtils.isEmpty(
                response.getDesc()) ? response.getTitle() : response.getDesc());
        authorText.setText(
                StringUtils.isEmpty(response.getBrandName()) ? "" : response.getBrandName());

        // A null image URL skips the load and leaves the previous cover; the same colour serves as
        // placeholder and error image.
        if (response.getImageUrl() != null) {
            RequestBuilder<Drawable> coverRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                    response.getImageUrl()).placeholder(R.color.z1); //占位图
            coverRequest.error(R.color.z1).into(coverImage);
        }

        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);

    }

    /**
     * The click report is sent before the SDK handles the click.
     */
    private void onBaiduAdClick(NativeResponse response, View v) {
        reportBaiduEvent(response, "click");
        response.handleClick(v);
    }

    /**
     * An empty title returns before registerViewForInteraction, so no SDK callbacks and no reports
     * are set up for that bind.
     */
    private void bindTouTiaoAd(NativeResponseAdEntity model) {
        final TTFeedAd feedAd = (TTFeedAd) model.getAd();

        if (StringUtils.isEmpty(feedAd.getTitle())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
        }

        titleView.setText(StringUtils.isEmpty(
                feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription());
        authorText.setText(StringUtils.isEmpty(feedAd.getSource()) ? "" : feedAd.getSource());

        // Only the first image is used, and only when the SDK marks it valid.
        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            final TTImage image = feedAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                RequestBuilder<Drawable> coverRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                        image.getImageUrl()).placeholder(R.color.z1); //占位图
                coverRequest.error(R.color.z1).into(coverImage);
            }
        }


        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);

        // The root view serves as both the container and the clickable view. Reports come from
        // these SDK callbacks rather than from bind, and both kinds of click report "click".
        feedAd.registerViewForInteraction((ViewGroup) rootView, rootView,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Logger.d("广告" + ad.getTitle() + "被点击");
                            reportTouTiaoEvent(feedAd, "click");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                            reportTouTiaoEvent(feedAd, "click");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            Logger.d("广告" + ad.getTitle() + "展示");
                            reportTouTiaoEvent(feedAd, "display");
                        }
                    }
                });


    }

    private void bindSelfAd(NativeResponseAdEntity model) {
        Category adBeans = (Category) model.getAd();
        // Only the first item is checked. An empty items list binds nothing.
        if (adBeans == null || adBeans.getItems() == null || adBeans.getItems().isEmpty()
                || adBeans.getItems().get(0) == null) {
            return;
        }

        // An ad with no remark is skipped, because the remark is the title's fallback and the
        // reported name.
        Category.Item.Info adBean = adBeans.getItems().get(0).getInfo();
        if (adBean == null || StringUtils.isEmpty(adBean.getRemark())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
        }

        // The address is shown when present, otherwise the remark.
        titleView.setText(StringUtils.isEmpty(
                adBean.getAddress()) ? adBean.getRemark() : adBean.getAddress());

        // Only the first image is used. A null or empty list leaves the cover's previous drawable.
        if (adBean.getImages() != null && !adBean.getImages().isEmpty()) {
            RequestBuilder<Drawable> coverRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                    adBean.getImages().get(0)).placeholder(R.color.z1); //占位图
            coverRequest.error(R.color.z1).into(coverImage);
        }

        // Sends the display report and, when a note exists, the display tracking request, on every
        // bind.
        reportSelfEvent(adBean, "display");

        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        // Author and details text are not set on this path, so they keep the previous bind's
        // content.
        rootView.setOnClickListener(v -> onSelfAdClick(adBean, v));

    }

    /**
     * The web view opens with the info's photo field as the "weburl" extra before the click is
     * reported.
     */
    private void onSelfAdClick(Category.Item.Info adBean, View v) {
        rootView.getContext().startActivity(new Intent(rootView.getContext(),
                WebViewActivity.class).putExtra("weburl", adBean.getPhoto()));

        reportSelfEvent(adBean, "click");
    }

    /**
     * 上报百度曝光/点击事件
     */
    private void reportBaiduEvent(NativeResponse adBean, String action) {
        // The event id is a random UUID with its hyphens removed, 32 hex characters. The material
        // type number is turned into a string by concatenating it with "".
        disposables.addDisposable(ApiClient.getApi().reportAdAction(
                UUID.randomUUID().toString().replaceAll("-", ""), //event_id
                adBean.getTitle(),   //新闻标题(广告名称)
                adBean.getDesc(),     //新闻跳转地址(广告名称)
                adBean.getBrandName(),  //广告机构名称（来源）
                adBean.getMaterialType() + "",  //广告样式（素材类型）
                action  //用户互动
        ).compose(SchedulerUtils.schedulersTransformer()).subscribe(result -> onBaiduReportSuccess(result),
                error -> onBaiduReportError(error)));
    }

    /**
     * These handlers ignore results and errors. Passing an error consumer keeps RxJava from
     * sending failures to its global error handler.
     */
    private static void onSelfReportError(Throwable error) throws Exception {
    }

    private static void onBaiduReportError(Throwable error) throws Exception {
    }

    private static void onBaiduReportSuccess(BaseResponse result) throws Exception {

    }

    /**
     * 上报头条曝光/点击事件
     */
    private void reportTouTiaoEvent(TTFeedAd adBean, String action) {
        // Same report fields as the Baidu path, taken from the TTFeedAd, with the interaction type
        // sent in the style slot.
        disposables.addDisposable(ApiClient.getApi().reportAdAction(
                UUID.randomUUID().toString().replaceAll("-", ""), //event_id
                adBean.getTitle(),   //新闻标题(广告名称)
                adBean.getDescription(),     //新闻跳转地址(广告名称)
                adBean.getSource(),  //广告机构名称（来源）
                adBean.getInteractionType() + "",  //广告样式（素材类型）
                action  //用户互动
        ).compose(SchedulerUtils.schedulersTransformer()).subscribe(result -> onTouTiaoReportSuccess(result),
                error -> onTouTiaoReportError(error)));
    }

    private static void onTouTiaoReportError(Throwable error) throws Exception {
    }

    private static void onTouTiaoReportSuccess(BaseResponse result) throws Exception {

    }

    /**
     * 上报自有广告曝光/点击事件
     */
    private void reportSelfEvent(Category.Item.Info adBean, String action) {
        // The self-served ad's id is sent in the style slot, and its website in the source slot.
        disposables.addDisposable(ApiClient.getApi().reportAdAction(
                UUID.randomUUID().toString().replaceAll("-", ""), //event_id
                adBean.getRemark(),   //新闻标题(广告名称)
                adBean.getAddress(),     //新闻跳转地址(广告名称)
                adBean.getWebsite(),  //广告机构名称（来源）
                adBean.getId() + "",  //广告样式（素材类型）
                action  //用户互动
        ).compose(SchedulerUtils.schedulersTransformer()).subscribe(result -> onReportSuccess(result),
                error -> onSelfReportError(error)));

        // A click uses the first label as the tracking URL, and any other action uses the first
        // note. When that list is null or empty, no tracking request is sent.
        if ("click".equals(action) ? adBean.getLabels() == null || adBean.getLabels().isEmpty()
                : adBean.getNotes() == null || adBean.getNotes().isEmpty()) {
            return;
        }
        // The guard has already ensured the chosen list has at least one entry: a click with
        // labels ["u1","u2"] fetches "u1".
        String url =
                "click".equals(action) ? adBean.getLabels().get(0) : adBean.getNotes().get(0);
        // The fetched body is passed to an empty handler, so only the request itself counts as
        // tracking.
        disposables.addDisposable(
                ApiClient.getApi().fetchFileByUrl(url).compose(SchedulerUtils.schedulersTransformer()).subscribe(
                        result -> onDisplayReported(result), error -> onReportError(error)));
    }

    private static void onDisplayReported(ResponseBody result) throws Exception {

    }

    private static void onReportError(Throwable error) throws Exception {
    }

    private static void onReportSuccess(BaseResponse result) throws Exception {
    }
}
