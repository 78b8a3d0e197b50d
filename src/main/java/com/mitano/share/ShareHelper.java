package com.mitano.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitano.share.model.ShareContent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** The older version's share helper: shares a link to one platform through Umeng share and tells the result. */
public class ShareHelper {
    private final Activity activity;
    private final String appName;
    private String weiboAppKey;
    private String wechatAppId;
    private String qqAppId;

    public ShareHelper(Activity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    public void setWeiboAppKey(String key) {
        weiboAppKey = key;
    }

    public void setWechatAppId(String id) {
        wechatAppId = id;
    }

    public void setQqAppId(String id) {
        qqAppId = id;
    }

    public void shareToWeibo(ShareContent content) {
        share(SHARE_MEDIA.SINA, content);
    }

    /** To the WeChat moments when timeline is true, else to a WeChat friend. */
    public void shareToWechat(ShareContent content, boolean timeline) {
        share(timeline ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, content);
    }

    public void shareToQq(ShareContent content) {
        share(SHARE_MEDIA.QQ, content);
    }

    public void shareToQzone(ShareContent content) {
        share(SHARE_MEDIA.QZONE, content);
    }

    private void share(SHARE_MEDIA platform, ShareContent content) {
        UMImage thumb = !TextUtils.isEmpty(content.getImageUrl()) ? new UMImage(activity, content.getImageUrl())
                : content.getBitmap() != null ? new UMImage(activity, content.getBitmap()) : null;
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMWeb(content.getUrl(), content.getTitle(), content.getDescription(), thumb))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        Toast.makeText(activity, appName + ": shared", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        Toast.makeText(activity, appName + ": share failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                })
                .share();
    }
}
