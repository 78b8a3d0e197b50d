package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one quiz question (AnswerFragment), lettered A, B, C, ... Only the first tap
 * counts: it records the selection, marks the right option green (and a wrong pick red) and tells
 * the listener the picked index.
 */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerHolder> {
    private static final String LETTERS = "ABCDEFGH";

    private Activity activity;
    private List<String> options = new ArrayList<>();
    /**
     * Index of the right option, as the question gives it.
     */
    private int answer = -1;
    private String questionId;
    private String courseId;
    /**
     * -1 until an option is tapped.
     */
    private int selected = -1;
    private OnAnswerSelectedListener onAnswerSelectedListener;

    public AnswerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAnswer(int answer, String questionId) {
        this.answer = answer;
        this.questionId = questionId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setData(List<String> data) {
        options.clear();
        if (data != null) {
            options.addAll(data);
        }
        selected = -1;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setOnAnswerSelectedListener(OnAnswerSelectedListener listener) {
        this.onAnswerSelectedListener = listener;
    }

    public interface OnAnswerSelectedListener {
        void onAnswerSelected(int index);
    }

    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new AnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder holder, int position) {
        String letter = position < LETTERS.length() ? LETTERS.charAt(position) + ". " : "";
        holder.optionText.setText(letter + options.get(position));
        if (selected != -1 && position == answer) {
            holder.optionText.setTextColor(Color.parseColor("#2BB24C"));
        } else if (selected != -1 && position == selected) {
            holder.optionText.setTextColor(Color.parseColor("#FF4440"));
        } else {
            holder.optionText.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(v -> onOptionClick(holder.getAdapterPosition()));
    }

    private void onOptionClick(int position) {
        if (selected != -1 || position == RecyclerView.NO_POSITION) {
            return;
        }
        selected = position;
        notifyDataSetChanged();
        if (onAnswerSelectedListener != null) {
            onAnswerSelectedListener.onAnswerSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class AnswerHolder extends RecyclerView.ViewHolder {
        TextView optionText;

        AnswerHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(android.R.id.text1);
        }
    }
}
