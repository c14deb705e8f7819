/*
 * Shows the user's live sessions in a list, first from a cached server response and then from
 * fresh fetches. initialize wires the views and parses the cached response into list_zoom, the
 * list handed to ScheduleZoomAdapter. A swipe or a filter choice calls loadZoomData, which clears
 * that list and refills it through parseDataZoomNew. A separate health-check request may log the
 * user out. Only responses fetched with the filter flag set to 1 are written back to the cache, so
 * the next launch shows the last filtered result.
 */
package com.qualelix.raltevia.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.ScheduleZoomAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.ZOOMLive;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.LogoutHandler;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSessionActivity extends AppCompatActivity {
        RecyclerView recycle_live_schedule_zoom;
        SQLiteHandler dbHandler;
        CountDownTimer timer;
        int UniversityUserId = 0;
          /**
           * Backing list for the adapter; parseDataZoomNew only appends to it, so each caller must
           * start from an empty list or clear it first.
           */
          ArrayList<ZOOMLive> list_zoom;
        ScheduleZoomAdapter schedule_zoom_adapter;
        private SwipeRefreshLayout swipeContainer;
        CustomTextView tv_no_schedule;
        LinearLayout loader;
        ImageView Filter;
        private Dialog popupDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Preference setup, crash reporting and the uncaught-exception handler are guarded
            // together, so a failure in any of them is only printed and the layout is still set.
            try {
                PrefrenceServices.init(this);
                CommonMethods.AddFirebaseCrashlytics(this);
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setContentView(R.layout.fragment_live_shedule);

            initialize();
        }


        /**
         * Must run after setContentView, because every view lookup here depends on the inflated
         * layout.
         */
        private void initialize() {
            Toolbar tb = (Toolbar) findViewById(R.id.live_schedule_toolbar);
            setSupportActionBar(tb);
            // requireNonNull fails fast here if the toolbar did not become the action bar, so the
            // later getSupportActionBar calls can run without null checks.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.live_session));

            swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_live_schedule);

            recycle_live_schedule_zoom = (RecyclerView) findViewById(R.id.recycle_live_schedule_zoom);
            recycle_live_schedule_zoom.setLayoutManager(new LinearLayoutManager(this));
            loader = (LinearLayout) findViewById(R.id.schedule_loader_layout);
            dbHandler = new SQLiteHandler(this);
            list_zoom = new ArrayList<ZOOMLive>();
            // The adapter is built over list_zoom before any parsing, so items added to that list
            // later are what it shows.
            schedule_zoom_adapter = new ScheduleZoomAdapter(this, list_zoom);
            recycle_live_schedule_zoom.setAdapter(schedule_zoom_adapter);
            tv_no_schedule = (CustomTextView) findViewById(R.id.tv_no_live_schedule);
              Filter = (ImageView) findViewById(R.id.Filter);
            swipeContainer.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // A pull-to-refresh always fetches with filter flag 0, so it never updates the cached
            // response.
            swipeContainer.setOnRefreshListener(() -> {
                loadZoomData(0);
            });
            // Show the cached sessions first
            parseDataZoomNew(PrefrenceServices.getInstance().getZoomResponse());
            Filter.setOnClickListener(view -> sortData());

             // Fired after the list is populated; its result never touches the list, only the
             // login state.
             GetUserLearnerStatus();
        }


        /**
         * Sends the user and university ids, encrypted and hex-encoded, as the data query
         * parameter. If encryption throws, the request still goes out with an empty data value.
         */
        public void GetUserLearnerStatus() {
            JSONObject json = new JSONObject();
            try {
                json.put("UserId", Values.getUserId(LiveSessionActivity.this));
                json.put("UnivId", PrefrenceServices.getInstance().getUnivId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String userjson = json.toString();
            String encmsg = "";
            try {
                encmsg = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(userjson, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
            } catch (Exception e) {
                e.printStackTrace();
                encmsg = "";
            }
            String link = "https://api.example/api/university/HealthCheck?data=" + encmsg;


            StringRequest stringRequest = new StringRequest(link,
                    response -> {
                        try {
                            // The response is checked only when the stored user id is -1 or above.
                            // Logout happens only when IsSuccess is false and
                            // CommonMethods.goToLogout also agrees on the raw response.
                            if (Values.getUserId(LiveSessionActivity.this) > -1) {
                                JSONObject obj = new JSONObject(response);
                                boolean isSuccess = obj.getBoolean("IsSuccess");
                                if (!isSuccess) {
                                    try {
                                        if (CommonMethods.goToLogout(response)) {
                                            LogoutHandler logoutHandler = new LogoutHandler(this);
                                            logoutHandler.LogoutDirect();
                                        }
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    Throwable::printStackTrace);
            // 10-second timeout with zero retries, so a slow server yields one error callback
            // rather than repeated calls.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
        }


        /**
         * Parses a JSON array of sessions and appends each one to list_zoom, then sets the
         * empty-state label. Any parse error, such as a missing key or a non-array string, jumps
         * to the catch. Items added before the error stay in the list.
         */
        private void parseDataZoomNew(String response) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ZOOMLive zoomliveModel = new ZOOMLive();
                    // Both university ids are set to "0" on every item rather than read from the
                    // response.
                    zoomliveModel.setUnivId("0");
                    zoomliveModel.setUnivUserId("0");
                    // Every field uses getString, so an element missing any of these keys throws
                    // and ends the loop at that element.
                    zoomliveModel.setId(json.getString("idNumber"));
                    zoomliveModel.setLmsCourseId(json.getString("LmsCourseId"));
                    zoomliveModel.setCourseName(json.getString("CourseName"));
                    zoomliveModel.setMeetingId(json.getString("MeetingId"));
                    zoomliveModel.setZoomSessionId(json.getString("ZoomSessionId"));
                    zoomliveModel.setStartUrl(json.getString("StartUrl"));
                    zoomliveModel.setJoinUrl(json.getString("JoinUrl"));
                    zoomliveModel.setHostId(json.getString("HostId"));
                    zoomliveModel.setName(json.getString("Name"));
                    zoomliveModel.setStartTime(json.getString("StartTime"));
                    zoomliveModel.setEndTime(json.getString("EndTime"));
                    zoomliveModel.setDuration(json.getString("Duration"));
                    zoomliveModel.setZoomStatus(json.getString("ZoomStatus"));
                    zoomliveModel.setAllowToRegister(json.getString("AllowToRegister"));
                    zoomliveModel.setIsRecurring(json.getString("IsRecurring"));
                    zoomliveModel.setIsWebinar(json.getString("IsWebinar"));
                    zoomliveModel.setEncP(json.getString("EncP"));
                    // Sessions with status 3 are not listed
                    if(!json.getString("ZoomStatus").equalsIgnoreCase("3")) {
                        list_zoom.add(zoomliveModel);
                    }
                }
                if (list_zoom.isEmpty()) {
                    tv_no_schedule.setVisibility(View.VISIBLE);
                } else {
                    tv_no_schedule.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The cache may hold " " after a failed filtered fetch. That value fails to parse,
                // so this toast and the empty label appear on the next launch.
                Toast.makeText(LiveSessionActivity.this, R.string.no_live_sessions_for_you, Toast.LENGTH_SHORT).show();
                tv_no_schedule.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onSupportNavigateUp() {
            // Routes the toolbar's up arrow through the same home navigation as the back button.
            onBackPressed();
            return true;
        }


        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        private void showLoader() {
            // Hides the empty label while loading so it does not show over the loader.
            tv_no_schedule.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }

        private void dismissLoader() {
            loader.setVisibility(View.GONE);
        }

        @Override
        public void onBackPressed() {
            // Opens HomeActivity and finishes every activity in this task beneath it, so back does
            // not return here.
            startActivity(new Intent(this, HomeActivity.class));
            finishAffinity();
        }

    /**
     * Fetches sessions with Type "4" and the given filter flag, either 0 or 1, then replaces the
     * list with the result. This is the one path that clears list_zoom before parsing.
     */
    private void loadZoomData(int FilterCall) {
        showLoader();
        JSONObject json = new JSONObject();
        try {
            // Takes the user id from Model.USER_ID, while the health check reads it through
            // Values.getUserId.
            json.put("UserId", Model.USER_ID);
            json.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            json.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
            json.put("Type", "4");
            json.put("applyFilter", FilterCall);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String userjson = json.toString();
        String encmsg = "";
        String link;
        try {
            encmsg = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(userjson, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
            encmsg = "";
        }
        link = "https://api.example/api/university/GetLiveSessionByFilter?data=" + encmsg;

        Log.e("URl",link);
        // Stops the swipe spinner before the request is even sent; from here on the loader layout
        // is the only progress indicator.
        swipeContainer.setRefreshing(false);
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest
                (Request.Method.GET, link, (JSONArray) null, response -> {
                    // Clears first because parseDataZoomNew appends; without it, each refresh
                    // would duplicate the earlier items.
                    list_zoom.clear();
                    parseDataZoomNew(String.valueOf(response));
                    // This repeats the label update that parseDataZoomNew already made, using the
                    // same rule.
                    if (list_zoom.isEmpty()) {
                        tv_no_schedule.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_schedule.setVisibility(View.GONE);
                    }
                    // One full notify after parsing; the adapter gets no per-item change events.
                    schedule_zoom_adapter.notifyDataSetChanged();

                    dismissLoader();
                    // Only the filtered result is cached
                    if (FilterCall == 1) {
                        PrefrenceServices.getInstance().setZoomResponse(String.valueOf(response));
                    }
                }, error -> {
                    dismissLoader();
                    // On any request error the list is emptied and the adapter notified, so stale
                    // items from an earlier fetch are not left on screen.
                    list_zoom.clear();
                    schedule_zoom_adapter.notifyDataSetChanged();
                    Toast.makeText(LiveSessionActivity.this, R.string.no_live_sessions_for_you, Toast.LENGTH_SHORT).show();
                    tv_no_schedule.setVisibility(View.VISIBLE);
                    if (FilterCall == 1) {
                        // After a failed filtered fetch the cache becomes " ", which
                        // parseDataZoomNew rejects as invalid JSON, so the next launch shows the
                        // empty state.
                        PrefrenceServices.getInstance().setZoomResponse(" ");
                    }
                });
        // 20-second timeout with zero retries, twice the health check's timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(LiveSessionActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds a new popup on every tap and stores it in popupDialog. Its two options reload with
     * flag 0 or 1, and the img_edit view only closes it.
     */
    private void sortData() {
        popupDialog = new Dialog(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_filter, null);

        TextView txt_All = (TextView) layout.findViewById(R.id.txt_All);
        TextView txt_today_tomorrow = (TextView) layout.findViewById(R.id.txt_today_tomorrow);
        ImageView img_edit = layout.findViewById(R.id.img_edit);
        popupDialog.setCanceledOnTouchOutside(true);
        // The title feature must be requested before setContentView on the dialog, or the window
        // raises an error.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout rl_popupbundle = layout.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        rl_popupbundle.setLayoutParams(params);
        popupDialog.setContentView(layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lpWindow = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(lpWindow);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupDialog.show();
        // Listeners are attached after show(); they still work because no tap can be handled until
        // this method returns.
        txt_All.setOnClickListener(vv -> {
            // Each option dismisses the dialog before starting the load, so the loader layout in
            // the activity is not covered by the popup.
            popupDialog.dismiss();
            loadZoomData(0);
        });
        txt_today_tomorrow.setOnClickListener(v ->
        {
            popupDialog.dismiss();
            loadZoomData(1);
        });
        img_edit.setOnClickListener(view ->
        {
            popupDialog.dismiss();
        });
    }
}
