/*
 * Binds one square list item to a RecyclerView row and wires up its taps. bind fills the avatar,
 * texts, cover and counters from the item, then sets click listeners that open the details,
 * forward or news screens, send a like, or fetch share info. A like updates the row in place and
 * records the comment id in shared preferences. Sharing needs the row's context to be a
 * MainActivity, whose share menu calls back into showShareDialog.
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
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * The holder keeps no item field; each listener set in bind captures the item of that call, so
 * rebinding the row replaces the listeners with ones for the new item.
 */
public class SquareViewHolder extends RecyclerView.ViewHolder implements ItemBinder<SquareEntity.DataBean.ListBean> {

  private View itemView;
  // 头像
  private ImageView avatarView;
  // 昵称
  private TextView nicknameView;
  // 分享类型
  private TextView typeView;
  // 分享时间
  private TextView timeView;
  // 分享内容
  private TextView contentView;
  // 封面图片
  private ImageView coverView;
  // 文章标题
  private TextView titleView;
  // 分享图标
  private ImageView shareIcon;
  // 分享个数
  private TextView shareCountView;
  // 评论图标
  private ImageView commentIcon;
  // 评论个数
  private TextView commentCountView;
  // 点赞图标
  private ImageView likeIcon;
  // 点赞个数
  private TextView likeCountView;
  // 更多图标
  private ImageView moreIcon;

  public SquareViewHolder(View itemView) {
    super(itemView);
    this.itemView = itemView;
    // Scales the inflated layout through the screen adaptation library before the child views are
    // looked up.
    ScreenAdapterTools.getInstance()
        .loadView(itemView);
    avatarView = itemView.findViewById(R.id.ri_head);
    nicknameView = itemView.findViewById(R.id.tv_nickname);
    typeView = itemView.findViewById(R.id.tv_type);
    timeView = itemView.findViewById(R.id.tv_time);
    contentView = itemView.findViewById(R.id.tv_content);
    coverView = itemView.findViewById(R.id.iv_image);
    titleView = itemView.findViewById(R.id.tv_title);
    shareIcon = itemView.findViewById(R.id.iv_square_share);
    shareCountView = itemView.findViewById(R.id.tv_square_share);
    commentIcon = itemView.findViewById(R.id.iv_square_comment);
    commentCountView = itemView.findViewById(R.id.tv_square_comment);
    likeIcon = itemView.findViewById(R.id.iv_square_like);
    likeCountView = itemView.findViewById(R.id.tv_square_like);
    moreIcon = itemView.findViewById(R.id.iv_square_more);
  }

  @Override
  public void bind(SquareEntity.DataBean.ListBean item) {
    // A null item leaves the row showing whatever the previous bind set, listeners included.
    if (null == item) {
      return;
    }
    Glide.with(itemView.getContext())
        .load(item.getAvatar())
        .placeholder(R.drawable.ic_main_icon)
        .error(R.drawable.ic_main_icon)
        .into(avatarView);
    // Empty or null strings become "", so a recycled row never keeps text from an earlier item.
    nicknameView.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
    typeView.setText(TextUtils.isEmpty(item.getShare_type_desc()) ? "" : item.getShare_type_desc());
    timeView.setText(TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
    contentView.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
    // Empty content hides the view entirely, so it takes no space.
    contentView.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
    Glide.with(itemView.getContext())
        .load(item.getCover())
        .placeholder(R.drawable.ic_new_shuiyin)
        .error(R.drawable.ic_new_shuiyin)
        .into(coverView);
    titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    // A count of 0 shows a fixed text label instead of the number; for example, 0 shows the label
    // and 12 shows "12".
    shareCountView.setText(0 == item.getShare_count() ? "转发" : (item.getShare_count() + ""));
    commentCountView.setText(0 == item.getComment_count() ? "评论" : (item.getComment_count() + ""));
    likeCountView.setText(0 == item.getLike_count() ? "点赞" : (item.getLike_count() + ""));
    // Both branches set the icon and colour, so a recycled row cannot keep the liked look from
    // another item. Any self_like other than 0 counts as liked.
    if (0 == item.getSelf_like()) {
      likeIcon.setImageResource(R.drawable.ic_square_like);
      likeCountView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x1));
    } else {
      likeIcon.setImageResource(R.drawable.ic_comment_praise_yes);
      likeCountView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x13));
    }
    itemView.setOnClickListener(v -> {
      openDetails(item, v);
    });
    // The share area opens the forward screen, while the more area goes through onShareClick to
    // the share-info request.
    itemView.findViewById(R.id.ll_square_share)
        .setOnClickListener(v -> {
          openShare(item, v);
        });
    itemView.findViewById(R.id.rl_news)
        .setOnClickListener(v -> {
          openNews(item, v);
        });
    itemView.findViewById(R.id.ll_square_like)
        .setOnClickListener(v -> {
          onLikeClick(item, v);
        });
    itemView.findViewById(R.id.ll_square_more)
        .setOnClickListener(v -> {
          onShareClick(item, v);
        });
  }

  /**
   * Passes getComment_id as commentId and getChina_id as chinaId to the square details screen.
   */
  private void openDetails(SquareEntity.DataBean.ListBean item, View v) {
    Intent intent = new Intent(itemView.getContext(), SquareDetailsActivity.class);
    intent.putExtra("commentId", item.getComment_id());
    intent.putExtra("chinaId", item.getChina_id());
    itemView.getContext()
        .startActivity(intent);
  }

  /**
   * The item's china id travels under the key newsId, and the title extra is the fixed forward
   * label.
   */
  private void openShare(SquareEntity.DataBean.ListBean item, View v) {
    Intent intent = new Intent(itemView.getContext(), SquareShareActivity.class);
    intent.putExtra("commentId", item.getComment_id());
    intent.putExtra("title", "转发");
    intent.putExtra("newsId", item.getChina_id());
    itemView.getContext()
        .startActivity(intent);
  }

  private void openNews(SquareEntity.DataBean.ListBean item, View v) {
    // The app_code string resource picks the target: for "zhjs" the native news details screen,
    // otherwise a web view that loads the item's url with type news_type.
    if ("zhjs".equals(itemView.getContext().getResources().getString(R.string.app_code))) {
      itemView.getContext().startActivity(
          new Intent(itemView.getContext(), NewDetailsActivity.class).putExtra("newId", item.getChina_id())
              .putExtra("chinaId", item.getChina_id())
              .putExtra("title", item.getTitle())
              .putExtra("source", "")
      );
    } else {
      itemView.getContext().startActivity(
          new Intent(itemView.getContext(), WebViewActivity.class).putExtra("type", "news_type")
              .putExtra("weburl", item.getUrl())
              .putExtra("newId", item.getChina_id())
              .putExtra("chinaId", item.getChina_id())
              .putExtra("title", item.getTitle())
              .putExtra("source", "")
      );
    }
  }

  private void onLikeClick(SquareEntity.DataBean.ListBean item, View v) {
    like(item);
  }

  private void onShareClick(SquareEntity.DataBean.ListBean item, View v) {
    share(item.getChina_id());
  }

  /**
   * Fetches share info for the china id. A code of 100 leads to MainActivity's share menu; any
   * other code shows the server message as a toast.
   */
  private void share(String china_id) {
    ApiClient.getApi()
        .getShareInfo(china_id)
        .compose(SchedulerUtils.schedulersTransformer())
        .subscribe(entity -> {
          // The context is cast to MainActivity, so the row must sit in that activity. The share
          // menu gets the china id as both arguments, plus a callback that builds the dialog from
          // this response with the chosen id.
          if (entity.getCode() == 100) {
            ((MainActivity) itemView.getContext()).showShareMenu(china_id, china_id);
            ((MainActivity) itemView.getContext()).setShareCallback(id -> {
              showShareDialog(entity, id);
            });
          } else {
            ToastUtils.showShortToast(entity.getMessage());
          }
        }, e -> {
          // ignoreError has an empty body, so a failed request leaves the screen unchanged.
          ignoreError(e);
        });
  }

  /**
   * Hands the url, title, summary and cover from the share-info data to MainActivity.shareWebLink,
   * together with the id the share menu returned.
   */
  private void showShareDialog(SquareShareInfoEntity entity, String comment_id) {
    ((MainActivity) itemView.getContext()).shareWebLink(comment_id, entity.getData()
        .getShare_url(), entity.getData()
        .getShare_title(), entity.getData()
        .getSummary(), entity.getData()
        .getShare_cover());
  }

  /**
   * Returns at once when self_like is 1, so an already liked item sends no second request; any
   * other value, 0 included, goes to the server.
   */
  public void like(SquareEntity.DataBean.ListBean item) {
    if (1 == item.getSelf_like()) {
      return;
    }
    ApiClient.getApi()
        .likeComment(item.getComment_id())
        .compose(SchedulerUtils.schedulersTransformer())
        .subscribe(new BaseObserver(itemView.getContext(), false) {
          @Override
          protected void onSuccess(Object o) {
            // The observer delivers an Object, so the cast assumes likeComment emits a
            // BaseResponse.
            handleResponse((BaseResponse) o);
          }

          protected void handleResponse(BaseResponse entity) {
            if (100 == entity.getCode()) {
              // The row is changed directly rather than through bind, using the same icon and
              // colour that bind uses for a liked item.
              likeIcon.setImageResource(R.drawable.ic_comment_praise_yes);
              likeCountView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.x13));
              // The stored count goes up by one and is shown, e.g. 4 becomes "5", so a later bind
              // of this item shows the new count too.
              item.setLike_count(item.getLike_count() + 1);
              likeCountView.setText(item.getLike_count() + "");
              // Marking the item liked keeps later binds and taps consistent: bind shows the liked
              // look, and like returns early.
              item.setSelf_like(1);
              // Appends the comment id after a comma to the stored commentId string; for comment
              // 9, "7" becomes "7,9".
              SpUtils.put("commentId", SpUtils.get("commentId") + "," + item.getComment_id());
            } else {
              // Any response code other than 100 leaves the row untouched and shows the server
              // message.
              ToastUtils.showShortToast(entity.getMessage());
            }
          }

          @Override
          protected void showError(String message) {

          }
        });
  }

  /**
   * Fits the error consumer passed to subscribe, including its throws clause; its body is empty.
   */
  private static void ignoreError(Throwable e) throws Exception {

  }
}
