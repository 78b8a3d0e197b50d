package com.mitano.mobile.chinamilitary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: 6 rows of 7 days from Sunday, the days of the months before and after
 * filling the first and last rows. Days are named "yyyy-MM-dd"; a day can carry a background
 * and a mark (a marked day is shown selected, with the mark's image when it has one).
 */
public class MyCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);

        void onCalendarNorClick();
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final int ROWS = 6;
    private static final int COLS = 7;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final TextView[][] cells = new TextView[ROWS][COLS];
    private final Map<String, Integer> bgColors = new HashMap<>();
    private final Map<String, Integer> marks = new HashMap<>();
    private int calendarYear;
    /** 1 to 12. */
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < COLS; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                final int r = row, c = col;
                cell.setOnClickListener(v -> {
                    if (onCalendarClickListener != null) {
                        onCalendarClickListener.onCalendarClick(r, c, (String) v.getTag());
                    }
                });
                cells[row][col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        toNow();
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** Shows the month of today. */
    public void toNow() {
        Calendar now = Calendar.getInstance();
        showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    public void lastMonth() {
        showCalendar(calendarMonth == 1 ? calendarYear - 1 : calendarYear, calendarMonth == 1 ? 12 : calendarMonth - 1);
    }

    public void nextMonth() {
        showCalendar(calendarMonth == 12 ? calendarYear + 1 : calendarYear, calendarMonth == 12 ? 1 : calendarMonth + 1);
    }

    public void setCalendarDayBgColor(Date date, int bgRes) {
        setCalendarDayBgColor(format.format(date), bgRes);
    }

    public void setCalendarDayBgColor(String date, int bgRes) {
        bgColors.put(date, bgRes);
        showCalendar(calendarYear, calendarMonth);
    }

    public void removeAllBgColor() {
        bgColors.clear();
        showCalendar(calendarYear, calendarMonth);
    }

    /** @param date yyyy-MM-dd; @param id the mark's image, 0 for none */
    public void addMark(String date, int id) {
        marks.put(date, id);
        showCalendar(calendarYear, calendarMonth);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }

    private void showCalendar(int year, int month) {
        boolean changed = calendarYear != 0 && (year != calendarYear || month != calendarMonth);
        calendarYear = year;
        calendarMonth = month;
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                TextView cell = cells[row][col];
                String date = format.format(day.getTime());
                cell.setTag(date);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setAlpha(day.get(Calendar.MONTH) == month - 1 ? 1f : 0.4f);
                Integer bg = bgColors.get(date);
                cell.setBackgroundResource(bg == null ? 0 : bg);
                Integer mark = marks.get(date);
                cell.setSelected(mark != null);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, mark == null ? 0 : mark);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        if (changed && onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(year, month);
        }
    }
}
