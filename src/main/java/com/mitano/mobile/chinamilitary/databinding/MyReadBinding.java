package com.mitano.mobile.chinamilitary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.widget.MyCalendar;

/** The views of layout my_read, found by id (the data-binding compiler is not run here). */
public class MyReadBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final MyCalendar calendar;
    public final TextView dateText;
    public final TextView recordsText;
    public final ListView listView;
    public final Button todayButton;
    public final Button lastMonthButton;
    public final Button nextMonthButton;

    public MyReadBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        calendar = root.findViewById(R.id.calendar);
        dateText = root.findViewById(R.id.date_text);
        recordsText = root.findViewById(R.id.records_text);
        listView = root.findViewById(R.id.list_view);
        todayButton = root.findViewById(R.id.today_button);
        lastMonthButton = root.findViewById(R.id.last_month_button);
        nextMonthButton = root.findViewById(R.id.next_month_button);
    }
}
