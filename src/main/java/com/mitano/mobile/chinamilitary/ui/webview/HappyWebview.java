package com.mitano.mobile.chinamilitary.ui.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of the article, task and ad pages (used in layouts, and built by WebViewPool on a
 * MutableContextWrapper). The pages run script and call back through the "toutiao" bridge, and the
 * native article page loads its template from local files, so script, DOM storage and file access
 * are switched on here; links open inside the view unless a page sets its own client.
 */
public class HappyWebview extends WebView {

    public HappyWebview(Context context) {
        super(context);
        init();
    }

    public HappyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HappyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebViewClient(new WebViewClient());
    }
}
