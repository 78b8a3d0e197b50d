package com.mitano.mobile.chinamilitary.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The article page's client: when the page has loaded, its pictures are made tappable and its comments load. */
class NewsWebViewClient extends WebViewClient {
    private final NewsContentActivity activity;

    NewsWebViewClient(NewsContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectImageClickScript();
        activity.loadComments();
    }
}
