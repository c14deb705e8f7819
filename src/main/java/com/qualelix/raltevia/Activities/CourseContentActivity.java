/*
 * Shows the files of one course module, drawing rows from the local SQLite store first and then
 * refreshing them from the server. onCreate looks up the module from the ModuleId extra.
 * initialize then builds the list from saved rows and sends an encrypted GET request.
 * ContentLoaderAsync writes the returned JSON array to the database on a background thread and
 * reloads contentList for the adapter. The static isAlive flag, set in onResume and cleared in
 * onPause, decides whether that reload happens at once or is deferred through pendingRefresh to
 * the next onResume.
 */
package com.qualelix.raltevia.Activities;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.CourseContentAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.CourseModule;
import com.qualelix.raltevia.Redesign.CourseContent;
import com.qualelix.raltevia.Services.ExceptionHandler;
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

public class CourseContentActivity extends AppCompatActivity {

    CustomTextView tv_no_data;
    ProgressBar loader;
    RecyclerView recyclerView;
    CourseContentAdapter adapter;
    RecyclerView.SmoothScroller smoothScroller;

    ArrayList<CourseContent> contentList;
    SQLiteHandler dbHandler;

    /**
     * Static, so one value is shared by every instance of this activity; onPostExecute reads it to
     * decide whether the views may be touched now.
     */
    public static boolean isAlive = false;
    /**
     * Set when a fetch completes while the activity is paused; onResume clears it after updating
     * the no-data text and the loader.
     */
    private boolean pendingRefresh = false;
    int moduleId = 0;
    CourseModule module;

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

        setContentView(R.layout.activity_course_content);


        // A missing ModuleId extra yields 0, which is looked up like any other id; a null module
        // skips initialize, leaving adapter and the views unset.
        moduleId = getIntent().getIntExtra("ModuleId", 0);
        dbHandler = new SQLiteHandler(this);
        module = dbHandler.getModuleDetailsByModuleId(moduleId);

        if (module!=null) {
            initialize();

            // Only a positive ContentId opens an item directly; the default -1 and an explicit 0
            // both skip it. This runs after initialize, so adapter already exists.
            if (getIntent().getIntExtra("ContentId", -1) > 0) {
                CourseContent courseContent = dbHandler.getContentByContentId(getIntent().getIntExtra("ContentId", 0));
                adapter.onContentClicked(courseContent);
            }
        } else {
            Toast.makeText(CourseContentActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.course_content_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String module_name = dbHandler.getModuleNameByModuleId(moduleId);

        // requireNonNull throws if the name is null; a stored name equal to the text null, in any
        // letter case, falls back to the generic read string.
        if (Objects.requireNonNull(module_name).equalsIgnoreCase("null")) {
            getSupportActionBar().setTitle(getString(R.string.read));
        } else {
            getSupportActionBar().setTitle(module_name);
        }

        loader = findViewById(R.id.content_loader);
        recyclerView = findViewById(R.id.content_recycleview);
        tv_no_data = findViewById(R.id.tv_content_no_data);

        // The adapter is given this same list object, so later clear and addAll calls on
        // contentList change what it shows once it is notified.
        contentList = dbHandler.getModuleContents(moduleId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable mDivider = Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.news_divider));
        itemDecoration.setDrawable(mDivider);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CourseContentAdapter(this, contentList, linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The request is sent only after the adapter and views are set, because its callbacks
        // update contentList, tv_no_data and the loader.
        getModuleContents();
        defineSmoothScroller();
    }

    private void defineSmoothScroller() {
        // SNAP_TO_START makes a smooth scroll stop with the target row aligned to the top of the
        // list.
        smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    private void showLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAlive = true;
        // adapter is null when onCreate found no module, so the reload is skipped in that case.
        if (adapter != null)
            refreshAdapter();
        // A fetch that finished while paused sets the no-data text and hides the loader now.
        if (pendingRefresh) {
            pendingRefresh = false;
            tv_no_data.setVisibility(contentList.isEmpty() ? View.VISIBLE : View.GONE);
            showLoader(false);
        }
    }

    private void refreshAdapter() {
        try {
            contentList.clear();
            // If reading fails after clear, the exception is printed and the list stays empty
            // until the next successful reload.
            contentList.addAll(dbHandler.getModuleContents(module.getModuleId()));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAlive = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Saves the server's rows in doInBackground, off the main thread, then reloads the list on the
     * main thread in onPostExecute.
     */
    public class ContentLoaderAsync extends AsyncTask<Void, Void, Void> {
        JSONArray response;

        ContentLoaderAsync(JSONArray response) {
            this.response = response;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each element has its own try, so a JSON error in one element skips only that element
            // and the rest are still saved.
            for (int i = 0; i < response.length(); i++) {
                try {
                    JSONObject obj = response.getJSONObject(i);
                    CourseContent content = new CourseContent();
                    content.setFileId(obj.getInt("Id"));
                    content.setModuleId(moduleId);
                    content.setName(obj.getString("Name"));
                    content.setDescription(obj.getString("Description"));
                    content.setFileType(obj.getString("Modname"));
                    content.setUrl(obj.getString("Url"));
                    // For an item whose Modname is scorm, in any letter case, the auto-login
                    // address comes from customScormAutoLoginUrl; every other type uses
                    // AutoLoginLmsUrl.
                    if (obj.getString("Modname").equalsIgnoreCase("scorm")) {
                        content.setAutoLoginURL(obj.getString("customScormAutoLoginUrl"));
                    } else {
                        content.setAutoLoginURL(obj.getString("AutoLoginLmsUrl"));
                    }
                    // hasRead is stored as 1 for true and 0 for false.
                    content.setRead(obj.getBoolean("hasRead") ? 1 : 0);
                    content.setVisible(obj.getInt("Visible"));

                    dbHandler.addModuleContent(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list is only touched while an activity is resumed. Rows saved meanwhile, the
            // no-data text and the loader are left to the next onResume.
            if (isAlive) {
                contentList.clear();
                // The list is rebuilt from the database rather than from the response, so it shows
                // whatever the store holds for this module after the save.
                contentList.addAll(dbHandler.getModuleContents(moduleId));
                adapter.notifyDataSetChanged();
                if (contentList.isEmpty()) {
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                }
                showLoader(false);
            } else {
                pendingRefresh = true;
            }
        }
    }

    private void getModuleContents() {
        // If encryption fails, data_string stays empty and the request is still sent with an empty
        // data parameter.
        String data_string = "";
        int UnivUserId = 0;

        try {
            dbHandler.getUniversityIdByCourseId(module.getCourseId());
            // A lookup failure is only printed, leaving UnivUserId at 0, which is then sent in the
            // request.
            UnivUserId = dbHandler.getUniversityUserIdByCourseId(module.getCourseId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failing put is only printed, so the request can go out without the remaining fields.
        JSONObject main_obj = new JSONObject();
        try {
            main_obj.put("SectionId", moduleId);
            main_obj.put("LMSCourseId", module.getLmsCourseId());
            main_obj.put("UserId", Values.getUserId(this));
            main_obj.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            main_obj.put("UnivUserId", UnivUserId);
            main_obj.put("ProductId", module.getCourseId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String decodedString = main_obj.toString();
        try {
            // The JSON text is encrypted and hex-encoded so it can be carried in the query string.
            javax.crypto.SecretKey keyValue = EncryptDecrypt.generateKey("<ENCRYPTION_KEY>");
            byte[] Data = EncryptDecrypt.encryptMsg(decodedString, keyValue);
            data_string = EncryptDecrypt.toHex(Data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.example/api/university/GetModuleDetails?data=" + data_string;

        // The loader shows only when no saved rows exist; with cached rows the list stays visible
        // while the request runs.
        showLoader(contentList.isEmpty());
        // On success the array goes to ContentLoaderAsync; on failure a toast is shown and the
        // no-data text reflects whether any cached rows remain.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, response -> new ContentLoaderAsync(response).execute(), error -> {
            Toast.makeText(CourseContentActivity.this, "Unable to load content list", Toast.LENGTH_SHORT).show();
            if (contentList.isEmpty()) {
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                tv_no_data.setVisibility(View.GONE);
            }
            showLoader(false);
        });

        // Volley waits 20000 ms for a reply and makes 0 retries; the backoff multiplier of 1 would
        // leave the timeout unchanged anyway.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
        VolleyHandler.getInstance(this).addToRequestQueue(arrayRequest);
    }
}
