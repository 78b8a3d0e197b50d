/*
 * Runs a page in an off-screen WebView and passes a value from its JavaScript back to Java.
 * loadJsFun enables JavaScript and exposes a hook object under a fixed name. It loads the given
 * URL, and when the page finishes it runs the param text as a script. The page's script then calls
 * jsCallSetHeight, which forwards its string to the JsCallBack.
 */
package com.telnenor.util;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/***
 * JavaSctipt tool
 *
 * 
 */

public class MMUJSTool {

    private static final String JAVA_OBJECT_NAME = "android_jshook";

    public interface JsCallBack {
        public void jsCallBackHeight(String height);
    }

    /**
     * Synchronized on the class, so only one caller at a time builds and starts a WebView; the
     * page itself loads asynchronously after the method returns.
     */
    public static synchronized void loadJsFun(Context context, String html,
                                              String param, JsCallBack back) {

        WebView webView = new WebView(context);
        webView.requestFocus();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new JSHook() {
            JsCallBack callBack = back;

            // Only methods marked @JavascriptInterface are visible to page script. Android invokes
            // them on a background thread, not the UI thread.
            @JavascriptInterface
            public final void jsCallSetHeight(String width) {
                if (callBack != null) {
                    // The argument is passed on as the height, even though the parameter is named
                    // width.
                    callBack.jsCallBackHeight(width);
                }
            }
        }, JAVA_OBJECT_NAME);
        webView.loadUrl(html);
        webView.setWebViewClient(new WebViewClient() {
            private String mParam = param;

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs every time a page finishes loading in this WebView, so a redirect or
                // later navigation runs the script again.
                view.loadUrl("javascript:" + mParam);
            }
        });
    }

    /**
     * Empty base type; the anonymous subclass in loadJsFun supplies the method that JavaScript can
     * call.
     */
    public static class JSHook {
    }
}
