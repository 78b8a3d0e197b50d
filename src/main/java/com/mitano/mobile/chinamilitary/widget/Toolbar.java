package com.mitano.mobile.chinamilitary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;

/**
 * Title bar of the web and article pages: a back icon and a "close" text on the left, the title
 * in the middle, a text and an icon on the right. Setters return the bar so calls chain; an
 * empty text or a 0 icon hides that item.
 * The back icon runs the left listener, or the back listener when no left listener is set; the
 * close text runs the close listener, or the left-close listener when no close listener is set;
 * the right text and the right icon run the right listener.
 */
public class Toolbar extends RelativeLayout {

    private final ImageView leftIcon;
    private final TextView closeText;
    private final TextView titleText;
    private final TextView rightText;
    private final ImageView rightIcon;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private View.OnClickListener leftCloseClickListener;
    private View.OnClickListener rightClickListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        leftIcon = new ImageView(context);
        leftIcon.setPadding(dp(12), dp(12), dp(8), dp(12));
        leftIcon.setImageResource(R.drawable.ic_news_back_arrow);
        left.addView(leftIcon, new LinearLayout.LayoutParams(dp(44), dp(48)));

        closeText = new TextView(context);
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeText.setGravity(Gravity.CENTER_VERTICAL);
        closeText.setPadding(dp(4), 0, dp(8), 0);
        closeText.setVisibility(GONE);
        left.addView(closeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(dp(8), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        right.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        rightIcon = new ImageView(context);
        rightIcon.setPadding(dp(8), dp(12), dp(12), dp(12));
        rightIcon.setVisibility(GONE);
        right.addView(rightIcon, new LinearLayout.LayoutParams(dp(44), dp(48)));

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.leftMargin = dp(96);
        titleParams.rightMargin = dp(96);
        addView(titleText, titleParams);

        leftIcon.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            } else if (backClickListener != null) {
                backClickListener.onClick(v);
            }
        });
        closeText.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onClick(v);
            } else if (leftCloseClickListener != null) {
                leftCloseClickListener.onClick(v);
            }
        });
        View.OnClickListener rightListener = v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        };
        rightText.setOnClickListener(rightListener);
        rightIcon.setOnClickListener(rightListener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Toolbar setTitle(String title) {
        titleText.setText(title == null ? "" : title);
        return this;
    }

    public Toolbar setTitleText(String title) {
        return setTitle(title);
    }

    public Toolbar setLeftIcon(int resId) {
        if (resId == 0) {
            leftIcon.setVisibility(GONE);
        } else {
            leftIcon.setImageResource(resId);
            leftIcon.setVisibility(VISIBLE);
        }
        return this;
    }

    public Toolbar setRightIcon(int resId) {
        if (resId == 0) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(VISIBLE);
        }
        return this;
    }

    public Toolbar setRightText(String text) {
        rightText.setText(text == null ? "" : text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public Toolbar setCloseText(String text) {
        closeText.setText(text == null ? "" : text);
        closeText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public Toolbar setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public Toolbar setOnLeftClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public Toolbar setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        return this;
    }

    public Toolbar setOnBackClickListener(View.OnClickListener listener) {
        return setBackClickListener(listener);
    }

    public Toolbar setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
        return this;
    }

    public Toolbar setOnCloseClickListener(View.OnClickListener listener) {
        return setCloseClickListener(listener);
    }

    public Toolbar setLeftCloseClickListener(View.OnClickListener listener) {
        leftCloseClickListener = listener;
        return this;
    }

    public Toolbar setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public Toolbar setOnRightClickListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }
}
