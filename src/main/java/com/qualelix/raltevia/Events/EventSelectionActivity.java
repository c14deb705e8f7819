/*
 * Lists events for a chosen module category and date range. onCreate wires up the views and calls
 * EventMasterAndroid, which builds the category tabs from a fixed JSON list and starts the first
 * load. Picking a tab, or any change to the EndDate text, calls getEventList. That method encrypts
 * a JSON query, hex-encodes it, sends it as a Volley GET parameter and shows the parsed rows
 * through EventAdapter. The nested FromDatePickerFragment writes yyyy-MM-dd text into the
 * StartDate and EndDate views by id. ModuleName, listProduct and lastSelectedIndex are shared
 * between the tab clicks, the EndDate watcher and the response callbacks.
 */
package com.qualelix.raltevia.Events;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltevia.android.R;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds comma-separated, single-quoted module names that are sent as "modules". onCreate fills
     * it before any request, and tab clicks overwrite it, so the EndDate watcher always reloads
     * the tab that is currently selected.
     */
    public String ModuleName = "";
    /**
     * Rows for the newest request only. getEventList replaces this list on every call, and its
     * identity tells a response whether a newer request has replaced it.
     */
    ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();
    EventAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout llCategory;
    /**
     * Set to the tapped tab's id when any tab other than the first is clicked.
     */
    String id = "1";
    TextView txtError;
    ProgressBar loader;
    TextView StartDate, EndDate;
    LinearLayout LL_Start, LL_End;
    ImageView calender;
    /**
     * Tab definitions from EventMasterAndroid, index-aligned with the tab views built there. Rows
     * are appended and never cleared.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Index of the highlighted tab. It starts at 0 to match the first tab, which is highlighted
     * when the tabs are built, so the first click un-highlights the right view.
     */
    private int lastSelectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any request is built, because getEventList reads the university ids through
        // PrefrenceServices.getInstance().
        PrefrenceServices.init(EventSelectionActivity.this);
        setContentView(R.layout.activity_events_selection);
        txtError = (TextView) findViewById(R.id.txtError);
        llCategory = (LinearLayout) findViewById(R.id.llCategory);
        loader = (ProgressBar) findViewById(R.id.pb_messages_loader);
        StartDate = (TextView)findViewById(R.id.StartDate);
        EndDate = (TextView)findViewById(R.id.EndDate);
        LL_End = (LinearLayout)findViewById(R.id.LL_End);
        LL_Start = (LinearLayout)findViewById(R.id.LL_Start);
        calender = (ImageView) findViewById(R.id.calender);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setTitle(getString(R.string.event));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // The first adapter wraps the still-empty listProduct, so the list stays blank until the
        // first response arrives.
        adapter = new EventAdapter(EventSelectionActivity.this, listProduct);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(EventSelectionActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // All five views share onClick, which decides what to open from the view id.
        EndDate.setOnClickListener(EventSelectionActivity.this);
        StartDate.setOnClickListener(EventSelectionActivity.this);
        LL_Start.setOnClickListener(EventSelectionActivity.this);
        LL_End.setOnClickListener(EventSelectionActivity.this);
        calender.setOnClickListener(EventSelectionActivity.this);
       // Same value that the first tab sets, so the EndDate watcher reloads every module until
       // another tab is chosen.
       ModuleName ="'facetoface','zoom','quiz','assign','feedback','survey','chat','workshop'";
        // Tabs are built, and the first load started, before the EndDate watcher below is
        // attached.
        EventMasterAndroid();

        // Reload the events whenever the end date changes
        EndDate.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Reads the date texts and ModuleName at the moment of the change, not when the
                // watcher was created.
                getEventList(ModuleName,StartDate.getText().toString(),EndDate.getText().toString());
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
        });
    }

    /**
     * Sends the user id and TeamId, encrypted, to the modules master endpoint. On success it
     * ignores the body and builds the tabs from the fixed list in EventMasterAndroid. On failure
     * it hides the loader and shows a toast.
     */
    private void getEventMaster() {
        showLoader(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Values.getUserId(EventSelectionActivity.this));
            jsonObject.put("TeamId", PrefrenceServices.getInstance().getUnivId());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        String request_js = jsonObject.toString();
        String urlJsonObj = "";
        try {
            // The JSON is encrypted with a key from generateKey and then hex-encoded, so it can
            // travel as a URL query value. If any step throws, urlJsonObj stays empty and the
            // request is still sent.
            urlJsonObj = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(request_js, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final String url = "https://api.eventportal.example/api/university/getModulesMaster?data=" + urlJsonObj;
        Log.e("EventMaster", url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, response ->EventMasterAndroid()
                ,
                error -> {
                    showLoader(false);
                    Toast.makeText(getApplicationContext(),
                            "Please try again after some time!!", Toast.LENGTH_SHORT).show();
                });
        // Zero retries means a single 30-second attempt, so a timeout goes straight to the error
        // listener. The backoff multiplier has no effect with no retries.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // A new queue is created for each call, using the application context rather than the
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    // Builds the category tabs from a fixed module list
    private void EventMasterAndroid() {
        // Set to false only if the fixed JSON fails to parse. In that case no tabs are built and
        // only the loader is hidden.
        boolean success = true;
        JSONArray jArryNotification = null;
        try {
            jArryNotification = new JSONArray("[{\"id\":1,\"name\":\"All\",\"module\":\"All\",\"visible\":true},{" +
                    "\"id\":25,\"name\":\"Live\",\"module\":\"zoom\",\"visible\":true},{" +
                    "\"id\":23,\"name\":\"FacetoFace\",\"module\":\"facetoface\",\"visible\":true},{" +
                    "\"id\":16,\"name\":\"Quiz\",\"module\":\"quiz\",\"visible\":true},{" +
                    "\"id\":1,\"name\":\"Assignment\",\"module\":\"assign\",\"visible\":true},{" +
                    "\"id\":4,\"name\":\"Chat\",\"module\":\"chat\",\"visible\":true},{" +
                    "\"id\":22,\"name\":\"Workshop\",\"module\":\"workshop\",\"visible\":true},{" +
                    "\"id\":7,\"name\":\"Feedback\",\"module\":\"feedback\",\"visible\":true},{" +
                    "\"id\":19,\"name\":\"Survey\",\"module\":\"survey\",\"visible\":true}]");
            // getString turns every value into text: numeric id 25 becomes "25" and boolean
            // visible becomes "true". The maps therefore hold strings only.
            for (int i = 0; i < jArryNotification.length(); i++) {
                JSONObject jObjNotification = jArryNotification.getJSONObject(i);
                HashMap<String, String> mapNotification = new HashMap<>();
                mapNotification.put("id", jObjNotification.getString("id"));
                mapNotification.put("module", jObjNotification.getString("module"));
                mapNotification.put("visible",jObjNotification.getString("visible"));
                mapNotification.put("name",jObjNotification.getString("name"));
                list.add(mapNotification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        if (success) {
            // Every click lambda below captures this one array, so a click can reach the
            // previously highlighted view through lastSelectedIndex.
            final TextView[] myTextViews = new TextView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) EventSelectionActivity.this.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(inflater);
                // Inflated with no parent, so llCategory.addView gives the row default layout
                // params instead of those declared on the layout root.
                View rowView = inflater.inflate(R.layout.row_header_cat, null);
                myTextViews[i] = (TextView) rowView.findViewById(R.id.txtCat);
                myTextViews[i].setText(list.get(i).get("name"));
                llCategory.addView(rowView);
                // Only the first tab (All) is highlighted here, and it triggers the initial load
                // with all eight modules and whatever the date views show at that moment.
                if (i == 0) {
                    getEventList("'facetoface','zoom','quiz','assign','feedback','survey','chat','workshop'",StartDate.getText().toString(),EndDate.getText().toString());
                    myTextViews[i].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    myTextViews[i].setTextColor(getResources().getColor(R.color.white));
                }
                final int finalI = i;
                myTextViews[i].setOnClickListener(v -> {
                    // The old tab is reset before the new one is set. Tapping the already selected
                    // tab therefore resets it and then highlights it again.
                    myTextViews[lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                    myTextViews[lastSelectedIndex].setTextColor(getResources().getColor(R.color.unselectedcolor));
                    myTextViews[finalI].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    myTextViews[finalI].setTextColor(getResources().getColor(R.color.white));
                    // Example: tapping the Quiz entry (index 3) sets id to "16" and ModuleName to
                    // "'quiz'", with the quotes added here. Tapping index 0 restores the full
                    // eight-module string.
                    if(finalI == 0){
                        ModuleName = "'facetoface','zoom','quiz','assign','feedback','survey','chat','workshop'";
                    }else {
                        id = list.get(finalI).get("id");
                        ModuleName = "'" + list.get(finalI).get("module") + "'";
                    }
                    // Clears the old rows at once, so they do not stay visible while the new
                    // request is running.
                    recyclerView.setAdapter(null);
                    getEventList(ModuleName,StartDate.getText().toString(),EndDate.getText().toString());
                    // Recorded only after the views are updated, so the next click un-highlights
                    // this tab.
                    lastSelectedIndex = finalI;
                });
            }
        }
        showLoader(false);
    }

    /**
     * Builds a query from the university ids, the user id, the modules string and both date texts,
     * encrypts it and sends it as a GET. The response's eventList entries become maps with five
     * string keys. These are shown through a new EventAdapter, or replaced by the no-history
     * message when the list is empty.
     */
    public void getEventList(String ModuleName,String StartDate,String EndDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            jsonObject.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
            jsonObject.put("userId", Values.getUserId(EventSelectionActivity.this));
            jsonObject.put("modules", ModuleName);
            jsonObject.put("fromDate", StartDate);
            jsonObject.put("toDate", EndDate);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        String request_js = jsonObject.toString();
        String urlJsonObj = "";
        try {
            urlJsonObj = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(request_js, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final String url = "https://api.eventportal.example/api/university/getEvents?data=" + urlJsonObj;
        Log.e("EventMaster", url);
        // A fresh list for each call. rows keeps this call's list, so the callback can compare it
        // with whatever listProduct is when the answer arrives.
        listProduct = new ArrayList<>();
        final ArrayList<HashMap<String, String>> rows = listProduct;
        showLoader(true);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, response -> {
            // The answer to a request that a newer one has replaced is dropped.
            if (rows != listProduct) return;
            boolean success = true;
            JSONObject jsnObjResponse = null;
            try {
                jsnObjResponse = new JSONObject(response);
                // Compared as text. getString yields "true" for both a JSON boolean true and the
                // string "true", so either form counts as success.
                String isSucess = jsnObjResponse.getString("IsSuccess");
                if (isSucess.equals("true")) {
                    // Read with getString and parsed again, which accepts eventList whether it is
                    // a JSON array or a string that holds one.
                    JSONArray jArryNotification = new JSONArray(jsnObjResponse.getString("eventList"));
                    for (int i = 0; i < jArryNotification.length(); i++) {
                        // If any entry lacks one of the five keys, a JSONException is thrown and
                        // the whole response counts as failed, even though earlier entries were
                        // already added.
                        JSONObject jObjNotification = jArryNotification.getJSONObject(i);
                        HashMap<String, String> mapNotification = new HashMap<>();
                        mapNotification.put("eventName", jObjNotification.getString("eventName"));
                        mapNotification.put("eventModule", jObjNotification.getString("eventModule"));
                        mapNotification.put("eventType",jObjNotification.getString("eventType"));
                        mapNotification.put("eventDate",jObjNotification.getString("eventDate"));
                        mapNotification.put("eventDuration",jObjNotification.getString("eventDuration"));
                        listProduct.add(mapNotification);
                    }
                } else {
                    success = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
            }
            // On failure (IsSuccess not "true", or bad JSON) the list and txtError keep what they
            // showed before. Only the loader is hidden.
            if (success) {
                txtError.setText("");
                if (!listProduct.isEmpty()) {
                    txtError.setText("");
                    // A new adapter is needed because the old one still wraps the list from an
                    // earlier request, not the current listProduct.
                    adapter = new EventAdapter(EventSelectionActivity.this, listProduct);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setAdapter(null);
                    txtError.setText(R.string.no_history_found);
                }
            }
            showLoader(false);
        }, error -> {
            // Unlike the success path, this listener does not check whether a newer request has
            // replaced this one.
            showLoader(false);
            String message = error.toString();
            // The checks run in order and the first matching type wins. Any error type not listed
            // shows its own toString text.
            if (error instanceof NetworkError) {
               message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(), message,
                    Toast.LENGTH_SHORT).show();
        });
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.StartDate){
            DialogFragment newFragment = new FromDatePickerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("date", "Start");
            newFragment.setArguments(bundle2);
            newFragment.show(getSupportFragmentManager(), "Start Date Picker");
        }if(view.getId() == R.id.LL_Start){
            DialogFragment newFragment = new FromDatePickerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("date", "Start");
            newFragment.setArguments(bundle2);
            newFragment.show(getSupportFragmentManager(), "Start Date Picker");
        }
        if(view.getId() == R.id.EndDate){
            DialogFragment newFragment = new FromDatePickerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("date", "End");
            newFragment.setArguments(bundle2);
            newFragment.show(getSupportFragmentManager(), "End Date Picker");
        }if(view.getId() == R.id.LL_End){
            DialogFragment newFragment = new FromDatePickerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("date", "End");
            newFragment.setArguments(bundle2);
            newFragment.show(getSupportFragmentManager(), "End Date Picker");
        }
        if(view.getId() == R.id.calender){
            // Opens ChooseDateTimeActivity without extras and without waiting for a result.
            startActivity( new Intent(EventSelectionActivity.this,ChooseDateTimeActivity.class));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
     */
    private void showLoader(boolean showLoader){
        if(showLoader==true){
            loader.setVisibility(View.VISIBLE);
        }
        else{
            loader.setVisibility(View.GONE);
        }

    }
    /**
     * A date picker dialog in "Start" or "End" mode, chosen by the "date" argument. It writes its
     * result straight into the host activity's StartDate and EndDate views, so it only works
     * inside a layout that has those ids.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        String date = "";
        /**
         * The start date parsed when the End dialog was created, and read later in onDateSet. It
         * stays unset for Start dialogs and is null when the start text did not parse.
         */
        Date StartDateEnd;
        Context context;
        /**
         * Uses the same pattern that onDateSet writes, so the text it produces parses back here.
         * It uses the device's default locale.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            // Requires arguments, so showing the fragment without a bundle fails at once with a
            // NullPointerException.
            Bundle bundle = Objects.requireNonNull(getArguments());
            date = bundle.getString("date");
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, and so is DatePickerDialog's month argument, so the
            // value passes through unchanged.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if(date.equalsIgnoreCase("Start")) {
                Context context = Objects.requireNonNull(getActivity());
                return new DatePickerDialog(context, this, year, month, day);
            }else{
                // The end date picker opens at the currently chosen start date
                FragmentActivity activity = Objects.requireNonNull(getActivity());
                TextView tv_start_date = activity.findViewById(R.id.StartDate);
                String  StartDate = tv_start_date.getText().toString();
                StartDateEnd= null;
                try{
                    // Empty text, or text that does not match yyyy-MM-dd, throws a ParseException.
                    // It is caught here and StartDateEnd stays null.
                    StartDateEnd = sdf.parse(StartDate);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Without a start date the picker opens at today.
                Calendar calendar1 = Calendar.getInstance();
                if (StartDateEnd != null) calendar1.setTime(StartDateEnd);
                int month1 = calendar1.get(Calendar.MONTH);
                int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                int year1 = calendar1.get(Calendar.YEAR);
                return new DatePickerDialog(this.getActivity(), this, year1, month1, day1);
            }
        }



        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The mode is read again from the arguments, not taken from the value stored in
            // onCreateDialog.
            date = Objects.requireNonNull(getArguments()).getString("date");
            // The picker reports January as 0, so one is added before the month is written as
            // text.
            month = month+1;
            FragmentActivity activity = Objects.requireNonNull(getActivity());
            TextView tv_start_date = activity.findViewById(R.id.StartDate);
            TextView tv_end_date = getActivity().findViewById(R.id.EndDate);
            // Example: picker month 2 becomes 3 and is written "03", while day 15 stays "15".
            // Single digits get a leading zero, so the text matches sdf.
            String goal =  year + "-" +((month > 9) ? month: "0" + month) + "-" + ((day > 9) ? day : "0" + day);
            if (date.equalsIgnoreCase("Start")) {
                // The start text is set first, so when setting the end text fires the watcher, it
                // reads the new start. One start pick therefore reloads events for that single
                // day.
                tv_start_date.setText(goal);
                tv_end_date.setText(goal);
            }else{
                Date date1 =null;
                try{
                    date1 = sdf.parse(goal);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The end date is kept when no start date is chosen or when it is on or after the
                // start date; an earlier pick leaves the end text unchanged and shows a toast.
                if(StartDateEnd == null || StartDateEnd.before(date1)){
                    tv_end_date.setText(goal);
                }else if(StartDateEnd.equals(date1)){
                    tv_end_date.setText(goal);
                }else{
                    // The end text is not changed, so the watcher does not fire and no reload
                    // happens.
                    Toast.makeText(getActivity(), "Your End Date Is Grater Then Start date Please Select the Date", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Binds each event map to a row showing name, module, duration, a reformatted date, an icon
     * for the module, and a label. The label either marks the event as over or, when tapped, opens
     * the calendar insert screen. It holds the caller's list itself.
     */
    public static class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder>{
        Context mContext;
        private ArrayList<HashMap<String, String>> mItems;

        public EventAdapter(Context context, ArrayList<HashMap<String, String>> items){
            mContext = context;
            mItems = items;
        }
        /**
         * Looks up each row's views once per inflated row, so binding does not search the view
         * tree again.
         */
        public static class EventHolder extends RecyclerView.ViewHolder {
            TextView txtName,txt_Duration,tv_StartDate,tv_module_name,tv_Interested;
            ImageView ModImage;
            EventHolder(View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtName);
                txt_Duration= (TextView) itemView.findViewById(R.id.txt_Duration);
                tv_StartDate = (TextView) itemView.findViewById(R.id.tv_StartDate);
                tv_module_name = (TextView) itemView.findViewById(R.id.tv_module_name);
                ModImage = (ImageView)itemView.findViewById(R.id.ModImage);
                tv_Interested = (TextView) itemView.findViewById(R.id.tv_Interested);}
        }

        /**
         * Asks a calendar app to open its edit screen with fields already filled in. Begin and end
         * are both startTime, so the event has no length. The loc argument goes into
         * EVENT_LOCATION.
         */
        void addToCalendar(Context context, String summary, final long startTime, String loc) {

            Intent intent = new Intent(Intent.ACTION_EDIT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                    .putExtra(CalendarContract.Events.RRULE, "FREQ=ONCE")
                    .putExtra("startTime", startTime)
                    .putExtra(CalendarContract.Reminders.HAS_ALARM, 1)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startTime)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, loc)
                    .putExtra(CalendarContract.Events.TITLE, summary);

            context.startActivity(intent);

        }

        @Override
        public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            // The parent is passed with attach false, so the RecyclerView's layout params apply
            // and the RecyclerView itself attaches the row.
            View v = inflater.inflate(R.layout.row_main_unit, parent, false);
            return new EventHolder(v);
        }

        @Override
        public void onBindViewHolder(EventHolder holder, int position) {
            // eventDate must match "EEEE, dd MMM yyyy, hh:mm:ss aaa" with English day and month
            // names, whatever the device's locale.
            HashMap<String, String> item= mItems.get(position);
            holder.txtName.setText(item.get("eventName"));
            holder.tv_module_name.setText(mContext.getString(R.string.module)+" "+item.get("eventModule"));
            holder.txt_Duration.setText(mContext.getString(R.string.duration)+" "+item.get("eventDuration"));
            String StartDate = item.get("eventDate");
            try{
                // Parsing uses English day and month names. The output uses the device locale,
                // drops the seconds and keeps 12-hour time with AM/PM.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
                Objects.requireNonNull(StartDate);
                Date date = sdf.parse(StartDate);
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy , hh:mm a");
                Objects.requireNonNull(date);
                String date1 = sdf1.format(date);
                holder.tv_StartDate.setText(mContext.getString(R.string.date)+" "+date1);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Epoch milliseconds of the event start, passed to the calendar intent. It stays 0 if
            // the date does not parse.
            long ms = 0;
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
                final String oldstring = Objects.requireNonNull(item.get("eventDate"));
                Date date = sdf.parse(oldstring);
                Objects.requireNonNull(date);
                ms = date.getTime();
            }catch (Exception e){
                e.printStackTrace();
            }
            String ModuleName = item.get("eventModule");
         Objects.requireNonNull(ModuleName);
         // Any module outside the eight known names gets the calendar icon.
         switch (ModuleName) {
                case "workshop":
                    holder.ModImage.setBackgroundResource(R.drawable.workshop);
                    break;
                case "facetoface":
                    holder.ModImage.setBackgroundResource(R.drawable.ic_ilt);
                    break;
                case "quiz":
                    holder.ModImage.setBackgroundResource(R.drawable.quiz);
                    break;
                case "assign":
                    holder.ModImage.setBackgroundResource(R.drawable.ebook);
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
                case "zoom":
                    holder.ModImage.setBackgroundResource(R.drawable.video_camera);
                    break;
                default:
                    holder.ModImage.setBackgroundResource(R.drawable.calendar);
                    break;
            }
            // The date is parsed again here, separately from the two blocks above, for the expiry
            // check.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
            Date date = null;
            try {
                String oldstring = Objects.requireNonNull(item.get("eventDate"));
                date = sdf.parse(oldstring);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long CurrentTime = System.currentTimeMillis();
            // A date that does not parse counts as passed.
            long eventline = date != null ? date.getTime() : 0;
            // A recycled row keeps the last row's text, colour and click, so each branch sets all three.
            if (CurrentTime > eventline) {
                holder.tv_Interested.setText(mContext.getString(R.string.event_expire));
                holder.tv_Interested.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.tv_Interested.setOnClickListener(null);
            }else{
                holder.tv_Interested.setText(mContext.getString(R.string.interested));
                holder.tv_Interested.setTextColor(mContext.getResources().getColor(R.color.textColor));
                // ms is reassigned above, so the lambda cannot capture it. This effectively final
                // copy can be captured.
                long TimeInMilliSeconds = ms;
                // The summary adds the module to a fixed prefix, and the event name is passed in
                // the location position.
                holder.tv_Interested.setOnClickListener(view ->
                        addToCalendar(mContext,
                                "Teams by Raltevia Event : "+item.get("eventModule"),
                                TimeInMilliSeconds, item.get("eventName")));
            }

        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, which is the list of a single response
            // because getEventList creates a new adapter for each one.
            return mItems.size();
        }
    }
}
