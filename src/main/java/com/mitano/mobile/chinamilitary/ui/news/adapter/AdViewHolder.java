/*
 * Binds one feed row to an advertisement whose kind depends on the stored "ad_stream_union"
 * setting: 0 treats the entity's ad as a NativeResponse, 1 as a TTFeedAd, and 3 as a local
 * Category. Each bind path fills the same title, picture and label views and applies the stored
 * "text_size" when it is non-zero. Each path also wires click handling, while display and click
 * events go out through reportAdAction with their subscriptions collected in one RequestManager.
 * The close icon hands the entity to the adapter's delete listener, and applyTheme recolours the
 * row for day or night mode separately from binding.
 */
package com.mitano.mobile.chinamilitary.ui.news.adapter;

import io.reactivex.functions.Consumer;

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
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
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

/**
 * Child views are looked up once in the constructor, so bind and applyTheme reuse them each time
 * the row is recycled.
 */
class AdViewHolder extends RecyclerView.ViewHolder implements ItemBinder<NativeResponseAdEntity> {

    private final ImageView picImage;
    private final TextView typeText;
    private final TextView titleText;
    private final LinearLayout picContainer;
    private final TextView authorText;
    private final ImageView deleteButton;
    private final ImageView closeIcon;
    private final LinearLayout showViewLayout;
    private final View divider;
    /**
     * Receives the whole entity when the close icon is tapped.
     */
    NewsAdapter.AdDeleteListener adDeleteListener;
    /**
     * Shadows the ViewHolder's own itemView field and holds the same root view.
     */
    public View itemView;
    private List<NativeResponse> adResponses = new ArrayList<>();
    /**
     * Every report and tracking subscription made by this holder is added here.
     */
    RequestManager requestManager = new RequestManager();

    public AdViewHolder(View itemView, NewsAdapter.AdDeleteListener adDeleteListener) {
        super(itemView);
        this.itemView = itemView;
        // Applies the screen adaptation scaling to the whole row once, when the holder is created.
        ScreenAdapterTools.getInstance().loadView(itemView);
        this.adDeleteListener = adDeleteListener;
        typeText = itemView.findViewById(R.id.tv_type_text);
        titleText = itemView.findViewById(R.id.tv_title);
        picImage = itemView.findViewById(R.id.iv_pic);
        authorText = itemView.findViewById(R.id.tv_author);
        picContainer = itemView.findViewById(R.id.ll_show_pic);
        deleteButton = itemView.findViewById(R.id.iv_show_delete);
        closeIcon = itemView.findViewById(R.id.iv_close);
        showViewLayout = itemView.findViewById(R.id.ll_show_view);
        divider = itemView.findViewById(R.id.vv_line);

    }

    @Override
    public void bind(final NativeResponseAdEntity item) {
        // A row whose entity has no ad object gets no new text, picture or listeners.
        if (item.getAd() == null) {
            return;
        }
        // The close listener is set before the type dispatch, so it is in place even when the
        // chosen bind path returns early.
        closeIcon.setOnClickListener(v -> onDeleteClick(item,v));
        // The setting is read again for each test. For example, with 3 the first two tests miss
        // and bindLocalAd runs, while any value other than 0, 1 or 3 leaves only the close
        // listener set.
        if (SpUtils.getInt("ad_stream_union") == 0) {
            bindBaiduAd(item);
        } else if (1 == SpUtils.getInt("ad_stream_union")) {
            bindToutiaoAd(item);
        } else if (3 == SpUtils.getInt("ad_stream_union")) {
            bindLocalAd(item);
        }

    }

    private void onDeleteClick(NativeResponseAdEntity item, View view) {
        // Only the entity is passed on; the tapped view is not used.
        adDeleteListener.AdDelete(item);
    }

    private void bindBaiduAd(final NativeResponseAdEntity item) {
        // The cast relies on the stored setting matching the entity's real ad type; a mismatch
        // throws ClassCastException.
        final NativeResponse response = (NativeResponse) item.getAd();
        if (response == null) {
            return;
        }
        // An ad without a title is skipped entirely, so no click listener is set and no impression
        // is reported or recorded.
        if (StringUtils.isEmpty(response.getTitle())) {
            return;
        }
        itemView.setOnClickListener(v -> onBaiduAdClick(response, v));

        // The display is reported to the app's own API first, then the SDK records the impression
        // against the row view.
        reportBaiduEvent(response, "display");
        response.recordImpression(itemView);

        // A stored size of 0 means no override and keeps the layout's size; otherwise the value is
        // applied in raw pixels, for example 48 sets 48px, and the title is rescaled.
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // The description is preferred; the title is the fallback and is known to be non-empty
        // here.
        titleText.setText(StringUtils.isEmpty(response.getDesc()) ? response.getTitle() : response.getDesc());

        // Without an image URL, the recycled ImageView keeps whatever picture it showed before.
        if (response.getImageUrl() != null) {
            Glide.with(picImage.getContext())
                    .load(response.getImageUrl())
                    .placeholder(R.color.z1)
                    .error(R.color.z1)
                    .into(picImage);
        }

        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
    }

    /**
     * 百度广告
     */
    private void onBaiduAdClick(NativeResponse baiduResponse, View view) {

        // The click is reported before the SDK handles it.
        reportBaiduEvent(baiduResponse, "click");
        baiduResponse.handleClick(view);

    }

    private void reportBaiduEvent(final NativeResponse response, final String action) {

        // Each event gets a fresh 32-character id, made from a random UUID's 36-character string
        // with its 4 hyphens removed; the material type is sent as a string.
        requestManager.addDisposable(
                ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), response.getTitle(), response.getDesc(), response.getBrandName(), response.getMaterialType() + "", action)
                        .compose(SchedulerUtils.<BaseResponse>schedulersTransformer())
                        .subscribe((Consumer<BaseResponse>) result -> onBaiduReportSuccess(result),
                                (Consumer<Throwable>) e -> onBaiduReportError(e))
        );

    }

    /**
     * Results are ignored. Giving an error consumer keeps a failed report from reaching RxJava's
     * global error handler.
     */
    private static void onBaiduReportError(Throwable e) throws Exception {

    }

    private static void onBaiduReportSuccess(BaseResponse result) throws Exception {

    }




/**
 * 头条广告
 */
    private void bindToutiaoAd(final NativeResponseAdEntity adEntity) {
        final TTFeedAd ttAd = (TTFeedAd) adEntity.getAd();
        // A missing title skips the row before the interaction listener is registered, so no show
        // or click is reported for it.
        if (StringUtils.isEmpty(ttAd.getTitle())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        titleText.setText(StringUtils.isEmpty(ttAd.getDescription()) ? ttAd.getTitle() : ttAd.getDescription());
        // Only the first image is used, and only if the SDK marks it valid; otherwise the old
        // picture stays.
        if (ttAd.getImageList() != null && !ttAd.getImageList().isEmpty()) {
            TTImage image = ttAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(picImage.getContext())
                        .load(image.getImageUrl())
                        .placeholder(R.color.z1)
                        .error(R.color.z1)
                        .into(picImage);

            }
        }

        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        // The whole row acts as both container and clickable view. Reports on this path are sent
        // only from the SDK callbacks below, not from bind itself.
        ttAd.registerViewForInteraction((ViewGroup) this.itemView, this.itemView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                //广告点击回调
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被点击");
                    // Plain clicks and creative clicks both report "click", using the captured
                    // ttAd rather than the callback's ad.
                    reportToutiaoEvent(ttAd, "click");

                }

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                //广告创意点击回调
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                    reportToutiaoEvent(ttAd, "click");

                }

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                //广告展示回调
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "展示");
                    // The display report waits for the SDK's show callback instead of being sent
                    // at bind time.
                    reportToutiaoEvent(ttAd, "display");
                }

            }
        });
    }

    /**
     * Report outcomes are ignored; the handlers exist so errors are consumed.
     */
    private static void onToutiaoReportError(Throwable e) throws Exception {

    }
    private static void onToutiaoReportSuccess(BaseResponse result) throws Exception {


    }
    private void reportToutiaoEvent(final TTFeedAd ttAd, final String action) {

        // Source fills the brand slot and the interaction type fills the material slot, the same
        // positions the NativeResponse report uses.
        requestManager.addDisposable(
                ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), ttAd.getTitle(), ttAd.getDescription(), ttAd.getSource(), ttAd.getInteractionType() + "", action)
                        .compose(SchedulerUtils.<BaseResponse>schedulersTransformer())
                        .subscribe((Consumer<BaseResponse>) result -> onToutiaoReportSuccess(result),
                                (Consumer<Throwable>) e -> onToutiaoReportError(e))
        );

    }

    /**
     * 本地广告
     */
    private void bindLocalAd(final NativeResponseAdEntity adEntity) {
        final Category category = (Category) adEntity.getAd();
        // Only the first item is used. An empty items list skips the row.
        if (category == null ||
                category.getItems() == null ||
                category.getItems().isEmpty() ||
                category.getItems().get(0) == null) {
            return;
        }
        final Category.Item.Info info = category.getItems().get(0).getInfo();
        // The remark is required because it is both the title fallback and the reported title.
        if (info == null || StringUtils.isEmpty(info.getRemark())) {
            return;
        }

        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }

        // The address is preferred as display text, with the remark as the fallback.
        titleText.setText(StringUtils.isEmpty(info.getAddress()) ? info.getRemark() : info.getAddress());
        // Only the first image is shown. With no images the view keeps its previous picture.
        if (info.getImages() != null && !info.getImages().isEmpty()) {
            Glide
                    .with(picImage.getContext())
                    .load(info.getImages().get(0))
                    .placeholder(R.color.z1)
                    .error(R.color.z1)
                    .into(picImage);
        }
        // Display is reported on every bind, so a recycled row that binds the same ad again
        // reports it again.
        reportLocalEvent(info, "display");
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);

        // The listener captures this bind's info, replacing any listener from an earlier bind.
        itemView.setOnClickListener(v -> onLocalAdClick(info, v));

    }

    private void onLocalAdClick(Category.Item.Info info, View view) {

        // Opens the web view with the item's photo field as the "weburl" extra, then reports the
        // click.
        itemView.getContext().startActivity(
                new Intent(itemView.getContext(), WebViewActivity.class).putExtra("weburl", info.getPhoto()));
        reportLocalEvent(info, "click");
    }


    private void reportLocalEvent(final Category.Item.Info info, final String action) {

        // This report is sent for every action before the tracking check below; remark, address,
        // website and id fill the title, description, brand and material slots.
        requestManager.addDisposable(
                ApiClient.getApi().reportAdAction(UUID.randomUUID().toString().replaceAll("-", ""), info.getRemark(), info.getAddress(), info.getWebsite(), info.getId() + "", action)
                        .compose(SchedulerUtils.<BaseResponse>schedulersTransformer())
                        .subscribe((Consumer<BaseResponse>) result -> onLocalReportSuccess(result),
                                (Consumer<Throwable>) e -> onLocalReportError(e))
        );
        // "click" uses the first label; any other action uses the first note. If the list used is
        // missing or empty, no tracking request is made.
        if ("click".equals(action) ? info.getLabels() == null || info.getLabels().isEmpty()
                : info.getNotes() == null || info.getNotes().isEmpty()) {
            return;
        }
        // The check above guarantees the chosen list is non-empty, so get(0) is in range.
        String adUrl = "click".equals(action) ? info.getLabels().get(0) : info.getNotes().get(0);
        // The tracking URL is fetched only for its side effect; the body is passed to an empty
        // handler.
        requestManager.addDisposable(
                ApiClient.getApi()
                        .fetchFileByUrl(adUrl)
                        .compose(SchedulerUtils.<ResponseBody>schedulersTransformer())
                        .subscribe((Consumer<ResponseBody>) responseBody -> onLocalClickSuccess(responseBody),
                                (Consumer<Throwable>) throwable -> onLocalClickError(throwable))
        );
    }

    /**
     * Tracking and report outcomes are ignored; supplying error consumers keeps failures from
     * reaching the global handler.
     */
    private static void onLocalClickError(Throwable throwable) throws Exception {
    }

    private static void onLocalClickSuccess(ResponseBody responseBody) throws Exception {

    }

    private static void onLocalReportError(Throwable e) throws Exception {


    }

    private static void onLocalReportSuccess(BaseResponse result) throws Exception {


    }

    /**
     * Each branch sets the background, title colour, author colour and divider, so switching modes
     * fully overwrites the previous theme. In night mode the author text uses the same colour as
     * the title.
     */
    public void applyTheme() {

        if (!ThemeManager.getInstance().isNightMode()) {
            showViewLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector);
            titleText.setTextColor(itemView.getResources().getColor(R.color.x1));
            authorText.setTextColor(authorText.getResources().getColor(R.color.a3));
            divider.setBackgroundResource(R.color.divider);
        } else {
            showViewLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector_night);
            titleText.setTextColor(titleText.getResources().getColor(R.color.x1_night));
            authorText.setTextColor(authorText.getResources().getColor(R.color.x1_night));
            divider.setBackgroundResource(R.color.divider_night);
        }
    }
}
