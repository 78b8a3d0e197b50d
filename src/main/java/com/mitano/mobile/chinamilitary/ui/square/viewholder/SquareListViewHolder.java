/*
 * Renders one square entry as an image-and-text row and handles its taps. bind copies the bean's
 * fields into the cached views, loads the avatar and cover through Glide, picks the like style
 * from self_like, and attaches listeners that capture that bean. The taps open the details screen,
 * the forward screen or the linked article, send a like, or fetch share info and pass it to
 * MainActivity's share menu. The like path changes both the views and the bean, so the bean stays
 * the source of truth when the row is bound again.
 */
package com.mitano.mobile.chinamilitary.ui.square.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareShareActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 图文列表 Item
 */
public class SquareListViewHolder extends RecyclerView.ViewHolder implements ItemBinder<SquareEntity.DataBean.ListBean> {

    /**
     * Holds the same root view that super receives; every context lookup, child lookup and click
     * listener in this class goes through it.
     */
    private final View itemView;
    private final ImageView avatarView;
    private final TextView nicknameView;
    private final TextView typeView;
    private final TextView timeView;
    private final TextView contentView;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView totalView;
    private final ImageView shareIcon;
    private final TextView shareText;
    private final ImageView commentIcon;
    private final TextView commentText;
    private final ImageView likeIcon;
    private final TextView likeText;
    private final ImageView moreIcon;

    public SquareListViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Runs the screen-adaptation library over the whole row before any child view is looked
        // up.
        ScreenAdapterTools.getInstance().loadView(itemView);
        avatarView = itemView.findViewById(R.id.ri_head);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        typeView = itemView.findViewById(R.id.tv_type);
        timeView = itemView.findViewById(R.id.tv_time);
        contentView = itemView.findViewById(R.id.tv_content);
        imageView = itemView.findViewById(R.id.iv_image);
        titleView = itemView.findViewById(R.id.tv_title);
        totalView = itemView.findViewById(R.id.tv_total);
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
        // A null bean leaves the row showing whatever an earlier bind put into this recycled view.
        if (bean == null) {
            return;
        }
        // A missing or failed avatar falls back to the app icon, so the slot is never left blank.
        Glide.with(itemView.getContext()).load(bean.getAvatar())
                .placeholder(R.drawable.ic_main_icon)
                .error(R.drawable.ic_main_icon)
                .into(avatarView);
        // TextUtils.isEmpty is true for null as well, so setText always gets a string.
        nicknameView.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        typeView.setText(TextUtils.isEmpty(bean.getShare_type_desc()) ? "" : bean.getShare_type_desc());
        timeView.setText(TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime());
        contentView.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        // Hiding an empty body removes its gap from the row layout.
        contentView.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        Glide.with(itemView.getContext()).load(bean.getCover())
                .placeholder(R.drawable.ic_new_shuiyin)
                .error(R.drawable.ic_new_shuiyin)
                .into(imageView);
        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // Concatenating with "" never gives an empty string, so the share count is shown as it is,
        // including "0".
        totalView.setText(TextUtils.isEmpty("" + bean.getShare_count()) ? "" : ("" + bean.getShare_count()));
        // A zero count shows the action label, anything else the number: a share_count of 0 shows
        // "转发", and 12 shows "12". Comments and likes follow the same rule.
        shareText.setText(bean.getShare_count() == 0 ? "转发" : ("" + bean.getShare_count()));
        commentText.setText(bean.getComment_count() == 0 ? "评论" : ("" + bean.getComment_count()));
        likeText.setText(bean.getLike_count() == 0 ? "点赞" : ("" + bean.getLike_count()));
        // Both branches set the icon and the colour because a recycled row still carries the
        // previous item's style; 0 means not liked, and any other value gets the liked style.
        if (bean.getSelf_like() == 0) {
            likeIcon.setImageResource(R.drawable.ic_square_like);
            likeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x1));
        } else {
            likeIcon.setImageResource(R.drawable.ic_comment_praise_yes);
            likeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x13));
        }
        // The listeners are set again on every bind so they capture the current bean and not the
        // one this holder showed before.
        itemView.setOnClickListener(v -> openDetails(bean, v));
        itemView.findViewById(R.id.ll_square_share).setOnClickListener(v -> openShare(bean, v));
        // This area opens the linked article instead of the entry's details.
        itemView.findViewById(R.id.rl_news).setOnClickListener(v -> openNews(bean, v));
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
        // The forward screen receives the china id under the key "newsId", not "chinaId" as the
        // details screen does.
        itemView.getContext().startActivity(
                new Intent(itemView.getContext(), SquareShareActivity.class)
                        .putExtra("commentId", bean.getComment_id())
                        .putExtra("title", "转发")
                        .putExtra("newsId", bean.getChina_id())
        );
    }

    /**
     * 打开图文详情
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void openNews(SquareEntity.DataBean.ListBean bean, View v) {
        // The app_code string resource picks the target. In "zhjs" builds the article opens
        // natively, with the china id as both newId and chinaId. Other builds load bean.getUrl()
        // in WebViewActivity.
        if ("zhjs".equals(itemView.getContext().getResources().getString(R.string.app_code))) {
            itemView.getContext().startActivity(new Intent(itemView.getContext(), NewDetailsActivity.class)
                    .putExtra("newId", bean.getChina_id())
                    .putExtra("chinaId", bean.getChina_id())
                    .putExtra("title", bean.getTitle())
                    .putExtra("source", "")
            );
        } else {
            itemView.getContext().startActivity(new Intent(itemView.getContext(), WebViewActivity.class)
                    .putExtra("type", "news_type")
                    .putExtra("weburl", bean.getUrl())
                    .putExtra("newId", bean.getChina_id())
                    .putExtra("chinaId", bean.getChina_id())
                    .putExtra("title", bean.getTitle())
                    .putExtra("source", "")
            );
        }

    }

    /**
     * 喜欢
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void onLikeClick(SquareEntity.DataBean.ListBean bean, View v) {
        // Goes through the public like, so the guard against liking twice applies to taps too.
        like(bean);
    }

    /**
     * 更多
     *
     * @param bean 新闻
     * @param v    布局
     */
    private void onMoreClick(SquareEntity.DataBean.ListBean bean, View v) {
        // Only the china id is needed; the share data itself comes from the server.
        requestShareInfo(bean.getChina_id());
    }

    /**
     * 获取分享信息
     */
    private void requestShareInfo(String chinaId) {
        // Failures go to ignoreError, so a failed request shows neither a message nor a menu.
        ApiClient.getApi().getShareInfo(chinaId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(squareShareInfoEntity -> onShareInfo(chinaId, squareShareInfoEntity), SquareListViewHolder::ignoreError);
    }

    /**
     * 返回分享信息
     *
     * @throws Exception
     */
    private void onShareInfo(String chinaId, SquareShareInfoEntity squareShareInfoEntity) throws Exception {
        // Code 100 counts as success. This branch requires the row's context to be MainActivity.
        // The menu is opened first and a callback is registered; when MainActivity later calls it
        // with a path, that path becomes the image argument of shareWebLink together with the
        // fetched share fields.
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
     * Returns early when the bean is already liked, so no second request is sent. On a code 100
     * reply the views are updated in place without a rebind. Example: like_count 4 becomes 5 and
     * the text reads "5"; from 0, the label "点赞" turns into "1".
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
                            // The bean keeps the new count, so a later rebind shows it too.
                            bean.setLike_count(bean.getLike_count() + 1);
                            likeText.setText("" + bean.getLike_count());
                            // Setting the flag makes the early return in like block later taps,
                            // and makes a later bind pick the liked branch.
                            bean.setSelf_like(1);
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
     * Having an error consumer at all keeps RxJava from sending share-info failures to its global
     * error handler; the empty body discards them.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }
}
