/*
 * Fills a RecyclerView with one card per Statistics entry, showing its header, end text, an
 * "obtained/total" ratio and a progress bar set to the percentage. Each holder looks up its views
 * once. Binding then fills them from the list item at that position and tints the header and bar
 * with a palette colour chosen by position. The adapter keeps the caller's list itself, so item
 * count and contents are read from that list whenever binding happens.
 */
package com.qualelix.raltevia.DashBoard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.Statistics;

import java.util.ArrayList;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.StatisticsHolder> {

    Context mContext;
    ArrayList<Statistics> myList;
    int[] colors; 

    public StatisticsAdapter(Context context, ArrayList<Statistics> myList) {
        this.colors = new int[]{
                Color.parseColor("#F44336"),
                Color.parseColor("#E91E63"),
                Color.parseColor("#004D40"),
                Color.parseColor("#009688"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#FF5722"),
                Color.parseColor("#FF9800"),
                Color.parseColor("#607D8B"),
                Color.parseColor("#795548"),
                Color.parseColor("#673AB7"),};
        this.mContext = context;
        this.myList = myList;
    }

    @Override
    public StatisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_learning_statistics, parent, false);
        return new StatisticsHolder(view);
    }

    @Override
    public void onBindViewHolder(StatisticsHolder holder, int position) {
        Statistics currentData = myList.get(position);
        holder.tv_header.setText(currentData.getHeader());
        holder.tv_end_text.setText(currentData.getEndText());
        holder.tv_marks_obtained.setText(currentData.getMarksObtained() + "/" + currentData.getTotalMarks());
        int percentage;
        try {
            // Integer division truncates, so 7 of 9 gives 700 / 9 = 77. A total of zero throws,
            // and the catch shows an empty bar.
            percentage = currentData.getMarksObtained() * 100 / currentData.getTotalMarks();

        } catch (Exception e) {
            percentage = 0;
            e.printStackTrace();
        }
        holder.pb_marks.setProgress(percentage);

        // cycle through the colour palette, restarting from the first colour after the last one
        int tempPos = position % colors.length;

        // With ten colours, position 12 gives index 2, the same colour as position 2.
        holder.tv_header.setBackgroundColor(colors[tempPos]);
        // SRC_IN keeps the bar drawable's shape and replaces its colour with the palette colour.
        holder.pb_marks.getProgressDrawable().setColorFilter(colors[tempPos], PorterDuff.Mode.SRC_IN);

    }

    @Override
    public int getItemCount() {
        // Changes to the caller's list show only after the adapter is notified.
        return myList.size();


    }

    public static class StatisticsHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_header, tv_marks_obtained, tv_end_text;
        ProgressBar pb_marks;
        CardView card;

        public StatisticsHolder(View itemView) {
            super(itemView);
            tv_header = (CustomTextView) itemView.findViewById(R.id.statistics_header);
            tv_marks_obtained = (CustomTextView) itemView.findViewById(R.id.statistics_ratio);
            tv_end_text = (CustomTextView) itemView.findViewById(R.id.statistics_text);
            pb_marks = (ProgressBar) itemView.findViewById(R.id.pb_statistics);
            card = (CardView) itemView.findViewById(R.id.statistics_card);

        }
    }
}
