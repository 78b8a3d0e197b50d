/*
 * Process-wide event bus mapping each tag to a list of PublishSubjects. observe adds a new subject
 * under the tag and returns it; post calls onNext on every subject under the tag, synchronously on
 * the posting thread; unsubscribe removes one subject and unregister drops the whole tag. A
 * PublishSubject keeps nothing, so a post with no observer, or made before observe, is lost.
 */
package com.mitano.mobile.chinamilitary.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc   : RxBus 响应式事件总线，把rxjava和rx bus组合
 */
public class RxBus {

    private static RxBus instance;

    private ConcurrentHashMap<Object, List<Subject>> subscribers = new ConcurrentHashMap<>();

    private RxBus() {

    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one.
     */
    public synchronized static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public RxBus subscribe(Observable<?> observables, Consumer<Object> onNext) {
        observables
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext,
                throwable -> logError(throwable));
        return RxBus.getInstance();
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> observe(@NonNull Object tag) {
        List<Subject> subjectList = subscribers.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subscribers.put(tag, subjectList);
        }
        // Each call makes a new subject, so two observers of one tag each get their own and both
        // receive a post.
        Subject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * The tag's subjects are dropped without onComplete, so their subscribers stop receiving posts
     * but are not disposed.
     */
    public void unregister(@NonNull Object tag) {
        List<Subject> subjects = subscribers.get(tag);
        if (subjects != null) {
            subscribers.remove(tag);
        }
    }

    public RxBus unsubscribe(@NonNull Object tag, @NonNull Observable<?> observable) {
        if (observable == null || observable == null) {
            return RxBus.getInstance();
        }
        List<Subject> subjects = subscribers.get(tag);
        if (subjects != null) {
            // Removal is by identity, and the tag is dropped with its last subject.
            subjects.remove((Subject) observable);
            if (isEmpty(subjects)) {
                subscribers.remove(tag);
            }
        }
        return RxBus.getInstance();
    }

    public void postByClass(@NonNull Object content) {
        // The tag is the content's fully qualified class name, so observers must use that string.
        post(content.getClass().getName(), content);
    }

    @SuppressWarnings("unchecked")
    public void post(@NonNull Object tag, @NonNull Object content) {
        List<Subject> subjects = subscribers.get(tag);
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                // Runs in the caller's thread; observers switch to the UI thread with observeOn.
                subject.onNext(content);
            }
        }
    }

    public static boolean isEmpty(Collection<Subject> collection) {
        return collection == null || collection.isEmpty();
    }

}
