/*
 * Shows a list of Schedule entries as RecyclerView rows. onCreateViewHolder inflates the row
 * layout and wraps it in a ScheduleHolder that looks up its views once. onBindViewHolder fills the
 * title, a faculty-and-time line, a day/month/year date block and a duration label whose text and
 * colours depend on the entry's status. getDayMonth turns the stored date string into the parts
 * the date block shows. The adapter keeps the caller's list itself, so row count and contents
 * follow that list.
 */
package com.qualelix.raltevia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder> {
    Context mContext;
    ArrayList<Schedule> list;

    public ScheduleAdapter(Context mContext, ArrayList<Schedule> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.inflate_live_schedule, parent, false);
        ScheduleHolder holder = new ScheduleHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleHolder holder, int position) {
        Schedule s = list.get(position);

        holder.tv_title.setText(s.getTitle());
        String str = "By "+s.getFaculty()+" at "+s.getSTime();
        holder.tv_time.setText(str);

        // The returned array holds day, month abbreviation and two-digit year. For example
        // "05/03/2024" becomes "05 Mar 24", giving ["05","Mar","24"].
        String [] dm = getDayMonth(s.getSDate());

        holder.tv_day.setText(dm[0]);
        holder.tv_month.setText(dm[1]+" "+dm [2]);
        // Holders are recycled, so the background is reset on every bind. Without this, a row last
        // used for a Completed entry would keep its dark gray.
        holder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));

        // Status strings are matched exactly. Any value other than "Completed" or "Ongoing" falls
        // to default and shows the duration in minutes.
        switch (s.getFullStatus()) {
            default:
                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.carbon_color));
                str = s.getDurationMinutes() + mContext.getString(R.string.minute);
                holder.tv_duration.setText(str);
                break;

            case "Completed":
                holder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.dark_gray));
                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.carbon_color));
                str = s.getFullStatus();
                holder.tv_duration.setText(str);
                break;

            case "Ongoing":
                // A non-empty video id means the stream is available. A null or empty id shows the
                // waiting message instead.
                if(s.getVideoId()!=null && s.getVideoId().length()>0){
                    holder.tv_duration.setText(R.string.streaming_live);
                }else {
                    holder.tv_duration.setText(R.string.live_session_will_start_in_a_moment);
                }
                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The views are found once per inflated row and reused on every later bind of that row.
     */
    static class ScheduleHolder extends RecyclerView.ViewHolder{
        CustomTextView tv_duration ,tv_title ,tv_time ,tv_day ,tv_month;
        LinearLayout dateLayout;

        ScheduleHolder(View itemView) {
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
     * Parses dates in dd/MM/yyyy form and reformats them as "dd MMM yy", then splits on spaces. If
     * parsing fails, the exception is printed and the array's three entries stay null.
     */
    private String[] getDayMonth (String sDate) {

        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yy");
        String [] str = new String[3];

        try {
            Date date = input.parse(sDate);
            str = output.format(date).split(" ");
        }catch (Exception e){
            e.printStackTrace();
        }

        return str;
    }

}
