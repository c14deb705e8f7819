/*
 * Learning dashboard for one enrolled university course, built from the "University" argument and
 * the enrolled-course record that the local SQLite handler returns for that course id. At
 * start-up, getLearningStatsNew and CourseProgress each send one encrypted GET request. The
 * syllabus response fills subjects_list and an average progress, and is cached in the
 * "dashboard_data" preferences. The course-progress response sets the percentage and, on success,
 * chains LearnerBadgeandXPData, which replaces it with an XP level and a level colour scheme.
 * Clicks open the analytics, statistics, progress, leaderboard and XP screens, and the Handler h
 * swaps a sync overlay with the analytics content.
 */
package com.qualelix.raltevia.DashBoard;

import static android.content.Context.MODE_PRIVATE;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.Activities.XPInfoActivity;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Gamification.GamificationScoreBoardActivity;
import com.qualelix.raltevia.Interfaces.UploadInterface;
import com.qualelix.raltevia.Model.CourseContentAnalytics;
import com.qualelix.raltevia.Model.Subject;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.API;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.qualelix.raltevia.analyitcs.ProgressBarActivity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides handling clicks, it receives the UploadInterface callbacks, onSuccessfullyUpdated and
 * onSyncingFailed, both of which re-render the syllabus data.
 */
public class Fragment_Learning_DashBoard extends Fragment implements View.OnClickListener, UploadInterface {

    LinearLayout d_learning;
    LinearLayout d_statistics;
    LinearLayout d_performance;
    LinearLayout d_LeaderBoard;
    /**
     * Parcelable taken from the "University" argument; it stays null when the fragment has no
     * arguments, and getLearningStatsNew then only shows a toast.
     */
    UniversityDetails account;
    ProgressBar pb_syllabus;
    CustomTextView tv_uni_name, tv_course_name, tv_percentage, tv_text;
    CustomButton bt_skip;
    CardView card_Ladder, card_Progress;
    LinearLayout dash_Progress;
    TextView dash_text_cc;
    TextView dash_text_progress;
    TextView info;
    /**
     * Refilled by parseDataNew on every syllabus response and handed as-is to the analytics
     * fragments, so it is empty until the first parse has succeeded.
     */
    ArrayList<Subject> subjects_list;
    boolean isUniversityUser = false;
    /**
     * Percentage text exactly as CourseProgress displayed it, kept so the badge response can put
     * it back when no XP level is available.
     */
    String ProgressPer = "";
    /**
     * Raw progress value from CourseProgress, reapplied to pb_syllabus by the badge response after
     * that request returns.
     */
    int ProgressINT = 0;
    /**
     * Preferences file "dashboard_data", holding the last raw syllabus response under
     * "learning_data" for offline fallback.
     */
    SharedPreferences sp;
    private SwipeRefreshLayout swipeContainer;
    LinearLayout syncDialog;
    LinearLayout analytics_layout;
    boolean IsXPSuccess = false;
    private SQLiteHandler dbHandler;
    /**
     * Enrolled-course row looked up by the account's course id; its type (2 or 3) decides both the
     * request payloads and which analytics fragment opens. CourseProgress and
     * LearnerBadgeandXPData reload it.
     */
    CourseContentAnalytics course;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_learningo_dashboard, container, false);
        dbHandler = new SQLiteHandler(getActivity());
        // Arguments are optional; without them account and course stay null, and the dashboard
        // requests nothing from the server.
        if (getArguments() != null) {
            account = getArguments().getParcelable("University");
            if (account.getUniversityUserId() > 0) {
                isUniversityUser = true;
            }
        }
        // Sets the shared static counter on AnalyitcsActivity back to 1; onDestroy does the same.
        AnalyitcsActivity.Count = 1;
        initialize(view);
        return view;
    }

    /**
     * Binds every view and click listener before any request starts, because the response lambdas
     * write into these fields.
     */
    private void initialize(View view) {
        subjects_list = new ArrayList<>();
        d_learning = view.findViewById(R.id.dash_learning);
        d_statistics = view.findViewById(R.id.dash_statistics);
        d_performance = view.findViewById(R.id.dash_performance);
        d_LeaderBoard = view.findViewById(R.id.dash_LeaderBoard);
        pb_syllabus = view.findViewById(R.id.pb_syllabus);
        tv_uni_name = view.findViewById(R.id.tv_db_uni_name);
        tv_course_name = view.findViewById(R.id.tv_db_course_name);
        card_Progress = view.findViewById(R.id.card_Progress);
        dash_Progress = view.findViewById(R.id.dash_Progress);
        card_Ladder = view.findViewById(R.id.card_Ladder);
        dash_text_cc = view.findViewById(R.id.dash_text_cc);
        dash_text_progress = view.findViewById(R.id.dash_text_progress);
        info = view.findViewById(R.id.info);

        dash_Progress.setOnClickListener(this);
        card_Progress.setOnClickListener(this);
        d_learning.setOnClickListener(this);
        d_statistics.setOnClickListener(this);
        d_performance.setOnClickListener(this);
        d_LeaderBoard.setOnClickListener(this);
        pb_syllabus.setOnClickListener(this);
        info.setOnClickListener(this);

        syncDialog = view.findViewById(R.id.analytics_sync_dialog);
        analytics_layout = view.findViewById(R.id.analytics_layout);
        tv_text = view.findViewById(R.id.tv_sync_text);
        bt_skip = view.findViewById(R.id.bt_sync_skip);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        // A swipe re-runs only the syllabus request; the course-progress and badge requests run
        // once, from initialize.
        swipeContainer.setOnRefreshListener(this::getLearningStatsNew);
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        tv_percentage = view.findViewById(R.id.tv_percentage);
        sp = getActivity().getSharedPreferences("dashboard_data", MODE_PRIVATE);
        // The course lookup and both requests share one try block, so an exception in the lookup
        // skips both requests and is only logged.
        try {
            if (null != account) {
                tv_uni_name.setText(account.getUniversityShortName());
                tv_course_name.setText(account.getUniversityCourseName());
                // The course id is converted through its string form to an int; a value that is
                // not numeric throws NumberFormatException, which the surrounding catch logs.
                course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(String.valueOf(account.getCourseId())));
            }
            // Both requests write pb_syllabus and tv_percentage, so whichever response arrives
            // last decides what the bar and percentage show.
            getLearningStatsNew();
            CourseProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem homeMenu = menu.findItem(R.id.home_menu);
        homeMenu.setVisible(true);
    }

    /**
     * The home item only shows a short toast, and the selection is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home_menu) {
            Toast.makeText(getActivity(), "sem menu", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both progress tiles store the course's LMS id in the static LMSID before opening
            // ProgressBarActivity. If course or account is null, the exception is caught and
            // nothing opens.
            case R.id.card_Progress:
            case R.id.dash_Progress:
                try {
                    LMSID = String.valueOf(course.getLmsCouseId());
                    Intent intent = new Intent(getActivity(), ProgressBarActivity.class);
                    // The course id goes into the extra as a String, by concatenating it with "".
                    intent.putExtra("courseId", "" + account.getCourseId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dash_LeaderBoard:
                startActivity(new Intent(getActivity(), GamificationScoreBoardActivity.class)
                        .putExtra("UnivCourseId", account.getCourseId()));
                break;
            case R.id.dash_learning:
            case R.id.pb_syllabus:
                // With no enrolled-course record the learning tile and progress bar do nothing,
                // since the record's type decides which fragment opens.
                if (course == null) {
                    break;
                }
                // Type 2 opens the Raltevia-specific analytics and any other type opens the
                // generic one; both get the same courseId string and the current subjects_list.
                if (course.getType() == 2) {
                    Fragment fragment = new Fragment_Learning_AnalyticsForRaltevia();
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", "" + account.getCourseId());
                    bundle.putParcelableArrayList("subjects", subjects_list);
                    fragment.setArguments(bundle);
                    Model.setFragment(getActivity(), fragment, "Fragment_Learning_AnalyticsForRaltevia");
                } else {
                    Fragment fragment = new Fragment_Learning_Analytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", "" + account.getCourseId());
                    bundle.putParcelableArrayList("subjects", subjects_list);
                    fragment.setArguments(bundle);
                    Model.setFragment(getActivity(), fragment, "Fragment_Learning_Analytics");
                }
                break;
            case R.id.dash_statistics:
                Fragment fragment2 = new Fragment_Learning_Statistics();
                Bundle bundle2 = new Bundle();
                // Statistics receives the whole account parcelable rather than just the course id.
                bundle2.putParcelable("University", account);
                fragment2.setArguments(bundle2);
                Model.setFragment(getActivity(), fragment2, "Fragment_Learning_Statistics");
                break;
            case R.id.info:
                startActivity(new Intent(getActivity(), XPInfoActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        AnalyitcsActivity.Count = 1;
        // Destroying the fragment also finishes its host activity, so leaving this dashboard
        // closes that screen.
        getActivity().finish();
        super.onDestroy();
    }

    // 1 shows the sync dialog, 2 hides it, 3 falls back to the cached data
    Handler h = new Handler(msg -> {
        // This Handler is created with the field, so it runs on the looper of the thread that
        // built the fragment. Returning true marks every message as handled.
        switch (msg.what) {
            case 1:
                showSyncDialog();
                break;
            case 2:
                hideSyncDialog();
                break;
            case 3:
                onSyncingFailed();
                break;
        }
        return true;
    });

    /**
     * Shows the sync overlay and sends the syllabus request. The overlay is hidden after a
     * success, after an error (with the cached data rendered if any exists) or at once when there
     * is no account or course.
     */
    private void getLearningStatsNew() {
        // Sent as a message, so the overlay becomes visible on a later pass of the looper rather
        // than inside this call.
        h.sendEmptyMessage(1);
        tv_text.setText("Setting up analytics for you");
        bt_skip.setVisibility(View.GONE);
        // The swipe spinner is stopped straight away, and the sync overlay serves as the loading
        // indicator instead.
        swipeContainer.setRefreshing(false);

        if (account != null && course != null) {
            JSONObject courseDetailsJson = new JSONObject();
            try {
                // Payload built from the enrolled-course row plus the signed-in user id, with
                // ProductId fixed at "0". If a put throws, the fields added so far are still sent.
                courseDetailsJson.put("CourseId", course.getProduct_id());
                courseDetailsJson.put("BatchId", course.getBatch_id());
                courseDetailsJson.put("UnivId", course.getUniversity_id());
                courseDetailsJson.put("UserId", Values.getUserId(getActivity()));
                courseDetailsJson.put("UnivUserId", course.getUni_user_id());
                courseDetailsJson.put("ProductId", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String data = courseDetailsJson.toString();
            String encryptedUserData = "";
            try {
                // The JSON is encrypted with a key generated from a fixed string and hex-encoded
                // so it fits in the data query parameter. If this fails the exception is logged
                // and the request goes out anyway.
                encryptedUserData = EncryptDecrypt.toHex(EncryptDecrypt
                        .encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://api.backend.example/api/university/GetSyllabusByCourseIdWithSemId?data=" + encryptedUserData;
            if (API.isDebug) Log.e("API_URL", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    // The raw response is cached before parsing, so the cache holds the latest
                    // server reply even when parsing it fails.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("learning_data", response);
                    editor.apply();
                    parseDataNew(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideSyncDialog();
            }, error -> {
                // On a network or server error the last cached response, if any, is rendered
                // instead, and the overlay is hidden either way.
                String cached = sp.getString("learning_data", "");
                if (cached != null && cached.length() > 0) {
                    parseDataNew(cached);
                }
                hideSyncDialog();
            });
            // 30-second timeout with zero retries, so a single failed attempt goes straight to the
            // cache fallback.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } else {
            h.sendEmptyMessage(2);
            Toast.makeText(getActivity(), R.string.cant_find_associate_university_account, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds subjects_list from a response that nests subjects inside a "Semesters" array, then
     * sets the bar and percentage to the integer mean of all subject percentages.
     */
    private void parseDataNew(String response) {
        // Clearing first stops a refresh or a cache fallback from appending duplicate subjects to
        // the list the analytics fragments receive.
        if (!subjects_list.isEmpty()) {
            subjects_list.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "Semesters" is read as a string and parsed again, which accepts either a real JSON
            // array or an array encoded as a string.
            JSONArray lastAccessedArray = new JSONArray(jsonObject.getString("Semesters"));
            Log.e("Sem Size", "" + lastAccessedArray.length());
            int avgProgress = 0;
            int semesterSize = 0;
            for (int i = 0; i < lastAccessedArray.length(); i++) {
                JSONObject jsonObject1 = lastAccessedArray.getJSONObject(i);
                JSONArray subjectArary = new JSONArray(jsonObject1.getString("subjects"));
                Log.e("subjects Size", "" + subjectArary.length());

                for (int j = 0; j < subjectArary.length(); j++) {
                    JSONObject subjectObject = subjectArary.getJSONObject(j);
                    Log.e("subject_name", "" + subjectObject.getString("subject_name"));
                    Subject subject_obj = new Subject();
                    subject_obj.setSubjectId(subjectObject.getInt("SubjectId"));
                    // The display name adds the semester in brackets; for example subject
                    // "Physics" in semester "Sem 2" becomes "Physics (Sem 2) ", trailing space
                    // included.
                    subject_obj.setFullName((subjectObject.getString("subject_name")) + " (" + jsonObject1.getString("SemesterName") + ") ");
                    subject_obj.setPercentage(subjectObject.getInt("progress_percent"));
                    // Module counts are fixed at 10 of 10 for every subject built here.
                    subject_obj.setTotalModule(10);
                    subject_obj.setTotalViewedModule(10);
                    // Despite its name, this counts subjects across all semesters, not semesters.
                    semesterSize = semesterSize + 1;
                    avgProgress = (int) (avgProgress + subject_obj.getPercentage());
                    subjects_list.add(subject_obj);
                }
            }
            // Integer division happens before the float conversion. Percentages 50, 75 and 80 sum
            // to 205, and 205 / 3 gives 68, not 68.33. With no subjects the result is 0.
            float average = semesterSize > 0 ? avgProgress / semesterSize : 0;
            int progress = (int) average;
            pb_syllabus.setProgress(progress);
            tv_percentage.setText(progress + " %");
        } catch (Exception e) {
            // A failure partway through leaves subjects_list holding the subjects parsed so far,
            // and the bar and percentage unchanged.
            e.printStackTrace();
        }
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onSuccessfullyUpdated() {
        // This clears the whole "dashboard_data" file, cached syllabus included, before fetching
        // again, so an error on that fetch has no cache to fall back on.
        SharedPreferences preferences = getActivity().getSharedPreferences("dashboard_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        getLearningStatsNew();
    }

    /**
     * The overlay and the analytics content swap visibility, so only one of the two is shown at a
     * time.
     */
    private void showSyncDialog() {
        syncDialog.setVisibility(View.VISIBLE);
        analytics_layout.setVisibility(View.GONE);
    }

    private void hideSyncDialog() {
        syncDialog.setVisibility(View.GONE);
        analytics_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSyncingFailed() {
        // A non-empty cache is rendered and the overlay hidden; otherwise the syllabus request is
        // sent again, which shows the overlay once more.
        if (Objects.requireNonNull(sp.getString("learning_data", "")).length() > 0) {
            parseDataNew(sp.getString("learning_data", ""));
            hideSyncDialog();
        } else {
            getLearningStatsNew();
        }
    }

    /**
     * Static, so every instance of this fragment shares it. CourseProgress, LearnerBadgeandXPData
     * and the progress-card click each overwrite it with the current course's LMS course id.
     */
    public static String LMSID = "";
    /**
     * Fetches the overall course progress and, once a "Progress" value arrives, starts the XP and
     * badge request. It dereferences account and the reloaded course without null checks, so
     * initialize's catch is what absorbs a missing course.
     */
    public void CourseProgress() {
        course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(String.valueOf(account.getCourseId())));
       LMSID = String.valueOf(course.getLmsCouseId());
        JSONObject mainJsonObject = new JSONObject();
        // Type 2 sends the product and LMS course ids and zeroes the university-side ids; type 3
        // does the reverse. Any other type sends an empty JSON object.
        if (course.getType() == 2) {
            try {
                mainJsonObject.put("ProductId", course.getProduct_id());
                mainJsonObject.put("LMSCourseId", course.getLmsCouseId());
                mainJsonObject.put("CourseId", "0");
                mainJsonObject.put("UserId", Model.USER_ID);
                mainJsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
                mainJsonObject.put("UnivUserId", "0");
                mainJsonObject.put("BatchId", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (course.getType() == 3) {
            try {
                mainJsonObject.put("ProductId", "0");
                mainJsonObject.put("LMSCourseId", "0");
                mainJsonObject.put("CourseId", course.getProduct_id());
                mainJsonObject.put("UserId", Model.USER_ID);
                mainJsonObject.put("UnivId", course.getUniversity_id());
                mainJsonObject.put("UnivUserId", course.getUni_user_id());
                mainJsonObject.put("BatchId", course.getBatch_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String data = mainJsonObject.toString();
        String encryptedUserData = "";
        try {
            encryptedUserData = EncryptDecrypt.toHex(EncryptDecrypt
                    .encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.backend.example/api/university/GetProgressAllStag?data=" + encryptedUserData;
        if (API.isDebug) Log.e("API_URL", url);
        StringRequest stringRequest = new StringRequest(url, response ->
        {
            try {
                JSONObject json = new JSONObject(response);
                // A null or missing "Progress" skips the display update and the badge request as
                // well.
                if (!json.isNull("Progress")) {
                    String progress = json.getString("Progress");
                    // Values of 100 or more display as "100%", while ProgressINT keeps the raw
                    // number. A server value of 120 shows "100%" and stores 120, and ProgressBar
                    // clamps it to its maximum. No space precedes "%" here, unlike parseDataNew's
                    // " %".
                    if (Integer.parseInt(progress) >= 100) {
                        tv_percentage.setText("100%");
                    } else {
                        tv_percentage.setText("" + progress + "%");
                    }
                    Log.e("Progress", progress);
                    ProgressINT = Integer.parseInt(progress);
                    // Saved after the 100 cap is applied, so the badge fallback restores the
                    // capped text.
                    ProgressPer = tv_percentage.getText().toString();
                    pb_syllabus.setProgress(ProgressINT);
                    // Running the badge request only from here means it is sent only after a
                    // progress value has been shown.
                    LearnerBadgeandXPData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the learner's XP and level, shows the XP card and restyles the progress widgets in
     * that level's colour. On an unsuccessful reply it restores the plain percentage instead.
     */
    public void LearnerBadgeandXPData() {
        course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(String.valueOf(account.getCourseId())));
        LMSID = String.valueOf(course.getLmsCouseId());
        JSONObject mainJsonObject = new JSONObject();
        // Type 2 sends UnivUserId "0" and Model.USER_ID; type 3 sends the stored university user
        // id and the user id from Values. Both send the product id as UnivCourseId and ProductId.
        if (course.getType() == 2) {
            try {
                mainJsonObject.put("lmsCourseId", "0");
                mainJsonObject.put("UnivUserId", "0");
                mainJsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
                mainJsonObject.put("UnivCourseId", course.getProduct_id());
                mainJsonObject.put("UserId", Model.USER_ID);
                mainJsonObject.put("ProductId", course.getProduct_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (course.getType() == 3) {
            try {
                mainJsonObject.put("lmsCourseId", "0");
                mainJsonObject.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
                mainJsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
                mainJsonObject.put("UnivCourseId", course.getProduct_id());
                mainJsonObject.put("UserId", Values.getUserId(getActivity()));
                mainJsonObject.put("ProductId", course.getProduct_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String data = mainJsonObject.toString();
        String encryptedUserData = "";
        try {
            encryptedUserData = EncryptDecrypt.toHex(EncryptDecrypt
                    .encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException |
                BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String url = "https://api.backend.example/api/university/getLearnerBadgeandXPStag?data=" + encryptedUserData;
        if (API.isDebug) Log.e("API_URL", url);
        StringRequest stringRequest = new StringRequest(url, response ->
        {
            try {
                JSONObject json = new JSONObject(response);
                // ProgressINT is reapplied before anything else, so the bar shows the course
                // progress whether or not an XP level comes back.
                pb_syllabus.setProgress(ProgressINT);
                // getBoolean throws when "IsSuccess" is missing, and that is caught below without
                // changing any view.
                if (json.getBoolean("IsSuccess")) {
                    card_Ladder.setVisibility(View.VISIBLE);
                    IsXPSuccess = true;
                    dash_text_cc.setText(getString(R.string.ponits) + json.getString("xp") + " " +
                            getString(R.string.xp));
                    dash_text_progress.setText(getString(R.string.c_progress) + ProgressINT + "%");
                    // From here tv_percentage shows the XP level instead of a percentage;
                    // ProgressINT appears only in dash_text_progress.
                    tv_percentage.setText(json.getString("level"));
                    String badgeLevel = json.getString("level");
                    // Levels "1" to "10" each select a matching star drawable and colour. Any
                    // other level text is shown but keeps the previous background and colours.
                    if (badgeLevel.equalsIgnoreCase("1")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_one);
                        // SRC_IN tints both the indeterminate and the progress drawables with the
                        // level colour while keeping their shapes.
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color1), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color1), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color1));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color1));
                    } else if (badgeLevel.equalsIgnoreCase("2")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_two);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color2), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color2), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color2));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color2));
                    } else if (badgeLevel.equalsIgnoreCase("3")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_three);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color3), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color3), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color3));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color3));
                    } else if (badgeLevel.equalsIgnoreCase("4")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_four);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color4), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color4), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color4));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color4));
                    } else if (badgeLevel.equalsIgnoreCase("5")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_five);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color5), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color5), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color5));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color5));
                    } else if (badgeLevel.equalsIgnoreCase("6")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_six);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color6), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color6), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color6));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color6));
                    } else if (badgeLevel.equalsIgnoreCase("7")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_seven);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color7), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color7), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color7));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color7));
                    } else if (badgeLevel.equalsIgnoreCase("8")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_eight);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color8), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color8), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color8));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color8));
                    } else if (badgeLevel.equalsIgnoreCase("9")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_nine);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color9), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color9), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color9));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color9));
                    } else if (badgeLevel.equalsIgnoreCase("10")) {
                        tv_percentage.setBackgroundResource(R.drawable.ic_star_level_ten);
                        pb_syllabus.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color10), PorterDuff.Mode.SRC_IN);
                        pb_syllabus.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color10), PorterDuff.Mode.SRC_IN);
                        dash_text_cc.setTextColor(getResources().getColor(R.color.color10));
                        dash_text_progress.setTextColor(getResources().getColor(R.color.color10));
                    }
                } else {
                    // Without an XP level the percentage returns to a white background in the
                    // primary colour, showing the text CourseProgress stored, and the XP card and
                    // info link are hidden.
                    IsXPSuccess = false;
                    tv_percentage.setBackgroundResource(R.color.white);
                    card_Ladder.setVisibility(View.GONE);
                    tv_percentage.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_percentage.setText(ProgressPer);
                    info.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        // 10-second timeout with no retries, like the course-progress request; failures are only
        // printed.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
