/*
 * Supplies a transformer for compose that subscribes the upstream on the IO scheduler and delivers
 * its items on the Android main thread, so each request chain avoids repeating both operators.
 */
package com.mitano.mobile.chinamilitary.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * desc   : 线程处理，避免重复代码
 */

public class SchedulerUtils {
    /**
     * 定位：订阅和执行在子线程。监听在主线程
     */
    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Transformer --> 上下游交换
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> applySchedulers(upstream);
    }

}
