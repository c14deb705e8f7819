/*
 * Shows a university user's profile screen. The local university record, looked up by the user id
 * passed in the launching intent, supplies the logo, the name and a welcome dialog; the detailed
 * profile comes from a web service via a Volley POST. The parsed reply is kept in the profile
 * field, and three tab handlers redraw the info list from it, so those tabs show nothing until a
 * fetch has succeeded. The fourth tab opens the enrolled courses screen once storage permissions
 * are granted, either at once or later in the permission result callback. The welcome flag and the
 * raw reply are stored per university user id in a private preferences file.
 */
package com.qualelix.raltevia.University.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.EnrolledCoursesActivity;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Bean.Profile;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles clicks itself for the four tab views registered in initialize; onClick tells them apart
 * by view id.
 */
public class UniversityProfileActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Request code passed to the permission handler both when asking from the courses tab and when
     * checking the grant result, so both paths rely on the same value.
     */
    public static final int MY_COURSES = 200;
    /**
     * Both storage permissions must be granted before the enrolled courses screen opens.
     */
    public final static String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private CircleImageView iv_uni_pic, ivProfilePic;
    private CustomTextView tvUserName, tv_uni_name;
    private LinearLayout info_layout;
    /**
     * Progress dialog for the profile fetch. It is cancelable, so the user may close it early,
     * which is why both callbacks check isShowing before dismissing it.
     */
    CustomProgressDialog pd;
    /**
     * Private UNIVERSITY_DATA preferences. Keys end with the university user id, so each user
     * keeps a separate welcome flag and cached reply.
     */
    SharedPreferences sp;
    /**
     * Indicator strips under the four tabs; onClick greys all of them and then colours only the
     * selected one.
     */
    View view_general, view_academic, view_address, view_mycourses;
    /**
     * Null until a fetch returns result "1" and parses fully; setInformation ignores calls while
     * it is null.
     */
    Profile profile;
    CustomTextView empty_text;
    PermissionHandler permissionHandler;
    /**
     * Local record for the intent's university user id; supplies the logo, the names and the ids
     * sent with the fetch.
     */
    UniversityDetails account;
    /**
     * Kept as a field so the OK button's listener, created before the dialog exists, can dismiss
     * it.
     */
    AlertDialog ad;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler as the process-wide default, so it covers every thread that has no
        // handler of its own, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.fragment_myprofile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("University Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Falls back to 0 when the extra is missing, and that id is then used for the database
        // lookup.
        int universityUserId = getIntent().getIntExtra("UniversityUserId", 0);
        SQLiteHandler sqLiteHandler = new SQLiteHandler(this);
        Log.e("uniUserId", "" + universityUserId);

        // Looked up before initialize, which reads account for the logo, the welcome flag and the
        // request parameters.
        account = sqLiteHandler.getUniversityDetailsByUniUserId(universityUserId);

        initialize();

    }

    private void initialize() {
        permissionHandler = new PermissionHandler(this, this);
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.fetching_profile));
        pd.setCancelable(true);
        sp = getSharedPreferences("UNIVERSITY_DATA", MODE_PRIVATE);
        empty_text = findViewById(R.id.no_records_text);
        tvUserName = findViewById(R.id.user_name);
        iv_uni_pic = findViewById(R.id.uni_pic);
        tv_uni_name = findViewById(R.id.uni_name);
        findViewById(R.id.tab_general_info).setOnClickListener(this);
        findViewById(R.id.tab_academic_info).setOnClickListener(this);
        findViewById(R.id.tab_address_info).setOnClickListener(this);
        findViewById(R.id.tab_mycourse).setOnClickListener(this);
        view_general = findViewById(R.id.view_general);
        view_academic = findViewById(R.id.view_academic);
        view_address = findViewById(R.id.view_address);
        view_mycourses = findViewById(R.id.view_mycourses);
        info_layout = findViewById(R.id.profile_info_layout);
        ivProfilePic = findViewById(R.id.profile_pic);
        // Logo, name and welcome dialog share one try block. If any step throws, for example when
        // account is null, the later steps in it are skipped but the rest of initialize still
        // runs.
        try {
            Picasso.with(this).load(account.getUniversityLogo())
                    .placeholder(R.mipmap.ic_launcher)
                    .fit()
                    .into(iv_uni_pic);

            tv_uni_name.setText(account.getUniversityName());
            // The flag defaults to true when the key is absent, so the dialog shows on each visit
            // for that university user id until OK writes false.
            if (sp.getBoolean("don't_show_welcome_" + account.getUniversityUserId(), true))
                showWelcomeDialog();
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            // Status bar colouring needs the Lollipop window API, so older versions keep the
            // default bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4098A4")));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The fetch starts only when the connectivity check passes; otherwise profile stays null
        // and the three info tabs add no rows.
        if (Model.isConnectedToInternet(this, true))
            setUpProfile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {

        // All four indicators are reset first so that only the tapped tab ends up highlighted. If
        // the courses tab is tapped before permissions are granted, none stays highlighted until
        // the grant arrives.
        view_general.setBackgroundColor(getResources().getColor(R.color.gainsboro));
        view_academic.setBackgroundColor(getResources().getColor(R.color.gainsboro));
        view_address.setBackgroundColor(getResources().getColor(R.color.gainsboro));
        view_mycourses.setBackgroundColor(getResources().getColor(R.color.gainsboro));
        switch (v.getId()) {
            case R.id.tab_general_info:
                view_general.setBackgroundColor(getResources().getColor(R.color.picton_blue));
                setInformation(profile, 1);
                break;
            case R.id.tab_academic_info:
                view_academic.setBackgroundColor(getResources().getColor(R.color.picton_blue));
                setInformation(profile, 2);
                break;
            case R.id.tab_address_info:
                view_address.setBackgroundColor(getResources().getColor(R.color.picton_blue));
                setInformation(profile, 3);
                break;
            case R.id.tab_mycourse:

                // When checkPermissions returns false nothing opens here; the highlight and launch
                // are repeated in onRequestPermissionsResult after the user answers.
                if (permissionHandler.checkPermissions(MY_COURSES, STORAGE_PERMISSIONS)) {

                    view_mycourses.setBackgroundColor(getResources().getColor(R.color.picton_blue));
                    startActivity(new Intent(UniversityProfileActivity.this, EnrolledCoursesActivity.class));
                }
                break;
        }
    }

    private void showWelcomeDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // Not cancelable, so back presses and outside taps do not close it. Only the OK button
        // does, and that is also the only path that stores the flag.
        b.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the builder attaches it through setView below.
        View view = inflater.inflate(R.layout.university_layout, null);
        ImageView iv_bot_uni = view.findViewById(R.id.iv_bot_uni);
        CustomTextView tv_bot_university = view.findViewById(R.id.tv_bot_university);
        CustomTextView tv_bot_course = view.findViewById(R.id.tv_bot_course);
        Picasso.with(this).load(account.getUniversityLogo())
                .into(iv_bot_uni);

        tv_bot_university.setText(account.getUniversityName());
        tv_bot_course.setText(account.getUniversityCourseName());
        CustomButton okBtn = view.findViewById(R.id.bt_bot_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the ad field, which is assigned before show, so it is set by
                // the time the button can be tapped.
                ad.dismiss();
                SharedPreferences.Editor editor = sp.edit();
                // Stored per university user id, so another account on the same device still sees
                // its own welcome.
                editor.putBoolean("don't_show_welcome_" + account.getUniversityUserId(), false);
                editor.apply();


            }
        });
        b.setView(view);
        // The builder has no window, so the transparent background, bottom gravity and animation
        // style are set on the created dialog, all before show.
        ad = b.create();
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wmlp = ad.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation2;
        ad.show();

    }

    /**
     * Rebuilds info_layout for one tab: key 1 is general, 2 academic, 3 address. Each case builds
     * a label array and a value array of equal length, paired by index, and inflates one row per
     * pair. For key 2 that gives four rows, the first labelled Provisional Number with
     * getProvisionalNo. A null profile leaves the layout untouched, while any other key clears it
     * and adds nothing.
     */
    private void setInformation(Profile profile, int key) {

        if (profile != null) {
            String[] arrayString = null;
            String[] arrayString1 = null;
            // Cleared before the switch so rows from the previous tab never stack on the new ones.
            info_layout.removeAllViews();
            switch (key) {
                case 1:
                    arrayString = new String[]{
                            "Name",
                            "Father's Name",
                            "Mother's Name",
                            "Date of Birth",
                            "Gender",
                            "Mobile Number",
                            "Email Id",
                            "Caste Category",
                            "Location"
                    };
                    // Must match the labels above element for element; the first value joins first
                    // and last name with a space.
                    arrayString1 = new String[]{
                            profile.getFirstName() + " " + profile.getLastName(),
                            profile.getFatherName(),
                            profile.getMotherName(),
                            profile.getDateOfBirth(),
                            profile.getGender(),
                            profile.getMobileNo(),
                            profile.getEmailId(),
                            profile.getCastCategory(),
                            profile.getLocation()
                    };
                    for (int i = 0; i < arrayString.length; i++) {
                        // Each row is inflated with no parent and attached by addView below, so
                        // rows appear in label order.
                        View view = getLayoutInflater().inflate(R.layout.inflate_profile_info, null);
                        CustomTextView tv_title = view.findViewById(R.id.prof_title);
                        CustomTextView tv_desc = view.findViewById(R.id.prof_text);

                        tv_title.setText(arrayString[i]);
                        tv_desc.setText(arrayString1[i]);
                        info_layout.addView(view);
                    }
                    break;
                case 2:
                    arrayString = new String[]{
                            "Provisional Number",
                            "Enrollment Number",
                            "Batch",
                            "Course"
                    };
                    arrayString1 = new String[]{
                            profile.getProvisionalNo(),
                            profile.getEnrollmentNo(),
                            profile.getBatch(),
                            profile.getCourse(),
                    };
                    for (int i = 0; i < arrayString.length; i++) {
                        View view = getLayoutInflater().inflate(R.layout.inflate_profile_info, null);
                        CustomTextView tv_title = view.findViewById(R.id.prof_title);
                        CustomTextView tv_desc = view.findViewById(R.id.prof_text);

                        tv_title.setText(arrayString[i]);
                        tv_desc.setText(arrayString1[i]);
                        info_layout.addView(view);
                    }
                    break;
                case 3:
                    arrayString = new String[]{
                            "Temporary Address",
                            "Permanent Address",
                            "Country",
                            "State",
                            "City",
                    };
                    arrayString1 = new String[]{
                            profile.getTemporaryAddress(),
                            profile.getPermanentAddress(),
                            profile.getCountry(),
                            profile.getState(),
                            profile.getCity()
                    };
                    // Same row loop as the other tabs, giving five address rows that end with
                    // City.
                    for (int i = 0; i < arrayString.length; i++) {
                        View view = getLayoutInflater().inflate(R.layout.inflate_profile_info, null);
                        CustomTextView tv_title = view.findViewById(R.id.prof_title);
                        CustomTextView tv_desc = view.findViewById(R.id.prof_text);

                        tv_title.setText(arrayString[i]);
                        tv_desc.setText(arrayString1[i]);
                        info_layout.addView(view);
                    }
                    break;
            }
        }

    }

    /**
     * Posts the account's university id, university user id and username as a JSON body; Volley
     * then calls one of the two lambdas on the main thread.
     */
    private void setUpProfile() {
        String url = "https://people.portal-app.example/StudentPortal/StudentPortalService.svc/getUniversityProfile";
        HashMap<String, String> map = new HashMap<>();
        map.put("university_id", "" + account.getUniversityId());
        map.put("uni_user_id", "" + account.getUniversityUserId());
        map.put("username", account.getUsername());
        pd.show();
        // new JSONObject(map) turns each entry into a string field, so the ids go out as text,
        // e.g. university_id "12" rather than the number 12.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), (JSONObject response) -> {

                    try {

                        if (response != null) {
                            // Only a result of "1" updates the screen; any other value just closes
                            // the progress dialog, and a missing result key throws and is caught
                            // below.
                            if (response.getString("result").equals("1")) {

                                SharedPreferences.Editor editor = sp.edit();
                                // The raw reply is saved before parsing, so it is stored even when
                                // parseProfile later throws on a missing key.
                                editor.putString("user_profile_" + account.getUniversityUserId(), response.toString());
                                editor.apply();
                                // If parseProfile throws, this assignment never happens and
                                // profile keeps its earlier value.
                                profile = parseProfile(response);
                                if (profile != null) {
                                    tvUserName.setText(profile.getUserFullName());
                                    // Fills the list with the general tab's rows as soon as a
                                    // fetch succeeds.
                                    setInformation(profile, 1);
                                    Picasso.with(this).load(profile.getProfilePic())
                                            .placeholder(R.mipmap.ic_launcher)
                                            .error(R.mipmap.ic_launcher)
                                            .fit()
                                            .into(ivProfilePic);
                                }
                            }
                        }

                    } catch (Exception Ex) {
                        Ex.printStackTrace();
                    }

                    // Placed after the try/catch so the dialog closes whether parsing succeeded or
                    // threw.
                    if (pd != null && pd.isShowing()) pd.dismiss();
                },
                error -> {
                    if (pd != null && pd.isShowing()) pd.dismiss();
                    Toast.makeText(UniversityProfileActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
                }
        );
        // Arguments are a 20 second timeout, no retries and a backoff multiplier of 1, so one slow
        // reply goes straight to the error callback and its toast.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                0,
                (float) 1));

        // The request runs asynchronously; setUpProfile returns before either callback fires.
        VolleyHandler.getInstance(this).addToRequestQueue(jsObjRequest);


    }

    /**
     * Copies each expected key from the reply into a new Profile. JSONObject.getString throws when
     * a key is absent and turns numbers into text, so one missing field aborts the whole parse
     * rather than leaving just that field empty.
     */
    public Profile parseProfile(JSONObject jsonObject) throws Exception {
        Profile profile = new Profile();

        profile.setUserFullName(jsonObject.getString("user_full_name"));
        profile.setFirstName(jsonObject.getString("first_name"));
        profile.setLastName(jsonObject.getString("last_name"));
        profile.setFatherName(jsonObject.getString("father_name"));
        profile.setMotherName(jsonObject.getString("mother_name"));

        profile.setGender(jsonObject.getString("gender"));
        profile.setDateOfBirth(jsonObject.getString("date_of_birth"));
        profile.setMobileNo(jsonObject.getString("mobile_no"));
        profile.setEmailId(jsonObject.getString("email_id"));
        profile.setCastCategory(jsonObject.getString("cast_category"));

        profile.setLocation(jsonObject.getString("location"));
        profile.setTemporaryAddress(jsonObject.getString("temporary_address"));
        profile.setPermanentAddress(jsonObject.getString("permanent_address"));
        profile.setCity(jsonObject.getString("city"));
        profile.setState(jsonObject.getString("state"));

        profile.setCountry(jsonObject.getString("country"));
        profile.setProvisionalNo(jsonObject.getString("provisional_no"));
        profile.setEnrollmentNo(jsonObject.getString("enrollment_no"));
        profile.setUniversityRegNo(jsonObject.getString("university_reg_no"));
        profile.setBatch(jsonObject.getString("batch"));

        profile.setCourse(jsonObject.getString("course"));
        profile.setProfilePic(jsonObject.getString("profile_pic"));
        profile.setQr_code(jsonObject.getString("qr_code"));
        return profile;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler.hasGrantedAllPermissions(MY_COURSES, STORAGE_PERMISSIONS, grantResults)) {
            view_mycourses.setBackgroundColor(getResources().getColor(R.color.picton_blue));
            startActivity(new Intent(UniversityProfileActivity.this, EnrolledCoursesActivity.class));
        }
    }
}
