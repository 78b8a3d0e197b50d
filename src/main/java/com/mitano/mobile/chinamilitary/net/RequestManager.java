package com.mitano.mobile.chinamilitary.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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
    private Map<String, Observable<?>> subscriptions = new HashMap<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The subscription is added to disposables so that clear() cancels it along with everything
     * else.
     */
    public void observeEvent(String tag, Consumer<Object> onNext) {
        Observable observable = rxBus.observe(tag);
        subscriptions.put(tag, observable);
        disposables.add(
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, (Consumer<Throwable>) throwable -> logError(throwable))
        );
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes what was added so far (what is added later still runs, as after a share the screens
     * observe again), then removes each subject from the bus so later posts no longer reach them.
     * The map itself is not emptied.
     */
    public void clear() {
        disposables.clear();
        for (Map.Entry<String, Observable<?>> entry : subscriptions.entrySet()) {
            rxBus.unsubscribe(entry.getKey(), entry.getValue());
        }
    }

    public void post(Object tag, Object content) {
        rxBus.post(tag, content);
    }

}
