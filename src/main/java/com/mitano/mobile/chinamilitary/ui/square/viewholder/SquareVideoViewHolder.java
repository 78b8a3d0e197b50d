/*
 * Renders one square entry as a video row and handles its taps. bind sets the CustomJzvdStd player
 * up with the bean's URL and title, loads the cover as the poster and as a blurred background, and
 * shows the duration label only while the player is not preparing. Text, counts, the like style
 * and the click listeners follow the same rules as the image row: details, forward, like, and
 * share info handed to MainActivity's share menu. A successful like also appends the comment id to
 * the "commentId" string in SpUtils.
 */
package com.mitano.mobile.chinamilitary.ui.square.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareShareActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 视频列表 Item
 */
public class SquareVideoViewHolder extends RecyclerView.ViewHolder implements ItemBinder<SquareEntity.DataBean.ListBean> {

    /**
     * Holds the same root view that super receives; every context lookup, child lookup and click
     * listener goes through it.
     */
    private final View itemView;
    private final ImageView avatarView;
    private final TextView nicknameView;
    private final TextView typeView;
    private final TextView timeView;
    private final TextView contentView;
    private final CustomJzvdStd videoView;
    private final TextView titleView;
    private final TextView playCountView;
    private final ImageView playIcon;
    private final TextView videoTimeView;
    private final ImageView shareIcon;
    private final TextView shareText;
    private final ImageView commentIcon;
    private final TextView commentText;
    private final ImageView likeIcon;
    private final TextView likeText;
    private final ImageView moreIcon;

    public SquareVideoViewHolder(View itemView) {
        super(itemView);
        // Runs the screen-adaptation library over the whole row before any child view is looked
        // up.
        ScreenAdapterTools.getInstance().loadView(itemView);
        this.itemView = itemView;
        avatarView = itemView.findViewById(R.id.ri_head);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        typeView = itemView.findViewById(R.id.tv_type);
        timeView = itemView.findViewById(R.id.tv_time);
        contentView = itemView.findViewById(R.id.tv_content);
        videoView = itemView.findViewById(R.id.jzvd);
        titleView = itemView.findViewById(R.id.tv_title);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        playIcon = itemView.findViewById(R.id.iv_play);
        videoTimeView = itemView.findViewById(R.id.tv_video_time);
        shareIcon = itemView.findViewById(R.id.iv_square_share);
        shareText = itemView.findViewById(R.id.tv_square_share);
        commentIcon = itemView.findViewById(R.id.iv_square_comment);
        commentText = itemView.findViewById(R.id.tv_square_comment);
        likeIcon = itemView.findViewById(R.id.iv_square_like);
        likeText = itemView.findViewById(R.id.tv_square_like);
        moreIcon = itemView.findViewById(R.id.iv_square_more);
    }

    @Override
    public void bind(SquareEntity.DataBean.ListBean bean) {
        // A null bean leaves the recycled row and its player showing the previous item.
        if (bean == null) {
            return;
        }
        // The player gets a new source on every bind, so a recycled row does not keep the previous
        // item's video.
        videoView.setUp(bean.getUrl(), bean.getTitle());
        // The play count is hidden both inside the player and in the row's own view.
        videoView.setPlayCountVisibility(View.GONE);
        playCountView.setVisibility(View.GONE);
        // The cover is loaded twice: sharp as the poster, and blurred as the background behind it.
        Glide.with(itemView.getContext()).load(bean.getCover())
                .placeholder(R.drawable.ic_big_image_shuiyin)
                .error(R.drawable.ic_big_image_shuiyin)
                .into(videoView.posterImageView);
        // BlurTransformation(80, 4) is a blur radius of 80 on an image sampled down by 4.
        // dontAnimate shows the result without a fade-in.
        Glide.with(itemView.getContext()).load(bean.getCover())
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 4))
                        .placeholder(R.drawable.ic_big_image_shuiyin)
                        .error(R.drawable.ic_big_image_shuiyin))
                .into(videoView.ivBackground);
        // Every item gets the same fixed size text; nothing here reads it from the bean.
        videoView.setVideoSize("10M");
        // The label is hidden when StringUtils reports the duration as empty or when it is exactly
        // "0". A value such as "03:25" is shown as it is.
        if (StringUtils.isEmpty(bean.getVideo_time_str()) || "0".equals(bean.getVideo_time_str())) {
            videoTimeView.setVisibility(View.GONE);
        } else {
            videoTimeView.setVisibility(View.VISIBLE);
            videoTimeView.setText(bean.getVideo_time_str());
        }
        Glide.with(itemView.getContext()).load(bean.getAvatar())
                .placeholder(R.drawable.ic_main_icon)
                .error(R.drawable.ic_main_icon)
                .into(avatarView);
        nicknameView.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        typeView.setText(TextUtils.isEmpty(bean.getShare_type_desc()) ? "" : bean.getShare_type_desc());
        timeView.setText(TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime());
        contentView.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        contentView.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        // The cover also goes into playIcon, with the small watermark drawable as the fallback.
        Glide.with(itemView.getContext()).load(bean.getCover())
                .placeholder(R.drawable.ic_new_shuiyin)
                .error(R.drawable.ic_new_shuiyin)
                .into(playIcon);
        // A zero count shows the action label, anything else the number, as in the image row.
        shareText.setText(bean.getShare_count() == 0 ? "转发" : ("" + bean.getShare_count()));
        commentText.setText(bean.getComment_count() == 0 ? "评论" : ("" + bean.getComment_count()));
        likeText.setText(bean.getLike_count() == 0 ? "点赞" : ("" + bean.getLike_count()));
        // Both branches reset the icon and the colour so a recycled row drops the previous item's
        // like style.
        if (bean.getSelf_like() == 0) {
            likeIcon.setImageResource(R.drawable.ic_square_like);
            likeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x1));
        } else {
            likeIcon.setImageResource(R.drawable.ic_comment_praise_yes);
            likeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x13));
        }
        // The listener is replaced on every bind so its callbacks read this bean. onIdle applies
        // the same duration rule as above, restoring the label when the player goes idle.
        // onPreparing hides it while the video loads.
        videoView.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
            @Override
            public void onIdle() {
                if (StringUtils.isEmpty(bean.getVideo_time_str()) || "0".equals(bean.getVideo_time_str())) {
                    videoTimeView.setVisibility(View.GONE);
                } else {
                    videoTimeView.setVisibility(View.VISIBLE);
                    videoTimeView.setText(bean.getVideo_time_str());
                }
            }

            @Override
            public void onPreparing() {
                videoTimeView.setVisibility(View.GONE);
            }
        });
        // The listeners are set again on every bind so each one captures the current bean.
        itemView.setOnClickListener(v -> openDetails(bean, v));
        itemView.findViewById(R.id.ll_square_share).setOnClickListener(v -> openShare(bean, v));
        itemView.findViewById(R.id.ll_square_like).setOnClickListener(v -> onLikeClick(bean, v));
        itemView.findViewById(R.id.ll_square_more).setOnClickListener(v -> onMoreClick(bean, v));
    }

    /**
     * 打开详情
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void openDetails(SquareEntity.DataBean.ListBean bean, View v) {
        // The details screen gets the entry's comment id and its china id.
        itemView.getContext().startActivity(
                new Intent(itemView.getContext(), SquareDetailsActivity.class)
                        .putExtra("commentId", bean.getComment_id())
                        .putExtra("chinaId", bean.getChina_id())
        );
    }

    /**
     * 打开转发页面
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void openShare(SquareEntity.DataBean.ListBean bean, View v) {
        // The forward screen receives the china id under the key "newsId".
        itemView.getContext().startActivity(
                new Intent(itemView.getContext(), SquareShareActivity.class)
                        .putExtra("commentId", bean.getComment_id())
                        .putExtra("title", "转发")
                        .putExtra("newsId", bean.getChina_id())
        );
    }

    /**
     * 喜欢
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void onLikeClick(SquareEntity.DataBean.ListBean bean, View v) {
        // Goes through the public like, so its already-liked guard covers taps.
        like(bean);
    }

    /**
     * 更多
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void onMoreClick(SquareEntity.DataBean.ListBean bean, View v) {
        // Only the china id is sent; the share fields come back from the server.
        requestShareInfo(bean.getChina_id());
    }

    /**
     * 获取分享信息
     */
    private void requestShareInfo(String chinaId) {
        // Failures go to ignoreError, so a failed request shows nothing.
        ApiClient.getApi().getShareInfo(chinaId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(squareShareInfoEntity -> onShareInfo(chinaId, squareShareInfoEntity), SquareVideoViewHolder::ignoreError);
    }

    /**
     * 返回分享信息
     *
     * @throws Exception
     */
    private void onShareInfo(String chinaId, SquareShareInfoEntity squareShareInfoEntity) throws Exception {
        // Code 100 counts as success, and the context must be MainActivity. The menu opens and a
        // callback is stored; the path MainActivity later passes in becomes the image argument of
        // shareWebLink.
        if (squareShareInfoEntity.getCode() == 100) {
            ((MainActivity) itemView.getContext()).showShareMenu(chinaId, chinaId);
            ((MainActivity) itemView.getContext()).setShareCallback(path -> showShareDialog(squareShareInfoEntity, path));
        } else {
            // Any other code shows the server's message as a short toast.
            ToastUtils.showShortToast(squareShareInfoEntity.getMessage());
        }
    }

    /**
     * 展示分享弹窗
     */
    private void showShareDialog(SquareShareInfoEntity squareShareInfoEntity, String imgUrl) {
        ((MainActivity) itemView.getContext()).shareWebLink(imgUrl,
                squareShareInfoEntity.getData().getShare_url(),
                squareShareInfoEntity.getData().getShare_title(),
                squareShareInfoEntity.getData().getSummary(),
                squareShareInfoEntity.getData().getShare_cover());
    }

    /**
     * Returns early for an already liked bean. On a code 100 reply it updates the views and the
     * bean in place, for example a like_count of 4 becomes "5".
     */
    public void like(SquareEntity.DataBean.ListBean bean) {
        if (1 == bean.getSelf_like()) {
            return;
        }
        ApiClient.getApi().likeComment(bean.getComment_id())
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(new BaseObserver(itemView.getContext(), false) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The cast assumes the like endpoint delivers a BaseResponse.
                        BaseResponse response = (BaseResponse) data;
                        handleResponse(response);
                    }

                    protected void handleResponse(BaseResponse response) {
                        if (100 == response.getCode()) {
                            likeIcon.setImageResource(R.drawable.ic_comment_praise_yes);
                            likeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x13));
                            // Writing the new count back to the bean lets a later rebind show it
                            // too.
                            bean.setLike_count(bean.getLike_count() + 1);
                            likeText.setText("" + bean.getLike_count());
                            // The flag makes like return early on later taps and makes bind pick
                            // the liked style.
                            bean.setSelf_like(1);
                            // Appends this comment id, separated by a comma, to the stored
                            // "commentId" string: stored "12" plus comment 34 gives "12,34".
                            // Nothing here checks the string for an id already in it.
                            String commentId = SpUtils.getString("commentId");
                            SpUtils.putString("commentId", commentId + "," + bean.getComment_id());
                        } else {
                            ToastUtils.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    /**
     * Having an error consumer keeps RxJava from sending share-info failures to its global error
     * handler; the empty body discards them.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }
}
