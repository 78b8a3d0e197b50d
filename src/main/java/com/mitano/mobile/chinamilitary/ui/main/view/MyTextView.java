/*
 * A TextSwitcher that cycles through messages one line at a time, with a vertical slide between
 * them. setMsg or setMessagesAt turns the strings into grey spannables and shows one of them at
 * once. startAutoPlay starts a background loop that sleeps interval milliseconds and then posts to
 * handler, which advances to the next message on the handler's thread, wrapping at the end.
 * pauseAutoPlay and resumeAutoPlay control that loop through the shared running flag. Detaching
 * from the window pauses a running loop, and attaching again resumes it. Clicks report
 * currentIndex to OnItemClickListener.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class MyTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    /**
     * Written from the view's thread and read by the timer loop on its own thread. The loop only
     * sees a change after its current sleep ends.
     */
    private boolean running = false;
    // 用于替换文字的item下标
    private int currentIndex = 0;
    //text滚动的时间间隔
    private int interval = 5000;
    public static final int DIRECTION_PREVIOUS = 0;
    public static final int DIRECTION_NEXT = 1;
    /**
     * Bound to the looper of the thread that builds the view, so each tick's setText runs there
     * and not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setText(DIRECTION_NEXT);
            invalidate();
        }
    };
    /**
     * 消息
     */
    private String[] messages;
    private ArrayList<SpannableStringBuilder> spannableMessages;
    private OnItemClickListener itemClickListener;
    /**
     * A Thread can be started only once, so a second startAutoPlay call throws
     * IllegalThreadStateException; pause flips running, and resume runs this loop again on a
     * new thread once it has ended.
     */
    private Thread timerThread = new Thread() {
        // running is set here, so it stays false until the thread actually starts. After running
        // is cleared during a sleep, one more message is still sent when that sleep ends.
        public void run() {
            running = true;
            // Drops ticks still queued from an earlier run before the new loop begins.
            handler.removeMessages(0);
            while (running) {
                SystemClock.sleep(interval);
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * The thread that reruns the timer loop after a pause. resumeAutoPlay checks it so that no
     * second loop starts while one is alive.
     */
    private Thread resumedThread;

    /**
     * Set only when a detach paused a running loop. Reattaching then resumes play only in that
     * case, not after an explicit pauseAutoPlay.
     */
    private boolean pausedByDetach = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // setFactory makes the switcher call makeView for its two child TextViews, so it has to
        // run before any text is set.
        setFactory(this);
        setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(currentIndex);
        }
    }

    public void startAutoPlay() {
        timerThread.start();
    }


    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        // The size is 46 raw pixels, so it is not scaled by screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46f);
        textView.setTextColor(0xffaab0ba);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
        textView.setText("");
        textView.setSingleLine();
        // styleTextView replaces the layout params set above with ones that add CENTER_VERTICAL
        // gravity.
        styleTextView(textView);
        return textView;
    }

    /**
     * Same steps as setText(int), but the in and out animations are swapped for each direction. A
     * direction other than the two constants does nothing.
     */
    public void slideBack(CharSequence text, int direction) {
        if (DIRECTION_PREVIOUS == direction) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_in_down));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_out_top));
            advance(-1);
        } else if (DIRECTION_NEXT == direction) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_in_top));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_out_down));
            advance(1);
        }

    }

    /**
     * Overloads TextSwitcher's setText(CharSequence); an int argument selects this version. The
     * timer calls it with DIRECTION_NEXT, and it reloads both animations on each call.
     */
    public void setText(int direction) {
        if (DIRECTION_PREVIOUS == direction) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_in_top));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_out_down));
            advance(-1);
        } else if (DIRECTION_NEXT == direction) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_in_down));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_transition_out_top));
            advance(1);
        }

    }

    /**
     * Steps by soft and wraps at both ends. With 3 messages: index 2 plus 1 gives 3, which wraps
     * to 0; index 0 minus 1 gives -1, which wraps to 2.
     */
    private void advance(int soft) {
        if (messages == null || messages.length == 0) {
            return;
        }
        //update new text's index
        currentIndex = currentIndex + soft;

        if (currentIndex < 0) {
            currentIndex = messages.length - 1;
        }
        if (currentIndex >= messages.length) {
            currentIndex = 0;
        }
        // TextSwitcher's setText puts the text on the hidden child and switches to it, using the
        // animations loaded just before.
        super.setText(spannableMessages.get(currentIndex));
    }

    /**
     * Also moves currentIndex to 0, so the next tick advances from the message shown.
     */
    public void setMsg(String[] messages) {
        // messages must not be null. spannableMessages is rebuilt so its indexes match messages,
        // which advance relies on.
        this.messages = messages;
        spannableMessages = new ArrayList<>();
        for (int i = 0; i < this.messages.length; i++) {
            String s = this.messages[i];
            SpannableStringBuilder spn = new SpannableStringBuilder(s);
            // Each message gets one grey color span covering its whole length.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8c8c8c"));
            spn.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMessages.add(spn);
        }
        // An empty array leaves the old text on screen, and advance then returns early because
        // messages.length is 0.
        if (messages.length > 0) {
            // 修改滚动条时，先显示出第一条消息
            currentIndex = 0;
            setText(spannableMessages.get(0));
        }
    }

    /**
     * position must be within 0 and messages.length - 1, or get throws. currentIndex is moved
     * to position.
     */
    public void setMessagesAt(String[] messages, int position) {
        this.messages = messages;
        spannableMessages = new ArrayList<>();
        for (int i = 0; i < this.messages.length; i++) {
            String s = this.messages[i];
            SpannableStringBuilder spn = new SpannableStringBuilder(s);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8c8c8c"));
            spn.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMessages.add(spn);
        }
        if (messages.length > 0) {
            // 先显示出指定位置的消息
            setText(spannableMessages.get(position));
            currentIndex = position;
        }
    }

    public void setTime(int time) {
        // Given in milliseconds. The loop reads it before each sleep, so a new value applies from
        // the next sleep.
        this.interval = time;
    }

    public void resumeAutoPlay() {
        // While the timer loop is still running, setting running back keeps it going; once
        // pauseAutoPlay has let run() return, the loop is run again on a new thread.
        running = true;
        // Before startAutoPlay, timerThread is still NEW. Resuming then only sets running and
        // starts nothing, so startAutoPlay still works later.
        if (timerThread.getState() == Thread.State.TERMINATED
                && (resumedThread == null || !resumedThread.isAlive())) {
            // timerThread is used here only as a Runnable: its run() body executes on the new
            // thread, and timerThread itself is not restarted.
            resumedThread = new Thread(timerThread);
            resumedThread.start();
        }
    }

    public void pauseAutoPlay() {
        // Clears the flag only; the loop exits after its current sleep and one last tick.
        running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            resumeAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records the pause only when the loop was running, so an explicit pause stays in effect
        // after the view is attached again.
        if (running) {
            pausedByDetach = true;
            pauseAutoPlay();
        }
        // Removes queued ticks so none reach setText while the view is off the window.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * 设置滚动的TextView的属性
     */
    private void styleTextView(TextView textView) {
        // 设置布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        // 设置内容超出单行后自动滚动
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // 设置滚动时TextView是可用的，默认是禁用
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    /**
     * 添加一个热门图标在需要标记为热门的消息之后
     *
     * @param spn          要编辑的SpannableStringBuilder对象。
     * @param hotKeywordsM 用于匹配消息中热门关键字的Matcher对象。
     */
    private void addHotIcon(SpannableStringBuilder spn, Matcher hotKeywordsM) {
        Drawable d = getResources().getDrawable(R.drawable.hot);
        // The icon's bounds are 15 by 20 dp, converted to pixels.
        d.setBounds(0, 0, CommonUtils.dpToPxFloat(context, 15f), CommonUtils.dpToPxFloat(context, 20f));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The icon is drawn in place of the characters from the matcher's start to its end, so the
        // matcher must already hold a match.
        spn.setSpan(span, hotKeywordsM.start(), hotKeywordsM.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
