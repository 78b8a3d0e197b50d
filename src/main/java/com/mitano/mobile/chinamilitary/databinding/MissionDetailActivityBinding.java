package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout mission_detail_activity, found by id (the data-binding compiler is not run here). */
public class MissionDetailActivityBinding extends ViewDataBinding {
    public final android.widget.TextView classText;
    public final android.widget.TextView expRewardText;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.TextView progressText;
    public final android.widget.TextView scoreRewardText;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.LinearLayout webContainer;

    public MissionDetailActivityBinding(View root) {
        super(root);
        classText = root.findViewById(R.id.class_text);
        expRewardText = root.findViewById(R.id.exp_reward_text);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressText = root.findViewById(R.id.progress_text);
        scoreRewardText = root.findViewById(R.id.score_reward_text);
        summaryText = root.findViewById(R.id.summary_text);
        titleText = root.findViewById(R.id.title_text);
        toolbar = root.findViewById(R.id.toolbar);
        webContainer = root.findViewById(R.id.web_container);
    }

    public static MissionDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MissionDetailActivityBinding(inflater.inflate(R.layout.mission_detail_activity, parent, attachToParent));
    }

    public static MissionDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
