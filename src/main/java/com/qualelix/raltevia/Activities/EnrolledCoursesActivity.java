/*
 * Shows the user's enrolled courses in a vertical list, filling it first from the local SQLite
 * store and then from the server. On start it queues a course fetch when online, loads cached
 * courses, may show a rating dialog, fetches university enrollments while the first-time flag is
 * set, and sends a health check that can log the user out. Server results are written to the
 * database, and the list is then rebuilt from the database rather than from the response. Each
 * finished course fetch, success or failure, updates the empty-state card and posts device
 * analytics. The GET requests send their JSON parameters encrypted and hex-encoded in the data
 * query parameter.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.MyCoursesAdapter;
import com.qualelix.raltevia.Async.ContentCountAsync;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.RootAnalytics;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.LogoutHandler;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.RatingHandler;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrolledCoursesActivity extends AppCompatActivity {


    /**
     * Backing list handed to the adapter in initialize; after that it is only cleared and
     * refilled, never reassigned, and notifyDataSetChanged is called after each change.
     */
    ArrayList<EnrolledCourse> enrolledCoursesList;
    MyCoursesAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    SQLiteHandler dbHandler;
    private SwipeRefreshLayout swipeContainer;
    SharedPreferences sp;
    PermissionHandler permissionHandler;
    /**
     * Static, so it outlives this activity instance; it is set true only when a server course
     * fetch is parsed and saved without an exception, and nothing here resets it.
     */
    public static boolean checkedEnrolledCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PrefrenceServices must be initialised before any getInstance call below; failures in
        // this setup are only logged so the screen still opens.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            // This replaces the default handler for the whole process, not only for this screen.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(EnrolledCoursesActivity.this));
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_enrolled_courses);
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.enrolled_courses_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getString(R.string.my_courses));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        permissionHandler = new PermissionHandler(this, EnrolledCoursesActivity.this);
        dbHandler = new SQLiteHandler(this);
        recyclerView = findViewById(R.id.course_recycleview);
        progressBar = findViewById(R.id.pb_enrolled_loader);
        swipeContainer = findViewById(R.id.swipe_course_enroll);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The list and adapter must exist before getEnrolledCourses and getAllCourses run, since
        // both write to them.
        enrolledCoursesList = new ArrayList<>();
        adapter = new MyCoursesAdapter(EnrolledCoursesActivity.this, enrolledCoursesList);
        recyclerView.setAdapter(adapter);
        sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        try {
            // The network fetch is queued asynchronously, so getAllCourses below normally fills
            // the list from the cache before the response arrives.
            if (Model.isConnectedToInternet(EnrolledCoursesActivity.this, true)) {
                getEnrolledCourses();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAllCourses();

        //Launch Rating Dialog
        RatingHandler handler = new RatingHandler(this);
        handler.showRatingDialogIfSuitable();

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull to refresh reruns the course fetch; getEnrolledCourses stops the swipe spinner at
        // once and shows its own progress bar instead.
        swipeContainer.setOnRefreshListener(this::getEnrolledCourses);

        try {
            // Runs only while the first-time flag is set; a successful university response clears
            // the flag, so later launches skip this request.
            if (PrefrenceServices.getInstance().getIsFirstTime()) {
                getUniversityEnrolledCourse();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetUserLearnerStatus();
    }

    /**
     * Sends the user and university ids to the health-check endpoint. The reply is acted on only
     * when a user id is stored (greater than -1) and IsSuccess is false; CommonMethods.goToLogout
     * then decides from the raw body whether to log the user out directly. Network errors are only
     * printed.
     */
    public void GetUserLearnerStatus() {
        JSONObject tempjson = new JSONObject();
        String data="";
        try {
            tempjson.put("UserId", Values.getUserId(this));
            tempjson.put("UnivId", PrefrenceServices.getInstance().getUnivId());
        }catch (Exception e) {
            e.printStackTrace();
        }
        String mystring = tempjson.toString();

        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("YOUR_API_ENCRYPTION_KEY");
            byte[] encryptedMsg = EncryptDecrypt.encryptMsg(mystring, key);
            data = EncryptDecrypt.toHex(encryptedMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.learning-platform.example/api/university/HealthCheck?data="+data;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                if (Values.getUserId(this) > -1) {
                    JSONObject object2 = new JSONObject(response);
                    if (!object2.getBoolean("IsSuccess")) {
                        try {
                            if (CommonMethods.goToLogout(response)) {
                                LogoutHandler handler = new LogoutHandler(this);
                                handler.LogoutDirect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        // A 10 second timeout with zero retries; the backoff multiplier of 1 has no effect because
        // there is no retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The Up button also routes here. Home is started fresh and finishAffinity closes this task's
     * activities, so back never returns to whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Loads cached courses; a null or empty result leaves the current list untouched, so an empty
     * database never wipes entries already shown.
     */
    private void getAllCourses() {
        ArrayList<EnrolledCourse> enrolledCourses = dbHandler.getEnrolledCourses();

        if (enrolledCourses != null && !enrolledCourses.isEmpty()) {
            enrolledCoursesList.clear();
            enrolledCoursesList.addAll(enrolledCourses);
            adapter.notifyDataSetChanged();
        }

    }

    private void showProgress(boolean show) {
        if (show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds one analytics payload from the stored user id (0 when none is saved), device model,
     * brand, OS release, app version, the current time in seconds (for example 1234567 ms becomes
     * 1234) and the pending analytics and read records from the database. Gson output is re-parsed
     * into a JSONObject because JsonObjectRequest takes org.json bodies. Only a reply with iserror
     * false and result 1 marks the rows uploaded; errors are ignored, so rows stay pending for the
     * next upload.
     */
    public void uploadAnalytics() throws JSONException {
        Gson gson = new GsonBuilder().create();
        RootAnalytics analytics = new RootAnalytics();
        analytics.setUserid(getSharedPreferences("user_data", Context.MODE_PRIVATE).getLong("userid", 0));
        analytics.setModel(Build.MODEL);
        analytics.setBrand(Build.BRAND);
        analytics.setOS(Build.VERSION.RELEASE);
        analytics.setAppVersion(Model.getAppVersion(this));
        analytics.setTimestamp(System.currentTimeMillis() / 1000);
        analytics.setAnalytics(dbHandler.getAnalytics(this));
        analytics.setContentViewed(dbHandler.getReadAnalytics());
        String json = gson.toJson(analytics);

        JSONObject jsonObject = new JSONObject(json);
        JsonObjectRequest myreq = new JsonObjectRequest(Request.Method.POST, "https://api.learning-platform.example/api/university/LmsSync",
                jsonObject, response -> {
            try {
                if (response != null) {

                    if (!response.getBoolean("iserror") && response.getInt("result") == 1) {
                        dbHandler.setUploadedSuccessful();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        // 20 second timeout with no retries; the same policy is used for the course and university
        // requests.
        myreq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(getApplicationContext()).addToRequestQueue(myreq);
    }

    /**
     * Sends the people id as UserId. When IsSuccess is true it deletes all stored university
     * accounts, clears the first-time flag and saves each entry whose result is 1 and whose
     * university_id matches the current UnivId, compared as text ignoring case. A network error is
     * ignored and the flag stays set, so the request is made again on the next launch.
     */
    public void getUniversityEnrolledCourse() {
        JSONObject tempjson = new JSONObject();
        String data="";
        try {
            tempjson.put("UserId", PrefrenceServices.getInstance().getPeopleId());

        }catch (Exception e) {
            e.printStackTrace();
        }
        String mystring = tempjson.toString();


        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("YOUR_API_ENCRYPTION_KEY");
            byte[] encryptedMsg = EncryptDecrypt.encryptMsg(mystring, key);
            data = EncryptDecrypt.toHex(encryptedMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.learning-platform.example/api/university/getUniversityEnrolledCourse?data="+data;

        JsonObjectRequest accountRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                response -> {
                    try {
                        JSONObject object3 = new JSONObject(response.toString());
                        if (object3.getBoolean("IsSuccess")) {
                            // Deletion happens before the loop, so if no entry matches the current
                            // university, no university account remains stored.
                            dbHandler.removeUniversityAccount();

                            PrefrenceServices.getInstance().setIsFirstTime(false);
                            JSONArray accArray = object3.getJSONArray("accresp");
                            for (int i = 0; i < accArray.length(); i++) {
                                JSONObject accObj = accArray.getJSONObject(i);
                                if (accObj != null) {
                                    int result = accObj.getInt("result");
                                    if (result == 1) {
                                        if (accObj.getString("university_id").equalsIgnoreCase(PrefrenceServices.getInstance().getUnivId())) {
                                            setUniversityAccount(accObj);
                                        }
                                    }
                                }
                            }
                        }
                        // Called whether or not IsSuccess was true, but skipped when a missing key
                        // throws a JSONException above.
                        getEnrolledCourses();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

        });

        accountRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(accountRequest);
    }

    /**
     * Maps one account entry to an EnrolledCourse of type U, then to a UniversityDetails row. A
     * bad CourseId only leaves the course id unset, but any other missing key aborts the rest
     * silently; because the course is saved first, it can be stored without its details row.
     */
    private void setUniversityAccount(JSONObject accObj) {
        try {
            SQLiteHandler handler = new SQLiteHandler(EnrolledCoursesActivity.this);

            EnrolledCourse enrolledCourse = new EnrolledCourse();
            try {
                enrolledCourse.setCourseId(Integer.parseInt(accObj.getString("CourseId")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            enrolledCourse.setName(accObj.getString("university_course"));
            if (!accObj.isNull("university_logo"))
                enrolledCourse.setImage(accObj.getString("university_logo").replace(" ", "%20"));
            enrolledCourse.setType("U");
            enrolledCourse.setUniversityId(accObj.getInt("university_id"));
            enrolledCourse.setBatchId(accObj.getInt("BatchId"));
            enrolledCourse.setUniversityUserId(accObj.getInt("uni_user_id"));
            enrolledCourse.setIsActivate(1);
            enrolledCourse.setUniversityName(accObj.getString("university_name"));

            handler.addEnrolledCourse(enrolledCourse);

            // add to account details table
            UniversityDetails universityDetails = new UniversityDetails();
            universityDetails.setUniversityId(accObj.getInt("university_id"));
            universityDetails.setCourseId(accObj.getInt("CourseId"));
            universityDetails.setBatchId(accObj.getInt("BatchId"));
            universityDetails.setUniversityUserId(accObj.getInt("uni_user_id"));
            universityDetails.setUsername(accObj.getString("EmailID"));
            universityDetails.setUserProfilePicture(accObj.getString("user_profile_pic"));
            universityDetails.setUniversityName(accObj.getString("university_name"));
            // Falls back to the full university name when short_name is JSON null or the literal
            // text null.
            if (accObj.isNull("short_name") || accObj.getString("short_name").equalsIgnoreCase("null"))
                universityDetails.setUniversityShortName(universityDetails.getUniversityName());
            else
                universityDetails.setUniversityShortName(accObj.getString("short_name"));
            universityDetails.setUniversityLogo(accObj.getString("university_logo"));
            universityDetails.setUniversityCourseName(accObj.getString("university_course"));
            universityDetails.setSupportCallNumber(accObj.getString("support_call_no"));
            universityDetails.setSupportSmsNumber(accObj.getString("support_sms_no"));
            universityDetails.setSmsText(accObj.getString("sms_text"));
            handler.insertUniversityDetails(handler.getWritableDatabase(), universityDetails, true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches product courses (stored as type C) and merchandise courses (type M), saves them,
     * then reloads the list from the database. Saving happens only after both arrays are parsed,
     * so one missing key in either array leaves nothing saved from this response. The empty-state
     * check and flag run only on the success path, while the progress bar is hidden on every path.
     */
    public void getEnrolledCourses() {
        swipeContainer.setRefreshing(false);
        JSONObject values = new JSONObject();
        String data = "";
        try {


            values.put("UserId", Model.USER_ID);
            values.put("UnivId", PrefrenceServices.getInstance().getUnivId());

        }catch (Exception e) {
            e.printStackTrace();
        }

        String valueStr = values.toString();
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("YOUR_API_ENCRYPTION_KEY");
            byte[] encryptedMsg = EncryptDecrypt.encryptMsg(valueStr, key);
            data = EncryptDecrypt.toHex(encryptedMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.learning-platform.example/api/university/GetUserMerchandiseCourse?data="+data;
        // The progress bar is shown only when nothing is listed yet, so cached courses stay
        // visible during a refresh.
        showProgress(enrolledCoursesList.isEmpty());
        JsonObjectRequest enrolledCourseRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                response -> {
                    ArrayList<EnrolledCourse> enrolledCourses = new ArrayList<>();
                    try {
                        JSONArray arr = response.getJSONArray("ProductList");
                        for (int i = 0; i < arr.length(); i++) {
                            EnrolledCourse enrolledCourse = new EnrolledCourse();
                            JSONObject obj = arr.getJSONObject(i);


                            // Duration becomes the remaining days: Duration 90 with ElapsedDays 30
                            // gives 60. If ElapsedDays is missing, the exception is caught and the
                            // full duration stays.
                            enrolledCourse.setDuration(obj.getInt("Duration"));
                            try {
                                int elapsedDays = obj.getInt("ElapsedDays");
                                enrolledCourse.setDuration(enrolledCourse.getDuration() - elapsedDays);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            enrolledCourse.setDeviceId(obj.getString("DeviceId"));
                            // Product courses take their activation from IsActivated; merchandise
                            // courses below are always stored as active.
                            enrolledCourse.setIsActivate(obj.getBoolean("IsActivated") ? 1 : 0);
                            String imageurl = obj.getString("ImageUrl");
                            // An empty ImageUrl is replaced by a fixed default image address.
                            if (imageurl.equalsIgnoreCase("")) {
                                enrolledCourse.setImage("https://lh3.googleusercontent.com/4P9uuxzk9vMTVrKyC0FESvvCyj_LD1XngDbC1s4iWR4FsbJE5i_8tnBdGb-rnFTpMCo=s180-rw");
                            } else {
                                enrolledCourse.setImage(obj.getString("ImageUrl"));
                            }

                            enrolledCourse.setType("C");
                            enrolledCourse.setCourseId(obj.getInt("ProductId"));
                            enrolledCourse.setName(obj.getString("ProductName"));
                            enrolledCourse.setEligibleForPlacement(obj.getBoolean("IsEligibleForPlacement") ? 1 : 0);

                            // A null LMSCourseId is stored as 0.
                            if (!obj.isNull("LMSCourseId")) {
                                enrolledCourse.setLmsCourseId(obj.getInt("LMSCourseId"));
                            } else
                                enrolledCourse.setLmsCourseId(0);
                            enrolledCourse.setProgress(obj.getInt("Progress"));
                            enrolledCourses.add(enrolledCourse);
                        }
                        // merCourseList must be present; if it is missing, the exception is thrown
                        // after ProductList is parsed and nothing from this response is saved.
                        JSONArray arr1 = response.getJSONArray("merCourseList");
                        for (int i = 0; i < arr1.length(); i++) {
                            EnrolledCourse enrolledCourse = new EnrolledCourse();
                            JSONObject obj = arr1.getJSONObject(i);


                            enrolledCourse.setDuration(obj.getInt("Duration"));
                            try {
                                int elapsedDays = obj.getInt("ElapsedDays");
                                enrolledCourse.setDuration(enrolledCourse.getDuration() - elapsedDays);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            enrolledCourse.setDeviceId(obj.getString("DeviceId"));
                            enrolledCourse.setIsActivate(1);
                            obj.getString("ImageUrl");
                            if (obj.getString("ImageUrl").equalsIgnoreCase("")) {
                                enrolledCourse.setImage("https://lh3.googleusercontent.com/4P9uuxzk9vMTVrKyC0FESvvCyj_LD1XngDbC1s4iWR4FsbJE5i_8tnBdGb-rnFTpMCo=s180-rw");
                            } else {
                                enrolledCourse.setImage(obj.getString("ImageUrl"));
                            }
                            enrolledCourse.setType("M");
                            enrolledCourse.setCourseId(obj.getInt("courseId"));
                            enrolledCourse.setName(obj.getString("courseName"));
                            enrolledCourse.setEligibleForPlacement(1);

                            if (!obj.isNull("LMSCourseId")) {
                                enrolledCourse.setLmsCourseId(obj.getInt("LMSCourseId"));
                            } else
                                enrolledCourse.setLmsCourseId(0);
                            enrolledCourse.setProgress(obj.getInt("Progress"));
                            enrolledCourses.add(enrolledCourse);
                        }
                        for (int i = 0; i < enrolledCourses.size(); i++) {
                            EnrolledCourse e = enrolledCourses.get(i);
                            dbHandler.addEnrolledCourse(e);
                            // Content counting is started once per merchandise course, skipped
                            // when the database already records it as done.
                            if (e.getType().equalsIgnoreCase("M") && !dbHandler.isMerchandiseContentCountAlreadyDone(e.getCourseId()))
                                new ContentCountAsync(EnrolledCoursesActivity.this, e.getCourseId()).execute();
                        }
                        // If the reload returns no rows, the list keeps its previous contents,
                        // though the adapter is still notified.
                        ArrayList<EnrolledCourse> temp = dbHandler.getEnrolledCourses();
                        if (!temp.isEmpty()) {
                            enrolledCoursesList.clear();
                            enrolledCoursesList.addAll(temp);
                        }
                        adapter.notifyDataSetChanged();
                        checkCourseAvailability();
                        checkedEnrolledCourses = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showProgress(false);
                }, error -> {
            showProgress(false);
            checkCourseAvailability();
        }
        );
        enrolledCourseRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(enrolledCourseRequest);
    }

    /**
     * Shows the no-courses card only when the list is empty, then always triggers an analytics
     * upload, so every finished course fetch also posts analytics.
     */
    private void checkCourseAvailability() {
        LinearLayout emptyCard = findViewById(R.id.card_no_courses);
        if (enrolledCoursesList.size() > 0) {
            emptyCard.setVisibility(View.GONE);
        } else {
            emptyCard.setVisibility(View.VISIBLE);
        }
        try {
            uploadAnalytics();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
