/*
 * Binds an AutoCompleteTextView both ways. Text change events come out as an f.b_2 built from
 * AutoCompleteTextViewTextChangeOnSubscribe, and two consumers write incoming values into the
 * view's completion hint and threshold.
 */
package com.c.a.c;

import android.widget.AutoCompleteTextView;

import androidx.annotation.af;
import androidx.annotation.j;

public final class AutoCompleteTextViewBindings {
    @af
    @j
    public static f.b_2<ViewEvent> textChangeEvents(@af AutoCompleteTextView view) {
        com.c.a.a.b_2.a(view, "view == null");
        return f.b_2.a(new AutoCompleteTextViewTextChangeOnSubscribe(view));
    }

    /**
     * Each value the consumer receives replaces the hint on the captured view.
     */
    @af
    @j
    public static f.d.c_2<? super CharSequence> completionHintConsumer(@af final AutoCompleteTextView view) {
        com.c.a.a.b_2.a(view, "view == null");
        return new f.d.c_2<CharSequence>() {
            @Override
            public void a(CharSequence completionHint) {
                view.setCompletionHint(completionHint);
            }
        };
    }

    @af
    @j
    public static f.d.c_2<? super Integer> thresholdConsumer(@af final AutoCompleteTextView view) {
        com.c.a.a.b_2.a(view, "view == null");
        return new f.d.c_2<Integer>() {
            @Override
            public void a(Integer threshold) {
                // Unboxing a null threshold throws NullPointerException before setThreshold is
                // reached.
                view.setThreshold(threshold);
            }
        };
    }

    private AutoCompleteTextViewBindings() {
        throw new AssertionError("No instances.");
    }
}
