package com.c.a.c;

import android.widget.RatingBar;

import f.h_2;

/**
 * Emits the bar's rating, starting with the current value, until unsubscribed.
 */
final class RatingBarRatingOnSubscribe implements f.b_2.f_2<Float> {
    final RatingBar ratingBar;

    public RatingBarRatingOnSubscribe(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void a(final h_2<? super Float> subscriber) {
        com.c.a.a.b_2.a();
        final RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar view, float rating, boolean fromUser) {
                // A rating change that arrives after unsubscribe but before the listener is
                // cleared is dropped here.
                if (!subscriber.b()) {
                    subscriber.d_(rating);
                }
            }
        };
        this.ratingBar.setOnRatingBarChangeListener(listener);
        subscriber.a(new f.a.b_2() {
            @Override
            protected void a() {
                // Clears whatever change listener the bar holds at that moment, not only this one.
                RatingBarRatingOnSubscribe.this.ratingBar.setOnRatingBarChangeListener(null);
            }
        });
        // The current rating is emitted once on subscribe, before any change.
        subscriber.d_(this.ratingBar.getRating());
    }
}
