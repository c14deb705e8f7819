/*
 * Lists the modules of one course, chosen by the CourseId, SubjectId and LMSCourseId extras,
 * showing rows saved in the local SQLite store and then refreshing them from the server.
 * initialize reads the university user id and the saved modules, binds the adapter to moduleList
 * and sends an encrypted GET request. ModuleLoaderAsync writes each returned module to the
 * database on a background thread. In onPostExecute, showSavedModules reloads moduleList at once
 * if the activity is resumed, otherwise pendingRefresh defers that to onResume. A failed request
 * keeps the cached list and shows the no-data text only when it is empty.
 */
package com.qualelix.raltevia.Activities;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.CourseSectionAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.CourseModule;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.API;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSectionActivity extends AppCompatActivity {

    ProgressBar loader;
    CustomTextView tv_no_data;
    RecyclerView recyclerView;
    CourseSectionAdapter adapter;

    ArrayList<CourseModule> moduleList;
    SQLiteHandler dbHandler;

    /**
     * Static, so the value is shared across instances; it starts true, is set in onResume and
     * cleared in onPause.
     */
    private static boolean isAlive = true;
    /**
     * Set by onPostExecute when a fetch finishes while paused, and cleared by onResume once it has
     * reloaded the list.
     */
    private boolean pendingRefresh = false;
    int courseId;
    int universityId = 0;
    int subjectId = 0;
    int lms_course_id;
    private String CourseName = "";
    private int UnivUserId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_course_section);

        courseId = getIntent().getIntExtra("CourseId", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        lms_course_id = getIntent().getIntExtra("LMSCourseId", 0);
        // getStringExtra returns null when the extra is absent, and that value is passed to
        // setTitle as is.
        CourseName = getIntent().getStringExtra("CourseName");

        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.course_section_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dbHandler = new SQLiteHandler(this);

        getSupportActionBar().setTitle(CourseName);

        universityId = dbHandler.getUniversityIdByCourseId(courseId);
        // UnivUserId must be read before getCourseModule runs, since it is placed in the request
        // body.
        UnivUserId = dbHandler.getUniversityUserIdByCourseId(courseId);
        loader = findViewById(R.id.section_loader);
        recyclerView = findViewById(R.id.module_recycleview);
        tv_no_data = findViewById(R.id.tv_section_no_data);

        // The adapter holds this list object, so showSavedModules refills it in place rather than
        // replacing it.
        moduleList = dbHandler.getCourseModules(courseId, subjectId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable mDivider = Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.news_divider));
        itemDecoration.setDrawable(mDivider);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CourseSectionAdapter(this, moduleList);
        recyclerView.setAdapter(adapter);

        getCourseModule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAlive = true;
        // The list is re-read from the database only when a fetch finished while paused.
        if (pendingRefresh) {
            pendingRefresh = false;
            showSavedModules();
        }
        // This rebinds the rows from moduleList on every resume; the list itself is not re-read
        // here unless a fetch was pending.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAlive = false;
    }

    private void showLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches course modules.
     */
    private void getCourseModule() {
        // Create an object which used for data secure transmission
        JSONObject main_obj = new JSONObject();
        // A failing put is only printed, leaving the later fields out of the request.
        try {
            main_obj.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            main_obj.put("LMSCourseId", lms_course_id);
            main_obj.put("ProductId", courseId);
            main_obj.put("UserId", Values.getUserId(this));
            main_obj.put("UnivUserId", UnivUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays empty if encryption fails, and the request is still sent with an empty data
        // parameter.
        String data_string = "";
        String decodedString = main_obj.toString();
        try {
            // The JSON text is encrypted and turned into hex so it can travel as a query
            // parameter.
            javax.crypto.SecretKey keyValue = EncryptDecrypt.generateKey("<ENCRYPTION_KEY>");
            byte[] Data = EncryptDecrypt.encryptMsg(decodedString, keyValue);
            data_string = EncryptDecrypt.toHex(Data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String service_string = "https://api.example/api/university/GetSection?data=" + data_string;

        //Displays API URL if Debug is running.
        if (API.isDebug) {
            // The full request address is logged only when API.isDebug is set.
            Log.e("API_URL", service_string);
        }

        //Starts Loader
        showLoader(moduleList.isEmpty());

        //Request to get data from the service_string URL
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, service_string, response -> {
            //Initiates async task to load and save data in Local Database.
            new ModuleLoaderAsync(response).execute();

        }, error -> {
            // The cached list stays on screen; the no-data text shows only when nothing was saved
            // before.
            Toast.makeText(this, "Unable to load course modules list", Toast.LENGTH_SHORT).show();
            if (moduleList.isEmpty()) {
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                tv_no_data.setVisibility(View.GONE);
            }
            showLoader(false);
        });

        //Timeout for the request, without retries
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));

        //Attach Request in Queue.
        VolleyHandler.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //Async Task to save module data in the local database
    private class ModuleLoaderAsync extends AsyncTask<Void, Void, Void> {
        JSONArray response;
        /**
         * A separate SQLiteHandler, created in the constructor on the main thread, does the
         * inserts in doInBackground.
         */
        SQLiteHandler dbHandler;

        ModuleLoaderAsync(JSONArray response) {
            this.response = response;
            dbHandler = new SQLiteHandler(CourseSectionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each element has its own try, so a JSON error in one element skips only that module
            // and the rest are still saved.
            for (int i = 0; i < response.length(); i++) {
                try {
                    //Fetch JSON objects from JSONArray response
                    JSONObject obj = response.getJSONObject(i);
                    CourseModule module = new CourseModule();

                    //Stores data in specific variable
                    module.setModuleId(obj.getInt("Id"));
                    module.setName(obj.getString("Name"));
                    module.setSummary(obj.getString("Summary"));
                    module.setVisible(obj.getInt("Visible"));
                    // courseId, subjectId and lms_course_id come from the activity's extras, not
                    // from the response, so each saved row carries the same keys that
                    // getCourseModules later queries with.
                    module.setCourseId(courseId);
                    module.setSubjectId(subjectId);
                    module.setLmsCourseId(lms_course_id);

                    //Saves data into Local DataBase
                    dbHandler.addCourseModule(module);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // While paused, copying the saved rows into moduleList and hiding the loader are left
            // to onResume.
            if (isAlive) {
                showSavedModules();
            } else {
                pendingRefresh = true;
            }
        }
    }

    /** Copies the saved rows into moduleList, shows the no-data text when there are none and hides the loader. */
    private void showSavedModules() {
        // Reads with the same courseId and subjectId that ModuleLoaderAsync set on each saved
        // module.
        moduleList.clear();
        moduleList.addAll(dbHandler.getCourseModules(courseId, subjectId));
        adapter.notifyDataSetChanged();
        if (moduleList.isEmpty()) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
        // Whichever caller runs this, onPostExecute or onResume, hides the loader that
        // getCourseModule showed for an empty list.
        showLoader(false);
    }
}
