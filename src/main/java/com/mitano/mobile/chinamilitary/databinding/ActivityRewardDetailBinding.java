package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_reward_detail, found by id (the data-binding compiler is not run here). */
public class ActivityRewardDetailBinding extends ViewDataBinding {
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.Button detailButton;
    public final android.widget.TextView goodsCodeText;
    public final android.widget.TextView goodsOrderText;
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout loadingView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView validateText;

    public ActivityRewardDetailBinding(View root) {
        super(root);
        contentLayout = root.findViewById(R.id.content_layout);
        detailButton = root.findViewById(R.id.detail_button);
        goodsCodeText = root.findViewById(R.id.goods_code_text);
        goodsOrderText = root.findViewById(R.id.goods_order_text);
        iconImage = root.findViewById(R.id.icon_image);
        loadingView = root.findViewById(R.id.loading_view);
        toolbar = root.findViewById(R.id.toolbar);
        validateText = root.findViewById(R.id.validate_text);
    }

    public static ActivityRewardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityRewardDetailBinding(inflater.inflate(R.layout.activity_reward_detail, parent, attachToParent));
    }

    public static ActivityRewardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
