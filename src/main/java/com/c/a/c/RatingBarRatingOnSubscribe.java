/*
 * Emits a RatingBar's rating as an RxJava stream: the current value right after subscribing, then
 * every change. Each subscription installs the bar's single change listener and removes it again
 * on unsubscribe.
 */
package com.c.a.c;

import android.widget.RatingBar;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class RatingBarRatingOnSubscribe implements Observable.OnSubscribe<Float> {
    final RatingBar ratingBar;

    public RatingBarRatingOnSubscribe(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void call(final Subscriber<? super Float> subscriber) {
        // Throws unless called on the main thread, since listener registration touches the view.
        MainThreadSubscription.verifyMainThread();
        final RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar view, float rating, boolean fromUser) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(rating);
                }
            }
        };
        // A RatingBar holds one change listener, so a second subscription replaces the first one's
        // listener.
        this.ratingBar.setOnRatingBarChangeListener(listener);
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                // Runs on the main thread and clears the listener, which drops the reference to
                // the subscriber.
                RatingBarRatingOnSubscribe.this.ratingBar.setOnRatingBarChangeListener(null);
            }
        });
        // Sent after registration, so a subscriber starts with the current rating without waiting
        // for a change.
        subscriber.onNext(this.ratingBar.getRating());
    }
}
