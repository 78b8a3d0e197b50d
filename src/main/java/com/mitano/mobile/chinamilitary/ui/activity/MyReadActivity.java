/*
 * Shows the user's reading history through a calendar and a list. On start it requests today with
 * type 1, which fills the list and also marks every date that has records on the calendar. Tapping
 * a day in the shown month, or the today button, requests that single day with type 2, which only
 * refills the list. Each response rebuilds the adapter around userReadEntities, and onItemClick
 * reads that same list by position to build the entity that opens the matching viewer.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.MyReadBinding;
import com.mitano.mobile.chinamilitary.entity.GalleryEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.entity.UserReadEntity;
import com.mitano.mobile.chinamilitary.entity.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.UserReadAdapter;
import com.mitano.mobile.chinamilitary.widget.MyCalendar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我读历史界面
 */
public class MyReadActivity extends BaseSwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, MyCalendar.OnCalendarClickListener {


    MyReadBinding binding;
    List<UserReadEntity> userReadEntities;
    UserReadAdapter adapter;
    /**
     * Year and month are read from the calendar once in initView and are not updated when the
     * calendar pages; the date-changed listener compares the new month against them.
     */
    int year;
    int month;
    /**
     * Used only in the comparison inside the date-changed listener; the request sends the literal
     * "3" as its Size.
     */
    int size = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_read);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        // Closes the screen when nobody is logged in; loadUserRead also sends nothing when the
        // session id is empty.
        if (!AppController.getApp().getTempData().isLogin()) {
            finish();
        }
        initView();
    }

    private void initView() {
        year = binding.calendar.getCalendarYear();
        month = binding.calendar.getCalendarMonth();
        // The header shows year and month from the calendar, and the date-changed listener keeps
        // it current when the month is paged.
        binding.dateText.setText(getString(R.string.date_display, year, month));
        binding.calendar.setOnCalendarDateChangedListener(new MyCalendar.
                OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                binding.dateText.setText(getString(R.string.date_display, year, month));
                // The listener's parameters shadow the fields, so the fields are reached through
                // MyReadActivity.this.
                if (MyReadActivity.this.year == year) {
                    if (MyReadActivity.this.month - month > size) {
                    }
                }
            }
        });
        binding.calendar.setOnCalendarClickListener(this);
        // Marks today's cell as the selected day.
        binding.calendar.setCalendarDayBgColor(new Date(), R.drawable.bg_device_time);

        binding.listView.setOnItemClickListener(this);

        binding.todayButton.setOnClickListener(this);
        binding.lastMonthButton.setOnClickListener(this);
        binding.nextMonthButton.setOnClickListener(this);
        // Type 1 on start, so the first response both fills the list and puts marks on the
        // calendar.
        loadUserRead(
                new SimpleDateFormat("yyyyMMdd").format(new Date()), 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //回到当前日期
            case R.id.today_button:
                // Jumps back to the current month, re-registers the click listener, clears the old
                // selection, marks today and reloads only today's records with type 2, so the
                // existing marks stay.
                binding.calendar.toNow();
                binding.calendar.setOnCalendarClickListener(this);
                binding.calendar.removeAllBgColor();
                binding.calendar.setCalendarDayBgColor(new Date(), R.drawable.bg_device_time);
                loadUserRead(
                        new SimpleDateFormat("yyyyMMdd").format(new Date()), 2);
                break;
            //上一月
            case R.id.last_month_button:
                // Month paging only moves the calendar; no request is sent, and the list keeps the
                // last loaded day.
                binding.calendar.lastMonth();
                break;

            //下一月
            case R.id.next_month_button:
                binding.calendar.nextMonth();
                break;
        }
    }

    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        // Takes the month between the first and last dash of a year-month-day string; for example
        // a middle part "03" gives 3.
        int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
        // A tap on a cell from the previous month only pages back: the difference is 1, or -11
        // across a year boundary (shown month 1, tapped month 12: 1 - 12 = -11).
        if (binding.calendar.getCalendarMonth() - month == 1 || binding.calendar.getCalendarMonth() - month == -11) {
            binding.calendar.lastMonth();
        } else if (month - binding.calendar.getCalendarMonth() == 1 || month - binding.calendar.getCalendarMonth() == -11) {
            binding.calendar.nextMonth();
        } else {
            // A tap on a day of the shown month moves the highlight to that day and requests it
            // with type 2; removing the dashes gives the yyyyMMdd form the request expects.
            binding.calendar.removeAllBgColor();
            binding.calendar.setCalendarDayBgColor(dateFormat, R.drawable.bg_device_time);

            loadUserRead(dateFormat.replace("-", ""), 2);
        }
    }

    @Override
    public void onCalendarNorClick() {

    }


    /**
     * @param queryDate yyyyMMdd
     * @param type      1:用户浏览的内容和日期有内容的列表 2:用户某一天的浏览记录
     */
    private void loadUserRead(String queryDate, final int type) {
        // Without a session id no request is made and the screen keeps its current state.
        String sessionid = AppController.getApp().getTempData().getSession();
        if (!TextUtils.isEmpty(sessionid)) {
            Map<String, String> param = new HashMap<>();
            param.put("processID", "getUserRead");
            param.put("Date", queryDate);
            param.put("SessionID", AppController.getApp().getTempData().getSession());
            param.put("Type", String.valueOf(type));
            param.put("Size", "3");
            GetJsonObjectRequest jsonObjectRequest = new GetJsonObjectRequest(Request.Method.POST,
                    ApiUrls.userRead, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // This endpoint reports its status under a lower-case "state" key.
                        if ("success".equals(response.getString("state"))) {
                            // Types 1 and 2 both replace the list and build a new adapter. A null
                            // Data result keeps the previous list and adapter, and an empty one
                            // shows the empty view with a count of 0.
                            if (type == 1 || type == 2) {
                                Type listType = new TypeToken<List<UserReadEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                userReadEntities = gson.fromJson(response.getString("Data"), listType);
                                if (userReadEntities != null) {
                                    adapter = new UserReadAdapter(MyReadActivity.this,
                                            userReadEntities);
                                    binding.recordsText.setText(getString(R.string.you_have_records, userReadEntities.size()));
                                    binding.listView.setAdapter(adapter);
                                    if (userReadEntities.size() > 0) {
                                        findViewById(R.id.empty_view).setVisibility(View.GONE);
                                    } else {
                                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Types 1 and 3 read the "Record" dates and mark each one on the
                            // calendar.
                            if (type == 1 || type == 3) {
                                Type listType = new TypeToken<List<String>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<String> dates = gson.fromJson(response.getString("Record"), listType);
                                try {
                                    // Each yyyyMMdd string is split at 4 and 6 into year-month-day
                                    // for addMark. A short string or a null list throws inside
                                    // this try, which stops the remaining marks but keeps the list
                                    // already shown.
                                    for (String temp : dates) {
                                        binding.calendar.addMark(temp.substring(0, 4) + "-" +
                                                temp.substring(4, 6) + "-" + temp.substring(6, 8), 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only a snackbar appears; the list and the marks are left
                    // as they were.
                    Snackbar.make(binding.getRoot(), R.string.network_can_not_be_used,
                            Snackbar.LENGTH_SHORT).show();
                }
            }, param);
            AppController.getApp().getQueueManager().addToRequestQueue(jsonObjectRequest);
        }

    }

    /**
     * 条目点击
     * type 1 新闻
     * type 2 图片
     * type 3 视频
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userReadEntities, which is the list the current adapter was built
        // from. Types other than 1, 2 and 3 do nothing.
        if (userReadEntities != null && userReadEntities.size() > 0) {
            Intent intent;
            Bundle bundle;
            switch (userReadEntities.get(position).getType()) {
                case 1:
                    NewsEntity news = new NewsEntity();
                    news.setNewsId(userReadEntities.get(position).getId());
                    news.setCategoryId(userReadEntities.get(position).getCategoryId());
                    news.setTitle(userReadEntities.get(position).getTitle());
                    news.setPicUrl(userReadEntities.get(position).getPicUrl());
                    news.setNewsSummary(userReadEntities.get(position).getSummary());
                    // Both extras type and type1 are set to 1 next to the serialized news entity
                    // under the key "news".
                    intent = new Intent(this, NewsContentActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("news", news);
                    intent.putExtra("type", 1);
                    intent.putExtra("type1", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 2:
                    GalleryEntity gallery = new GalleryEntity();
                    gallery.setNewsId(userReadEntities.get(position).getId());
                    gallery.setLinkUrl(userReadEntities.get(position).getLinkUrl());
                    gallery.setTitle(userReadEntities.get(position).getTitle());
                    gallery.setPicUrl(userReadEntities.get(position).getPicUrl());
                    intent = new Intent(this, PhotoExplorerActivity.class);
                    bundle = new Bundle();
                    // The gallery entity carries the record's link url and is passed under the key
                    // "Gallery".
                    bundle.putSerializable("Gallery", gallery);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.setNewsId(userReadEntities.get(position).getId());
                    videoEntity.setTitle(userReadEntities.get(position).getTitle());
                    videoEntity.setCategoryId(userReadEntities.get(position).getCategoryId());
                    // The duration is a fixed "60:00", not a value taken from the read record.
                    videoEntity.setDuration("60:00");
                    intent = new Intent(this, FullscreenPlayerActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("Video", videoEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    }
}
