/*
 * Extends the web activity for video pages. It reads video metadata from the launching intent,
 * times each visible period with a PageTrackTimer, and pauses and resumes the web view along with
 * the activity. The tracker is created in initData, so onResume and onPause need initData to have
 * run first.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.tracker.PageTrackTimer;
import com.mitano.mobile.chinamilitary.utils.Logger;

import java.lang.reflect.InvocationTargetException;

public class VideoWebViewActivity extends WebViewActivity {
    private PageTrackTimer videoTracker;//视频tracker
    private String videoUrl;//视频的url
    private String videoTitle;//标题
    private String videoThumb;//缩略图地址
    private String videoId;//视频id


    @Override
    public void initData() {
        super.initData();
        // Extras missing from the intent come back null; they are stored as they are and later
        // passed to the tracker.
        videoUrl = getIntent().getStringExtra("video_url");
        videoTitle = getIntent().getStringExtra("video_title");
        videoThumb = getIntent().getStringExtra("video_thumb");
        videoId = getIntent().getStringExtra(Constants.idKey);
        if (TextUtils.isEmpty(videoUrl)) {
        }
        videoTracker = new PageTrackTimer(this, "视频");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoTracker.start();
        // resumeTimers and pauseTimers act on JavaScript timers for every WebView in the process,
        // not just this one.
        webView.resumeTimers();
        // Calls WebView.onResume by reflection, and onPause calls WebView.onPause the same way.
        checkLoginAndGo("onResume");
    }

    /**
     * 通过反射调用 WebView 上同名的无参方法。
     */
    private void checkLoginAndGo(String param) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters; an exception thrown
                // inside the invoked method arrives wrapped in InvocationTargetException and is
                // logged like the other failures.
                WebView.class.getMethod(param).invoke(webView);
            } catch (NoSuchMethodException e) {
                Logger.verbose("No such method: " + param, e.toString());
            } catch (IllegalAccessException e) {
                Logger.verbose("Illegal Access: " + param, e.toString());
            } catch (InvocationTargetException e) {
                Logger.debug("Invocation Target Exception: " + param, e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops timing with the intent's id, title and url, any of which may be null.
        videoTracker.stop(videoId, videoTitle, videoUrl);
        webView.pauseTimers();
        checkLoginAndGo("onPause");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_web_view;
    }
}
