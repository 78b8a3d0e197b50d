/*
 * Binds one native ad into a single-image news row, and each bind that has an ad reads the stored
 * "ad_stream_union" setting to pick the ad network. bind hands the entity to one of three binders.
 * Each binder fills the title, image and "广告" label from its own ad type and sets up clicks. Every
 * display and click is posted to the backend through ApiClient, and the own-network path also
 * fetches a tracking URL taken from the ad. All report subscriptions go to the one RequestManager
 * held by the holder.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 单个显示一张广告图片
 */

public class SingleAdHolder extends RecyclerView.ViewHolder implements ItemBinder<NativeResponseAdEntity> {

    private final TextView titleText;
    private final ImageView imageView;
    private final TextView typeText;
    private final TextView authorText;
    private final TextView detailsText;
    private final LinearLayout textBackground;
    /**
     * This is the same view as itemView. It is the click target, and on the TouTiao path it is
     * cast to ViewGroup, so the item layout root must be a ViewGroup.
     */
    public View rootView;
    private final View lineView;
    private List<NativeResponse> adResponses = new ArrayList<>();
    /**
     * Every report subscription made by this holder is handed to this manager through
     * addDisposable.
     */
    RequestManager disposables = new RequestManager();
    public SingleAdHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // The whole item goes through ScreenAdapterTools before the child views are looked up.
        ScreenAdapterTools.getInstance().loadView(itemView);
        titleText = itemView.findViewById(R.id.tv_title);
        imageView = itemView.findViewById(R.id.iv_pic);
        typeText = itemView.findViewById(R.id.tv_type_text);
        authorText = itemView.findViewById(R.id.tv_author);
        detailsText = itemView.findViewById(R.id.tv_details);
        textBackground = itemView.findViewById(R.id.ll_text_bcg);
        lineView = itemView.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(NativeResponseAdEntity itemEntity) {
        // An entity without an ad binds nothing, so a recycled row keeps whatever the previous
        // bind put into its views.
        if (itemEntity.getAd() == null) {
            return;
        }
        // The setting is read again on every bind, so a change affects rows bound afterwards.
        // Values other than 0, 1 and 3 bind nothing.
        if (SpUtils.getInt("ad_stream_union") == 0) {
            //百度联盟
            bindBaiduAd(itemEntity);
        } else if (1 == SpUtils.getInt("ad_stream_union")) {
            //头条联盟
            bindTouTiaoAd(itemEntity);
        } else if (3 == SpUtils.getInt("ad_stream_union")) {
            //自有广告联盟
            bindUnionAd(itemEntity);
        }
    }

    /**
     * 百度广告处理
     *
     * @param itemEntity 实体类
     */
    private void bindBaiduAd(NativeResponseAdEntity itemEntity) {
        // When the setting is 0, getAd() must hold a Baidu NativeResponse, or this cast throws
        // ClassCastException.
        final NativeResponse nativeResponse = (NativeResponse) itemEntity.getAd();
        if (nativeResponse == null) {
            return;
        }
        // An ad with an empty title is skipped before any listener, report or impression is set
        // up.
        if (StringUtils.isEmpty(nativeResponse.getTitle())) {
            return;
        }
        // A click reports "click" first and then lets the SDK handle the jump.
        rootView.setOnClickListener(view -> onBaiduAdClick(nativeResponse, view));
        // A "display" report is sent on every bind of this ad, so a row that is bound again
        // reports again.
        reportBaiduEvent(nativeResponse, "display");
        // 记录展现
        nativeResponse.recordImpression(rootView);
        // Zero means no custom size is stored, and the layout size is kept. Any other value is
        // applied as pixels, and the title then goes through ScreenAdapterTools again.
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // A non-empty description wins over the title. For example, title "A" with description "B"
        // shows "B".
        titleText.setText(StringUtils.isEmpty(nativeResponse.getDesc()) ? nativeResponse.getTitle() : nativeResponse.getDesc());

        // An empty brand clears the author text, so a recycled row does not keep an old value.
        authorText.setText(StringUtils.isEmpty(nativeResponse.getBrandName()) ? "" : nativeResponse.getBrandName());
        // With no image URL no load is started, and the view keeps its earlier image.
        if (nativeResponse.getImageUrl() != null) {
            // The z1 color fills the view while the image loads and when the load fails.
            Glide.with(imageView.getContext()).load(nativeResponse.getImageUrl()).placeholder(R.color.z1).error(R.color.z1).into(imageView);

        }

        // The label and the details button get fixed text and backgrounds on every bind.
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);

    }

    /**
     * 点击百度广告
     *
     * @param nativeResponse Response
     * @param view           view
     */
    private void onBaiduAdClick(NativeResponse nativeResponse, View view) {

        reportBaiduEvent(nativeResponse, "click");
        // 点击跳转地址
        nativeResponse.handleClick(view);

    }

    /**
     * 处理头条联盟广告
     *
     * @param itemEntity 实体类
     */
    private void bindTouTiaoAd(NativeResponseAdEntity itemEntity) {
        // bind has already returned for a null ad. When the setting is 1 this must be a TTFeedAd,
        // and only the empty-title check is left here.
        final TTFeedAd feedAd = (TTFeedAd) itemEntity.getAd();
        if (StringUtils.isEmpty(feedAd.getTitle())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }

        titleText.setText(StringUtils.isEmpty(feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription());


        // The source is shown in the author slot, and an empty source clears it.
        authorText.setText(StringUtils.isEmpty(feedAd.getSource()) ? "" : feedAd.getSource());


        // Only the first image of the list is used, and only when the SDK marks it valid.
        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            TTImage image = feedAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(imageView.getContext()).load(image.getImageUrl()).placeholder(R.color.z1).error(R.color.z1).into(imageView);

            }

        }
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        detailsText.setText("查看详情");
        detailsText.setBackgroundResource(R.drawable.tv_blue_bg_corner);
        // The whole row is registered as both container and clickable view. Reporting on this path
        // therefore comes from the SDK callbacks below, not from a click listener set here.
        feedAd.registerViewForInteraction((ViewGroup) rootView, rootView, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    // A normal click and a creative-button click both send the same "click"
                    // report.
                    Logger.d("广告" + ad.getTitle() + "被点击");

                    //头条联盟上报
                    reportTouTiaoEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                    //头条联盟上报
                    reportTouTiaoEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    // onAdShow is the only place a TouTiao "display" report is sent.
                    Logger.d("广告" + ad.getTitle() + "展示");
                    //头条联盟上报
                    reportTouTiaoEvent(feedAd, "display");
                }
            }
        });
    }

    /**
     * 处理联盟自家广告
     *
     * @param itemEntity 实体类
     */
    private void bindUnionAd(NativeResponseAdEntity itemEntity) {
        // When the setting is 3, getAd() carries a Category, and only the info of its first item
        // is used. A missing category, item list or first item stops the bind.
        final Category category = (Category) itemEntity.getAd();
        if (category == null || category.getItems() == null || category.getItems().isEmpty() || category.getItems().get(0) == null) {
            return;
        }

        final Category.Item.Info info = category.getItems().get(0).getInfo();
        // The remark is required because it is both the title fallback and the first field of
        // every report.
        if (info == null || StringUtils.isEmpty(info.getRemark())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // A non-empty address replaces the remark as the title. For example, remark "R" with an
        // empty address shows "R".
        titleText.setText(StringUtils.isEmpty(info.getAddress()) ? info.getRemark() : info.getAddress());

        // The first image URL is loaded when the list has one.
        if (info.getImages() != null && !info.getImages().isEmpty()) {
            Glide.with(imageView.getContext()).load(info.getImages().get(0)).placeholder(R.color.z1).error(R.color.z1).into(imageView);
        }


        // The display is reported as soon as the row is bound. Unlike the other two paths, this
        // one sets no author or details text.
        reportUnionEvent(info, "display");
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        // A click opens the web view on the info's photo field and then reports the click.
        rootView.setOnClickListener(view -> onWebAdClick(info, view));

    }

    /**
     * 点击自用广告
     *
     * @param info 实体类
     * @param v    view
     */
    private void onWebAdClick(Category.Item.Info info, View v) {
        // The activity starts from the row's context, and the "weburl" extra carries
        // info.getPhoto().
        rootView.getContext().startActivity(new Intent(rootView.getContext(), WebViewActivity.class).putExtra("weburl", info.getPhoto()));
        reportUnionEvent(info, "click");
    }

    /**
     * 百度联盟统计上报
     */
    private void reportBaiduEvent(NativeResponse nativeResponse, String type) {
        // The id is a fresh random UUID with its four dashes removed, which leaves 32 hex
        // characters. Each report therefore has its own id, even the display and the click of one
        // ad. The material type is turned into a string.
        disposables.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), nativeResponse.getTitle(), nativeResponse.getDesc(), nativeResponse.getBrandName(), "" + nativeResponse.getMaterialType(), type)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<BaseResponse>) r -> {
                    onBaiduReportSuccess(r);
                }, t -> {
                    // Passing an error consumer keeps a failed report from reaching RxJava's
                    // global error handler.
                    onBaiduReportError(t);
                }));
    }

    /**
     * 百度广告成功返回
     *
     * @param r 后台返回信息
     */
    private static void onBaiduReportSuccess(BaseResponse r) throws Exception {
    }

    /**
     * 百度广告异常返回
     *
     * @param t 返回数据
     */
    private static void onBaiduReportError(Throwable t) throws Exception {
    }

    /**
     * 头条联盟统计上报
     */
    private void reportTouTiaoEvent(TTFeedAd feedAd,String type) {
        // This is the same report as for Baidu, with description, source and interaction type in
        // the matching places.
        disposables.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), feedAd.getTitle(), feedAd.getDescription(), feedAd.getSource(), "" + feedAd.getInteractionType(), type)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<BaseResponse>) r -> {
                    onTouTiaoReportSuccess(r);
                }, t -> {
                    onTouTiaoReportError(t);
                }));
    }

    /**
     * 头条返回成功
     *
     * @param r 返回的信息
     */
    private static void onTouTiaoReportSuccess(BaseResponse r) throws Exception {
    }

    /**
     * 头条返回异常
     *
     * @param t 返回数据
     */
    private static void onTouTiaoReportError(Throwable t) throws Exception {
    }


    private void reportUnionEvent(final Category.Item.Info info, final String type) {
        // Remark, address, website and id fill the report. This request is sent whether or not a
        // tracking URL exists.
        disposables.addDisposable(ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), info.getRemark(), info.getAddress(), info.getWebsite(), "" + info.getId(), type)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<BaseResponse>) r -> {
                    onUnionReportSuccess(r);
                }, t -> {
                    onUnionReportError(t);
                }));

        // "click" uses the first label URL. "display" uses the first note URL. Without one, no
        // tracking request is sent.
        if ("click".equals(type) ? info.getLabels() == null || info.getLabels().isEmpty()
                : info.getNotes() == null || info.getNotes().isEmpty()) {
            return;
        }
        final String stringUrl = "click".equals(type) ? info.getLabels().get(0) : info.getNotes().get(0);
        // The tracking URL is fetched as a raw ResponseBody, and its content is not read.
        disposables.addDisposable(ApiClient.getApi().fetchFileByUrl(stringUrl)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<ResponseBody>) r -> {
                    onStatusSuccess(r);
                }, t -> {
                    onStatusError(t);
                }));
    }


    private static void onUnionReportSuccess(BaseResponse r) throws Exception {

    }


    private static void onUnionReportError(Throwable t) throws Exception {

    }

    private static void onStatusSuccess(ResponseBody r) throws Exception {

    }

    private static void onStatusError(Throwable t) throws Exception {

    }
}
