package com.mitano.mobile.chinamilitary.net;

import a.a.a.b.a_2;
import a.a.ab;
import a.a.f.g_2;
import a.a.n.e_2;
import a.a.n.i;

import androidx.annotation.af;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc   : RxBus 响应式事件总线，把rxjava和rx bus组合
 */
public class RxBus {

    private static RxBus instance;

    /**
     * Each tag maps to every subject handed out by observe for that tag, so one post reaches all
     * of them.
     */
    private ConcurrentHashMap<Object, List<i>> subscribers = new ConcurrentHashMap<>();

    private RxBus() {

    }

    /**
     * Synchronized, so concurrent first calls still create only one bus.
     */
    public synchronized static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public RxBus subscribe(ab<?> observables, g_2<Object> onNext) {
        observables
                .a(a_2.a()).b(onNext,
                throwable -> logError(throwable));
        return RxBus.getInstance();
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @SuppressWarnings("unchecked")
    public <T> ab<T> observe(@af Object tag) {
        List<i> subjectList = subscribers.get(tag);
        // The get-then-put is not atomic, and the list is a plain ArrayList, so two threads
        // observing a new tag at once can overwrite each other's list.
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subscribers.put(tag, subjectList);
        }
        i<T> subject = e_2.P();
        subjectList.add(subject);
        return subject;
    }

    /**
     * Drops every subject for the tag at once. Their subscribers are not disposed; they simply
     * stop receiving posts.
     */
    public void unregister(@af Object tag) {
        List<i> subjects = subscribers.get(tag);
        if (subjects != null) {
            subscribers.remove(tag);
        }
    }

    /**
     * Removes one subject only, and removes the tag once its list is empty, so other observers of
     * the tag stay attached.
     */
    public RxBus unsubscribe(@af Object tag, @af ab<?> observable) {
        if (observable == null || observable == null) {
            return RxBus.getInstance();
        }
        List<i> subjects = subscribers.get(tag);
        if (subjects != null) {
            subjects.remove((i) observable);
            if (isEmpty(subjects)) {
                subscribers.remove(tag);
            }
        }
        return RxBus.getInstance();
    }

    /**
     * The tag is the content's fully qualified class name, so observers must observe that exact
     * string.
     */
    public void postByClass(@af Object content) {
        post(content.getClass().getName(), content);
    }

    @SuppressWarnings("unchecked")
    public void post(@af Object tag, @af Object content) {
        List<i> subjects = subscribers.get(tag);
        if (!isEmpty(subjects)) {
            for (i subject : subjects) {
                subject.a_(content);
            }
        }
    }

    public static boolean isEmpty(Collection<i> collection) {
        return collection == null || collection.isEmpty();
    }

}
