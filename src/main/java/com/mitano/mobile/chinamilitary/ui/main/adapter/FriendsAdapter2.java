/*
 * Shows friend entries in a RecyclerView. An entry whose type is "2" is drawn as a footer row;
 * every other entry is a friend row with a circular avatar, a nickname, a title, and either an
 * intro section or a wake section. Tapping the footer switches between the first 20 entries of the
 * full list in allFriends and the whole list, and a new type "2" entry is added at the end each
 * time. Tapping a friend row whose action is "wake" copies that entry's url, member id and action
 * into fields and opens a full-screen share dialog. Picking a platform calls share with those
 * fields plus the text from setShareInfo, and a successful share result reports the action and
 * member id to the server through the API client.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.FriendsHomeEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType: an entry of type "2" maps to VIEW_TYPE_FOOTER
     * and every other entry maps to VIEW_TYPE_FRIEND.
     */
    public static final int VIEW_TYPE_FRIEND = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Holds the most recently shown share dialog so ShareClickListener can dismiss it; each call
     * to showShareDialog replaces it.
     */
    Dialog     dialog;
    private Context                                                   context;
    /**
     * Rows currently on screen, including the footer entry; every position passed to the binding
     * and lookup methods indexes this list.
     */
    private List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> friends;
    
    /**
     * The adapter's own copy of the full friend list, made by setAllFriends. It stays null until
     * that method runs with a non-null list, and the footer click reads it, so it must be set
     * before the footer can be tapped.
     */
    private List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> allFriends;
    
    private ItemClickListener                onItemClickListener;
    /**
     * imageUrl, shareTitle and shareDescription come from setShareInfo and are reused for every
     * share from this adapter until the next call.
     */
    private String imageUrl;
    private String shareTitle;
    private String shareDescription;
    /**
     * Compared with a fixed label when sharing to WeChat moments or Qzone. On a match, the
     * description fills both the web title and the description; otherwise the title fills both.
     */
    private String entryType;
    /**
     * action, shareUrl and memberId are copied from the tapped "wake" entry just before the dialog
     * opens. They are then read by the share buttons and by the share-result report, so they
     * always describe the last tapped row.
     */
    private String action;
    private String shareUrl;
    private String memberId;
    
    public FriendsAdapter2(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until one of the add or replace methods supplies
        // data.
        friends = new ArrayList<>();
    }
    
    /**
     * Appends to the displayed rows. A null list is ignored, and a non-null one triggers a full
     * rebind through notifyDataSetChanged.
     */
    public void addFriends(List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> friends) {
        if (friends != null) {
            this.friends.addAll(friends);
            notifyDataSetChanged();
        }
    }
    
    public void setAllFriends(List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> friends) {
        if (friends != null) {
            // Copying into a new list keeps allFriends a separate object from friends, so
            // replaceFriends(allFriends) can clear friends and then refill it from this list. A
            // null argument keeps the previous copy.
            this.allFriends=new ArrayList<>();
            this.allFriends.addAll(friends);
        }
    }
    /**
     * Appends one entry; the footer click uses it to place a new footer entry after the friends.
     */
    public void addFriend(FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean friends) {
        if (friends != null) {
            this.friends.add(friends);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Clears and then refills the displayed list from the argument, so the argument must not be
     * the friends list itself, or there would be nothing left to copy. A null list leaves
     * everything unchanged.
     */
    public void replaceFriends(List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> friends) {
        if (friends != null) {
            this.friends.clear();
            this.friends.addAll(friends);
            notifyDataSetChanged();
        }
    }
    
    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Returns the displayed entry at position, including the footer entry; a position outside 0 to
     * size-1 throws IndexOutOfBoundsException.
     */
    public FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean getFriend(int position) {
        return friends.get(position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach this method, so the final null branch is
        // never taken for this adapter's own entries. Each inflated layout goes through
        // ScreenAdapterTools.loadView before its holder looks up the child views.
        if (viewType == VIEW_TYPE_FRIEND) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_home_friends, parent, false);
            com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
            return new FriendViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_last_friend_footer_layout, parent, false);
            com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
            return new FooterViewHolder(view);
        } else {
            return null;
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // The constant-first equals lets a null type count as a friend row. For example, an entry
        // with type "2" gives 2 (footer), and one with type "1" or null gives 1 (friend).
        if ("2".equals(friends.get(position).getType())) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_FRIEND;
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            // A new listener is set on every bind. When clicked, it reads the entry at the
            // captured position and opens the share dialog only for "wake" entries; other actions
            // do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friends.get(position).getAction().equals("wake")) {
                        shareUrl = friends.get(position).getUrl();
                        memberId = friends.get(position).getMemberId();
                        action = friends.get(position).getAction();
                        showShareDialog();
                    }
                }
            });
            // The wake button shows the intro text, so the intro appears here whichever section
            // below is visible.
            viewHolder.nicknameView.setText(friends.get(position).getNickname());
            viewHolder.wakeButton.setText(friends.get(position).getIntro());
    
            // The avatar is fetched as a bitmap, sized to 132 by 132 and centre-cropped. The
            // custom target then wraps each loaded bitmap in a circular RoundedBitmapDrawable
            // before setting it on the icon view.
            Glide.with(context)
                    .asBitmap()
                    .load(friends.get(position).getAvatar())
                    .override(132,132)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_icon_test)
                    .placeholder(R.drawable.ic_icon_test)
                    .centerCrop()
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(viewHolder.iconView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            drawable.setCircular(true);
                            viewHolder.iconView.setImageDrawable(drawable);
                        }
                    });
    
            // The color string is parsed as base-16 digits, so it must hold hex digits only; a
            // leading '#' makes parseInt throw NumberFormatException. A null or empty string skips
            // this step and keeps the view's current color.
            String introColor = friends.get(position).getIntro_font_color();
    
            //如果颜色不为空
            if (!TextUtils.isEmpty(introColor)) {
                int parseColor = Integer.parseInt(introColor, 16);
                Logger.log("color:" + parseColor);
                // OR-ing in 0xFF000000 forces full opacity: "ff0000" parses to 16711680, and
                // 16711680 | 0xFF000000 is 0xFFFF0000, opaque red. Eight-digit values above
                // 7FFFFFFF do not fit an int, and parseInt throws on them.
                viewHolder.introView.setTextColor(parseColor | 0xFF000000);
            }
    
            // The action picks the layout. "wake" shows the wake section and hides the intro.
            // "arrived" hides the intro and leaves the wake section's visibility unchanged. Any
            // other action shows the intro text and hides the wake section.
            if (friends.get(position).getAction().equals("wake")) {
                viewHolder.titleView.setText(friends.get(position).getTitle());
                viewHolder.introLayout.setVisibility(View.GONE);
                viewHolder.wakeLayout.setVisibility(View.VISIBLE);
            } else if (friends.get(position).getAction().equals("arrived")) {
                viewHolder.titleView.setText(friends.get(position).getTitle());
                viewHolder.introLayout.setVisibility(View.GONE);
            } else {
                viewHolder.introView.setText(friends.get(position).getIntro());
                viewHolder.titleView.setText(friends.get(position).getTitle());
                viewHolder.introLayout.setVisibility(View.VISIBLE);
                viewHolder.wakeLayout.setVisibility(View.GONE);
            }
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer row shows its entry's title, which the footer click sets to either the
            // expand label or the collapse label.
            footerViewHolder.footerText.setText(friends.get(position).getTitle());
            footerViewHolder.footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A collapsed list holds 20 friends plus the footer, which is 21 rows, so this
                    // test is false and the full list is shown. An expanded list with more rows
                    // than that is cut back to the first 20. For example, with 50 friends, a tap
                    // on 21 rows gives 51 rows, and the next tap returns to 21. subList(0, 20)
                    // needs allFriends to hold at least 20 entries.
                    if (friends.size()>21){
                        // replaceFriends copies the elements of the sublist view into friends, so
                        // later changes to friends do not touch allFriends.
                        replaceFriends(allFriends.subList(0,20));
                        FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean friendsListBean = new FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean();
                        friendsListBean.setTitle("点击查看更多");
                        friendsListBean.setType("2");
                        // Each branch appends a new type "2" entry so the footer stays the last
                        // row after the replacement.
                        addFriend(friendsListBean);
                }else {
                        replaceFriends(allFriends);
                        FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean friendsListBean = new FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean();
                        friendsListBean.setTitle("点击收起全部");
                        friendsListBean.setType("2");
                        addFriend(friendsListBean);
                    }
                }
            });
        }
    }

    public void setShareInfo(String imageUrl, String shareTitle, String
            shareDescription) {
        this.imageUrl = imageUrl;
        this.shareDescription = shareDescription;
        this.shareTitle = shareTitle;
    }


    /**
     * Builds a new dialog on each call from the share layout. Each platform button and the close
     * button gets its own ShareClickListener, which acts on the clicked view's id.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_newsfriend_layout, null);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
        LinearLayout weChat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout circle = (LinearLayout) view.findViewById(R.id.ll_circle);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        LinearLayout close = (LinearLayout) view.findViewById(R.id.ll_close);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView desc = (TextView) view.findViewById(R.id.tv_desc);


        weChat.setOnClickListener(new ShareClickListener());
        circle.setOnClickListener(new ShareClickListener());
        qq.setOnClickListener(new ShareClickListener());
        qzone.setOnClickListener(new ShareClickListener());
        close.setOnClickListener(new ShareClickListener());
        // Only the title text is set here; the desc view is looked up but left with its layout
        // text.
        title.setText("马上发消息提醒TA");


        dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        // Centre gravity with MATCH_PARENT width and height makes the dialog window fill the
        // screen.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(attributes);


        dialog.show();

    }

    /**
     * Maps each button id to a platform name for SHARE_MEDIA.convertToEmun. The WeChat and QQ
     * buttons send the title and the description, while the moments and Qzone buttons send one
     * text as both.
     */
    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_wechat:

                    share("WEIXIN", shareUrl, shareTitle, shareDescription, imageUrl);


                    break;

                case R.id.ll_circle:

                    if ("激活好友".equals(entryType)) {
                        share("WEIXIN_CIRCLE", shareUrl, shareDescription, shareDescription, imageUrl);
                    } else {
                        share("WEIXIN_CIRCLE", shareUrl, shareTitle, shareTitle, imageUrl);
                    }

                    break;
                case R.id.ll_qq:

                    share("QQ", shareUrl, shareTitle, shareDescription, imageUrl);


                    break;
                case R.id.ll_qzone:
                    if ("激活好友".equals(entryType)) {
                        share("QZONE", shareUrl, shareDescription, shareDescription, imageUrl);
                    } else {
                        share("QZONE", shareUrl, shareTitle, shareTitle, imageUrl);
                    }

                    break;

                case R.id.ll_close:
                    dialog.dismiss();
                    break;


            }
            // Runs after every branch, so picking a platform closes the dialog as the share
            // starts.
            dialog.dismiss();
        }
    }



    @Override
    public int getItemCount() {
        return friends.size();
    }
    
    /**
     * Looks up each child view once at creation; iconView gets the circular avatar and wakeButton
     * gets the intro text during binding.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder {

        private TextView nicknameView;
        private RoundImageView iconView;
        private LinearLayout introLayout;
        private LinearLayout wakeLayout;
        private TextView wakeButton;
        private TextView titleView;
        private TextView introView;


        public FriendViewHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            wakeButton = itemView.findViewById(R.id.tv_wake_button);
            titleView = itemView.findViewById(R.id.tv_master_title);
            iconView = itemView.findViewById(R.id.ic_master_icon);
            introLayout = itemView.findViewById(R.id.ll_intro);
            wakeLayout = itemView.findViewById(R.id.ll_wake);
            introView = itemView.findViewById(R.id.tv_intro);


        }


    }
    
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer);
        }
    }


    /**
     * Builds a web share with a thumbnail loaded from imageUrl and opens it on the platform named
     * by mediaType. context must be an Activity, because the cast for ShareAction throws
     * ClassCastException otherwise.
     */
    public void share(String mediaType, String mediaUrl, String title, String content, String
            imageUrl) {
        UMImage image = new UMImage(context, imageUrl);
        UMWeb web = new UMWeb(mediaUrl);

        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.convertToEmun(mediaType))
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Only a successful result does any work; the start, error and cancel callbacks are empty.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // Reports action and memberId, both taken from the last tapped "wake" row. The new
            // RequestManager keeps the subscription through addDisposable.
            RequestManager requestManager = new RequestManager();
            requestManager.addDisposable(ApiClient.getApi().reportMemberShare
                    (action, memberId)
                    .compose(SchedulerUtils.schedulersTransformer()).subscribeWith(new BaseObserver
                            (context, false) {
                        @Override
                        protected void onSuccess(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        protected void handleResponse(final BaseResponse response) {


                            // Only response code 100 counts as success: it shows a toast and posts
                            // "friends_data" through the same RequestManager. Other codes and
                            // errors pass silently.
                            if (response.code == 100) {

                                ToastUtils.showShortToast("分享成功");
                                requestManager.post("friends_data", "friends_data");

                            }


                        }

                        @Override
                        protected void showError(String message) {


                        }


                    }));


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Callback type for setOnItemClickListener; it receives a row position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
