/*
 * Base RxJava observer that shows a loading dialog while a request runs and turns results into
 * onSuccess or showError calls for subclasses. onStart opens the dialog when loading is on and the
 * context is an Activity; onComplete or onError closes it. onNext passes through any value that is
 * not a BaseResponse and any response with code 100; other codes become a ResultException sent to
 * onError, after an expired login clears the stored token and posts to_login on RxBus. onError
 * picks the text shown: no network first, then the exception's own message, then a generic network
 * error.
 */
package com.mitano.mobile.chinamilitary.net;

import io.reactivex.observers.DisposableObserver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.ui.LoadingDialog;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private Context context;
    private boolean showLoading = true;
    private String message;

    /**
     * context must be an Activity for the dialog, since onStart casts it.
     */
    public BaseObserver(Context context, String message, boolean showLoading) {
        this.context = context;
        this.message = message;
        this.showLoading = showLoading;
    }

    public void enableLoading() {
        this.showLoading = true;
    }

    public void enableLoadingDialog() {
        this.showLoading = true;
    }

    public BaseObserver(Context context) {
        this(context, App.getAppContext().getString(R.string.loading), true);
    }

    public BaseObserver(Context context, boolean showLoading) {
        this(context, App.getAppContext().getString(R.string.loading), showLoading);
    }

    @Override
    public void onComplete() {
        if (showLoading && context != null) {
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * 开启Loading
     */
    @Override
    public void onStart() {
        super.onStart();
        if (showLoading && context != null) {
            // A failed cast or dialog call is printed and the request goes on without a dialog.
            try {
                LoadingDialog.showLoading((Activity) context, message, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(T t) {

        if (t instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) t;
            if (baseResponse.code != 100) {
                if (baseResponse.isLoginExpired()) {
                    // 退出
                    SpUtils.put("token", "");
                    RxBus.getInstance().post("to_login", "to_login");
                }
                // onError is called from here without ending the upstream.
                onError(new ResultException(baseResponse.getMessage()));
            } else {
                // 向下传递
                onSuccess(t);
            }
        } else {
            // 向下传递
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
Logger.d("eeeeee==="+e.getMessage()+"=ClassName="+this.getClass().getName());
        // For this fixed server message, logout is posted and the stored token cleared; a new
        // RequestManager only wraps the RxBus singleton, so existing logout subscribers receive
        // the post.
        if(!StringUtils.isEmpty(e.getMessage())&&e.getMessage().equals("异地登录")){
            new RequestManager().post("logout","logout");
            SpUtils.put("token", "");
        }

        // Dismisses whenever loading is on, whether or not a context was given.
        if (showLoading) {
            LoadingDialog.dismissLoading();
        }
        e.printStackTrace();
        // Connectivity is checked first, so without a network even a ResultException shows the
        // no_net text.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            showError(App.getAppContext().getString(R.string.no_net));
        } else if (e instanceof ApiException) {
            showError(e.getMessage());
        } else if (e instanceof ResultException) {
            TextUtils.isEmpty(((ResultException) e).message);
            showError(e.getMessage());
        } else {
            showError(App.getAppContext().getString(R.string.net_error));
        }
    }

    /**
     * 错误弹窗
     */
    protected abstract void showError(String error);

    /**
     * 返回成功
     */
    protected abstract void onSuccess(T t);
}
