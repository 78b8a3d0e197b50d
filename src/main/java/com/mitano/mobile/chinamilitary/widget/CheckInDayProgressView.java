/*
 * Draws a check-in streak as two stacked rows: dots joined by coloured line segments on top, and
 * equal-width day labels below. setCount turns a total and a 1-based current day into a window of
 * seven visible days, stored in startPos, sumCount and currentProgress. initView rebuilds both
 * rows from those three fields. Days before the current one are drawn as passed, the current day
 * gets a passed dot and an orange label, and later days are grey.
 */
package com.mitano.mobile.chinamilitary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.util.DensityUtil;

/**
 * 说明:签到进度条
 */

public class CheckInDayProgressView extends LinearLayout {

    /**
     * Top row of dots and lines; the constructor gives it 20dp side margins and 10dp vertical
     * margins.
     */
    private final LinearLayout progressLayout;

    private final LinearLayout textLayout;
    /**
     * 签到总天数
     */
    private int sumCount = 7;
    /**
     * 当前签到进度
     */
    private int currentProgress = 0;

    /**
     * 签到起始数点位置
     */
    private int startPos = 0;

    public CheckInDayProgressView(Context context) {
        this(context, null);
    }

    public CheckInDayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckInDayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        progressLayout = new LinearLayout(context);
        progressLayout.setOrientation(HORIZONTAL);
        progressLayout.setGravity(Gravity.CENTER);
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(HORIZONTAL);
        textLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int p = DensityUtil.dip2px(context, 20f);
        int p2 = DensityUtil.dip2px(context, 10f);
        params.setMargins(p, p2, p, p2);
        addView(progressLayout, params);
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Draws a default state at once: days 1 to 7 with day 1 as the current day, since
        // currentProgress starts at 0.
        initView();
    }

    private void initView() {
        // Both rows are cleared first because setCount calls this again on every update.
        textLayout.removeAllViews();
        progressLayout.removeAllViews();
        int dotSize = DensityUtil.dip2px(getContext(), 10f);
        int lineH = DensityUtil.dip2px(getContext(), 5f);
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(0, lineH);
        lineLayoutParams.weight = 1;
        // Negative margins of 2 raw pixels pull each segment slightly under its neighbouring dots
        // so the two overlap.
        lineLayoutParams.setMargins(-2, 0, -2, 0);
        LinearLayout.LayoutParams textLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textLayoutParams.weight = 1;
        // Here sumCount is the exclusive end index, not a count: with startPos 4 and sumCount 11,
        // the loop draws indexes 4 to 10, labelled days 5 to 11.
        for (int i = startPos; i < sumCount; i++) {
            View dotView = new View(getContext());
            View lineView = new View(getContext());
            if (i < currentProgress) {//已签到 颜色 CD3144
                dotView.setBackgroundResource(R.mipmap.dot_pass);
                lineView.setBackgroundColor(Color.parseColor("#cd3144"));
            } else {//未签到 颜色D7D7D7
                dotView.setBackgroundResource(R.mipmap.dot_unpass);
                lineView.setBackgroundColor(Color.parseColor("#d7d7d7"));
            }
            // The current dot overrides the unpassed image, but the line after it stays grey, so
            // the red run ends at the current day.
            if (i == currentProgress) {//当前小点 颜色PASS
                dotView.setBackgroundResource(R.mipmap.dot_pass);
            }
            progressLayout.addView(dotView, dotLayoutParams);
            //最后一个不添加
            if (i < sumCount - 1) {
                // The line after the last visible dot is skipped, so each row ends with a dot and
                // has one fewer line than dots.
                progressLayout.addView(lineView, lineLayoutParams);
            }

            TextView v = new TextView(getContext());
            v.setGravity(Gravity.CENTER);
            if (i == currentProgress) {//当前小点 颜色FFA800
                v.setTextColor(Color.parseColor("#ffa800"));
            } else {
                v.setTextColor(getResources().getColor(R.color.navbar_title_color));
            }
            // Index i is zero-based, so the label shows i + 1.
            v.setText(getResources().getString(R.string.checkin_day_format, i + 1));
            v.setTextSize(12);
            textLayout.addView(v, textLayoutParams);
        }
    }

    /**
     * 设置签到总天数以及当前的位置
     *
     * @param sumCount        签到总天数
     * @param currentProgress 当前的位置
     */
    public void setCount(int sumCount, int currentProgress) {
        // Totals under seven are raised to seven so that a full seven-day window always fits.
        if (sumCount < 7) {
            sumCount = 7;//最小签到天数
        }
        // Converts the 1-based day to the zero-based index initView uses; a currentProgress of 0
        // gives -1, so no dot is drawn as passed or current.
        int pos = currentProgress - 1;
        // 当前进度小于7
        if (pos < 7) {
            // The total is ignored here and days 1 to 7 always show: setCount(30, 3) gives pos 2,
            // with days 1 and 2 passed and day 3 current.
            this.startPos = 0;
            this.sumCount = 7;
            this.currentProgress = pos;
        } else {
            // 从当前位置往前推5个
            // 然后显示7个
            if ((pos + 7) <= sumCount) {
                // A seven-day window ending one day after the current day: setCount(30, 10) gives
                // pos 9, startPos 4 and end 11, so days 5 to 11 show, with day 10 in the sixth
                // slot.
                this.startPos = pos - 2 - 3;
                this.sumCount = pos + 2;
                this.currentProgress = pos;
            } else if ((pos + 7) > sumCount) {// 显示最后7天
                // Shows the last seven days of the total: setCount(14, 10) gives pos 9, startPos 7
                // and end 14, so days 8 to 14 show. If pos lies beyond the total, every shown day
                // is drawn as passed and no label is orange.
                this.startPos = sumCount - 7;
                this.sumCount = sumCount;
                this.currentProgress = pos;
            }
        }
        initView();
    }


}
