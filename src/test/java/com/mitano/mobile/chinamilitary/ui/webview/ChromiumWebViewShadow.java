package com.mitano.mobile.chinamilitary.ui.webview;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A WebView that ignores loadUrl(null), as Android's (Chromium's AwContents.loadUrl returns early
 * on null); Robolectric's own shadow records the null as the last URL.
 */
@Implements(WebView.class)
public class ChromiumWebViewShadow extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url != null) super.loadUrl(url);
    }
}
