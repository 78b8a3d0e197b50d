/*
 * Binds up to three small ads into one row of three slots, each slot with its own layout, title
 * and image. Each bind reads the stored "ad_stream_union" setting to pick the ad network. The
 * layouts, titles and images sit in index-aligned lists, so entry i of the entity's ad list fills
 * slot i. Each binder shortens titles by one shared length rule and splits them onto two lines,
 * loads the image, sets up the slot's clicks and reports displays. Every report goes to the
 * backend through ApiClient, and its subscription is added to the holder's RequestManager. The
 * close icon hands the whole entity to the adapter's delete listener.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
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
 * 三个小图的广告
 */

public class ThreeItemAdHolder extends RecyclerView.ViewHolder implements ItemBinder<NativeResponseAdEntity> {
    private final RelativeLayout layoutOne;
    private final RelativeLayout layoutTwo;
    private final RelativeLayout layoutThree;
    private final TextView titleOne;
    private final TextView titleTwo;
    private final TextView titleThree;
    private final ImageView imageOne;
    private final ImageView imageTwo;
    private final ImageView imageThree;
    private final TextView typeText;
    /**
     * The close icon's listener is set again on every non-empty bind.
     */
    private final ImageView closeButton;

    private final View lineView;
    /**
     * Supplied by the constructor, this listener receives the entity when the close icon is
     * tapped.
     */
    NewsAdapter.AdDeleteListener adListener;//广告删除
    /**
     * These lists are filled once in the constructor in the order one, two, three, so index i of
     * each list is the same slot.
     */
    private List<RelativeLayout> layouts;
    private List<TextView> titles;
    private List<ImageView> images;
    /**
     * Every report subscription from this holder is added here through addDisposable.
     */
    RequestManager disposables = new RequestManager();
    public ThreeItemAdHolder(View itemView, NewsAdapter.AdDeleteListener adListener) {
        super(itemView);
        this.adListener = adListener;
        ScreenAdapterTools.getInstance().loadView(itemView);

        layoutOne = itemView.findViewById(R.id.rl_one);
        layoutTwo = itemView.findViewById(R.id.rl_two);
        layoutThree = itemView.findViewById(R.id.rl_three);
        titleOne = itemView.findViewById(R.id.tv_title_one);
        titleTwo = itemView.findViewById(R.id.tv_title_two);
        titleThree = itemView.findViewById(R.id.tv_title_three);
        imageOne = itemView.findViewById(R.id.iv_one);
        imageTwo = itemView.findViewById(R.id.iv_two);
        imageThree = itemView.findViewById(R.id.iv_three);
        typeText = itemView.findViewById(R.id.tv_type_text);
        closeButton = itemView.findViewById(R.id.iv_close);
        layouts = new ArrayList<>();
        titles = new ArrayList<>();
        images = new ArrayList<>();
        layouts.add(layoutOne);
        layouts.add(layoutTwo);
        layouts.add(layoutThree);
        titles.add(titleOne);
        titles.add(titleTwo);
        titles.add(titleThree);
        images.add(imageOne);
        images.add(imageTwo);
        images.add(imageThree);
        lineView = itemView.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(NativeResponseAdEntity itemEntity) {
        // An empty ad list returns before the close listener is set, so the row keeps the
        // listeners from its previous bind.
        if (itemEntity.getAdList().size() == 0) {
            return;
        }

        // The listener captures this entity, so tapping close passes the whole row's entity to the
        // delete listener, not a single ad.
        closeButton.setOnClickListener(view -> onCloseClick(itemEntity, view));

        // The setting is read again on every bind. Values other than 0, 1 and 3 leave only the
        // close listener set.
        if (SpUtils.getInt("ad_stream_union") == 0) {
            //百度联盟
            bindBaiduAd(itemEntity);
        } else if (1 == SpUtils.getInt("ad_stream_union")) {
            //头条联盟
            bindTouTiaoAd(itemEntity);
        } else if(3 == SpUtils.getInt("ad_stream_union")){
            //自有广告
            bindUnionAd(itemEntity);
        }

    }

    /**
     * 关闭广告
     * @param itemEntity 实体类
     * @param view       view
     */
    private void onCloseClick(NativeResponseAdEntity itemEntity,View view) {
        // adListener comes from the constructor and must be non-null by the time the icon is
        // tapped.
        adListener.AdDelete(itemEntity);
    }

    /**
     * 处理百度广告数据
     *
     * @param itemEntity 实体类
     */
    private void bindBaiduAd(NativeResponseAdEntity itemEntity) {
        // Slots are taken by index, so the ad list must hold at most three entries. A fourth would
        // run past the three-entry view lists.
        for (int i = 0; i < itemEntity.getAdList().size(); i++) {
            final NativeResponse nativeResponse = (NativeResponse) itemEntity.getAdList().get(i);
            // Baidu slots use only the title, never the description.
            StringBuffer sb = new StringBuffer(nativeResponse.getTitle());

            // 标题按长度截断，并从中间折成两行
            if (sb.length() < 8) {
                // Under 8 characters the title stays on one line. If
                // StringUtils.endsWithPunctuation reports a trailing mark, the last character is
                // dropped, so 7 characters become 6.
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.deleteCharAt(sb.length() - 1));
                } else {
                    titles.get(i).setText(sb);
                }
            } else if (sb.length() > 13) {
                // Titles longer than 13 characters are cut to their first 13 before splitting. For
                // example, 20 characters become 13, and the newline goes at index 6, giving lines
                // of 6 and 7.
                String title = sb.substring(0, 13);
                sb = new StringBuffer(title);
                if (StringUtils.endsWithPunctuation(title)) {
                    // The trailing mark is deleted before the split index is computed. A
                    // 13-character cut ending in a mark becomes 12 and breaks after 6, giving two
                    // lines of 6.
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }
            } else {
                // From 8 to 13 characters the break goes at half the length, rounded down. For
                // example, 9 characters break after 4, giving lines of 4 and 5.
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }

            }
            // Baidu slots use the ic_new_shuiyin drawable as placeholder and error image, where
            // the other paths use the z1 color.
            Glide.with(itemView.getContext()).load(nativeResponse.getImageUrl()).placeholder(R.drawable.ic_new_shuiyin).error(R.drawable.ic_new_shuiyin).into(images.get(i));
            // Each slot's click reports and opens only its own ad. The display report and the
            // impression that follow are made for every slot on every bind, and the impression is
            // recorded against the whole row.
            layouts.get(i).setOnClickListener(view -> onBaiduAdClick(nativeResponse, view));
            //百度联盟上报
            reportBaiduEvent(nativeResponse, "display");
            // 记录展现
            nativeResponse.recordImpression(itemView);
        }
        // The label is set once, after all slots are filled.
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
    }

    /**
     * 点击百度联盟广告
     *
     * @param nativeResponse 实体类
     * @param v              view
     */
    private void onBaiduAdClick(NativeResponse nativeResponse, View v) {
        // The click is reported before the SDK handles it.
        reportBaiduEvent(nativeResponse, "click");
        // 点击跳转地址
        nativeResponse.handleClick(v);
    }

    /**
     * 处理头条广告
     *
     * @param itemEntity 实体类
     */
    private void bindTouTiaoAd(NativeResponseAdEntity itemEntity) {
        for (int i = 0; i < itemEntity.getAdList().size(); i++) {
            // When the setting is 1, each entry must be a TTFeedAd, or this cast throws.
            final TTFeedAd feedAd = (TTFeedAd) itemEntity.getAdList().get(i);
            // A non-empty description is preferred over the title, and the same length rule as the
            // Baidu path is then applied to it.
            String text =
                    StringUtils.isEmpty(feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription();

            StringBuffer sb = new StringBuffer(text);

            // 标题按长度截断，并从中间折成两行
            if (sb.length() < 8) {
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.deleteCharAt(sb.length() - 1));
                } else {
                    titles.get(i).setText(sb);
                }
            } else if (sb.length() > 13) {
                // For example, a 30-character description keeps only its first 13 characters here.
                String title = sb.substring(0, 13);
                sb = new StringBuffer(title);
                if (StringUtils.endsWithPunctuation(title)) {
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }
            } else {
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }
            }

            // Only the first image of the list is used, and only when the SDK marks it valid.
            if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                TTImage image = feedAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    Glide.with(itemView.getContext()).load(image.getImageUrl()).placeholder(R.color.z1).error(R.color.z1).into(images.get(i));
                }

            }
            // Each slot layout is registered as both container and clickable view. The SDK then
            // tracks each ad on its own, and each listener captures the feedAd of its slot.
            feedAd.registerViewForInteraction(layouts.get(i), layouts.get(i), new TTNativeAd.AdInteractionListener() {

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
                        // A display is reported only when the SDK signals the slot was shown, not
                        // when it is bound.
                        Logger.d("广告" + ad.getTitle() + "展示");
                        //头条联盟上报
                        reportTouTiaoEvent(feedAd, "display");
                    }
                }
            });
        }
        // The label is set once, after all slots are registered.
        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
    }

    /**
     * 处理自有广告
     *
     * @param itemEntity 实体类
     */
    private void bindUnionAd(NativeResponseAdEntity itemEntity) {
        // Each entry in the ad list fills the slot with the same index.
        for (int i = 0; i < itemEntity.getAdList().size(); i++){
            // When the setting is 3, each entry must be a Category, or this cast throws.
            final Category category = (Category) itemEntity.getAdList().get(i);
            // An invalid entry returns from the whole method. Slots already bound stay set, while
            // later slots and the "广告" label are left as they were.
            if (category == null || category.getItems() == null || category.getItems().isEmpty() || category.getItems().get(0) == null) {
                return;
            }
            // Only the info of each category's first item is used, and its remark becomes the slot
            // title.
            final Category.Item.Info info = category.getItems().get(0).getInfo();
            if (info == null || StringUtils.isEmpty(info.getRemark())) {
                return;
            }

            StringBuffer sb = new StringBuffer(info.getRemark());
            // 标题按长度截断，并从中间折成两行
            if (sb.length() < 8) {
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.deleteCharAt(sb.length() - 1));
                } else {
                    titles.get(i).setText(sb);

                }
            } else if (sb.length() > 13) {
                String title = sb.substring(0, 13);
                sb = new StringBuffer(title);
                if (StringUtils.endsWithPunctuation(title)) {
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }
            } else {
                if (StringUtils.endsWithPunctuation(sb.toString())) {
                    titles.get(i).setText(sb.insert((sb.deleteCharAt(sb.length() - 1).length()) / 2, "\n"));
                } else {
                    titles.get(i).setText(sb.insert((sb.length()) / 2, "\n"));
                }
            }
            // The first image URL is loaded when the list has one, with the z1 color while loading
            // and on failure.
            if (info.getImages() != null && !info.getImages().isEmpty()) {
                Glide.with(itemView.getContext()).load(info.getImages().get(0)).placeholder(R.color.z1).error(R.color.z1).into(images.get(i));
            }

            // Each listener captures the info of its own slot, so a tap opens that slot's ad.
            layouts.get(i).setOnClickListener(view ->
                    onWebAdClick(info, view));
            // A display is reported for each slot as soon as it is bound.
            reportUnionEvent(info, "display");
        }

        typeText.setText("广告");
        typeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
    }

    /**
     * 点击联盟自家广告
     *
     * @param info 实体类
     * @param v    view
     */
    private void onWebAdClick(Category.Item.Info info, View v) {
        // The activity starts from the row's context, with info.getPhoto() as the "weburl" extra,
        // and the click is reported after it starts.
        itemView.getContext().startActivity(new Intent(itemView.getContext(), WebViewActivity.class).putExtra("weburl", info.getPhoto()));
        reportUnionEvent(info, "click");
    }

    /**
     * 百度联盟统计上报
     */
    private void reportBaiduEvent(NativeResponse nativeResponse, String type) {
        // The id is a fresh random UUID with its four dashes removed, which leaves 32 hex
        // characters, so each report has its own id. The material type is turned into a string.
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
    private void reportTouTiaoEvent(TTFeedAd feedAd, String type) {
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

        // A "click" hits the first entry of getLabels(). Any other type hits the first entry of
        // getNotes(). Without one, no tracking request is sent.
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
