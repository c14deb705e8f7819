/*
 * Shows the semesters of one course in an expandable list, first from the local SQLite cache and
 * then refreshed from the server. onCreate reads the course id from the launching intent, and
 * initialize builds the toolbar and list from cached rows before calling getUniversitySemesters.
 * That request's JSON response is handed to UniversitySemesterParserAsync, which writes semesters
 * and subjects into the database off the main thread, then reloads semesterList from the database
 * and rebuilds the adapter. The loader and the empty-state text are toggled according to whether
 * semesterList holds rows.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.SemesterExpandableAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.CourseSemester;
import com.qualelix.raltevia.Redesign.CourseSubject;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.API;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseSemestersActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    CustomTextView tv_no_data;
    ProgressBar loader;
    /**
     * Stays null until a non-empty semester list has been shown, which is why
     * onRestoreInstanceState checks it first.
     */
    SemesterExpandableAdapter adapter = null;
    /**
     * Filled from the database in initialize and later cleared and refilled in place by
     * onPostExecute.
     */
    ArrayList<CourseSemester> semesterList;
    SQLiteHandler dbHandler;
    /**
     * Defaults to 0 when the intent carries no "CourseId" extra; it keys every database lookup and
     * the request URL.
     */
    int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup failures are only printed so the screen still opens; the uncaught-exception
        // handler set here applies to all threads, not just this activity.
        try {
            PrefrenceServices.init(CourseSemestersActivity.this);
            CommonMethods.AddFirebaseCrashlytics(CourseSemestersActivity.this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(CourseSemestersActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_course_semesters);
        Intent intent = getIntent();
        courseId = intent.getIntExtra("CourseId", 0);
        initialize();
    }

    private void showLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.course_semester_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was installed as the action bar on the previous line, so requireNonNull only
        // throws if that setup failed.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dbHandler = new SQLiteHandler(this);
        String courseName = dbHandler.getCourseNameFromCourseId(courseId);
        getSupportActionBar().setTitle(courseName);
        recyclerView = (RecyclerView) findViewById(R.id.semester_recycle_view);
        tv_no_data = (CustomTextView) findViewById(R.id.tv_semester_no_data);
        loader = (ProgressBar) findViewById(R.id.semester_loader);
        try {
            // Cached rows are loaded before any network call so the list can appear immediately.
            semesterList = dbHandler.getUniversitySemesterDetails(courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.news_divider));
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        try {
            // With no cached rows no adapter is attached, and the list stays empty until server
            // data arrives.
            if (!semesterList.isEmpty()) {
                adapter = new SemesterExpandableAdapter(CourseSemestersActivity.this, semesterList);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server is always queried, even when cached rows are already on screen.
        getUniversitySemesters();
    }

    @Override
    public boolean onSupportNavigateUp() {
        CourseSemestersActivity.this.onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The catch covers the case where adapter is still null because no rows were ever shown.
        try {
            adapter.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (adapter != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }
    }

    private void getUniversitySemesters() {
        String requestUrl, salt;
        // The spinner appears only when nothing is cached; with cached rows the refresh runs
        // without it.
        showLoader(semesterList.isEmpty());
        int batchId = dbHandler.getBatchIdFromCourseId(courseId);
        // The salt is the course id followed by a fixed suffix; its MD5 hash becomes the last URL
        // segment after course id, batch id and user id.
        salt = courseId + "SALT_PLACEHOLDER";
        requestUrl = "https://api2.example/api/university/GetUserSyllabusByCourseIdWithSemId/" + courseId + "/" + batchId + "/" + Values.getUserId(this) + "/" + Model.getMD5(salt);
        if (API.isDebug)
            Log.e("API_URL", requestUrl);
        // Parsing and database writes are moved to an AsyncTask so the main thread is not blocked.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, (JSONObject) null, response -> {
            new UniversitySemesterParserAsync(response).execute();
        }, error -> {
            Toast.makeText(CourseSemestersActivity.this, "Unable to load semester list", Toast.LENGTH_SHORT).show();
            showLoader(false);
            if (semesterList.isEmpty()) {
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                tv_no_data.setVisibility(View.GONE);
            }
        });
        // 20 second timeout with 0 retries, so a failed request reports its error after a single
        // attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(CourseSemestersActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Uses its own SQLiteHandler instance for the background writes and the reload afterwards.
     */
    public class UniversitySemesterParserAsync extends AsyncTask<Void, Void, Void> {
        JSONObject response;
        SQLiteHandler dbHandler;

        UniversitySemesterParserAsync(JSONObject response) {
            this.response = response;
            dbHandler = new SQLiteHandler(CourseSemestersActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An exception on a semester's own fields ends the whole loop, but rows written
                // before it stay in the database.
                JSONArray semesterArray = response.getJSONArray("Semesters");
                for (int i = 0; i < semesterArray.length(); i++) {
                    JSONObject semesterObj = semesterArray.getJSONObject(i);
                    // The second constructor argument is passed as null; name, semester id, course
                    // id and duration come from the response.
                    CourseSemester semester = new CourseSemester(semesterObj.getString("SemesterName"), null, semesterObj.getInt("SemesterId"), courseId,semesterObj.getInt("Duration"));
                    dbHandler.addSemestersInUniversity(semester);
                    JSONArray subjectArray = semesterObj.getJSONArray("subjects");
                    for (int j = 0; j < subjectArray.length(); j++) {
                        // Each subject has its own try, so one malformed subject is skipped
                        // without losing the rest of its semester.
                        try {
                            JSONObject subjectObj = subjectArray.getJSONObject(j);
                            CourseSubject subject = new CourseSubject();
                            subject.setLmsCourseId(subjectObj.getInt("LmsCourseId"));
                            subject.setSubjectId(subjectObj.getInt("SubjectId"));
                            subject.setName(subjectObj.getString("subject_name"));
                            subject.setCourseId(courseId);
                            // The semester id is taken from the parent object, which links each
                            // subject row to its semester.
                            subject.setSemesterId(semesterObj.getInt("SemesterId"));
                            dbHandler.addSubjectsOfSemesters(subject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list is rebuilt from the database rather than from the response, so it reflects
            // whatever rows the database now holds for this course.
            semesterList.clear();
            semesterList.addAll(dbHandler.getUniversitySemesterDetails(courseId));
            try {
                if (!semesterList.isEmpty()) {
                    // A new adapter replaces any earlier one each time non-empty data is loaded.
                    adapter = new SemesterExpandableAdapter(CourseSemestersActivity.this, semesterList);
                    recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Shown only when both the cache and the server returned no semesters.
                if (semesterList.isEmpty()) {
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader is hidden last, after the list and empty-state text are settled.
            showLoader(false);
        }
    }
}
