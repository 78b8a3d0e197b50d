/*
 * Carries out share, save and snapshot requests that arrive through the WebJsBridge.ShareCallback
 * methods. Text, web-link and multi-image requests go straight out through the share SDK's
 * ShareAction or an explicit Intent. Dialog, binding and news requests are handed to methods of
 * the hosting activity after casting it to WebShareActivity or WebViewActivity, so the activity
 * must be an instance of those types or the cast throws. The SDK callback is whatever
 * setShareListener last stored, and it is null until that is called. Image sharing saves files
 * through ImageSaver and finishes asynchronously in its subscription callbacks.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mitano.mobile.chinamilitary.net.RxBus;
import com.mitano.mobile.chinamilitary.utils.ImageSaver;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShareHandler implements WebJsBridge.ShareCallback {

    private Activity activity;
    /**
     * Receives the share SDK's result callbacks; it stays null until setShareListener is called.
     */
    private UMShareListener shareListener;

    public ShareHandler(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onShareText(String platform, String title) {
        // Any platform except "QQ", or QQ when the text has no link, shares plain text; the name
        // must be one that SHARE_MEDIA.convertToEmun accepts.
        if (!platform.equals("QQ") || !title.contains("http")) {
            new ShareAction(activity).withText(title).setPlatform(SHARE_MEDIA.convertToEmun(platform))
                    .setCallback(shareListener).share();
        } else {
            // QQ 以网页卡片形式分享：文本中 http 之前为标题，之后为链接
            String link = title.substring(title.indexOf("http"), title.length());
            // indexOf finds the first "http", so for the text "News: httpX" the link is "httpX"
            // and the title is "News: ", keeping its trailing space because nothing is trimmed.
            String shareTitle = title.substring(0, title.indexOf("http"));
            // The thumbnail is a fixed remote image, the same for every QQ link card.
            UMImage image = new UMImage(activity, "http://share.example/common/share/img/logo.png");
            UMWeb web = new UMWeb(link);
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareTitle);//描述
            new ShareAction(activity).setPlatform(SHARE_MEDIA.convertToEmun(platform)).withMedia(web).setCallback(shareListener).share();
        }
    }

    @Override
    public void onShareImage(String platform, String text, String[] images) {
        // A null images array would throw here, before the platform is checked.
        for (String image : images) {
            Logger.debug("shareImage:" + image);
        }
        // Only this platform name is handled; for any other platform the method logs the URLs and
        // returns without sharing.
        if (platform.equals("WEIXIN_CIRCLE")) {
            //分享图片和文字到微信朋友圈
            Map<String, String> imageUrlMap = new HashMap<>();
            for (int i = 0; i < images.length; i++) {
                // Keys run share_0.jpg, share_1.jpg and so on, one per image in array order.
                imageUrlMap.put("share_" + i + ".jpg", images[i]);
            }
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("温馨提示");
            progressDialog.setMessage("正在处理中...");
            // The dialog cannot be cancelled, so it stays up until one of the two subscription
            // callbacks dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The single emitted value goes to sendImagesToWeChat and any error goes to
            // onImageShareError; both dismiss the dialog.
            new ImageSaver(activity)
                    .saveImages(imageUrlMap)
                    .subscribe(o -> sendImagesToWeChat(progressDialog, text, o),
                            e -> onImageShareError(progressDialog, e));
        }
    }

    private void sendImagesToWeChat(ProgressDialog progressDialog, String text, Object o) throws Exception {
        // isShowing keeps dismiss from running on a dialog that is no longer shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent();
        // The explicit component targets one screen of the com.tencent.mm app; startActivity
        // throws ActivityNotFoundException if that app or screen is not installed.
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<>();
        // The emitted value must be an Object[] of String file paths, or these casts throw
        // ClassCastException.
        Object[] list = (Object[]) o;
        for (int i = 0; i < list.length; i++) {
            imageUris.add(Uri.fromFile(new File((String) list[i])));
            Logger.debug((String) list[i]);
        }
        // 按文件路径排序
        Collections.sort(imageUris);
        // The sort compares URI strings character by character, so in the same folder a path
        // ending in 10.jpg comes before one ending in 2.jpg.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The caption is passed under the custom key Kdescription rather than a standard Intent
        // extra.
        intent.putExtra("Kdescription", text);
        activity.startActivity(intent);
        // The to_share event is posted right after the screen is launched, not when the user
        // finishes sharing.
        RxBus.getInstance().postByClass("to_share");
    }

    /**
     * Logs a fixed message only; the error object itself is not recorded.
     */
    private static void onImageShareError(ProgressDialog progressDialog,Object e) throws Exception {
        Logger.warn("shareImage error");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onShareWebUrl(String platform, String url, String title, String desc, String imgUrl) {
        // Builds a link card from separate title, description and thumbnail values, whereas
        // onShareText derives them from a single string.
        UMImage image = new UMImage(activity, imgUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.convertToEmun(platform)).withMedia(web)
                .setCallback(shareListener).share();
    }

    @Override
    public void onWechatShare(String type, String title, String imgUrl, String shareUrl) {
        ((WebShareActivity) activity).showShareLinkDialog(type, title, imgUrl, shareUrl);
    }

    @Override
    public void onSaveImage(String imgUrl) {
        ((WebShareActivity) activity).showSaveImageDialog(imgUrl);
    }

    /**
     * The title argument is unused; only height and type reach cropScreenshot.
     */
    @Override
    public void onShareSnapShot(String title, String type, int height) {
        // 切换到主线程截图
        activity.runOnUiThread(() -> cropScreenshot(height, type));
    }

    private void cropScreenshot(int height, String type) {
        // height is given in density-independent units and scaled to pixels: a height of 800 at
        // density 2.75 keeps the top 2200 pixel rows.
        float density = activity.getResources().getDisplayMetrics().density;
        Bitmap bitmap = ((WebViewActivity) activity).captureWebView();
        // createBitmap throws IllegalArgumentException if the scaled height is zero or taller than
        // the captured bitmap.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (height * density));
        ((WebShareActivity) activity).showSnapShareDialog(type, result);
    }

    @Override
    public void onBindWechat() {
        ((WebShareActivity) activity).bindWechat();
    }

    /**
     * Takes the same action as onBindWechat.
     */
    @Override
    public void onRefreshWeixin() {
        ((WebShareActivity) activity).bindWechat();
    }

    /**
     * Returns this so the call can be chained where a ShareCallback is expected.
     */
    public WebJsBridge.ShareCallback setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Only the first image URL is passed on; an empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onWeixinPanel(String type, String title, String[] imgUrls) {
        ((WebShareActivity) activity).showImageShareDialog(title, imgUrls[0]);
    }

    @Override
    public void onShareNews(String method, String url, String title, String shareContent, String imgUrl) {
        Logger.warn("http:==uid999==" + imgUrl);
        ((WebShareActivity) activity).shareByPlatform(method, url, title, shareContent, imgUrl);
    }
}
