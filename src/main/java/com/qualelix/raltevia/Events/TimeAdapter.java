/*
 * RecyclerView adapter that lists event slots, each with its name, module, duration, reformatted
 * start time and an icon chosen by module. Each slot's start text is parsed with the English
 * pattern "EEEE, dd MMM yyyy, hh:mm:ss aaa". Past events show an expired label in red with no
 * click action. Upcoming ones keep the layout's default label and open the device calendar through
 * addToCalendar. TimeHolder saves that default label text and colour when it is created, so
 * recycled rows can be put back after showing the expired state.
 */
package com.qualelix.raltevia.Events;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeHolder> {
    Context mContext;
    ArrayList<EventsSlot> list;

    public TimeAdapter(Context mcontext, ArrayList<EventsSlot> lst) {
        this.mContext = mcontext;
        this.list = lst;
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.inflate_busy_time, parent, false);
        return new TimeHolder(layout);
    }

    /**
     * Caches the row's views once per holder. interestedText and interestedColors are read before
     * any binding changes tv_Interested, so they keep the layout's own label and colours for later
     * restores.
     */
    public static class TimeHolder extends RecyclerView.ViewHolder {
        TextView txtName,txt_Duration,tv_StartDate,tv_module_name,tv_Interested;
        ImageView ModImage;
        CharSequence interestedText;
        ColorStateList interestedColors;

        public TimeHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txt_Duration = itemView.findViewById(R.id.txt_Duration);
            tv_StartDate = itemView.findViewById(R.id.tv_StartDate);
            tv_module_name = itemView.findViewById(R.id.tv_module_name);
            ModImage = itemView.findViewById(R.id.ModImage);
            tv_Interested = itemView.findViewById(R.id.tv_Interested);
            interestedText = tv_Interested.getText();
            interestedColors = tv_Interested.getTextColors();
        }
    }

    /**
     * Opens an event editor through ACTION_EDIT with the calendar event item type, prefilled from
     * the extras. startTime is epoch milliseconds and is used as both begin and end time, and the
     * rrule limits it to one occurrence.
     */
    void addToCalendar(Context context, String title, long startTime, String loc) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", startTime);
        intent.putExtra("allDay", false);
        intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
        intent.putExtra("startTime", startTime);
        intent.putExtra("hasAlarm", 1);
        intent.putExtra("endTime", startTime);
        intent.putExtra("eventLocation", loc);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        try {
            EventsSlot eventsSlot = list.get(position);
            holder.txtName.setText(eventsSlot.getStartDate());
            holder.txtName.setText(eventsSlot.getEventName());
            holder.tv_module_name.setText(mContext.getString(R.string.module)+" "+eventsSlot.getEventModule());
            holder.txt_Duration.setText(mContext.getString(R.string.duration)+" "+eventsSlot.getEventDuration());

            String date = eventsSlot.getStartDate();
            // Reformats the incoming start time for display. If parsing fails, tv_StartDate is
            // cleared.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
                Date d = dateFormat.parse(date);
                // The output pattern uses the device's default locale, so month names follow the
                // device language even though the input is parsed as English.
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy , hh:mm a");
                date = dateFormat2.format(d);
                holder.tv_StartDate.setText(mContext.getString(R.string.date)+" "+date);
            } catch (Exception ex) {
                holder.tv_StartDate.setText("");
                ex.printStackTrace();
            }

            // Stays 0 if parsing fails. The same text is parsed again with the same pattern below,
            // and a failure there ends the bind in the outer catch, so a listener holding 0 is
            // never attached.
            long currentdatetime=0;
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
                Date d = dateFormat.parse(eventsSlot.getStartDate());
                currentdatetime = d.getTime();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The module name selects the icon, and unknown modules get the generic calendar icon.
            // A null module throws here and is caught by the outer catch, leaving no icon.
            holder.ModImage.setBackgroundResource(0);
            switch (eventsSlot.getEventModule()) {
                case "zoom":
                    holder.ModImage.setBackgroundResource(R.drawable.video_camera);
                    break;
                case "quiz":
                    holder.ModImage.setBackgroundResource(R.drawable.quiz);
                    break;
                case "assign":
                    holder.ModImage.setBackgroundResource(R.drawable.ebook);
                    break;
                case "facetoface":
                    holder.ModImage.setBackgroundResource(R.drawable.ic_ilt);
                    break;
                case "workshop":
                    holder.ModImage.setBackgroundResource(R.drawable.workshop);
                    break;
                case "chat":
                    holder.ModImage.setBackgroundResource(R.drawable.chat);
                    break;
                case "feedback":
                    holder.ModImage.setBackgroundResource(R.drawable.feedback);
                    break;
                case "survey":
                    holder.ModImage.setBackgroundResource(R.drawable.statistics);
                    break;
                default:
                    holder.ModImage.setBackgroundResource(R.drawable.calendar);
                    break;
            }


            // The third parse supplies the Date for the expiry check against the current time.
            Date d=null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
            try {
                d = dateFormat.parse(eventsSlot.getStartDate());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            long presentmillies = System.currentTimeMillis();
            // Android does not run Java assertions. A null d throws on getTime below and is caught
            // by the outer catch, which resets tv_Interested.
            assert d != null;
            // An event counts as expired once the current time passes its start. The click
            // listener is cleared because a recycled holder may still carry one from an earlier
            // row.
            if (presentmillies>d.getTime()){
                holder.tv_Interested.setText(mContext.getString(R.string.event_expire));
                holder.tv_Interested.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.tv_Interested.setOnClickListener(null);
            }

            else {
                // The lambda can capture only an effectively final local, so the value is copied.
                // Text and colours are reset from the holder's saved defaults because the holder
                // may last have shown an expired row.
                final long finalCurrentdatetime = currentdatetime;
                holder.tv_Interested.setText(holder.interestedText);
                holder.tv_Interested.setTextColor(holder.interestedColors);
                // The calendar entry's title is the fixed prefix plus the module name. The event
                // name goes into the location extra, and the start time in milliseconds becomes
                // both the begin and end time.
                holder.tv_Interested.setOnClickListener(view -> addToCalendar(mContext,"Teams by Raltevia Event : "+ eventsSlot.getEventModule(), finalCurrentdatetime,eventsSlot.getEventName()));
            }

        } catch (Exception ex) {
            // Any failure while binding leaves the action label in its default text and colour
            // with no click handler. Fields already set earlier in the try keep their values.
            holder.tv_Interested.setText(holder.interestedText);
            holder.tv_Interested.setTextColor(holder.interestedColors);
            holder.tv_Interested.setOnClickListener(null);
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor on every call, since the adapter
        // keeps that same list.
        return list.size();
    }

}
