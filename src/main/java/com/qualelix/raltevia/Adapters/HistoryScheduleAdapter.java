/*
 * Shows a searchable, mixed list of schedule entries, schedule categories and labels, picking a
 * layout and holder for each row from the type code (1, 2 or 3) that each HistoryCategory item
 * reports. onCreateViewHolder and onBindViewHolder both switch on that same code, so a new item
 * type needs a case in each. The filter searches backUpList, the list given to the constructor,
 * and publishResults swaps the displayed list for the matches, so every position lookup reads the
 * filtered list. Tapping a schedule or category row hides the soft keyboard.
 */
package com.qualelix.raltevia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Interfaces.HistoryCategory;
import com.qualelix.raltevia.Model.Label;
import com.qualelix.raltevia.Model.Schedule;
import com.qualelix.raltevia.Model.ScheduleCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistoryScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context mContext;
    /**
     * Items currently displayed; every position passed in by RecyclerView indexes into this list,
     * and publishResults replaces it with filter results.
     */
    ArrayList<HistoryCategory> list;
    /**
     * Source the filter searches. The constructor sets it to the same list object as list, so an
     * empty query puts that object back on screen.
     */
    ArrayList<HistoryCategory> backUpList;

    public HistoryScheduleAdapter(Context mContext, ArrayList<HistoryCategory> list) {
        this.mContext = mContext;
        this.list = list;
        this.backUpList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        // viewType comes from getItemViewType, the item's own getListItemType code; any code other
        // than 1, 2 or 3 reaches the final return null.
        switch (viewType) {

            case 1: //Schedule
                view = inflater.inflate(R.layout.inflate_live_schedule, viewGroup, false);
                ScheduleHolder holder = new ScheduleHolder(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(view);
                    }
                });

                return holder;

            case 2: //Schedule Category
                view = inflater.inflate(R.layout.inflate_history_category, viewGroup, false);
                CategoryHolder categoryHolder = new CategoryHolder(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(view);

                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // the data is pending a layout, and the guard stops list.get(-1) from
                        // throwing.
                        int position = categoryHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        ScheduleCategory category = (ScheduleCategory) list.get(position);
                    }
                });

                return categoryHolder;

            case 3: //Label
                view = inflater.inflate(R.layout.inflate_label, viewGroup, false);
                return new LabelHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type code drives both holder creation and binding, so an item must report
        // 1 for Schedule, 2 for ScheduleCategory or 3 for Label for the casts below to succeed.
        return list.get(position).getListItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder was created for this position's type, so switching on the holder's type picks
        // the same case as the item's type code.
        switch (holder.getItemViewType()) {

            case 1: // Class Schedule
                Schedule schedule = (Schedule) list.get(position);
                ScheduleHolder scheduleHolder = (ScheduleHolder) holder;

                scheduleHolder.tv_title.setText(schedule.getTitle());

                // Builds text such as "By <faculty> at <start time>" from the schedule's fields.
                String time = "By " + schedule.getFaculty() + " at " + schedule.getSTime();
                scheduleHolder.tv_time.setText(time);

                // The three parts are the two-digit day, the short month name and the two-digit
                // year; if the date string can't be parsed, all three are null and the views show
                // "null".
                String[] sDate = getDayMonth(schedule.getSDate());
                scheduleHolder.tv_day.setText(sDate[0]);
                scheduleHolder.tv_month.setText(sDate[1] + " " +sDate[2]);

                // Holders are reused across rows, so the background is reset to light green on
                // each bind; only the Completed case below changes it.
                scheduleHolder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));
                // Status strings are matched case-sensitively; any status other than "Ongoing" or
                // "Completed" shows the duration in minutes.
                switch (schedule.getFullStatus()) {

                    case "Ongoing":
                        // A non-null, non-empty video id means the stream is already running;
                        // otherwise the row says the session will start shortly.
                        if (schedule.getVideoId()!=null && schedule.getVideoId().length()>0)
                        scheduleHolder.tv_duration.setText(R.string.streaming_live);
                        else
                            scheduleHolder.tv_duration.setText(R.string.live_session_will_start_in_a_moment);
                        scheduleHolder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.green));
                        break;

                    case "Completed":
                        scheduleHolder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.dark_cyan));
                        scheduleHolder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.dark_cyan));
                        scheduleHolder.tv_duration.setText(schedule.getCategory());
                        break;

                    default:
                        scheduleHolder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.dark_cyan));
                        // The minute count is joined directly to the minute string resource, e.g.
                        // 45 followed by that string's text.
                        scheduleHolder.tv_duration.setText(schedule.getDurationMinutes() + mContext.getString(R.string.minute));
                        break;
                }


                break;

            case 2: // Category
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                ScheduleCategory category = (ScheduleCategory) list.get(position);
                categoryHolder.tv_title.setText(category.getCategoryName());
                String count = category.getVideosCount() + " Videos";
                categoryHolder.tv_count.setText(count);
                // substring(0, 1) throws on an empty or null name; the catch keeps binding going,
                // and the initial view keeps whatever text it already had.
                try {
                    String s = category.getCategoryName().substring(0, 1);
                    categoryHolder.tv_initial.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 3: // Label
                LabelHolder labelHolder = (LabelHolder) holder;
                // Reads the position from the holder rather than the position argument; during a
                // normal bind the two are equal.
                Label label = (Label) list.get(labelHolder.getAdapterPosition());
                labelHolder.tv_label.setText(label.getLabel());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void hideKeyboard(View view) {
        //Close Keyboard
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Converts a day/month/year string into {day, short month, two-digit year}; on any failure it
     * returns the initial array of three nulls.
     */
    private String[] getDayMonth(String strDate) {
        String sDate[] = new String[3];

        try {
            //Date Format
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = dateFormat.parse(strDate);
            dateFormat.applyPattern("dd MMM yy");
            // The "dd MMM yy" output holds two spaces, so the split gives three tokens.
            sDate = dateFormat.format(date).split(" ");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sDate;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter calls this off the main thread. Only publishResults assigns list, on the
                // main thread.
                ArrayList<HistoryCategory> result;
                // The query is trimmed, so a query of only spaces counts as empty and restores the
                // full list.
                String searchString = charSequence.toString().trim();
                if (searchString.isEmpty()) {
                    result = backUpList;
                } else {

                    // Every word must appear, ignoring case, somewhere in the title or category
                    // name, as in an AND search: "math live" matches "Live Math Session".
                    // Consecutive spaces give empty words, and contains("") is always true, so
                    // they never exclude an item.
                    String[] searchWord = searchString.split(" ");
                    ArrayList<HistoryCategory> tempList = new ArrayList<>();

                    for (HistoryCategory category : backUpList) {

                        // Starts true and is cleared by the first word not found; items keep their
                        // backUpList order in tempList.
                        boolean isCharFound = true;

                        switch (category.getListItemType()) {
                            case 1:
                                for (int i = 0; i < searchWord.length; i++) {
                                    if (((Schedule) category)
                                            .getTitle()
                                            .toLowerCase()
                                            .contains(searchWord[i].toLowerCase())) {
                                    }
                                    else {
                                        isCharFound = false;
                                        break;
                                    }
                                }
                                break;

                            case 2:
                                for (int i = 0; i < searchWord.length; i++) {
                                    if (((ScheduleCategory) category)
                                            .getCategoryName()
                                            .toLowerCase()
                                            .contains(searchWord[i].toLowerCase())) {
                                    }
                                    else {
                                        isCharFound = false;
                                        break;
                                    }
                                }
                                break;

                            default:
                                // Labels are left out of search results
                                isCharFound = false;
                                break;
                        }

                        if (isCharFound) {
                            tempList.add(category);
                        }
                    }
                    result = tempList;
                }

                FilterResults filterResults = new FilterResults();
                // When the query is empty, values holds the backUpList object itself, not a copy.
                filterResults.values = result;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread and replaces the list reference, then redraws every row,
                // because matches can appear or vanish at any position.
                list = (ArrayList<HistoryCategory>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the schedule row's views once, so binding doesn't repeat findViewById.
     */
    public static class ScheduleHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_title, tv_duration, tv_time, tv_day, tv_month;
        LinearLayout dateLayout;

        public ScheduleHolder(@NonNull View itemView) {
            super(itemView);
            tv_duration = itemView.findViewById(R.id.tv_sch_duration);
            tv_title = itemView.findViewById(R.id.tv_sch_title);
            tv_time = itemView.findViewById(R.id.tv_sch_time);
            tv_day = itemView.findViewById(R.id.tv_sch_day);
            tv_month = itemView.findViewById(R.id.tv_sch_month);
            dateLayout = itemView.findViewById(R.id.date_time_layout);
        }
    }

    /**
     * Caches the category row's initial, title and video-count views.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_initial, tv_title, tv_count;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            tv_initial = itemView.findViewById(R.id.tv_sch_category_initial);
            tv_title = itemView.findViewById(R.id.tv_sch_category_title);
            tv_count = itemView.findViewById(R.id.tv_sch_category_vid_count);
        }
    }

    /**
     * Caches the single text view of a label row.
     */
    public static class LabelHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_label;

        public LabelHolder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }
}
