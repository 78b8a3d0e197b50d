/*
 * Vertical container that shows a child TextView, found by id after inflation, either limited to
 * maxLines or at full height, and animates between the two on vertical drags over the text.
 * setText flags a pending measure. The next onMeasure measures the text unbounded and records its
 * full height; when `expanded` is true and the text has more than maxLines lines, it limits the
 * text and stores the container's collapsed height. toggle then animates the container height
 * between that collapsed height and one that fits the full text, fading the text up from minAlpha.
 * It can also save the flag per list position in a shared SparseBooleanArray.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitano.mobile.chinamilitary.R;

public class ExpandableTextView extends LinearLayout {
    private static final String TAG = "ExpandableTextView";

    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    private static final float DEFAULT_MIN_ALPHA = 0.7f;

    private int maxLines;
    private int animationDuration;
    private float minAlpha;

    /**
     * When true the text is limited to maxLines; when false it is shown in full. The listener
     * receives the negation of this flag as its isExpanded argument.
     */
    private boolean expanded = true;
    private int collapsedHeight;
    /**
     * Container height minus TextView height, i.e. the space around the text; it is subtracted
     * from each animated height to get the TextView's max height.
     */
    private int heightOffset;
    private int fullHeight;
    private boolean animating;
    /**
     * Set by setText so that only the first measure after new text runs the full-versus-collapsed
     * measurement.
     */
    private boolean pendingMeasure;

    protected TextView textView;
    @IdRes
    private int textViewId = R.id.tv_title_news;

    private ExpandStateListener expandListener;
    private SparseBooleanArray collapseStates;
    private int position;

    private float downX;
    private float downY;

    private float moveX;
    private float moveY;


    /**
     * Listener for callbacks on text expand or collapse
     */
    public interface ExpandStateListener {
        /**
         * Called when a TextView changes it's expand collapse state
         *
         * @param textView   The TextView whose state has changed.
         * @param isExpanded true if view is expanded, false if it is collapsed.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Toggle the expand collapse state of this {@code ExpandableTextView}
     */
    public void toggle() {
        // Nothing to animate when full and collapsed heights match (both are 0 before any long
        // text was measured) or when the view is shorter than its collapsed height.
        if (collapsedHeight == fullHeight || getHeight() < collapsedHeight) {
            return;
        }
        expanded = !expanded;

        if (collapseStates != null) {
            collapseStates.put(position, expanded);
        }

        animating = true;

        Animation animation;
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Grows the container by the hidden part of the text: a container of 200, a TextView
            // of 160 and full text of 320 give a target of 360.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - textView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyAlphaAnimation(textView, minAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final height already sits in the layout params set by ExpandAnimation, so
                // clearing the filled-after animation keeps that size.
                clearAnimation();
                animating = false;
                if (expandListener != null) {
                    // Passes !expanded, so the listener hears true after the text opens to full
                    // height.
                    expandListener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        startAnimation(animation);
    }

    /**
     * Never intercepts outside an animation, so the TextView's own touch listener still gets the
     * drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // if animating, we intercept all the touch events.
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTextView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without new text, or while GONE, a plain measure is enough.
        if (!pendingMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        pendingMeasure = false;

        // Setup with optimistic case
        // i.e. Everything fits.
        textView.setMaxLines(Integer.MAX_VALUE);

        // Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits in collapsed mode, we are done.
        if (textView.getLineCount() <= maxLines) {
            // Short text keeps the unbounded line limit, and fullHeight and collapsedHeight keep
            // their previous values.
            return;
        }


        // Taken while the line limit is unbounded, so this is the full text height; getTextHeight
        // needs the layout that the preceding measure created.
        fullHeight = getTextHeight(textView);

        // Doesn't fit in collapsed mode. Collapse text view as required.
        if (expanded) {
            textView.setMaxLines(maxLines);
        }

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // Gets the margin between the TextView's bottom and the ExpandableTextView's bottom.
            textView.post(() -> calculateOffset());
            // Taken from the re-measure with the line limit applied, so this is the height toggle
            // collapses back to.
            collapsedHeight = getMeasuredHeight();
        }
    }

    private void calculateOffset() {
        heightOffset = getHeight() - textView.getHeight();
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
        expandListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        pendingMeasure = true;
        textView.setText(text);
        // Empty or null text hides the whole container.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // Resets any fixed height left by an earlier animation; layout params must exist, so call
        // this once the view has a parent.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextWithState(@Nullable CharSequence text, @NonNull SparseBooleanArray collapseStates, int position) {
        this.collapseStates = collapseStates;
        this.position = position;

        // Positions never stored default to true, the maxLines-limited display; the flag is set
        // before setText so the following measure uses it.
        boolean expandedState = collapseStates.get(position, true);
        clearAnimation();
        expanded = expandedState;

        setText(text);
    }

    @Nullable
    public CharSequence getText() {
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(3, DEFAULT_MAX_LINES);
        animationDuration = typedArray.getInt(1, DEFAULT_ANIMATION_DURATION);
        minAlpha = typedArray.getFloat(0, DEFAULT_MIN_ALPHA);
        // Indexes follow the ExpandableTextView styleable; the TextView id falls back to
        // R.id.tv_title_news, and that view must be among the children for initTextView.
        textViewId = typedArray.getResourceId(2, R.id.tv_title_news);
        typedArray.recycle();

        // Goes through this class's setOrientation override, which accepts VERTICAL; the view
        // stays hidden until setText supplies non-empty text.
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    private void initTextView() {
        //获取需要展开的textview资源id
        textView = findViewById(textViewId);
        // The TextView's own touch listener drives the drags and consumes every event it receives.
        textView.setOnTouchListener((v, event) -> onTouch(v, event));
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Compares against the last ACTION_MOVE position: a downward drag of more than 25
                // px limits full text to maxLines, and an upward drag of more than 25 px opens
                // limited text.
                if (moveY - downY > 0 && Math.abs(moveY - downY) > 25) {
                    if (!expanded) {
                        toggle();
                    }
                } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 25) {
                    if (expanded) {
                        toggle();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
        }
        return true;
    }

    private static boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    @TargetApi(11)
    private static void applyAlphaAnimation(View view, float alpha) {
        // API 11 and later set the alpha directly; older versions hold a zero-length
        // AlphaAnimation filled after, which gives the same look.
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            // make it instantaneous
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // The top of the line past the last one is the bottom of the text; compound top and bottom
        // padding are added to that.
        return textView.getLayout().getLineTop(textView.getLineCount())
                + (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View targetView;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear height between start and end; for example, 200 to 360 at time 0.5 gives 280.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Caps the TextView so it grows or shrinks with the container, leaving heightOffset
            // for the surrounding space.
            textView.setMaxHeight(newHeight - heightOffset);
            if (Float.compare(minAlpha, 1.0f) != 0) {
                // Fades linearly from minAlpha to 1, so with 0.7 the alpha is 0.85 halfway; this
                // is skipped when minAlpha is already 1.
                applyAlphaAnimation(textView, minAlpha + interpolatedTime * (1.0f - minAlpha));
            }
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports that the animation changes the view's bounds, since each frame sets a new
            // layout height.
            return true;
        }
    }
}
