/*
 * Binds scheduled live sessions into cards with title, course, start time, a day and month badge,
 * a status line and a duration line. Each ZOOMLive's status string drives the card: "2" makes a
 * tap open the meeting screen, "3" greys the badge and shows the finished duration, and "1" shows
 * the upcoming duration. For a session that is neither live nor finished and starts within 15
 * minutes, a per-position CountDownTimer in timers checks the clock every 30 seconds. Once the
 * start time passes, it marks the item "2" and rebinds that row.
 */
package com.qualelix.raltevia.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ZOOMLive;
import com.qualelix.raltevia.ZoomVideoLive.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ScheduleZoomAdapter extends RecyclerView.Adapter<ScheduleZoomAdapter.ScheduleHolder> {
    Context mContext;
    ArrayList<ZOOMLive> list;
    /**
     * One timer per row position, so that a row that binds does not stop another row's countdown.
     */
    HashMap<Integer, CountDownTimer> timers = new HashMap<>();

    public ScheduleZoomAdapter(Context mContext, ArrayList<ZOOMLive> list) {
        this.mContext = mContext;
        this.list = list;
    }


    static class ScheduleHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_sch_Start_duration, tv_title, tv_sch_Course_name, tv_day, tv_month, tv_duration, tv_Join_now;
        LinearLayout dateLayout;
        CardView cardview;

        /**
         * Holds the bound session's password so the tap listener reads it at click time; every
         * bind overwrites it.
         */
        String EncP = "";

        ScheduleHolder(View v) {
            super(v);

            tv_sch_Start_duration = v.findViewById(R.id.tv_sch_Start_duration);
            tv_title = v.findViewById(R.id.tv_sch_title);
            tv_sch_Course_name = v.findViewById(R.id.tv_sch_Course_name);
            tv_day = v.findViewById(R.id.tv_sch_day);
            tv_month = v.findViewById(R.id.tv_sch_month);
            tv_duration = v.findViewById(R.id.tv_duration);
            dateLayout = v.findViewById(R.id.date_time_layout);
            tv_Join_now = v.findViewById(R.id.tv_Join_now);
            cardview = v.findViewById(R.id.cardview);
        }

    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Inflating against viewGroup with attachToRoot false applies the row layout's parameters
        // and leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.inflate_live_schedule_zoom, viewGroup, false);

        return new ScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScheduleHolder holder, final int position) {
        ZOOMLive result = list.get(position);

        holder.tv_title.setText(result.getName());
        holder.tv_sch_Course_name.setText(result.getCourseName());
        holder.tv_sch_Start_duration.setText("Time : " + result.getStartTime());

        holder.EncP = result.getEncP();

        // Status "2" means in progress, so only then does tapping the card open the meeting
        // screen; tapping any other card says that the session hasn't started.
        if (result.getZoomStatus().equalsIgnoreCase("2")) {
            holder.cardview.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("MEETING_ID", result.getMeetingId());
                intent.putExtra("Zoom_ID", result.getId());
                intent.putExtra("password", holder.EncP);
                mContext.startActivity(intent);
            });
        } else {
            // Setting a listener in this branch too replaces any join action a recycled card kept
            // from a live session.
            holder.cardview.setOnClickListener(v -> Toast.makeText(mContext, "Session Is Still Upcoming Please wait for sometime ", Toast.LENGTH_SHORT).show());
        }

        Date date1, date2;
        try {
            String d1 = result.getStartTime();
            // Start times use a full weekday, day, full month name, year and 12-hour time with an
            // AM/PM marker, in English whatever the device's locale.
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, dd MMMM yyyy, hh:mm:ss a", Locale.ENGLISH);
            SimpleDateFormat formatter2 = new SimpleDateFormat("EEEE, dd MMMM yyyy, hh:mm:ss a", Locale.ENGLISH);
            date1 = null;
            date2 = null;
            try {
                date1 = formatter.parse(d1);
                date2 = formatter2.parse(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // These formats use the device's default locale, unlike the English pattern used for
            // parsing, so the badge's day and month names follow the device language.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE"); // the day of the week abbreviated
            SimpleDateFormat monthDate = new SimpleDateFormat("dd MMM");

            // If parsing failed, date1 is null and format throws. The outer catch then clears the
            // badge text and resets its colour.
            String dayOfTheWeek = simpleDateformat.format(date1);
            String month = monthDate.format(date2);

            holder.tv_day.setText(dayOfTheWeek);
            holder.tv_month.setText(month);
            // The badge colour is set on every bind because a recycled card may still be dark grey
            // from a finished session.
            holder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));

        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_day.setText("");
            holder.tv_month.setText("");
            holder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));
        }

        //Counter
        try {
            // This parse is separate from the badge one; if it fails, the exception skips the
            // whole countdown block.
            Date date = new SimpleDateFormat("EEEE, dd MMMM yyyy, hh:mm:ss a", Locale.ENGLISH).parse(result.getStartTime());

            // Passing both the start time and the current time through this pattern and back drops
            // milliseconds, so their difference is in whole seconds.
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String cd1 = df2.format(date);

            Date c = Calendar.getInstance().getTime();
            String cd2 = df2.format(c);

            Date cDate = df2.parse(cd1);
            Date cDate2 = df2.parse(cd2);
            // Integer division truncates toward zero: a start of 10:20:00 and a current time of
            // 10:08:30 give 690000 ms, which is 11 minutes. A start that has already passed gives
            // a negative count, which also passes the under-15 test.
            int minutes = (int) ((cDate.getTime() - cDate2.getTime()) / 60000);
            // Only sessions that are neither live ("2") nor finished ("3") get a timer; "1" or any
            // other status qualifies.
            if (minutes < 15 && !result.getZoomStatus().equalsIgnoreCase("2") && !result.getZoomStatus().equalsIgnoreCase("3")) {
                // If this row already has a timer, this bind cancels it and starts a new one.
                CountDownTimer running = timers.get(position);
                if (running != null) {
                    running.cancel();
                }

                    // The timer lasts 15 minutes and ticks every 30 seconds, which reaches past
                    // any start less than 15 minutes away when the check above passes.
                    timers.put(position, new CountDownTimer(15 * 60 * 1000, 30 * 1000) {

                        public void onTick(long millisUntilFinished) {
                            // A tick that arrives after the hosting activity is finishing or
                            // destroyed cancels the timer instead of touching the adapter.
                            if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                                cancel();
                                return;
                            }

                            Date c = Calendar.getInstance().getTime();
                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            // The current time goes through the same seconds-only round trip as
                            // the start time, so the two compare evenly.
                            String cd = df2.format(c);
                            Date cdate = null;
                            try {
                                assert c != null;
                                cdate = df2.parse(cd);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                // cDate is the start time captured at bind. A negative result
                                // means the start has passed, e.g. a start of 10:20:00 and a
                                // current time of 10:20:30 give -30. If cdate stayed null, the
                                // exception is caught and the tick does nothing.
                                int seconds = (int) ((cDate.getTime() - cdate.getTime()) / 1000);
                                if (seconds < 0) {//live

                                    // Changing the model's status makes the rebind take the "2"
                                    // paths: join on tap, in-progress text and no new timer.
                                    result.setZoomStatus("2");
                                    notifyItemChanged(position);
                                    // onFinish cancels this row's timer, so no further ticks
                                    // arrive.
                                    onFinish();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        public void onFinish() {
                            // cancel() stops this CountDownTimer; its map entry stays until a
                            // later bind of the same position replaces it.
                            cancel();

                        }

                    }.start());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each known status sets the status line, the duration line and the duration colour; any
        // other value shows the raw duration in the carbon colour.
        switch (result.getZoomStatus()) {
            case "2"://in progress
                holder.tv_Join_now.setText("Status : In Progress");
                holder.tv_Join_now.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                // The streaming text needs a non-empty meeting id; without one, the card says the
                // session will start in a moment.
                if (result.getMeetingId() != null && result.getMeetingId().length() > 0) {
                    holder.tv_duration.setText(R.string.streaming_live);
                } else {
                    holder.tv_duration.setText(R.string.live_session_will_start_in_a_moment);
                }

                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.green));

                break;
            case "3"://finished

                holder.tv_Join_now.setText("Status : Finished");
                holder.tv_Join_now.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                // Darkening the badge here overrides the light green set earlier in this bind.
                holder.dateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.dark_gray));
                // The duration must be a whole-number string and is divided by 60 with integer
                // division before the minute label, e.g. "5400" gives 90 and "100" gives 1.
                int dur = Integer.parseInt(result.getDuration()) / 60;
                holder.tv_duration.setText("Duration : " + dur + " " + mContext.getString(R.string.minute));

                break;
            case "1"://upcoming

                holder.tv_Join_now.setText("Status : Upcoming");
                holder.tv_Join_now.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                int d = Integer.parseInt(result.getDuration()) / 60;
                holder.tv_duration.setText("Duration : " + d + " " + mContext.getString(R.string.minute));

                break;
            default:
                holder.tv_duration.setTextColor(mContext.getResources().getColor(R.color.carbon_color));
                // Here the duration string is shown without conversion.
                holder.tv_duration.setText("Duration : " + result.getDuration() + " " + mContext.getString(R.string.minute));

                break;


        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
