/*
 * Lists friends in a RecyclerView and turns a tap on a friend into either a share or a like
 * request, chosen by the friend's action. Binding fills text, a circular avatar and a like state
 * from each FrinedsListEntity. A tap stores the friend's link, member id and share mode in fields.
 * For "wake" and "active" a share dialog opens, whose buttons send a web link through ShareAction,
 * and a finished share reports the stored mode and member id through ApiClient. Other actions call
 * likeFriend and, on code 100, update that friend's intro and status. setShareText supplies the
 * descriptions and thumbnail.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.FrinedsListEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {

    private List<FrinedsListEntity> friends;

    private Context context;

    /**
     * shareDesc, activeShareDesc and shareImageUrl are written only by setShareText. shareTitle,
     * shareUrl, memberId and shareAction are overwritten by each friend tap and read later by the
     * dialog and the share callback, so they describe the last friend tapped.
     */
    private String shareDesc;
    private String activeShareDesc;
    private String shareTitle;
    private String shareUrl;
    private String memberId;
    private String shareImageUrl;
    private String shareAction;

    private OnFriendClickListener clickListener;

    public FriendsAdapter(Context context) {
        this.context = context;
        this.friends = new ArrayList<>();
    }

    /**
     * Appends to the current list and rebinds; null is ignored.
     */
    public void addFriends(List<FrinedsListEntity> friends) {
        if (friends != null) {
            this.friends.addAll(friends);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list; null leaves it unchanged rather than clearing it.
     */
    public void setFriends(List<FrinedsListEntity> friends) {
        if (friends != null) {
            this.friends.clear();
            this.friends.addAll(friends);
            notifyDataSetChanged();
        }
    }

    public void setOnFriendClickListener(OnFriendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FrinedsListEntity getFriend(int postion) {
        return friends.get(postion);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a FriendViewHolder.
        bindFriendViewHolder((FriendViewHolder) holder, position);
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        private TextView nicknameText;
        private TextView titleText;
        private TextView introText;
        private RoundImageView avatar;
        private LinearLayout transmitLayout;
        private LinearLayout admireLayout;
        private ImageView admireIcon;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            introText = (TextView) itemView.findViewById(R.id.tv_intro);
            avatar = (RoundImageView) itemView.findViewById(R.id.im_icon);
            transmitLayout = (LinearLayout) itemView.findViewById(R.id.ll_show_jt);
            admireLayout = (LinearLayout) itemView.findViewById(R.id.ll_show_admire);
            admireIcon = (ImageView) itemView.findViewById(R.id.iv_admire);
        }

    }

    public FriendViewHolder createFriendViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.view_friends, parent, false);
        return new FriendViewHolder(itemView);

    }

    public void bindFriendViewHolder(FriendViewHolder holder, int position) {

        // The click lambda keeps the bound position; setFriends, addFriends and a successful like
        // all rebind every row, which renews it.
        holder.itemView.setOnClickListener(v -> handleFriendClick(position, holder, v));

        holder.nicknameText.setText(friends.get(position).getNickname());
        holder.titleText.setText(friends.get(position).getTitle());
        holder.introText.setText(friends.get(position).getIntro());

        // getStatus and getAction must not be null, since equals is called on them. Status "1"
        // shows the admired icon, and action "like" shows the admire block in place of the forward
        // block.
        if (friends.get(position).getStatus().equals("1")) {
            holder.admireIcon.setBackgroundResource(R.drawable.ic_admire);
        } else {
            holder.admireIcon.setBackgroundResource(R.drawable.ic_no_admire);
        }

        if (friends.get(position).getAction().equals("like")) {
            holder.transmitLayout.setVisibility(View.GONE);
            holder.admireLayout.setVisibility(View.VISIBLE);
        } else {
            holder.transmitLayout.setVisibility(View.VISIBLE);
            holder.admireLayout.setVisibility(View.GONE);
        }

        // The avatar is fetched as a bitmap at 132 by 132 and center-cropped, and
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk; the test icon
        // stands in while loading and on failure.
        Glide.with(context).asBitmap()
                .load(friends.get(position).getAvatar()).override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_icon_test)
                .error(R.drawable.ic_icon_test)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.avatar) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The color is hex without alpha; OR with 0xFF000000 makes it opaque, so "3366CC" parses
        // to 0x3366CC and is drawn as 0xFF3366CC. A string that is not hex makes parseInt throw
        // NumberFormatException. With no color, the text keeps whatever color the view already
        // had.
        String color = friends.get(position).getIntro_font_color();
        if (!TextUtils.isEmpty(color)) {
            int com = Integer.parseInt(color, 16);
            Logger.print("color:" + com);
            holder.introText.setTextColor(com | 0xFF000000);
        }
    }

    /**
     * Any action other than "active" stores the wake title and mode, a like included, but those
     * values reach the dialog only for "wake" and "active".
     */
    private void handleFriendClick(int position, FriendViewHolder holder, View v) {
        String url = friends.get(position).getUrl();
        shareUrl = friends.get(position).getUrl();
        memberId = friends.get(position).getMemberId();
        if (friends.get(position).getAction().equals("active")) {
            shareTitle = "激活好友";
            shareAction = "active";
        } else {
            shareAction = "wake";
            shareTitle = "唤醒好友";
        }

        // "wake" and "active" open the share dialog; every other action goes to likeFriend with
        // the friend's member id.
        if (friends.get(position).getAction().equals("wake") || friends.get(position).getAction().equals("active")) {
            showShareDialog();
        } else {
            FrinedsListEntity friend = getFriend(position);
            new RequestManager().addDisposable(ApiClient.getApi()
                    .likeFriend(friends.get(position).getMemberId())
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver(DeviceConfigInternal.context, false) {
                        @Override
                        protected void onSuccess(Object result) {
                            handleReadNews((ReadNewsEntity) result);
                        }

                        // Only code 100 updates the row. The friend tapped is changed, and the
                        // rows are bound again, as the holder may show another friend by now.
                        protected void handleReadNews(ReadNewsEntity result) {
                            if (result.code == 100) {
                                friend.setIntro(result.getData().getAmount());
                                friend.setStatus("1");
                                notifyDataSetChanged();
                            }
                        }

                        // A failed like request shows nothing and leaves the row as it was.
                        @Override
                        protected void showError(String msg) {
                        }
                    }));
        }

    }

    /**
     * The first argument is kept as the thumbnail image for every share, not as the link; the link
     * comes from the tapped friend's url. desc serves wake shares and activeDesc serves active
     * shares.
     */
    public void setShareText(String shareUrl, String desc, String activeDesc) {
        this.shareImageUrl = shareUrl;
        this.activeShareDesc = activeDesc;
        this.shareDesc = desc;
    }

    /**
     * Holds the latest dialog so ShareClickListener can dismiss it; each showShareDialog call
     * builds a new one.
     */
    Dialog shareDialog;

    /**
     * Builds the dialog from share_friends_layout with a ShareClickListener on each button. The
     * description shown follows the mode of the last tap, which is compared through shareTitle.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_friends_layout, null);
        LinearLayout wechatLayout = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout circleLayout = (LinearLayout) view.findViewById(R.id.ll_circle);
        LinearLayout qqLayout = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout qzoneLayout = (LinearLayout) view.findViewById(R.id.ll_qzone);
        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.ll_close);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView desc = (TextView) view.findViewById(R.id.tv_desc);

        wechatLayout.setOnClickListener(new ShareClickListener());
        circleLayout.setOnClickListener(new ShareClickListener());
        qqLayout.setOnClickListener(new ShareClickListener());
        qzoneLayout.setOnClickListener(new ShareClickListener());
        closeLayout.setOnClickListener(new ShareClickListener());

        if (shareTitle.equals("激活好友")) {
            desc.setText(activeShareDesc);
        } else {
            desc.setText(shareDesc);
        }

        title.setText(shareTitle);
        // The dialog closes on back and on an outside touch, and its window is stretched to full
        // width and height and centered.
        shareDialog = new Dialog(context, R.style.CustomProgressDialog);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();
    }

    /**
     * Maps each button id to a platform name and sends the stored link, with the chosen
     * description as both title and text. The dialog is dismissed after any button, whether share
     * or close.
     */
    private class ShareClickListener implements View.OnClickListener {
        public ShareClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_wechat:
                    if (shareTitle.equals("激活好友")) {
                        shareToPlatform("WEIXIN", shareUrl, activeShareDesc, activeShareDesc, shareImageUrl);
                    } else {
                        shareToPlatform("WEIXIN", shareUrl, shareDesc, shareDesc, shareImageUrl);
                    }

                    break;
                case R.id.ll_circle:
                    if (shareTitle.equals("激活好友")) {
                        shareToPlatform("WEIXIN_CIRCLE", shareUrl, activeShareDesc, activeShareDesc, shareImageUrl);
                    } else {
                        shareToPlatform("WEIXIN_CIRCLE", shareUrl, shareDesc, shareDesc, shareImageUrl);
                    }
                    break;
                case R.id.ll_qq:
                    if (shareTitle.equals("激活好友")) {
                        shareToPlatform("QQ", shareUrl, activeShareDesc, activeShareDesc, shareImageUrl);
                    } else {
                        shareToPlatform("QQ", shareUrl, shareDesc, shareDesc, shareImageUrl);
                    }
                    break;
                case R.id.ll_qzone:
                    if (shareTitle.equals("激活好友")) {
                        shareToPlatform("QZONE", shareUrl, activeShareDesc, activeShareDesc, shareImageUrl);
                    } else {
                        shareToPlatform("QZONE", shareUrl, shareDesc, shareDesc, shareImageUrl);
                    }
                    break;
                case R.id.ll_close:
                    shareDialog.dismiss();
                    break;
            }
            shareDialog.dismiss();
        }
    }

    /**
     * context must be an Activity, since it is cast for ShareAction; any other Context throws
     * ClassCastException. The platform name becomes a SHARE_MEDIA value through convertToEmun, and
     * the outcome goes to shareListener.
     */
    public void shareToPlatform(String platform, String url, String title, String desc, String image) {
        UMImage thumb =  new UMImage(context, image);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(desc);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.convertToEmun(platform)).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Only onResult contacts the server; a start and an error are logged, and a cancel does
     * nothing.
     */
    protected UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

            Logger.log("start", "platform" + platform);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Logger.log("plat", "platform" + platform);

            // Reports the finished share with the mode and member id read at this moment, that is,
            // those of the last friend tapped; request errors are not shown.
            new RequestManager().addDisposable(ApiClient.getApi()
                    .reportMemberShare(shareAction, memberId)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver(DeviceConfigInternal.context, false) {
                        @Override
                        protected void onSuccess(Object result) {
                            handleResponse((BaseResponse) result);
                        }

                        protected void handleResponse(BaseResponse result) {
                            int code = result.code;
                        }

                        @Override
                        protected void showError(String msg) {
                        }
                    }));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs the message only when a throwable is given.
            if (t != null) {
                Logger.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Receives a row position; setOnFriendClickListener stores the instance.
     */
    public interface OnFriendClickListener {
        void onItemClick(int postion);
    }
}
