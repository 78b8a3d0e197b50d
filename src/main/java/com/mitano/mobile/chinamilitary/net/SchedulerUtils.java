package com.mitano.mobile.chinamilitary.net;

import a.a.a.b.a_2;
import a.a.ab;
import a.a.ag;
import a.a.ah;
import a.a.m.b_2;

/**
 * desc   : 线程处理，避免重复代码
 */

public class SchedulerUtils {
    /**
     * 定位：订阅和执行在子线程。监听在主线程
     */
    private static ag applySchedulers(ab upstream) {
        return upstream
                .c(b_2.b())
                .a(a_2.a());
    }

    /**
     * Transformer --> 上下游交换
     */
    public static <T> ah<T, T> schedulersTransformer() {
        // Apply with compose so every request gets the same thread switching.
        return upstream -> applySchedulers(upstream);
    }

}
