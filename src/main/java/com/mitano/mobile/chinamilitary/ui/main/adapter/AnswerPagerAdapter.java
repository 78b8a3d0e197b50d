package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.AnswerFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 答题分页 Adapter
 */
public class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<AnswerEntity.DataBean.QuestionListBean> questions;
    private List<AnswerFragment> fragments;

    /**
     * Builds one AnswerFragment per question up front, in question order. Page i shows question i,
     * numbered i + 1 of the total, and every page answers for the same question template.
     */
    public AnswerPagerAdapter(Context context, FragmentManager fm, List<AnswerEntity.DataBean.QuestionListBean> questions, String questionTemplet) {
        super(fm);
        this.context = context;
        this.questions = questions == null ? new ArrayList<>() : questions;
        fragments = new ArrayList<>();
        for (int i = 0; i < this.questions.size(); i++) {
            AnswerFragment answerFragment = new AnswerFragment();
            answerFragment.setQuestion(this.questions.get(i));
            answerFragment.setCounts(i + 1, this.questions.size());
            answerFragment.setCourseId(questionTemplet);
            fragments.add(answerFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
