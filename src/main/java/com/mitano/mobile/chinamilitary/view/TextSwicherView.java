/*
 * Rotates a list of messages through a TextSwitcher, one line at a time, and reports taps with the
 * index being shown. setMsg turns the strings into spannables and shows the first one. A
 * background thread sleeps intervalMs and then posts to switchHandler, which advances to the next
 * message on the handler's thread. The running flag is shared by that loop, startAutoSwitch,
 * stopAutoSwitch and the window callbacks, which pause rotation on detach and resume it on
 * reattach.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import java.util.ArrayList;

public class TextSwicherView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public static final int DIRECTION_PREV = 0;
    public static final int DIRECTION_NEXT = 1;

    private Context context;
    private String[] messages;
    private ArrayList<SpannableStringBuilder> spannableMessages;

    private boolean running = false;
    private int currentIndex = 0;
    /**
     * This is the delay in milliseconds. The loop reads it before each sleep, so setTime takes
     * effect from the next wait.
     */
    private int intervalMs = 5000;

    private OnItemClickListener itemClickListener;

    /**
     * Set only when detaching stops a running rotation, so reattaching restarts only what
     * detaching paused.
     */
    private boolean pausedByDetach = false;

    public TextSwicherView(Context context) {
        super(context);
        init(context);
    }

    public TextSwicherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setFactory(this);
        setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClickListener(currentIndex);
                }
            }
        });
        // The thread starts during construction and its run sets running to true, so rotation
        // begins without a call to startAutoSwitch.
        switchThread.start();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.a8));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText("");
        textView.setSingleLine();
        setupTextView(textView);
        return textView;
    }


    /**
     * showText and setText(int) step the index the same way but load the two animation pairs the
     * other way round for each direction.
     */
    public void showText(CharSequence text, int direction) {
        if (DIRECTION_PREV == direction) {
            setInAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_in_down));
            setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_out_top));
            advance(-1);
        } else if (DIRECTION_NEXT == direction) {
            setInAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_in_top));
            setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_out_down));
            advance(+1);
        }
    }

    public void setText(int direction) {
        if (DIRECTION_PREV == direction) {
            setInAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_in_top));
            setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_out_down));
            advance(-1);
        } else if (DIRECTION_NEXT == direction) {
            setInAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_in_down));
            setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.view_transition_out_top));
            advance(+1);
        }
    }

    /**
     * direction is +1 or -1, and the index wraps. With three messages, +1 from index 2 gives 3,
     * which becomes 0; -1 from 0 gives -1, which becomes 2.
     */
    private void advance(int direction) {
        if (null == messages)
            return;
        if (messages.length == 0)
            return;
        currentIndex += direction;
        if (currentIndex < 0)
            currentIndex = messages.length - 1;
        if (currentIndex >= messages.length)
            currentIndex = 0;
        // This is TextSwitcher's CharSequence setText, which puts the text into the next child and
        // plays the in and out animations loaded just before.
        super.setText(spannableMessages.get(currentIndex));
    }

    public interface OnItemClickListener {
        void onItemClickListener(int index);
    }

    public void setMsg(String[] msg) {
        this.messages = msg;
        this.spannableMessages = new ArrayList<>();
        for (int i = 0; i < messages.length; i++) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messages[i]);
            spannableMessages.add(spannableStringBuilder);
        }
        this.currentIndex = 0;
        // With a CharSequence argument this resolves to TextSwitcher.setText, not the direction
        // overload, so the first message is shown without moving currentIndex.
        if (msg.length > 0)this.setText(spannableMessages.get(0));//第一次主动调用显示
    }

    public void setTime(int time) {
        this.intervalMs = time;
    }

    public void startAutoSwitch() {
        running = true;
        // After a quick stop and start, the old loop may still be sleeping. It is then alive, sees
        // running true again and carries on, so no second thread is made. Otherwise switchTask,
        // the original thread object used as a Runnable, runs the loop on a new thread.
        if (!switchThread.isAlive()) {
            switchThread = new Thread(switchTask);
            switchThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            startAutoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (running) {
            pausedByDetach = true;
            stopAutoSwitch();
        }
        // Drops any switch message already posted, so a queued message does not change the text
        // while the view is off the window.
        switchHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void stopAutoSwitch() {
        running = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    private void setupTextView(TextView textView) {
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        // Marquee scrolling of a single line needs the view to be focusable, hence the two focus
        // calls.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    /**
     * Built with the no-argument constructor, the handler uses the looper of the thread that
     * creates the view, so the text changes run there and not on the sleeping thread.
     */
    private Handler switchHandler = new Handler() {
        public void handleMessage(Message msg) {
            setText(DIRECTION_NEXT);
            invalidate();
        }
    };

    /**
     * 用于控制自动切换的线程
     * thread that control automatic switch
     */
    private Thread switchThread = new Thread() {
        // After stopAutoSwitch the loop ends and the thread finishes; a later startAutoSwitch runs
        // this loop again on a new thread.
        public void run() {
            running = true;
            switchHandler.removeMessages(0);
            while (running) {
                SystemClock.sleep(intervalMs);
                switchHandler.sendEmptyMessage(0);
            }
        }
    };

    private final Runnable switchTask = switchThread;

}
