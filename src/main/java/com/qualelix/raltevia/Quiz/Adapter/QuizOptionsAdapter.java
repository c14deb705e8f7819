/*
 * Binds a question's options to checkbox rows and writes each tap straight into the shared Option
 * objects, so the list itself holds the user's answer. The click listener is attached once per
 * holder and finds its option by adapter position, so it stays correct as holders are recycled.
 * setOptionsType picks single or multiple choice before any taps happen.
 */
package com.qualelix.raltevia.Quiz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.Quiz.Model.Option;

import java.util.ArrayList;

/**
 * Options of the current question. A tap chooses an option (single choice) or toggles it
 * (multiple choice); with showAnswers the choices are fixed and correct options show green,
 * wrongly chosen ones red.
 */
public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.OptionHolder> {

    private final Context mContext;
    private final ArrayList<Option> list;
    private final boolean showAnswers;
    /**
     * Stays single choice until setOptionsType(true) is called.
     */
    private boolean multiSelect = false;

    public QuizOptionsAdapter(Context mContext, ArrayList<Option> list, boolean showAnswers) {
        this.mContext = mContext;
        this.list = list;
        this.showAnswers = showAnswers;
    }

    public void setOptionsType(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inflate_quiz_option, parent, false);
        OptionHolder holder = new OptionHolder(view);
        // In review mode the checkboxes are disabled, so taps cannot change the stored choices.
        holder.cb_option.setEnabled(!showAnswers);
        holder.cb_option.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION can occur while a row is being removed or the data is changing.
            // Returning early avoids calling list.get(-1).
            if (position == RecyclerView.NO_POSITION)
                return;
            Option tapped = list.get(position);
            if (multiSelect) {
                tapped.setChosenByUser(!tapped.isChosenByUser());
            } else {
                // Single choice makes the tapped option the only chosen one. For example, tapping
                // the second of three options sets false, true, false.
                for (Option option : list)
                    option.setChosenByUser(option == tapped);
            }
            // A full refresh is needed because, in single choice, every row's checked state may
            // have changed.
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        Option option = list.get(position);
        holder.cb_option.setText(option.getOption());
        // The checked state is reset from the model on every bind, because a recycled checkbox
        // still shows the previous row's state.
        holder.cb_option.setChecked(option.isChosenByUser());
        // The correct check comes first. A correct option the user picked shows green, a wrongly
        // picked option shows red, and every other option keeps the default color.
        if (showAnswers && option.isCorrect())
            holder.cb_option.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        else if (showAnswers && option.isChosenByUser())
            holder.cb_option.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        else
            holder.cb_option.setTextColor(holder.defaultColor);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final AppCompatCheckBox cb_option;
        final int defaultColor;

        OptionHolder(View itemView) {
            super(itemView);
            cb_option = itemView.findViewById(R.id.cb_quiz_option);
            // The checkbox's first text color is saved so that a recycled row last colored green
            // or red can be restored.
            defaultColor = cb_option.getCurrentTextColor();
        }
    }
}
