/*
 * Keeps up to two pre-built HappyWebview instances in a static stack so a page can get a web view
 * without building it when it opens. preload schedules one creation for when the calling thread's
 * message queue is idle. obtain pops a pooled view, or builds a new one if the stack is empty, and
 * switches the view's context to the caller's. Views leave the stack only through obtain.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import com.mitano.mobile.chinamilitary.App;

import java.util.Stack;

/**
 * WebView池
 *
 * 使用：
 *    1. 预加载 WebView：
 *       WebViewPool.getInstance().preload();
 *
 *    2. 使用 WebView：
 *       WebView webView = WebViewPool.getInstance().obtain(activity);
 */
public class WebViewPool {

    private static final int MAX_POOL_SIZE = 2;
    private static final Stack<HappyWebview> pool = new Stack<>();

    // 单例模式实现
    private static class InstanceHolder {
        private static final WebViewPool INSTANCE = new WebViewPool();
    }

    private WebViewPool() {}

    public static WebViewPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 在主线程空闲时预加载一个 WebView。
     */
    public void preload() {
        // Looper.myQueue requires the calling thread to have a Looper, and the web view is built
        // on that thread once it goes idle; each call adds at most one view.
        Looper.myQueue().addIdleHandler(this::fillPool);
    }

    /**
     * 池未满时放入一个新的 WebView。
     */
    private boolean fillPool() {
        // After three preload calls the stack holds two views, because the third idle pass finds
        // it full and adds nothing.
        if (pool.size() < MAX_POOL_SIZE) {
            pool.push(createWebView());
        }
        // 如果返回 true，表示需要再次监听 IdleHandler，显然这里不需要了
        return false;
    }

    private HappyWebview createWebView() {
        // 创建可变上下文包装类，这样就能修改了
        MutableContextWrapper contextWrapper = new MutableContextWrapper(App.getAppContext());
        return new HappyWebview(contextWrapper);
    }

    /**
     * 获取 WebView，并把它的上下文换成传入的 context
     */
    public HappyWebview obtain(Context context) {
        if (pool == null || pool.isEmpty()) {
            HappyWebview webView = createWebView();
            MutableContextWrapper contextWrapper = ((MutableContextWrapper) webView.getContext());
            // Swapping the base context makes the view resolve context-dependent calls against the
            // caller's context instead of the application context.
            contextWrapper.setBaseContext(context);
            return webView;
        }
        HappyWebview webView = pool.pop();
        MutableContextWrapper contextWrapper = ((MutableContextWrapper) webView.getContext());
        contextWrapper.setBaseContext(context);
        return webView;
    }

}
