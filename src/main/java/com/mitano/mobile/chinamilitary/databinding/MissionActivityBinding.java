package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout mission_activity, found by id (the data-binding compiler is not run here). */
public class MissionActivityBinding extends ViewDataBinding {
    public final android.widget.ImageView avatar;
    public final android.widget.Button checkInButton;
    public final android.widget.TextView checkInSumDaysText;
    public final android.widget.TextView checkInTipText;
    public final com.mitano.mobile.chinamilitary.widget.CheckInDayProgressView checkInView;
    public final android.widget.LinearLayout expLabelLayout;
    public final android.widget.ProgressBar expProgress;
    public final android.widget.TextView expRemainingText;
    public final android.widget.TextView expText;
    public final android.widget.TextView levelText;
    public final android.widget.Button linkButton;
    public final android.widget.TextView nextRankText;
    public final android.widget.TextView nicknameText;
    public final android.widget.ImageView rankIcon;
    public final android.widget.TextView rankText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Button rewardButton;
    public final android.widget.TextView scoreLabelText;
    public final android.widget.TextView scoreText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.Button userRewardButton;

    public MissionActivityBinding(View root) {
        super(root);
        avatar = root.findViewById(R.id.avatar);
        checkInButton = root.findViewById(R.id.check_in_button);
        checkInSumDaysText = root.findViewById(R.id.check_in_sum_days_text);
        checkInTipText = root.findViewById(R.id.check_in_tip_text);
        checkInView = root.findViewById(R.id.check_in_view);
        expLabelLayout = root.findViewById(R.id.exp_label_layout);
        expProgress = root.findViewById(R.id.exp_progress);
        expRemainingText = root.findViewById(R.id.exp_remaining_text);
        expText = root.findViewById(R.id.exp_text);
        levelText = root.findViewById(R.id.level_text);
        linkButton = root.findViewById(R.id.link_button);
        nextRankText = root.findViewById(R.id.next_rank_text);
        nicknameText = root.findViewById(R.id.nickname_text);
        rankIcon = root.findViewById(R.id.rank_icon);
        rankText = root.findViewById(R.id.rank_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        rewardButton = root.findViewById(R.id.reward_button);
        scoreLabelText = root.findViewById(R.id.score_label_text);
        scoreText = root.findViewById(R.id.score_text);
        toolbar = root.findViewById(R.id.toolbar);
        userRewardButton = root.findViewById(R.id.user_reward_button);
    }

    public static MissionActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MissionActivityBinding(inflater.inflate(R.layout.mission_activity, parent, attachToParent));
    }

    public static MissionActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
