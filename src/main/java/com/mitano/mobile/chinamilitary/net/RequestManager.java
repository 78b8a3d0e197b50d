package com.mitano.mobile.chinamilitary.net;

import a.a.a.b.a_2;
import a.a.ab;
import a.a.c.b_2;
import a.a.c.c_2;
import a.a.f.g_2;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 管理RxJava、RxBus
 */

public class RequestManager {
    public RxBus rxBus = RxBus.getInstance();

    /**
     * Keyed by tag, so observing the same tag twice keeps only the last observable here, and clear
     * can unhook only that one.
     */
    private Map<String, ab<?>> subscriptions = new HashMap<>();
    private b_2 disposables = new b_2();

    /**
     * The subscription is added to disposables so that clear() cancels it along with everything
     * else.
     */
    public void observeEvent(String tag, g_2<Object> onNext) {
        ab observable = rxBus.observe(tag);
        subscriptions.put(tag, observable);
        disposables.a(
                observable.a(a_2.a()).b(onNext, (g_2<Throwable>) throwable -> logError(throwable))
        );
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public void addDisposable(c_2 disposable) {
        disposables.a(disposable);
    }

    /**
     * Disposes first, then removes each subject from the bus so later posts no longer reach them.
     * The map itself is not emptied.
     */
    public void clear() {
        disposables.m_();
        for (Map.Entry<String, ab<?>> entry : subscriptions.entrySet()) {
            rxBus.unsubscribe(entry.getKey(), entry.getValue());
        }
    }

    public void post(Object tag, Object content) {
        rxBus.post(tag, content);
    }

}
