/*
 * Binds one news video item to a RecyclerView row. The constructor finds the row's views and sizes
 * the picture area. bind fills the player, author, size and duration labels from a ListBean, and
 * loads the first picture into the player's poster, its blurred background and, for vertical
 * videos, its vertical views. bind also wires the player's idle and preparing callbacks and three
 * share buttons. Each button fetches a share image over the network before handing off to the
 * hosting MainActivity, and every request started here is added to the holder's RequestManager.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleView;
    private final TextView playCountView;
    private final TextView authorView;
    private final TextView timeView;
    private CustomJzvdStd videoPlayer;
    private final ImageView picView;
    private final ImageView wechatButton;
    private final ImageView circleButton;
    private final ImageView moreButton;
    private View itemView;
    private NewsAdapter.ShowCountListener listener;

    /**
     * Time of the last accepted share tap, shared by all three share buttons, so a tap on any of
     * them soon after an accepted tap on another is also dropped. It is a field of the holder and
     * bind never resets it, so it carries over when the row is bound to another item.
     */
    private long lastClickTime = 0;
    private static final int CLICK_INTERVAL_MS = 1000;

    /**
     * Collects the subscriptions for the read report and the share-image requests started from
     * this holder.
     */
    RequestManager disposables = new RequestManager();

    public NewsViewHolder(View itemView, NewsAdapter.ShowCountListener listener) {
        super(itemView);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
        this.itemView = itemView;
        this.listener = listener;
        titleView = itemView.findViewById(R.id.tv_title);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        authorView = itemView.findViewById(R.id.tv_author);
        timeView = itemView.findViewById(R.id.tv_time);
        videoPlayer = itemView.findViewById(R.id.jzvd);
        picView = itemView.findViewById(R.id.iv_pic);
        wechatButton = itemView.findViewById(R.id.iv_video_wechat);
        circleButton = itemView.findViewById(R.id.iv_video_circle);
        moreButton = itemView.findViewById(R.id.iv_video_more);
        // The picture area spans the full screen width with a 357:210 width-to-height ratio.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = screenWidth;
        // Example: widthPixels 1080 gives 1080 / 357 * 210 ≈ 635.29, truncated to 635 px.
        layoutParams.height = (int) (screenWidth * 1.0f / 357 * 210);
        picView.setLayoutParams(layoutParams);
    }

    /**
     * Called for each bean shown in this row. Every listener below is set again here, replacing
     * the previous one, and captures this bean, so taps and player callbacks act on the item
     * currently bound.
     */
    @Override
    public void bind(final NewsEntity.DataBean.ListBean bean) {
        // A null or empty source is shown as an empty label.
        authorView.setText(TextUtils.isEmpty(bean.getSource()) ? "" : bean.getSource());
        videoPlayer.setUp(bean.getVideoUrl(), bean.getTitle());
        videoPlayer.setPlayCount(bean.getPlayCount());
        // videoSize is parsed as an integer byte count, so parseInt throws on non-numeric text.
        // Example: "5242880" → 5242880 / 1024 = 5120 by integer division, then / 1024d = 5.0,
        // shown as "5.0M".
        if (!StringUtils.isEmpty(bean.getVideoSize()) && !"0".equals(bean.getVideoSize())) {
            videoPlayer.setVideoSize(String.format("%.1f", Integer.parseInt(bean.getVideoSize()) / 1024 / 1024d) + "M");
        } else {
            // An empty, null or "0" size shows the fixed label "10M".
            videoPlayer.setVideoSize("10M");
        }

        // Type "video1" switches the player to its vertical layout: the first picture goes into
        // both vertical image views and the regular poster is hidden. Any other type hides the
        // vertical views and shows the poster. Visibility is set in both branches because the row
        // may last have shown the other kind.
        if ("video1".equals(bean.getType())) {
            Glide
                    .with(picView.getContext())
                    .load(bean.getPic().get(0))
                    .placeholder(R.drawable.ic_big_image_shuiyin)   //加载成功之前占位图
                    .error(R.drawable.ic_big_image_shuiyin)   //加载错误之后的错误图
                    .into(videoPlayer.ivBackgroundVertical);

            Glide
                    .with(picView.getContext())
                    .load(bean.getPic().get(0))
                    .placeholder(R.drawable.ic_big_image_shuiyin)   //加载成功之前占位图
                    .error(R.drawable.ic_big_image_shuiyin)   //加载错误之后的错误图
                    .into(videoPlayer.thumbVertical);
            videoPlayer.posterImageView.setVisibility(View.GONE);
            videoPlayer.thumbVertical.setVisibility(View.VISIBLE);
            videoPlayer.ivBackgroundVertical.setVisibility(View.VISIBLE);
            videoPlayer.setVertical(true);
        } else {
            videoPlayer.posterImageView.setVisibility(View.VISIBLE);
            videoPlayer.thumbVertical.setVisibility(View.GONE);
            videoPlayer.ivBackgroundVertical.setVisibility(View.GONE);
            videoPlayer.setVertical(false);
        }

        // The poster and the blurred background are loaded for every type, even when the poster is
        // hidden. Each load reads getPic().get(0), so the bean must carry at least one picture.
        Glide
                .with(picView.getContext())
                .load(bean.getPic().get(0))
                .placeholder(R.drawable.ic_big_image_shuiyin)   //加载成功之前占位图
                .error(R.drawable.ic_big_image_shuiyin)   //加载错误之后的错误图
                .into(videoPlayer.posterImageView);

        // Blurred copy of the same picture for the player background, using BlurTransformation
        // with radius 80 and sampling 4; dontAnimate skips Glide's fade-in.
        Glide
                .with(picView.getContext())
                .load(bean.getPic().get(0))
                .dontAnimate()
                .apply(RequestOptions
                        .bitmapTransform(new BlurTransformation(80, 4))
                        .placeholder(R.drawable.ic_big_image_shuiyin)   //加载成功之前占位图
                        .error(R.drawable.ic_big_image_shuiyin))   //加载错误之后的错误图
                .into(videoPlayer.ivBackground);

        // videoTime is read as seconds and shown as minutes:seconds, each part zero-padded to two
        // digits. For example, 125 → 2 and 5 → "02:05". Minutes are not capped at 59, so 3600 →
        // "60:00". An empty or "0" value hides the label.
        if (!StringUtils.isEmpty(bean.getVideoTime()) && !"0".equals(bean.getVideoTime())) {
            timeView.setVisibility(View.VISIBLE);
            int time = Integer.parseInt(bean.getVideoTime());
            timeView.setText((time / 60 < 10 ? ("0" + time / 60) : time / 60) + (time % 60 < 10 ? (":0" + time % 60) : (":" + time % 60)));
        } else {
            timeView.setVisibility(View.GONE);
        }

        // The player reports its state through this listener: the duration label is shown while
        // idle and hidden once playback starts preparing.
        videoPlayer.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
            @Override
            public void onIdle() {
                // Same formatting as above, so the label comes back when the player returns to
                // idle.
                if (!StringUtils.isEmpty(bean.getVideoTime()) && !"0".equals(bean.getVideoTime())) {
                    timeView.setVisibility(View.VISIBLE);
                    int time = Integer.parseInt(bean.getVideoTime());
                    timeView.setText((time / 60 < 10 ? ("0" + time / 60) : time / 60) + (time % 60 < 10 ? (":0" + time % 60) : (":" + time % 60)));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPreparing() {
                // Each time playback prepares, the item's china_id is sent to reportVideoRead; the
                // response and error handlers below have empty bodies, so neither outcome changes
                // the row.
                disposables.addDisposable(ApiClient.getApi().reportVideoRead(bean.getChina_id())
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(response -> {
                            onResponse(response);
                        }, error -> {
                            onError(error);
                        })
                );
                timeView.setVisibility(View.GONE);
            }

            private void onError(Throwable error) throws Exception {
            }

            private void onResponse(BaseResponse response) throws Exception {
            }
        });

        wechatButton.setOnClickListener(view -> {
            // A tap within 1000 ms of the last accepted share tap returns without starting a
            // request.
            if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Fetches the share image for the item id, then has MainActivity share the link, title
            // and summary with that image to "WEIXIN". The itemView context must be a MainActivity
            // for the cast to succeed.
            disposables.addDisposable(ApiClient.getApi().getVideoShareImage(bean.getId())
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(response -> {
                        ((MainActivity) itemView.getContext()).shareWebLink("WEIXIN", bean.getShare_url(), bean.getShareTitle(), bean.getVideoSummary(), response.getData().getVideoShareImg());
                    }, error -> {
                        onWechatShareError(error);
                    })
            );
        });

        // Same flow as the wechat button, but shares to "WEIXIN_CIRCLE".
        circleButton.setOnClickListener(view -> {
            if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            disposables.addDisposable(ApiClient.getApi().getVideoShareImage(bean.getId())
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(response -> {
                        ((MainActivity) itemView.getContext()).shareWebLink("WEIXIN_CIRCLE", bean.getShare_url(), bean.getShareTitle(), bean.getVideoSummary(), response.getData().getVideoShareImg());
                    }, error -> {
                        onCircleShareError(error);
                    })
            );
        });

        moreButton.setOnClickListener(view -> {
            if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Fetches the share image first, then opens MainActivity's share board and registers a
            // callback. The platform picked on the board is passed to shareWebLink together with
            // the image fetched here. Each accepted tap registers a new callback through
            // setShareCallback.
            disposables.addDisposable(ApiClient.getApi().getVideoShareImage(bean.getId())
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(response -> {
                        ((MainActivity) itemView.getContext()).showVideoShareBoard(bean.getChina_id(), bean.getId());
                        ((MainActivity) itemView.getContext()).setShareCallback(platform -> {
                            ((MainActivity) itemView.getContext()).shareWebLink(platform, bean.getShare_url(), bean.getShareTitle(), bean.getVideoSummary(), response.getData().getVideoShareImg());
                        });
                    }, error -> {
                        onShareError(error);
                    })
            );
        });
    }

    private static void onShareError(Throwable error) throws Exception {
    }

    private static void onCircleShareError(Throwable error) throws Exception {
    }

    private static void onWechatShareError(Throwable error) throws Exception {
    }
}
