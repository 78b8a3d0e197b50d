package com.mitano.mobile.chinamilitary.ui.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaseInfoEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom picker of the personal-info page, in one of three modes: {@link #TYPE_BIRTHDAY} (year,
 * month, day), {@link #TYPE_CITY} (province, city, area, read from assets/province.json in the
 * usual [{name, city:[{name, area:[..]}]}] form) or {@link #TYPE_EDUCATION} (the server's
 * education list). "确定" hands the three picked values to the listener: year/month/day as
 * numbers without leading zeros, province/city/area names, or education name, id and "".
 */
public class CityPickerPopup {
    public static final int TYPE_BIRTHDAY = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_EDUCATION = 2;
    private static final int FIRST_YEAR = 1900;

    private final Activity activity;
    private final int type;
    private PopupWindow popupWindow;
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private OnPickListener listener;
    private JSONArray provinces;
    private List<BaseInfoEntity.DataBean.EducationBean> educations = new ArrayList<>();

    public CityPickerPopup(Activity activity, int type) {
        this.activity = activity;
        this.type = type;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton("取消");
        TextView confirm = createButton("确定");
        confirm.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        first = createPicker(wheels);
        second = createPicker(wheels);
        third = createPicker(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> popupWindow.dismiss());
        confirm.setOnClickListener(v -> onConfirm());

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));

        if (type == TYPE_BIRTHDAY) {
            initBirthday();
        } else if (type == TYPE_CITY) {
            initCity();
        } else {
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
            setValues(first, new String[0]);
        }
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * The education choices of the server (member/base_info all_education); null keeps the old
     * list.
     */
    public void setEducationData(List<BaseInfoEntity.DataBean.EducationBean> data) {
        if (data == null) {
            return;
        }
        educations = new ArrayList<>(data);
        String[] names = new String[educations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = educations.get(i).getName() == null ? "" : educations.get(i).getName();
        }
        setValues(first, names);
    }

    public void show(View parentView) {
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void onConfirm() {
        String a;
        String b;
        String c;
        if (type == TYPE_BIRTHDAY) {
            a = String.valueOf(FIRST_YEAR + first.getValue());
            b = String.valueOf(second.getValue() + 1);
            c = String.valueOf(third.getValue() + 1);
        } else if (type == TYPE_CITY) {
            a = displayed(first);
            b = displayed(second);
            c = displayed(third);
        } else {
            if (educations.isEmpty()) {
                popupWindow.dismiss();
                return;
            }
            BaseInfoEntity.DataBean.EducationBean education = educations.get(first.getValue());
            a = education.getName();
            b = education.getId();
            c = "";
        }
        if (listener != null) {
            listener.onPick(a, b, c);
        }
        popupWindow.dismiss();
    }

    private void initBirthday() {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        String[] years = new String[thisYear - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (FIRST_YEAR + i) + "年";
        }
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        setValues(first, years);
        setValues(second, months);
        first.setValue(Math.max(0, thisYear - 30 - FIRST_YEAR));
        updateDays();
        first.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        second.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(FIRST_YEAR + first.getValue(), second.getValue(), 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = (i + 1) + "日";
        }
        setValues(third, days);
    }

    private void initCity() {
        provinces = readProvinces();
        setValues(first, names(provinces));
        updateCities();
        first.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities());
        second.setOnValueChangedListener((picker, oldVal, newVal) -> updateAreas());
    }

    private void updateCities() {
        setValues(second, names(children(provinces, first.getValue(), "city")));
        updateAreas();
    }

    private void updateAreas() {
        JSONArray cities = children(provinces, first.getValue(), "city");
        JSONArray areas = children(cities, second.getValue(), "area");
        String[] values = new String[areas.length()];
        for (int i = 0; i < values.length; i++) {
            Object area = areas.opt(i);
            values[i] = area instanceof JSONObject ? ((JSONObject) area).optString("name") : String.valueOf(area);
        }
        setValues(third, values);
    }

    private JSONArray readProvinces() {
        try (InputStream in = activity.getAssets().open("province.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static JSONArray children(JSONArray parents, int index, String key) {
        JSONObject parent = parents == null ? null : parents.optJSONObject(index);
        JSONArray list = parent == null ? null : parent.optJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static String[] names(JSONArray array) {
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            JSONObject item = array.optJSONObject(i);
            values[i] = item == null ? "" : item.optString("name");
        }
        return values;
    }

    private static String displayed(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        if (values == null || values.length == 0 || values[0] == null) {
            return "";
        }
        return values[picker.getValue()];
    }

    /**
     * Swaps the picker's choices; an empty list shows one blank row.
     */
    private static void setValues(NumberPicker picker, String[] values) {
        String[] shown = values.length == 0 ? new String[]{""} : values;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(false);
    }

    private NumberPicker createPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView createButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Receives the three picked values of the mode (see the class comment).
     */
    public interface OnPickListener {
        void onPick(String first, String second, String third);
    }
}
