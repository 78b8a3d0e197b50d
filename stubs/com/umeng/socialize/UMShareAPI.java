// Stands in for Umeng share (online service, not served here): sign-in gives a fixed stand-in identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in and share front. Every platform counts as installed. getPlatformInfo tells the listener
 * onStart at once, then onComplete (on the main looper) with a fixed stand-in identity for the
 * platform; deleteOauth completes with no data, as the real SDK does.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null && ContextUtil.getContext() == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ContextUtil.setContext(app);
            DeviceConfigInternal.context = app;
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> data = standInIdentity(platform);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The same identity every time for one platform, with the keys the real SDK gives. */
    static Map<String, String> standInIdentity(SHARE_MEDIA platform) {
        String p = platform == null ? "none" : platform.toString().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-" + p + "-unionid");
        data.put("openid", "standin-" + p + "-openid");
        data.put("unionid", "standin-" + p + "-unionid");
        data.put("access_token", "standin-" + p + "-access-token");
        data.put("accessToken", "standin-" + p + "-access-token");
        data.put("refresh_token", "standin-" + p + "-refresh-token");
        data.put("refreshToken", "standin-" + p + "-refresh-token");
        data.put("expires_in", "7200");
        data.put("expiration", "7200");
        data.put("name", "测试用户");
        data.put("screen_name", "测试用户");
        data.put("iconurl", "http://127.0.0.1/standin/avatar.png");
        data.put("profile_image_url", "http://127.0.0.1/standin/avatar.png");
        data.put("gender", "男");
        data.put("city", "北京");
        data.put("province", "北京");
        data.put("country", "中国");
        return data;
    }
}
