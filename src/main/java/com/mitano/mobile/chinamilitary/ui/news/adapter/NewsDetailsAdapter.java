/*
 * Fills a RecyclerView under a news article with a mixed list of related-news entries, TTFeedAd
 * ads and comment rows. Each row's layout is picked from the runtime class of its item and, for
 * comment beans, from a numeric type code. All rows live in one List<Object>, which the add,
 * insert, replace and setComments methods change, each ending in a full notifyDataSetChanged.
 * Binding wires the clicks: related news opens NewDetailsActivity, the reply text opens
 * SquareDetailsActivity, and the praise button sends a like request whose success is stored in
 * SpUtils and read back when comment rows bind. Ad shows and clicks are reported through
 * ApiClient, and every subscription is kept in one RequestManager.
 */
package com.mitano.mobile.chinamilitary.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentsEntity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDetailsEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.NumberUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct, because RecyclerView only reuses a holder for a row of the same type.
     */
    public static final int TYPE_TITLE = 0X001;
    public static final int TYPE_LIKE = 0X002;
    public static final int TYPE_END_AD = 0X003;//最后一条广告
    public static final int TYPE_AD = 0X004;//新闻中间广告
    public static final int TYPE_COMMENT_TITLE = 0X005;
    public static final int TYPE_COMMENT = 0X006;
    public static final int TYPE_NO_COMMENT = 0X007;
    /**
     * Collects the subscriptions made by reportAdEvent and praiseComment.
     */
    RequestManager disposables = new RequestManager();
    private Context context;
    /**
     * Holds HotNewsBean, TTFeedAd and CommentsEntity ListBean objects side by side. Only the class
     * of each entry decides how it is drawn.
     */
    private List<Object> items;
    /**
     * Scratch value that onPraiseClick writes when it parses a comment's like count. It is shared
     * by every row.
     */
    private int likeCount;

    public NewsDetailsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void addAll(List<Object> result) {
        if (result == null) return;
        items.addAll(result);
        notifyDataSetChanged();
    }

    public void addItem(Object entity) {
        if (entity == null) return;
        items.add(entity);
        notifyDataSetChanged();
    }

    public void insertItem(int position, Object entity) {
        if (entity == null) return;
        // The position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
        items.add(position, entity);
        notifyDataSetChanged();
    }

    public void replaceAll(List<Object> result) {
        // A null list leaves the current rows untouched. Otherwise the list is cleared and addAll
        // sends the single notify.
        if (result == null) return;
        items.clear();
        addAll(result);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NewDetailsEntity.DataBean.HotNewsBeanX.HotNewsBean) {
            return TYPE_LIKE;
        } else if (item instanceof TTFeedAd) {
            // A TTFeedAd at index 0 gets the end-ad layout and one at any other index gets the
            // inline ad layout. Moving an ad to or from the top therefore changes how it looks.
            if (position == 0) {
                return TYPE_END_AD;
            } else {
                return TYPE_AD;
            }
        } else if (item instanceof CommentsEntity.DataBean.ListBean) {
            CommentsEntity.DataBean.ListBean listBean = (CommentsEntity.DataBean.ListBean) item;
            // Type codes map as follows: 5 to the comment-section header, 1 to the title row, 7 to
            // the no-comment placeholder, and any other value, for example 3, to a normal comment.
            if (listBean.getType() == 5) {
                return TYPE_COMMENT_TITLE;
            } else if (listBean.getType() == 1) {
                return TYPE_TITLE;
            } else if (listBean.getType() == 7) {
                return TYPE_NO_COMMENT;
            } else {
                return TYPE_COMMENT;
            }
        }
        // An item of any other class is treated as a related-news row.
        return TYPE_LIKE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                // Each branch inflates with attachToRoot false, since RecyclerView attaches the
                // view itself. It then passes the view through ScreenAdapterTools.loadView so the
                // layout is scaled for the screen.
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_title, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new TitleViewHolder(view);
            case TYPE_LIKE:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_like, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new LikeViewHolder(view);
            case TYPE_END_AD:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_end_ad, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new EndAdViewHolder(view);
            case TYPE_AD:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_ad, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new AdViewHolder(view);
            case TYPE_COMMENT_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_comment_title, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new CommentTitleViewHolder(view);
            case TYPE_COMMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_comment, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new CommentViewHolder(view);
            case TYPE_NO_COMMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_new_details_not_comment, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new NoCommentViewHolder(view);
            default:
                // An unexpected view type falls back to the comment-title layout.
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_comment_title, parent, false);
                ScreenAdapterTools.getInstance().loadView(view);
                return new CommentTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleHolder;
        CommentsEntity.DataBean.ListBean title;
        LikeViewHolder likeHolder;
        NewDetailsEntity.DataBean.HotNewsBeanX.HotNewsBean likeEntity;
        EndAdViewHolder endAdHolder;
        AdViewHolder adHolder;
        NoCommentViewHolder noCommentHolder;
        CommentTitleViewHolder commentTitleHolder;
        CommentsEntity.DataBean.ListBean commentTitle;
        CommentViewHolder commentHolder;
        // Dispatches on the holder class made in onCreateViewHolder. The casts rely on
        // getItemViewType having paired each holder type with the matching item class.
        if (holder instanceof TitleViewHolder) {
            titleHolder = (TitleViewHolder) holder;
            title = (CommentsEntity.DataBean.ListBean) items.get(position);
            titleHolder.tvContent.setText(title.getContent());
        } else if (holder instanceof LikeViewHolder) {
            likeHolder = (LikeViewHolder) holder;
            likeEntity = (NewDetailsEntity.DataBean.HotNewsBeanX.HotNewsBean) items.get(position);
            // The listener is set again on every bind because a recycled holder may now show a
            // different entry.
            likeHolder.itemView.setOnClickListener(v -> openNewDetails(likeHolder, likeEntity, v));
            likeHolder.tvTitle.setText(likeEntity.getTitle());
            likeHolder.tvSource.setText(likeEntity.getSource());
            likeHolder.tvTimeAgo.setText(likeEntity.getTimeAgo());
            // The same watermark drawable shows while the picture loads and if loading fails.
            Glide.with(context)
                    .load(likeEntity.getOldpic())
                    .placeholder(R.drawable.ic_new_shuiyin)
                    .error(R.drawable.ic_new_shuiyin)
                    .into(likeHolder.ivPic);
        } else if (holder instanceof EndAdViewHolder) {
            endAdHolder = (EndAdViewHolder) holder;
            Object entity = items.get(position);
            bindEndAd(endAdHolder, entity);
        } else if (holder instanceof AdViewHolder) {
            adHolder = (AdViewHolder) holder;
            Object entity = items.get(position);
            bindAd(adHolder, entity);
        } else if (holder instanceof CommentTitleViewHolder) {
            commentTitleHolder = (CommentTitleViewHolder) holder;
            commentTitle = (CommentsEntity.DataBean.ListBean) items.get(position);
            commentTitleHolder.tvContent.setText(commentTitle.getContent());
        } else if (holder instanceof CommentViewHolder) {
            commentHolder = (CommentViewHolder) holder;
            CommentsEntity.DataBean.ListBean comment = (CommentsEntity.DataBean.ListBean) items.get(position);
            bindComment(commentHolder, comment);
        } else if (holder instanceof NoCommentViewHolder) {
            // The no-comment row has fixed content, so nothing is bound.
            noCommentHolder = (NoCommentViewHolder) holder;
        }
    }

    private static void openNewDetails(LikeViewHolder likeHolder, NewDetailsEntity.DataBean.HotNewsBeanX.HotNewsBean likeEntity, View v) {
        // Starts the activity from the row view's own context. The newId extra carries getChinaId
        // and the chinaId extra carries getId.
        likeHolder.itemView.getContext().startActivity(new Intent(likeHolder.itemView.getContext(), NewDetailsActivity.class)
                .putExtra("newId", likeEntity.getChinaId())
                .putExtra("chinaId", likeEntity.getId())
                .putExtra("title", likeEntity.getTitle())
                .putExtra("source", likeEntity.getSource())
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindAd(AdViewHolder holder, Object entity) {
        // A null ad or one with an empty title leaves the holder as it is.
        final TTFeedAd feedAd = (TTFeedAd) entity;
        if (feedAd == null || StringUtils.isEmpty(feedAd.getTitle())) return;

        // A stored text_size of 0 keeps the layout's size. Any other value is applied in raw
        // pixels, so 48 means 48 px, and loadView then runs again on the title.
        if (SpUtils.getInt("text_size") != 0){
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(holder.tvTitle);
        }
        // The description is shown when present; otherwise the title is shown.
        holder.tvTitle.setText(StringUtils.isEmpty(feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription());
        // Only the first image of the ad is used, and only if the SDK marks it valid.
        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            TTImage image = feedAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(holder.ivPic.getContext())
                        .load(image.getImageUrl())
                        .placeholder(R.color.z1)
                        .error(R.color.z1)
                        .into(holder.ivPic);
            }
        }

        // The source field is reused as a fixed ad label with a rounded white background.
        holder.tvSource.setText("广告");
        holder.tvSource.setBackgroundResource(R.drawable.tv_white_bg_corner);
        // The whole row serves both as the container and as the clickable view. The SDK callbacks
        // below turn shows and clicks into report calls.
        feedAd.registerViewForInteraction((ViewGroup) holder.itemView, holder.itemView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被点击");
                    reportAdEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                    // A plain click and a creative-button click both report the same "click"
                    // event.
                    reportAdEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "展示");
                    reportAdEvent(feedAd, "display");
                }
            }
        });
    }
    /**
     * Binds like bindAd, except the ad label goes into tvTypeText. This path is used for the ad at
     * index 0.
     */
    private void bindEndAd(EndAdViewHolder holder, Object entity) {
        final TTFeedAd feedAd = (TTFeedAd) entity;
        if (feedAd == null || StringUtils.isEmpty(feedAd.getTitle())) return;

        if (SpUtils.getInt("text_size") != 0){
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(holder.tvTitle);
        }
        holder.tvTitle.setText(StringUtils.isEmpty(feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription());
        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            TTImage image = feedAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(holder.ivPic.getContext())
                        .load(image.getImageUrl())
                        .placeholder(R.color.z1)
                        .error(R.color.z1)
                        .into(holder.ivPic);
            }
        }

        holder.tvTypeText.setText("广告");
        holder.tvTypeText.setBackgroundResource(R.drawable.tv_white_bg_corner);
        feedAd.registerViewForInteraction((ViewGroup) holder.itemView, holder.itemView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被点击");
                    reportAdEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "被创意按钮被点击");
                    reportAdEvent(feedAd, "click");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Logger.d("广告" + ad.getTitle() + "展示");
                    reportAdEvent(feedAd, "display");
                }
            }
        });
    }

    //广告点击、展示上报
    private void reportAdEvent(TTFeedAd ad, String eventType) {
        // A new random UUID is made on each call and its hyphens are removed, leaving 32 hex
        // characters that are sent as the imei parameter. Two reports for the same ad therefore
        // carry different values.
        String imei = UUID.randomUUID().toString().replaceAll("-","");
        String title = ad.getTitle();
        String description = ad.getDescription();
        String source = ad.getSource();
        // The SDK's integer interaction type is sent as its decimal string.
        String platform = ad.getInteractionType()+"";
        // The request runs through the shared scheduler transformer, and the subscription is kept
        // in disposables.
        disposables.addDisposable(ApiClient
                .getApi()
                .reportAdAction(imei, title, description, source, platform, eventType)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewsDetailsAdapter::onPraiseSuccess, NewsDetailsAdapter::onPraiseError));
    }

    /**
     * Both result handlers are empty, so the outcome of a report is ignored.
     */
    private static void onPraiseSuccess(BaseResponse response) throws Exception {

    }

    private static void onPraiseError(Throwable throwable) throws Exception {

    }

    /**
     * Applies new reply and like counts, for example after returning from a comment's detail
     * screen.
     */
    public void updateComment(String id, String reply, String likeNums) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CommentsEntity.DataBean.ListBean) {
                // id must not be null, since equals is called on it. reply must parse as an int or
                // parseInt throws NumberFormatException. The loop does not stop at the first
                // match, so every row with that id is updated and the adapter notified once per
                // match.
                if (id.equals(((CommentsEntity.DataBean.ListBean) items.get(i)).getId())) {
                    ((CommentsEntity.DataBean.ListBean) items.get(i)).setReplyCount(Integer.parseInt(reply));
                    ((CommentsEntity.DataBean.ListBean) items.get(i)).setLikeCount(likeNums);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Searches from the end and returns the index of the last comment bean whose content is the
     * literal comment-section heading. An empty list or no match returns 0, the same as a match at
     * index 0.
     */
    public int findCommentTitlePosition() {
        if (items.size() > 0) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof CommentsEntity.DataBean.ListBean) {
                    if ("评论区".equals(((CommentsEntity.DataBean.ListBean) items.get(i)).getContent())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Replaces the comment section. Every comment bean except type 1 title rows is removed, news
     * and ad entries stay, and the new list is appended after them.
     */
    public void setComments(List<Object> commNews) {
        if (items.size() > 0) {
            // Walking backwards means removing an entry never shifts an index the loop has yet to
            // visit.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof CommentsEntity.DataBean.ListBean) {
                    if (1 != ((CommentsEntity.DataBean.ListBean) items.get(i)).getType())
                        items.remove(i);
                }
            }
        }
        addAll(commNews);
    }

    private void bindComment(CommentViewHolder commentHolder, CommentsEntity.DataBean.ListBean entity) {
        commentHolder.tvNickname.setText(entity.getNickName());
        // The time gets a trailing " ·" separator. The reply label reads 回复 when there are 0
        // replies and, for example, 3条回复 when there are 3.
        commentHolder.tvTime.setText(entity.getTime() + " ·");
        commentHolder.tvReply.setText(entity.getReplyCount() == 0 ? "回复" : entity.getReplyCount() + "条回复");
        commentHolder.tvDetails.setText(entity.getContent());
        // Both text views receive the comment content.
        commentHolder.tvNewsTitle.setText(entity.getContent());
        commentHolder.tvCommentNum.setText(entity.getLikeCount());
        Glide.with(commentHolder.ivAvatar.getContext())
                .load(entity.getAvatar())
                .into(commentHolder.ivAvatar);
        // Listeners are reset on every bind because holders are recycled across comments.
        commentHolder.llPraise.setOnClickListener(v -> onPraiseClick(commentHolder, entity, v));
        commentHolder.tvReply.setOnClickListener(v -> openCommentDetails(entity, v));
        // Liked comments are tracked as one comma-joined id string in SpUtils. A row counts as
        // liked when its id appears in that string as a whole comma-separated entry. Liked rows
        // are highlighted and their praise button is disabled.
        if ((SpUtils.getString("commentId") + ",").contains("," + entity.getId() + ",")) {
            commentHolder.ivPraise.setBackgroundResource(R.drawable.ic_comment_praise_yes);
            commentHolder.tvCommentNum.setTextColor(commentHolder.tvCommentNum.getResources().getColor(R.color.x13));
            commentHolder.llPraise.setClickable(false);
        } else {
            commentHolder.ivPraise.setBackgroundResource(R.drawable.ic_comment_praise);
            commentHolder.tvCommentNum.setTextColor(commentHolder.tvCommentNum.getResources().getColor(R.color.x1));
            commentHolder.llPraise.setClickable(true);
        }
    }

    private void onPraiseClick(CommentViewHolder commentHolder, CommentsEntity.DataBean.ListBean entity, View v) {
        // The button is disabled before the request is sent, so a second tap cannot send another
        // like.
        commentHolder.llPraise.setClickable(false);
        praiseComment(entity.getId());
        commentHolder.ivPraise.setBackgroundResource(R.drawable.ic_comment_praise_yes);
        // The icon and count update at once, before the server answers. A numeric count of "12"
        // shows "13", and the bean is updated as well so a later bind also shows 13.
        if (NumberUtils.isNumeric(entity.getLikeCount())) {
            try {
                likeCount = Integer.parseInt(entity.getLikeCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            commentHolder.tvCommentNum.setText((likeCount + 1) + "");
            commentHolder.tvCommentNum.setTextColor(commentHolder.tvCommentNum.getResources().getColor(R.color.x13));
            entity.setLikeCount((likeCount + 1) + "");
        } else {
            // A non-numeric count is shown unchanged and is not incremented.
            commentHolder.tvCommentNum.setText(entity.getLikeCount());
        }
    }

    private void openCommentDetails(CommentsEntity.DataBean.ListBean entity, View v) {
        // Passes the comment id and its type code, under the extra name commentStatus, to the
        // detail screen.
        Intent intent = new Intent(context, SquareDetailsActivity.class);
        intent.putExtra("commentId", entity.getId());
        intent.putExtra("commentStatus", entity.getType());
        context.startActivity(intent);
    }

    private void praiseComment(String commentId) {
        // BaseObserver receives the adapter's context. The showError override is empty, so a
        // failed like leaves the optimistic UI change in place.
        disposables.addDisposable(ApiClient
                .getApi()
                .likeComment(commentId)
                .compose(SchedulerUtils
                        .schedulersTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(context,
                        false) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }

                    protected void handleResponse(BaseResponse response) {
                        if (response == null) {
                            return;
                        }
                        // Only response code 100 records the like. The id is appended after a
                        // comma, so ",12" becomes ",12,34", which is the comma-led format that
                        // bindComment's lookup expects.
                        if (response.code == 100) {
                            SpUtils.putString("commentId", SpUtils.getString("commentId") + "," + commentId);
                        }
                    }
                }));
    }

    /**
     * Caches the views of a normal comment row so binding needs no lookups.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private ImageView ivNewsIcon;
        private TextView tvNickname;
        private TextView tvCommentNum;
        private ImageView ivAdmire;
        private ImageView ivPraise;
        private TextView tvTime;
        private TextView tvReply;
        private TextView tvDetails;
        private TextView tvNewsTitle;
        private LinearLayout llShowBcg;
        private LinearLayout llNews;
        private LinearLayout llPraise;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The avatar ImageView is looked up under R.id.rb_female.
            ivAvatar = itemView.findViewById(R.id.rb_female);
            ivNewsIcon = itemView.findViewById(R.id.iv_news_icon);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
            ivAdmire = itemView.findViewById(R.id.iv_admire);
            ivPraise = itemView.findViewById(R.id.iv_praise);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvDetails = itemView.findViewById(R.id.tv_detalis);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            llNews = itemView.findViewById(R.id.ll_news);
            llPraise = itemView.findViewById(R.id.ll_praise);
            llShowBcg = itemView.findViewById(R.id.ll_show_bcg);
        }
    }

    /**
     * Caches the title, source, relative-time and picture views of a related-news row.
     */
    public class LikeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvTimeAgo;
        private ImageView ivPic;

        public LikeViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSource = view.findViewById(R.id.tv_source);
            tvTimeAgo = view.findViewById(R.id.tv_time_ago);
            ivPic = view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Caches the views of the ad row shown at index 0. bindEndAd fills tvTypeText, tvTitle and
     * ivPic.
     */
    public class EndAdViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeText;
        private TextView tvTitle;
        private ImageView ivPic;
        private TextView tvAuthor;
        private LinearLayout llShowPic;
        private ImageView ivShowDelete;
        private ImageView ivClose;
        private LinearLayout llShowView;
        private View vLine;

        public EndAdViewHolder(View view) {
            super(view);
            tvTypeText = view.findViewById(R.id.tv_type_text);
            tvTitle = view.findViewById(R.id.tv_title);
            ivPic = view.findViewById(R.id.iv_pic);
            tvAuthor = view.findViewById(R.id.tv_author);
            llShowPic = view.findViewById(R.id.ll_show_pic);
            ivShowDelete = view.findViewById(R.id.iv_show_delete);
            ivClose = view.findViewById(R.id.iv_close);
            llShowView = view.findViewById(R.id.ll_show_view);
            vLine = view.findViewById(R.id.vv_line);
        }
    }

    /**
     * Caches the views of an inline ad row. It uses the same view ids as the related-news row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvTimeAgo;
        private ImageView ivPic;

        public AdViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSource = view.findViewById(R.id.tv_source);
            tvTimeAgo = view.findViewById(R.id.tv_time_ago);
            ivPic = view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Holder for the placeholder row shown when there are no comments. It has no views to cache.
     */
    public class NoCommentViewHolder extends RecyclerView.ViewHolder {
        public NoCommentViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Caches the text view for the comment-section header.
     */
    public class CommentTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public CommentTitleViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Caches the text view for a type 1 title row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public TitleViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
