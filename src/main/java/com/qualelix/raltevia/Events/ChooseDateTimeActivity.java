/*
 * Shows a month calendar with highlighted event days and lists events for a chosen day or month.
 * Every fetch goes through getBusySlots, which sets the StartDate and EndDate fields, encrypts the
 * query as hex in a GET parameter, and fills the list from the response. Month-range responses
 * also rebuild the calendar's day decorators from dateList. The calendar listener keeps
 * currentCalendar in step with the shown month, so redraws after a response stay on that month.
 * The first fetch covers the current month from day one.
 */
package com.qualelix.raltevia.Events;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.stacktips.view.CalendarListener;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.DayDecorator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDateTimeActivity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    CustomCalendarView calendarView;
    ProgressDialog pd;
    RecyclerView recyclerView;
    ImageView ImgList;
    TimeAdapter adapter;
    TextView tv_taken_note;
    Calendar currentCalendar;
    /**
     * Last month date reported by the listener. It is compared with the next one to tell whether
     * the user paged forward or back.
     */
    Date changedDate;
    /**
     * List given to the calendar; it is cleared and refilled in place when the event days change.
     */
    List<DayDecorator> decorators;
    /**
     * Events that mark calendar days; the same instance is passed to each SelectDateDecor.
     */
    ArrayList<EventsSlot> dateList;
    /**
     * Sent unchanged as the "modules" value: one string of quoted, comma-separated module names
     * rather than a JSON array.
     */
    String ModuleName="'facetoface','zoom','quiz','assign','feedback','survey','chat','workshop'";
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Overwritten by every getBusySlots call; the response handler reads them later to label the
     * list.
     */
    String StartDate="2020-01-01",EndDate="2020-12-31";

    /**
     * Passed to setFirstDayOfWeek.
     */
    public static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefrenceServices.init(this);
        setContentView(R.layout.activity_choose_date_time);
        mContext=ChooseDateTimeActivity.this;
        initialize();

    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.choose_date_toolbar);
        ImgList = findViewById(R.id.ImgList);
        setSupportActionBar(toolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.event));
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        recyclerView = findViewById(R.id.recycle_busy_time);
        tv_taken_note = findViewById(R.id.tv_taken_note);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        calendarView = findViewById(R.id.session_calendar_view);
        calendarView.setFirstDayOfWeek(FIRST_DAY_OF_WEEK);
        calendarView.setGravity(Gravity.CENTER);
        calendarView.setShowOverflowDate(false);
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        changedDate = currentCalendar.getTime();
        decorators = new ArrayList<>();
        dateList = new ArrayList<>();
        decorators.add(new SelectDateDecor(dateList,mContext));
        calendarView.setDecorators(decorators);
        calendarView.refreshCalendar(currentCalendar);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String[] dt = new String[0];
                try {
                    // Formatting as yyyy-MM-dd and splitting puts year, month and day at indices
                    // 0, 1 and 2. For 7 March 2024 the call is getBusySlots(7, 3, 2024, "day").
                    dt = df.format(date).split("-");
                    getBusySlots(Integer.parseInt(dt[2]), Integer.parseInt(dt[1]), Integer.parseInt(dt[0]),"day");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMonthChanged(Date date) {
                try {
                    SimpleDateFormat df = new SimpleDateFormat("MM-yyyy");
                    // With MM-yyyy the month comes first, so March 2024 gives getBusySlots(1, 3,
                    // 2024, "months"), a range from the first to the last day of that month.
                    String[] dt = df.format(date).split("-");
                    getBusySlots(1, Integer.parseInt(dt[0]), Integer.parseInt(dt[1]),"months");
                    // Moves currentCalendar one month in the direction the user paged, so the
                    // refresh in the response handler redraws the month on screen rather than the
                    // starting one.
                    if(changedDate!=null){
                        if (date.after(changedDate))
                            currentCalendar.add(Calendar.MONTH, 1);
                        else if (date.before(changedDate))
                            currentCalendar.add(Calendar.MONTH, -1);
                    }
                    changedDate=date;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Calendar months are zero-based, hence the +1 to match the 1-based month getBusySlots
        // expects. The "all" mode leaves any current adapter in place.
        getBusySlots(1,currentCalendar.get(Calendar.MONTH)+1,currentCalendar.get(Calendar.YEAR),"all");

        // Opens the event selection screen; this screen stays on the back stack beneath it.
        ImgList.setOnClickListener(view -> {
            startActivity(new Intent(ChooseDateTimeActivity.this,EventSelectionActivity.class));
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    private void getBusySlots(int day, int month, int year, String monthorday) {
        // Shown on every call and dismissed in both the success and error paths.
        pd.show();
        DecimalFormat numberFormat = new DecimalFormat("00");
        String month0 = numberFormat.format(month);
        // Because month is 1-based, passing it unchanged to GregorianCalendar names the following
        // month, so day 0 falls back to the last day of the requested one. Month 2 of 2024 gives
        // 2024-02-29.
        Log.e("Date",year+"-"+month0+"-"+day);
        // day 0 of the following month is the last day of this month
        Date lastDayOfMonth = new GregorianCalendar(year, month, 0).getTime();
        Log.e("type  "," "+monthorday);
        // "day" narrows the range to one date and empties the list until the reply arrives. Every
        // other mode spans from the given day to month end, and "months" also empties the list
        // first.
        if(monthorday.equalsIgnoreCase("day")){
            EndDate=StartDate=year+"-"+month0+"-"+numberFormat.format(day);
            recyclerView.setAdapter(null);
        }else if(monthorday.equalsIgnoreCase("months")){
            StartDate=year+"-"+month0+"-"+numberFormat.format(day);
            EndDate=dateFormatter.format(lastDayOfMonth);
            recyclerView.setAdapter(null);
        }else if(monthorday.equalsIgnoreCase("all")){
            StartDate=year+"-"+month0+"-"+numberFormat.format(day);
            EndDate=dateFormatter.format(lastDayOfMonth);
        }else{
            StartDate=year+"-"+month0+"-"+numberFormat.format(day);
            EndDate=dateFormatter.format(lastDayOfMonth);
        }
        Log.e("Date  ",StartDate+"--------------- "+EndDate);
        // The ids come from stored preferences and user values; the dates are yyyy-MM-dd strings
        // from the fields set above.
        JSONObject Param = new JSONObject();
        try {
            Param.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            Param.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
            Param.put("userId", Values.getUserId(this));
            Param.put("modules",ModuleName);
            Param.put("fromDate", StartDate);
            Param.put("toDate",EndDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String enc = Param.toString(), encryptvedData = "";

        try {
            // The JSON text is encrypted with a key generated from a fixed string, then
            // hex-encoded so it can travel in the query string.
            encryptvedData = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(enc, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = "https://api.portal.example/api/university/getEvents" +
                "?data=" + encryptvedData;
        Log.e("url",url);
        JsonObjectRequest Req = new JsonObjectRequest(Request.Method.GET,
                url, response -> {

            try {
                pd.dismiss();
                if (response.getBoolean("IsSuccess")) {
                    // A null eventList counts as success with nothing to show. This differs from
                    // IsSuccess false, which only shows a toast.
                    if (response.isNull("eventList")) {
                        tv_taken_note.setText("No Event Found");
                        recyclerView.setAdapter(null);
                    } else {
                        ArrayList<EventsSlot> slotsList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("eventList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EventsSlot slots = new EventsSlot();
                            // Every listed field is required. One missing key throws to the outer
                            // catch, which drops the whole response and shows the error toast.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            slots.setStartDate(jsonObject.getString("eventDate"));
                            slots.setEventName(jsonObject.getString("eventName"));
                            slots.setEventModule(jsonObject.getString("eventModule"));
                            slots.setEventType(jsonObject.getString("eventType"));
                            slots.setEventDuration(jsonObject.getString("eventDuration"));
                            slotsList.add(slots);
                        }
                        // Any month-range request with day 1 replaces the highlighted days with
                        // this response's events. A tap on a single day, even the first of a
                        // month, leaves them as they are.
                        if(day==1 && !monthorday.equalsIgnoreCase("day")){
                            dateList.clear();
                            dateList.addAll(slotsList);
                            decorators.clear();
                            decorators.add(new SelectDateDecor(dateList,mContext));
                            calendarView.setDecorators(decorators);
                            calendarView.refreshCalendar(currentCalendar);
                        }
                        // The list and label come from this response's events in every mode. The
                        // label uses the StartDate and EndDate values held in the fields when the
                        // response arrives.
                        if (slotsList.size() > 0) {
                            if(monthorday.equalsIgnoreCase("day")){
                                tv_taken_note.setText("Event date : "+StartDate);
                            }else{
                                tv_taken_note.setText("Event From "+StartDate+" To "+EndDate);
                            }
                            adapter = new TimeAdapter(mContext, slotsList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            tv_taken_note.setText("No Event Found");
                            recyclerView.setAdapter(null);
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            // The progress dialog is dismissed on network errors too, so the screen is not left
            // blocked.
            Toast.makeText(this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();
        });

        // 20 second timeout with zero retries: a failed request is reported once, and the user
        // repeats it by selecting again.
        Req.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(mContext).addToRequestQueue(Req);
    }

}
