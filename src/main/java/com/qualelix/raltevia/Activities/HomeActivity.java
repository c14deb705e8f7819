/*
 * Drives the app's home screen. It builds a vertical stack of cards from the local SQLite store:
 * shortcuts, last module, next content, job help, certificates, fees, events and a progress chart.
 * It then sends network requests that fill in profile, progress, live-session, document and
 * account data. Most requests encrypt a JSON body, hex-encode it and send it as the data query
 * parameter, and every request makes a single attempt with a 10 to 30 second timeout. Shared state
 * lives in SharedPreferences files, the PrefrenceServices singleton and static fields on Model and
 * API, and setUpDetails must fill Model.USER_ID before the requests that read it.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltevia.android.R;
import com.onurkaganaldemir.ktoastlib.KToast;
import com.qualelix.raltevia.CustomUI.CustomAlertDialog;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.DocumentUpload.DocumentSelectActivity;
import com.qualelix.raltevia.Events.ChooseDateTimeActivity;
import com.qualelix.raltevia.Model.CourseContentAnalytics;
import com.qualelix.raltevia.Model.CourseModule;
import com.qualelix.raltevia.Model.DocumentDataResponse;
import com.qualelix.raltevia.Model.RootAnalytics;
import com.qualelix.raltevia.Model.Subject;
import com.qualelix.raltevia.Model.UnivDefaultCode;
import com.qualelix.raltevia.Model.ZOOMLive;
import com.qualelix.raltevia.Redesign.CourseContent;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.University.Activities.PayFeesActivity;
import com.qualelix.raltevia.University.Activities.UniversitySupportActivity;
import com.qualelix.raltevia.University.Lib.Util;
import com.qualelix.raltevia.University.Services.GoogleCalendarSyncService;
import com.qualelix.raltevia.Utilities.API;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.LogoutHandler;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.qualelix.raltevia.analyitcs.EnrolledCourseEnalyitcs;
import com.qualelix.raltevia.cropImage.CropImage;
import com.qualelix.raltevia.cropImage.CropImageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate inflates the layout and calls initialize once. onResume reruns the live-session,
 * progress, analytics, document and app-update checks on every return. Cards are appended to
 * homeLayout in call order, so reordering the calls in setUpHomeCards reorders the screen.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Request codes passed to PermissionHandler.checkPermissions so that each shortcut's
     * permission request can be told apart.
     */
    public static final int GET_HIRED = 201;
    public static final int COURSES_PERMISSIONS = 401;
    public static final int VIDEO_PERMISSIONS = 411;
    public static final int ILT_PERMISSIONS = 402;
    /**
     * Static, so it survives recreation of this activity within the same process. It is set true
     * once the device-registration call answers and set back to false when that answer reports a
     * newer app version, which makes the next onCreate repeat the call.
     */
    public static boolean networkRelatedThingsUpdated = false;
    /**
     * Request code handed to the immediate in-app update flow in startAppUpdateImmediate.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    /**
     * Both status bar constants hold the same value, so switching between them in the app bar
     * listener leaves the bar colour as it was; only the header visibility changes.
     */
    private static final String DARK_COLOR = "#115BA9";
    private static final String PRIMARY_DARK_COLOR = "#115BA9";
    ImageView Setting;
    SharedPreferences prefs4;
    /**
     * Course record looked up from the saved ProductId. CourseProgress and CourseAnalyticsAll each
     * reload it, and getLearningStatsNew reads the copy that CourseAnalyticsAll stored.
     */
    CourseContentAnalytics course;
    /**
     * Background thread that blinks the live badge while showLiveCircle stays true; onDestroy
     * clears the flag and interrupts the thread.
     */
    Thread live_thread;
    boolean showLiveCircle;
    CircleImageView civ_profile;
    /**
     * Per-subject progress parsed from the syllabus reply. parseData clears and refills it, and
     * the chart's tap handler indexes into it by bar position.
     */
    ArrayList<Subject> subjects_list;
    /**
     * Institutions returned by GetUnivList. It is cleared at the start of each call and shown in
     * the team picker.
     */
    ArrayList<UnivDefaultCode> list;
    public final int CHOOSE_PROFILE = 107;
    public int isDocUploadCountUpload = 0;
    /**
     * Storage and calendar permissions, requested together before opening courses, messages,
     * instructor-led sessions, events and the job section.
     */
    String[] storage_permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
    };
    /**
     * ad is shared by the update dialog and the team picker, so it refers to whichever of them was
     * created last; ad1 holds the what's-new dialog.
     */
    private AlertDialog ad, ad1;
    private SQLiteHandler dbHandler;
    private CustomTextView home_header;
    private AppBarLayout appBarLayout;
    private SharedPreferences sp;
    /**
     * True while the collapsed header is shown. It guards the app bar listener so that visibility
     * and status bar colour change only on a transition, not on every scroll offset.
     */
    private boolean transparentToolbar;
    private LinearLayout homeLayout;
    CustomTextView tv_home_lurn_points_count;
    private NestedScrollView scrollView;
    /**
     * Last toast shown by showToast, kept so that a new message cancels the previous one instead
     * of queuing behind it.
     */
    private Toast toast;
    CustomTextView txt_course_name;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Back-press state: 0 means the next back press only warns, 1 means it closes the app.
     * onResume resets it to 0.
     */
    int exitCode = 0;
    private PermissionHandler permissionHandler;

    private String[] micro_permissions = {
            Manifest.permission.RECORD_AUDIO
    };
    CustomProgressDialog pd;
    private boolean comeFromPayment = false;
    LinearLayout layout_live;
    CustomTextView tv_live_circle;
    /**
     * Ten bar colours. The chart data sets cycle through them and getCourseLegendColor maps a
     * legend position to the same entry, so each legend swatch matches its bar.
     */
    private final int[] colors = new int[]{
            Color.rgb(53, 194, 209),
            Color.rgb(142, 36, 170),
            Color.rgb(255, 102, 0),
            Color.rgb(229, 57, 53),
            Color.rgb(106, 150, 31),
            Color.rgb(179, 100, 53),
            Color.rgb(217, 80, 138),
            Color.rgb(254, 149, 7),
            Color.rgb(254, 247, 120),
            Color.rgb(106, 167, 134)
    };
    private Context mContext;
    CustomTextView tvInstitute;
    /**
     * Set by parseDataNewTeams. It decides whether the team picker can be dismissed and whether
     * the first-login flag is cleared.
     */
    private Boolean IsDefault = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures in this setup are printed and ignored so the screen still opens.
        // PrefrenceServices is initialised here because initialize() calls getInstance() on it.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(HomeActivity.this);
            // Replaces the process-wide handler for uncaught exceptions, so ExceptionHandler
            // receives crashes from every thread, not just this screen's.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonMethods.setLanguage(this);
        // Non-cancelable progress dialog reused by GetUnivList and SetDefaultTeamStatus. Each of
        // their paths dismisses it on success, on error and on setup failure.
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);

        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.LightTheme);
        setContentView(R.layout.activity_home);
        setStatusBarColor(DARK_COLOR);

        mContext = this;
        initialize();
    }

    /**
     * Wires the screen after the layout exists, and the order matters. The SQLite handler and
     * permission handler are created before setUpHomeCards uses them, and setUpDetails fills
     * Model.USER_ID before later requests read it. One-time network work runs only when online and
     * not already done in this process. First-launch flags then decide whether to refetch enrolled
     * courses and whether to send the user to pick a default institution.
     */
    private void initialize() {
        sp = getSharedPreferences("user_data", MODE_PRIVATE);

        civ_profile = findViewById(R.id.civ_home_profile);
        Setting = findViewById(R.id.Setting);
        String profile_path = sp.getString("profile_pic_path", null);

        // Shows the cached picture only when a path was saved by an earlier successful upload.
        if (profile_path != null && !profile_path.isEmpty()) {
            loadProfilePicture(profile_path);
        }
        dbHandler = new SQLiteHandler(HomeActivity.this);
        permissionHandler = new PermissionHandler(this,this);
        CustomTextView tvName = findViewById(R.id.tv_home_name);
        tvName.setText(Values.getFullName(this));
        tvInstitute = findViewById(R.id.tv_home_institute_name);
        tvInstitute.setText(PrefrenceServices.getInstance().getUnivName());

        scrollView = findViewById(R.id.home_nested_scroll_view);
        homeLayout = findViewById(R.id.home_layout);

        home_header = findViewById(R.id.home_header);
        appBarLayout = findViewById(R.id.home_app_bar);
        tv_home_lurn_points_count = findViewById(R.id.tv_home_lurn_points_count);
        txt_course_name = findViewById(R.id.txt_course_name);
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // verticalOffset is 0 when the bar is expanded and reaches minus the total scroll
            // range when it is collapsed, so this is true within 135 pixels of full collapse. With
            // a range of 500, an offset of -400 gives 400 - 500 = -100, which is at least -135, so
            // the header shows. An offset of -300 gives -200 and hides it.
            if (Math.abs(verticalOffset) - appBarLayout1.getTotalScrollRange() >= -135) {
                if (!transparentToolbar) {
                    home_header.setVisibility(View.VISIBLE);
                    transparentToolbar = true;
                    setStatusBarColor(PRIMARY_DARK_COLOR);
                }
            } else {
                if (transparentToolbar) {
                    home_header.setVisibility(View.GONE);
                    transparentToolbar = false;
                    setStatusBarColor(DARK_COLOR);
                }
            }
        });

        list = new ArrayList<>();

        setUpHomeCards();
        setUpDetails();

        SharedPreferences sharedPreferences = getSharedPreferences("user_data", 0);
        // showWhatsNewDialog writes 1 to this key, so the dialog appears only while the key is
        // unset. It also starts the institution list request.
        if (sharedPreferences.getInt("whats_new_count", 0) != 1) {
            showWhatsNewDialog();
        }

        // The device registration and calendar sync run at most once per process while online,
        // because the guarding flag is static.
        if (Model.isConnectedToInternet(HomeActivity.this, false) && !networkRelatedThingsUpdated) {
            // Run Only For First Time
            getSetRequiredDetails(PrefrenceServices.getInstance().getFCMToken());
            syncGoogleCalendar();
        }

        Setting.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, com.qualelix.raltevia.Activities.SettingsActivity.class)));

        civ_profile.setOnClickListener(v -> selectImage());

        tvInstitute.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, ManageDefaultUniversityAccountActivity.class));
        });

        tvName.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, Raltevia_Profile_Activity.class));
        });
        subjects_list = new ArrayList<>();

        // IsFirstTime is set true after a default institution is chosen or an enrolled course is
        // stored, so the next launch refreshes the local enrolled-course tables.
        if (PrefrenceServices.getInstance().getIsFirstTime()) {
            getUniversityEnrolledCourse();
        }
        // A first-time login opens institution management on top of this screen straight away.
        if (PrefrenceServices.getInstance().getIsFirstTimeLogin()) {
            startActivity(new Intent(HomeActivity.this, ManageDefaultUniversityAccountActivity.class));
        }
        // A univ id of "-1" skips the session health check.
        if (!PrefrenceServices.getInstance().getUnivId().equals("-1")) {
            GetUserLearnerStatus();
        }

        checkErrorReport();
    }

    /**
     * Opens the crop screen at a 1:1 aspect ratio. Its result arrives in onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void selectImage() {
        try {
            CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(HomeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here; other request codes only reach the superclass call
        // above.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped image is shown at once as a preview. uploadProfile puts the stored
                // picture back if the upload fails.
                civ_profile.setImageURI(result.getUri());
                Uri resultUri = result.getUri();

                InputStream imageStream = null;
                try {
                    // If the file cannot be opened, imageStream stays null, the decode below
                    // yields null and no upload happens.
                    imageStream = getContentResolver().openInputStream(resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //convert the inputStream to Bitmap
                Bitmap selectedImageBitmap = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //decoding may fail and return null
                if (selectedImageBitmap != null) {
                    //bitmap is converted to a base64 String and uploaded
                    String convertedImage = getBase64(selectedImageBitmap);
                    HashMap<String, String> params = new HashMap<>();
                    // The body is {"ImgStr": Base64 JPEG, "UserId": id}, where the id is the
                    // Model.USER_ID filled earlier by setUpDetails.
                    params.put("ImgStr", convertedImage);
                    params.put("UserId", Model.USER_ID + "");
                    JSONObject jsonObject = new JSONObject(params);
                    uploadProfile(jsonObject.toString());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as Base64 text; Base64.DEFAULT
     * inserts a line break every 76 characters. Any failure returns an empty string, which the
     * caller still uploads.
     */
    private String getBase64(Bitmap bm) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
            byte[] byteArrayImage = baos.toByteArray();
            encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * One click handler serves all six shortcut tiles, chosen by view id. Tiles that need
     * permissions call checkPermissions first, and when it reports false the target screen is not
     * opened. For live sessions and instructor-led training a reminder toast explains why.
     */
    View.OnClickListener shortCutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_live_connect_shortcut:

                    // Live sessions need the microphone permission and an active connection; both
                    // must hold before LiveSessionActivity starts.
                    boolean isPermitted = permissionHandler.checkPermissions(VIDEO_PERMISSIONS, micro_permissions);
                    if (isPermitted) {

                        if (CommonMethods.isConnectedToInternet(HomeActivity.this, transparentToolbar)) {
                            startActivity(new Intent(HomeActivity.this, LiveSessionActivity.class));
                        } else {
                            showToast(getString(R.string.you_need_active_internet_connection));
                        }
                    }else{
                        KToast.normalToast(HomeActivity.this, getString(R.string.zoom_toast_permission_msg), Gravity.BOTTOM, 4000, R.mipmap.ic_launcher);
                    }


                    break;
                case R.id.home_learning_shortcut:
                    if (permissionHandler.checkPermissions(COURSES_PERMISSIONS, storage_permissions)) {
                        startActivity(new Intent(HomeActivity.this, EnrolledCoursesActivity.class));
                    }
                    break;
                case R.id.home_help_shortcut:
                    startActivity(new Intent(HomeActivity.this, UniversitySupportActivity.class));
                    break;
                case R.id.home_message_shortcut:
                        if (permissionHandler.checkPermissions(COURSES_PERMISSIONS, storage_permissions)){
                            startActivity(new Intent(HomeActivity.this, MessagesActivity.class));
                        }
                        break;
                case R.id.home_Analytics_shortcut:
                    startActivity(new Intent(HomeActivity.this, AnalyitcsActivity.class));
                    break;
                case R.id.home_ilt_shortcut:

                    if (permissionHandler.checkPermissions(ILT_PERMISSIONS, storage_permissions)) {
                        startActivity(new Intent(HomeActivity.this, ILTActivity.class));
                    }else{
                        KToast.normalToast(HomeActivity.this, "NOTE - Ensure that your internet is working and you have allowed all necessary permissions to the App \n If not goto setting >> permissions and allow all permissions to the App", Gravity.BOTTOM, 4000, R.mipmap.ic_launcher);

                    }

                    break;
            }
        }
    };

    /**
     * Posts the prepared JSON string to SaveImage with one attempt and a 20 second timeout. On
     * success it stores the server's ProfilePicPath, so initialize can show it next time, and
     * drops any cached profile_pic_json. On failure it rolls the preview back to the last stored
     * picture or to the default drawable.
     */
    private void uploadProfile(String convertedImage) {

        Log.e("URL", convertedImage);
        JsonObjectRequest profileImageRequest = new JsonObjectRequest(Request.Method.POST, "https://api.campus-service.example/api/university/SaveImage", convertedImage, response -> {
            try {
                boolean Success = response.getBoolean("Success");
                if (Success) {
                    sp.edit();
                    sp = getSharedPreferences("user_data", MODE_PRIVATE);
                    SharedPreferences.Editor sharedPreferences1 = sp.edit();
                    // The new path replaces the old one only when the server reports Success. A
                    // false Success leaves both the preference and the cropped preview as they
                    // are.
                    sharedPreferences1.putString("profile_pic_path", response.getString("ProfilePicPath"));
                    sharedPreferences1.apply();
                    Toast.makeText(HomeActivity.this, R.string.picture_uploaded_successfully, Toast.LENGTH_SHORT).show();
                    sharedPreferences1.remove("profile_pic_json");
                    sharedPreferences1.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(HomeActivity.this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            // Reads the path saved before this upload, since a failed request never overwrites it.
            String oldPath = sp.getString("profile_pic_path", null);
            if (oldPath == null || oldPath.isEmpty()) {
                civ_profile.setImageResource(R.drawable.user2);
            } else {
                loadProfilePicture(oldPath);
            }
        });
        profileImageRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(profileImageRequest);
    }

    /** Shows the stored profile picture: a local file, or a web address. */
    private void loadProfilePicture(String profile_path) {
        // Any path starting with http, including https, is loaded from the network with a
        // placeholder shown meanwhile. Anything else is treated as a local file, with the default
        // drawable shown if it cannot be read.
        if (!profile_path.startsWith("http")) {
            Picasso.with(this).
                    load(Uri.fromFile(new File(profile_path)))
                    .error(R.drawable.user2)
                    .into(civ_profile);
        } else {
            Picasso.with(this).
                    load(profile_path)
                    .placeholder(R.drawable.user2)
                    .into(civ_profile);
        }
    }


    /**
     * Starts the calendar sync service only when a saved account name exists and differs from "0".
     */
    private void syncGoogleCalendar() {

        // init google calendar details
        String accountName = Util.loadPref(mContext, "accountName");
        if (accountName != null && !accountName.equals("0")) {
            startService(new Intent(this, GoogleCalendarSyncService.class));
        }
    }

    /**
     * Registers the device once per process: it sends the push token, user id, app version and
     * device details, and one reply carries several sections. The CheckNetap and TLConnect flags
     * are saved to user_data, GetLatestVersion may raise a blocking update dialog, and
     * UpdateFCMToken is read. Each section has its own try block, so a missing one does not stop
     * the others. Request errors are ignored and leave the static flag false.
     */
    private void getSetRequiredDetails(String fcmToken) {
        String verName = Model.getAppVersion(mContext);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gcm_registration_id", fcmToken);
            jsonObject.put("user_id", Values.getUserId(this));
            jsonObject.put("app", "RalteviaApp");
            jsonObject.put("app_version", verName);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("os", "Android");
            jsonObject.put("device_id", Build.DEVICE);
            jsonObject.put("model", Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        // Encryption pattern shared by most requests: generateKey derives a key from a fixed
        // passphrase, encryptMsg encrypts the JSON text and toHex turns it into hex digits that
        // can sit in a URL. If any step throws, an empty data value is sent instead.
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }

        String URL = "https://api.campus-service.example/api/university/UpdateFCMCheckNETAP?data=" + encryptedString;
        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET, URL, response -> {

            try {
                // Marked done as soon as any reply arrives and before parsing, so even a malformed
                // reply prevents a repeat in this process.
                networkRelatedThingsUpdated = true;
                JSONObject netap = response.getJSONObject("CheckNetap");
                boolean isNetap = netap.getBoolean("IsNetap");

                JSONObject jsonTLConnect = response.getJSONObject("TLConnect");
                boolean isNetTLConnect = jsonTLConnect.getBoolean("IsTLConnectUser");

                SharedPreferences sp = getSharedPreferences("user_data", MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                ed.putBoolean("isNETAPPUser", isNetap);
                ed.putBoolean("isTLConnectUser", isNetTLConnect);
                ed.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Here Getting Latest Version
            try {
                JSONObject getVersionObj = response.getJSONObject("GetLatestVersion");
                boolean isError = getVersionObj.getBoolean("isError");
                if (!isError) {
                    int currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    int latestVersion = getVersionObj.getInt("version");
                    // Compares the installed versionCode with the server's number. For example,
                    // installed 41 and latest 42 shows the dialog, while equal numbers show
                    // nothing. Resetting the flag makes the check run again on the next onCreate.
                    if (latestVersion > currentVersion) {
                        networkRelatedThingsUpdated = false;
                        String message = getVersionObj.getString("message");
                        showUpdateDialog(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Result of the FCM token update
            try {
                JSONObject updateFCMTokenObj = response.getJSONObject("UpdateFCMToken");
                int result = updateFCMTokenObj.getInt("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });

        myReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(myReq);
    }

    /**
     * Shows the what's-new text, marks it as seen and then requests the institution list, so on
     * first run the team picker follows this dialog.
     */
    private void showWhatsNewDialog() {
        AlertDialog.Builder db = new AlertDialog.Builder(this);
        db.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        final View v = inflater.inflate(R.layout.dialog_whats_new, null);

        CustomTextView tvText = v.findViewById(R.id.tv_new_text);
        tvText.setText(Html.fromHtml(getString(R.string.whats_new)));

        CustomButton btOk = v.findViewById(R.id.bt_new_ok);
        btOk.setOnClickListener(v1 -> ad1.dismiss());

        db.setView(v);
        ad1 = db.create();
        ad1.show();
        Window window = ad1.getWindow();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SharedPreferences sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();

        ed.putInt("whats_new_count", 1);
        ed.apply();

        GetUnivList();

    }

    /**
     * Shows a one-time notice when an earlier run stored text under error_report_data. The entry
     * is removed before the toast, so the notice does not repeat on the next launch.
     */
    private void checkErrorReport() {
        SharedPreferences sp = getSharedPreferences("error_report", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String data = sp.getString("error_report_data", "");
        if (Objects.requireNonNull(data).length() > 0) {
            data = sp.getString("error_report_data", "");
            editor.remove("error_report_data");
            editor.apply();
            Toast.makeText(mContext, R.string.it_seems_that_you_have_encountered_an_error_while_using_our_app, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the saved email, number and user id into Model statics, with id -1 when absent. It
     * then checks the storage folder and makes sure first and last names are known, fetching them
     * from the server when either is missing.
     */
    private void setUpDetails() {
        Model.EMAIL_ID = sp.getString("email", "");
        Model.MOBILE_NUMBER = sp.getString("number", "");
        Model.USER_ID = sp.getLong("userid", -1);

        String userDefinedPath = sp.getString("user_defined_path", "");
        try {
            SharedPreferences.Editor editor = sp.edit();
            // A saved custom folder is kept only while it still exists. Otherwise the preference
            // is removed and Model.setStoragePath chooses the location.
            File f = new File(userDefinedPath);
            if (f.exists()) {
                Model.appPath = userDefinedPath;
                editor.putString("applocation", userDefinedPath);
            } else {
                editor.remove("user_defined_path");
                Model.setStoragePath(HomeActivity.this);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fname = sp.getString("first_name", "");
        String lname = sp.getString("last_name", "");
        if (fname != null && lname != null) {
            // Both names must be non-empty; an empty first or last name triggers the server
            // lookup.
            if (fname.length() > 0 && lname.length() > 0) {
                Model.firstName = fname;
                Model.lastName = lname;
            } else {
                getUserDetails();
            }
        } else {
            getUserDetails();
        }
    }

    /**
     * Fetches the user's names. The last path segment is the MD5 of the user id followed by a
     * fixed suffix. When the reply has both names they are cached in user_data and Model;
     * otherwise a non-cancelable dialog asks for them and submits them through updateDetails.
     */
    private void getUserDetails() {
        String URL = "https://api.campus-service.example/api/university/GetUserDetailsByUserId/" + Model.USER_ID + "/" + Model.getMD5(Model.USER_ID + "USER_KEY_SALT_PLACEHOLDER");
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            try {
                JSONObject userObject = new JSONObject(response);
                boolean is_complete = false;
                if (!userObject.isNull("FirstName") && !userObject.isNull("LastName")) {
                    String fname = userObject.getString("FirstName");
                    String lname = userObject.getString("LastName");
                    if (fname.length() > 0 && lname.length() > 0) {
                        is_complete = true;
                        Model.firstName = userObject.getString("FirstName");
                        Model.lastName = userObject.getString("LastName");
                        String smsCode = userObject.getString("ShortCodeNumber");
                        sp = getSharedPreferences("user_data", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("first_name", Model.firstName);
                        editor.putString("last_name", Model.lastName);
                        editor.putString("sms_code", smsCode);
                        editor.apply();
                    }
                }
                if (!is_complete) {
                    final CustomAlertDialog builder = new CustomAlertDialog(mContext);
                    final View detailsLayout = getLayoutInflater().inflate(R.layout.user_info_dialog, null);
                    final TextInputEditText etFname = detailsLayout.findViewById(R.id.et_user_firstname);
                    final TextInputEditText etLname = detailsLayout.findViewById(R.id.et_user_lastname);
                    CustomButton btSubmit = detailsLayout.findViewById(R.id.user_info_submit);
                    btSubmit.setOnClickListener(v -> {
                        if (Objects.requireNonNull(etFname.getText()).length() > 0 && Objects.requireNonNull(etLname.getText()).length() > 0) {
                            String fName = etFname.getText().toString();
                            String lName = etLname.getText().toString();
                            // Names are URI-encoded because they become path segments; for example
                            // "Ana Maria" becomes Ana%20Maria. The dialog closes right after
                            // sending, before the reply arrives.
                            updateDetails("https://api.campus-service.example/api/university/UpdateUserDetails/" + Model.USER_ID + "/" + Uri.encode(fName) + "/" + Uri.encode(lName) + "/" + Model.getMD5(Model.USER_ID + "USER_KEY_SALT_PLACEHOLDER"));
                            builder.dismiss();

                        } else {
                            Toast.makeText(mContext, R.string.all_fields_are_mandatory, Toast.LENGTH_SHORT).show();
                        }
                    });

                    builder.setView(detailsLayout);
                    builder.setCancelable(false);
                    builder.show();
                }
            } catch (Exception e) {
                Toast.makeText(mContext, R.string.something_went_wrong_while_getting_user_details, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            String errorMessage = getString(R.string.unable_to_connect_to_the_server);
            // Timeouts get their own message; every other error uses the generic connection text.
            if (error instanceof TimeoutError) {
                errorMessage = getString(R.string.timeout_error_occurs_while_connecting_to_server);
            }
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the names and, when the reply echoes FirstName and LastName, caches them the same way
     * getUserDetails does. It uses one attempt and a 10 second timeout, and errors are only
     * printed.
     */
    public void updateDetails(String URL) {
        final StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject userObject = new JSONObject(response);
                if (!userObject.isNull("FirstName") && !userObject.isNull("LastName")) {
                    sp = getSharedPreferences("user_data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    String fName = userObject.getString("FirstName");
                    String lName = userObject.getString("LastName");
                    editor.putString("first_name", fName);
                    editor.putString("last_name", lName);
                    editor.apply();
                    Model.firstName = fName;
                    Model.lastName = lName;
                    Toast.makeText(mContext, R.string.details_uploaded_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.unable_to_upload_details, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(stringRequest);
    }


    /**
     * The status bar colour is set only on API 23 and up, so older devices keep the theme's
     * colour. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar so that
     * setStatusBarColor takes effect.
     */
    private void setStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Appends cards to homeLayout in this order. The course chart comes last; for type 3 courses
     * it arrives from a network reply, so it is appended whenever that reply lands.
     */
    private void setUpHomeCards() {
        addShortcutCard();
        addCurrentSectionCard();
        addNextContentCard();
        addJobAssistanceCard();
        addCertificateCard();

        addPaymentCard();
        UpcomingEventCard();
        try {
            CourseAnalyticsAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a card for the content returned by getNextContentsForUser, or no card when it returns
     * null. The same test picks both the icon and the button label.
     */
    private void addNextContentCard() {
        View nextContentView = getLayoutInflater().inflate(R.layout.include_next_content_to_watch, null);
        CustomTextView tvContentName = nextContentView.findViewById(R.id.tv_home_next_content_name);
        CustomButton btContentWatch = nextContentView.findViewById(R.id.bt_home_next_content_watch);
        ImageView ivNextContentImage = nextContentView.findViewById(R.id.iv_home_next_content_image);
        RelativeLayout mainLayout = nextContentView.findViewById(R.id.Rl_Next_Content_Main);

        final CourseContent nextContentsForUser = dbHandler.getNextContentsForUser();
        if (nextContentsForUser != null) {
            // Because && binds tighter than ||, an item counts as video when its type is url and
            // its address contains .mp4, or when its address contains the hosted player domain,
            // whatever its type.
            if (nextContentsForUser.getFileType().equalsIgnoreCase("url") && nextContentsForUser.getUrl().contains(".mp4") || nextContentsForUser.getUrl().contains("player.vimeo.com")){
                Picasso.with(this).load(R.drawable.ic_home_videos_black).into(ivNextContentImage);
            }else{
                Picasso.with(this).load(R.drawable.ic_home_file_image).into(ivNextContentImage);
            }

            if (nextContentsForUser.getFileType().equalsIgnoreCase("url") && nextContentsForUser.getUrl().contains(".mp4") || nextContentsForUser.getUrl().contains("player.vimeo.com")){
                btContentWatch.setText(getString(R.string.watch));
            }else{
                btContentWatch.setText(getString(R.string.view));
            }
            tvContentName.setText(nextContentsForUser.getName());
            // The button and the whole card open the same content, passing both the module and
            // content ids.
            btContentWatch.setOnClickListener(v -> {
                Intent intent = new Intent(this, CourseContentActivity.class);
                intent.putExtra("ModuleId", nextContentsForUser.getModuleId());
                intent.putExtra("ContentId", nextContentsForUser.getContentId());
                startActivity(intent);
            });
            mainLayout.setOnClickListener(v -> {
                Intent intent = new Intent(this, CourseContentActivity.class);
                intent.putExtra("ModuleId", nextContentsForUser.getModuleId());
                intent.putExtra("ContentId", nextContentsForUser.getContentId());
                startActivity(intent);
            });
            homeLayout.addView(nextContentView);
        }
    }


    /**
     * Adds a resume card for the last viewed module, if any. A module whose name is the text
     * "null" is shown as Read.
     */
    private void addCurrentSectionCard() {
        View currentSectionView = getLayoutInflater().inflate(R.layout.include_start_learning, null);
        CustomTextView tvLastSectionName = currentSectionView.findViewById(R.id.tv_home_last_section_name);
        RelativeLayout lastlearningLayout = currentSectionView.findViewById(R.id.RLMain);
        final CourseModule lastViewedModuleOfUser = dbHandler.getLastViewedModuleOfUser();


        if (lastViewedModuleOfUser != null) {
            if(lastViewedModuleOfUser.getName().equalsIgnoreCase("null")){
                tvLastSectionName.setText("Read");
            }else{
                tvLastSectionName.setText(lastViewedModuleOfUser.getName());
            }
            CustomButton btCurrentSectionContinue = currentSectionView.findViewById(R.id.bt_home_last_section_continue);
            btCurrentSectionContinue.setOnClickListener(v -> {
                Intent intent = new Intent(this, CourseContentActivity.class);
                intent.putExtra("ModuleId", lastViewedModuleOfUser.getModuleId());
                startActivity(intent);
            });
            lastlearningLayout.setOnClickListener(v -> {
                Intent intent = new Intent(this, CourseContentActivity.class);
                intent.putExtra("ModuleId", lastViewedModuleOfUser.getModuleId());
                startActivity(intent);
            });
            homeLayout.addView(currentSectionView);

        }
    }


    /**
     * Blocking update prompt. It cannot be cancelled, Update opens the store listing, and Not now
     * closes every activity of the app, so the user cannot carry on with the installed version. A
     * null message falls back to the built-in text.
     */
    private void showUpdateDialog(String message) {
        try {
            AlertDialog.Builder db = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            final View v = inflater.inflate(R.layout.new_version_layout, null);

            CustomTextView btUpdate = v.findViewById(R.id.update);
            CustomTextView btNotNow = v.findViewById(R.id.not_now);
            CustomTextView update_desc = v.findViewById(R.id.update_desc);

            if (message == null) {
                update_desc.setText(getString(R.string.new_update_is_available_to_download_by_downloading_the_latest_update_you_will_get_the_latest_features_improvements_and_bug_fixes));
            } else {
                update_desc.setText(message);
            }

            btUpdate.setOnClickListener(v1 -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raltevia.android"))));
            btNotNow.setOnClickListener(v12 -> {
                ad.dismiss();
                finishAffinity();
            });
            db.setView(v);
            ad = db.create();
            ad.setCancelable(false);
            ad.show();
            Window window = ad.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The card and its button both open CertificateActivity.
     */
    private void addCertificateCard() {
        View certificateView = getLayoutInflater().inflate(R.layout.include_cerificate, null);
        RelativeLayout mainLayout = certificateView.findViewById(R.id.Rl_home_certificate_layout);
        Button viewBtn = certificateView.findViewById(R.id.bt_view);
        mainLayout.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, CertificateActivity.class)));
        viewBtn.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, CertificateActivity.class)));
        homeLayout.addView(certificateView);
    }

    private void addDocumentCard() {
        View v = getLayoutInflater().inflate(R.layout.include_webview_document, null);
        RelativeLayout mainLayout = v.findViewById(R.id.Rl_home_webview_layout);
        Button viewBtn = v.findViewById(R.id.bt_view);
        homeLayout.addView(v);
    }

    /**
     * Events card. Opening the date and time picker needs the storage and calendar permissions,
     * which are checked on every tap.
     */
    private void UpcomingEventCard() {
        View v = getLayoutInflater().inflate(R.layout.include_events, null);
            RelativeLayout mainLayout = v.findViewById(R.id.Rl_home_event_layout);
            Button viewBtn = v.findViewById(R.id.bt_view);
            mainLayout.setOnClickListener(v2 -> {
                boolean isPermitted = permissionHandler.checkPermissions(ILT_PERMISSIONS, storage_permissions);
                if (isPermitted) {
                    Intent meetingIntent = new Intent(HomeActivity.this, ChooseDateTimeActivity.class);
                    startActivity(meetingIntent);
                }
            });
            viewBtn.setOnClickListener(v2 -> {
                boolean isPermitted = permissionHandler.checkPermissions(ILT_PERMISSIONS, storage_permissions);
                if (isPermitted) {
                    Intent meetingIntent = new Intent(HomeActivity.this, ChooseDateTimeActivity.class);
                    startActivity(meetingIntent);
                }
            });
            homeLayout.addView(v);
        }



    private void addJobAssistanceCard() {
        View jobAssistanceView = getLayoutInflater().inflate(R.layout.include_get_hired, null);
        jobAssistanceView.findViewById(R.id.bt_home_get_hired_start).setOnClickListener(v -> goToGetHiredSection());
        homeLayout.addView(jobAssistanceView);
    }

    /**
     * The fees card appears only when the local database records a university enrollment.
     */
    private void addPaymentCard() {
        if (dbHandler.hasUserEnrolledIntoUniversity()) {
            View payFeesView = getLayoutInflater().inflate(R.layout.include_pay_fees, null);
            payFeesView.findViewById(R.id.bt_home_challenger_start).setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, PayFeesActivity.class)));
            homeLayout.addView(payFeesView);
        }
    }

    /**
     * Binds all six tiles to shortCutListener and keeps the live-badge views, which
     * parseDataZoomNew reveals and showLiveBadge animates. This runs in onCreate, before
     * onResume's live-session request can reply.
     */
    private void addShortcutCard() {
        View shortcutView = getLayoutInflater().inflate(R.layout.include_home_shortcuts, null);
        shortcutView.findViewById(R.id.home_learning_shortcut).setOnClickListener(shortCutListener);
        shortcutView.findViewById(R.id.home_live_connect_shortcut).setOnClickListener(shortCutListener);
        shortcutView.findViewById(R.id.home_help_shortcut).setOnClickListener(shortCutListener);
        shortcutView.findViewById(R.id.home_Analytics_shortcut).setOnClickListener(shortCutListener);
        shortcutView.findViewById(R.id.home_message_shortcut).setOnClickListener(shortCutListener);
        shortcutView.findViewById(R.id.home_ilt_shortcut).setOnClickListener(shortCutListener);
        layout_live = shortcutView.findViewById(R.id.layout_live);
        tv_live_circle = shortcutView.findViewById(R.id.tv_live_circle);
        homeLayout.addView(shortcutView);
    }

    /**
     * Checks whether a separate app's activity is installed by resolving an explicit component. It
     * then opens OptaraRedirectActivity with msg "true" when that activity is found and "false"
     * when it is not.
     */
    private void goToGetHiredSection() {
        boolean isPermitted = permissionHandler.checkPermissions(GET_HIRED, storage_permissions);
        if (isPermitted) {
            Intent intent = new Intent();
            intent.setClassName("com.qualelix.optara", "com.qualelix.optara.Activities.InstituteCodeActivity");
            if (this.getApplicationContext().getPackageManager().resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY) != null) {
                Intent optaraIntent = new Intent(HomeActivity.this, OptaraRedirectActivity.class);
                optaraIntent.putExtra("msg", "true");
                startActivity(optaraIntent);
            } else {
                Intent optaraIntent = new Intent(HomeActivity.this, OptaraRedirectActivity.class);
                optaraIntent.putExtra("msg", "false");
                startActivity(optaraIntent);
            }
        }
    }


    /**
     * Starts one blinking thread, first interrupting any running one so repeated calls do not
     * leave two threads alternating the badge. Each cycle swaps the circular and gray_circle
     * backgrounds for 500 ms each, so one blink lasts a second. An interrupt during sleep ends the
     * loop through the catch.
     */
    private void showLiveBadge() {
        if (live_thread != null && live_thread.isAlive()) {
            live_thread.interrupt();
        }
        live_thread = new Thread(() -> {
            try {
                // The flag is read again on each cycle, so clearing it in onDestroy stops the loop
                // after the current sleep.
                while (showLiveCircle) {
                    Thread.sleep(500);
                    runOnUiThread(() -> {
                        tv_live_circle.setBackgroundResource(R.drawable.circular);
                    });
                    Thread.sleep(500);
                    runOnUiThread(() -> {
                        tv_live_circle.setBackgroundResource(R.drawable.gray_circle);
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The flag is set before start so that the first loop check sees true.
        showLiveCircle = true;
        live_thread.start();
    }

    /**
     * Only forwards to the superclass. A newly granted permission does not open the screen that
     * asked for it, so the user taps the tile again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Double-press exit: the first press warns and arms exitCode, and the second closes all of the
     * app's activities. onResume clears exitCode, so after leaving and returning two presses are
     * needed again.
     */
    @Override
    public void onBackPressed() {

        if (exitCode == 1) {
            finishAffinity();
        } else {
            showToast("Press again to exit");
            exitCode = 1;
        }


    }
    /**
     * Runs on every return to the screen. Each refresh has its own try block, so one failure does
     * not skip the rest. Documents load only while API.idMandatorySkip is true. checkForAppUpdate
     * must come before checkNewAppVersionState because it creates the appUpdateManager that the
     * latter uses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadZoomData();

        try {
            CourseProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            uploadAnalytics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // equals(true) boxes the literal and compares it with the static Boolean; a null flag
            // throws, and the catch below absorbs it.
            if (API.idMandatorySkip.equals(true)) {
                loadDocumentDataList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exitCode = 0;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        checkForAppUpdate();
        checkNewAppVersionState();
    }

    /**
     * Cancels the previous toast before showing the new one, so rapid messages replace each other.
     */
    private void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        toast.show();

    }
    /**
     * Fetches overall progress for the course whose ProductId was saved, defaulting to "0". Type 2
     * courses send product and LMS ids with zero course, university-user and batch ids. Type 3
     * courses send the course, university-user and batch ids with zero product and LMS ids. Any
     * other type sends an empty object.
     */
    public void CourseProgress() {
        prefs4 = getSharedPreferences("ProductId", 0);

        // A non-numeric saved ProductId throws NumberFormatException, which is absorbed by the
        // caller's try block in onResume.
        course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(Objects.requireNonNull(prefs4.getString("ProductId", "0"))));
        String URL;
        SharedPreferences prefs3 = getSharedPreferences("Course_Name", 0);
        JSONObject jsonObject = new JSONObject();

        if (course.getType() == 2) {

            try {
                jsonObject.put("ProductId", course.getProduct_id());
                jsonObject.put("LMSCourseId", course.getLmsCouseId());
                jsonObject.put("CourseId", "0");
                jsonObject.put("UserId",  Model.USER_ID);
                jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
                jsonObject.put("UnivUserId", "0");
                jsonObject.put("BatchId", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (course.getType() == 3) {
            try {
                jsonObject.put("ProductId", "0");
                jsonObject.put("LMSCourseId", "0");
                jsonObject.put("CourseId", course.getProduct_id());
                jsonObject.put("UserId",  Model.USER_ID);
                jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
                jsonObject.put("UnivUserId", course.getUni_user_id());
                jsonObject.put("BatchId", course.getBatch_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }

        URL = "https://api.campus-service.example/api/university/GetProgressAllStag" + "?data=" + encryptedString;


        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, URL, response -> {
            try {
                JSONObject jObj = new JSONObject(response);
                if (!jObj.isNull("Progress")) {
                    String progress = jObj.getString("Progress");
                    // Progress at or above 100 is clamped, so a reply of "120" shows 100% and "45"
                    // shows 45%. A non-numeric value throws and leaves the label unchanged.
                    if (Integer.parseInt(progress) >= 100) {
                        tv_home_lurn_points_count.setText("100" + "%");
                    } else {
                        tv_home_lurn_points_count.setText(progress + "%");
                    }
                    txt_course_name.setVisibility(View.VISIBLE);
                    // The course name comes from the Course_Name preference, not from the reply.
                    txt_course_name.setText(prefs3.getString("Course_Name", ""));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Gathers pending analytics from SQLite with device details and a timestamp in seconds,
     * serialises them with Gson and posts them to LmsSync. Rows are marked uploaded only when
     * iserror is false and result is 1, so any failure leaves them to be sent again on the next
     * onResume.
     */
    public void uploadAnalytics() throws JSONException {
        Gson gson = new GsonBuilder().create();

        /**
         * Creation of Root Analytics
         */
        RootAnalytics rootAnalytics = new RootAnalytics();
        SharedPreferences sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        rootAnalytics.setUserid(sharedPreferences.getLong("userid", 0));
        rootAnalytics.setModel(Build.MODEL);
        rootAnalytics.setBrand(Build.BRAND);
        rootAnalytics.setOS(Build.VERSION.RELEASE);
        rootAnalytics.setAppVersion(Model.getAppVersion(HomeActivity.this));
        // Milliseconds are divided by 1000 with integer truncation; for example 5,999 ms gives 5
        // s.
        long timestamp = System.currentTimeMillis() / 1000L;
        rootAnalytics.setTimestamp(timestamp);

        rootAnalytics.setAnalytics(dbHandler.getAnalytics(this));
        rootAnalytics.setContentViewed(dbHandler.getReadAnalytics());

        String json = gson.toJson(rootAnalytics);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.campus-service.example/api/university/LmsSync", new JSONObject(json), response -> {
            try {
                if (response != null) {
                    boolean error = response.getBoolean("iserror");
                    if (!error) {
                        int result = response.getInt("result");
                        if (result == 1) {
                            dbHandler.setUploadedSuccessful();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(mContext).addToRequestQueue(request);
    }


    /**
     * Loads the saved course and chooses the chart source. Type 2 uses locally stored per-course
     * analytics and skips the card when that list is empty, type 3 requests the syllabus from the
     * server, and other types show no chart.
     */
    private void CourseAnalyticsAll() {
        prefs4 = getSharedPreferences("ProductId", 0);
        course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(Objects.requireNonNull(prefs4.getString("ProductId", "0"))));

        if (course.getType() == 2) {
            ArrayList<EnrolledCourseEnalyitcs> arrLsit = dbHandler.getEnrolledCoursesAanlitcs();

            if (!arrLsit.isEmpty()) {
                addCourseSummaryCard(arrLsit);
            }
        } else if (course.getType() == 3) {

            getLearningStatsNew();
        }


    }

    /**
     * Requests the syllabus with per-subject progress for the type 3 course that
     * CourseAnalyticsAll loaded, and hands the reply to parseData. Errors are ignored, so no card
     * appears. Its 30 second timeout is the longest of this screen's requests.
     */
    private void getLearningStatsNew() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CourseId", course.getProduct_id());
            jsonObject.put("BatchId", course.getBatch_id());
            jsonObject.put("UnivId", course.getUniversity_id());
            jsonObject.put("UserId", Values.getUserId(this));
            jsonObject.put("UnivUserId", course.getUni_user_id());
            jsonObject.put("ProductId", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }

        String URL = "https://api.campus-service.example/api/university/GetSyllabusByCourseIdWithSemId?data=" + encryptedString;
        StringRequest myReq = new StringRequest(Request.Method.GET, URL, this::parseData, error -> {
        });
        myReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(myReq);
    }


    /**
     * Flattens the semesters into one subject list, labelling each subject with its semester. For
     * example, subject_name "Physics" with SemesterName "Sem 2" becomes "Physics (Sem 2) ". Both
     * module totals are set to 10. Any parse error stops before the chart is drawn.
     */
    private void parseData(String data) {
        if (!subjects_list.isEmpty()) {
            subjects_list.clear();
        }

        try {
            JSONObject objects = new JSONObject(data);

            JSONArray semArray = new JSONArray(objects.getString("Semesters"));
            for (int i = 0; i < semArray.length(); i++) {
                JSONObject semObject = semArray.getJSONObject(i);

                JSONArray subArray = new JSONArray(semObject.getString("subjects"));
                for (int j = 0; j < subArray.length(); j++) {
                    JSONObject subObject = subArray.getJSONObject(j);
                    Subject subject = new Subject();
                    subject.setSubjectId(subObject.getInt("SubjectId"));
                    subject.setFullName(subObject.getString("subject_name") + " " + "(" + semObject.getString("SemesterName") + ") ");
                    subject.setPercentage(subObject.getInt("progress_percent"));
                    subject.setTotalModule(10);
                    subject.setTotalViewedModule(10);
                    subjects_list.add(subject);
                }
            }
            // The chart is built only after every subject has parsed.
            loadGraph();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bar chart card from subjects_list: bar i has the subject's progress percent as its
     * height and a legend row with the matching colour. The y axis is fixed from 0 to 100, the
     * legend and x axis are hidden, and tapping a bar toasts the subject found by its x value.
     */
    private void loadGraph() {
        View view = getLayoutInflater().inflate(R.layout.include_course_summary, null);
        LinearLayout courseSummaryLegend = view.findViewById(R.id.home_course_summary_legend);
        ArrayList<BarEntry> countResult = new ArrayList<>();

        TextView tvViewMore = view.findViewById(R.id.view_more);
        tvViewMore.setVisibility(View.VISIBLE);

        tvViewMore.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, AnalyitcsActivity.class)));

        BarChart learningChart = view.findViewById(R.id.learning_chart);
        Description description = new Description();
        description.setText("");
        learningChart.setDescription(description);

        for (int i = 0; i < subjects_list.size(); i++) {
            // x is the list index, which onValueSelected casts back to look up the subject.
            countResult.add(new BarEntry(i, subjects_list.get(i).getPercentage()));

            View courseLegendView = getLayoutInflater().inflate(R.layout.inflace_course_summary_legend, null);
            CustomTextView courseLegendColor = courseLegendView.findViewById(R.id.course_legend_color);
            CustomTextView courseLegendName = courseLegendView.findViewById(R.id.course_legend_name);
            courseLegendColor.setBackgroundColor(getCourseLegendColor(i));
            courseLegendName.setText(subjects_list.get(i).getFullName());
            courseSummaryLegend.addView(courseLegendView);
        }

        BarDataSet data = new BarDataSet(countResult, "");
        data.setColors(colors);
        data.setDrawValues(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 87.9 shows as "87 %".
                int intValue = (int) value;
                String finalValue;
                try {
                    finalValue = intValue + " %";
                } catch (Exception e) {
                    e.printStackTrace();
                    finalValue = value + " %";
                }
                return finalValue;
            }
        });
        data.setValueTextSize(8f);
        ArrayList<IBarDataSet> dataSet = new ArrayList<>();
        dataSet.add(data);
        BarData barData = new BarData(dataSet);
        barData.setValueTextColor(Color.BLACK);

        learningChart.setData(barData);

        YAxis rightAxis = learningChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = learningChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        learningChart.setDrawValueAboveBar(true);

        learningChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    int index = (int) e.getX();
                    Toast.makeText(HomeActivity.this, subjects_list.get(index).getFullName(), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend l = learningChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = learningChart.getXAxis();
        xAxis.setEnabled(false);

        learningChart.animateY(2000);
        homeLayout.addView(view);


    }

    /**
     * Same chart as loadGraph, but fed by locally stored analytics. Each progress above 100 is
     * drawn as 100, so 130 becomes a full bar.
     */
    private void addCourseSummaryCard(final ArrayList<EnrolledCourseEnalyitcs> result) {
        View view = getLayoutInflater().inflate(R.layout.include_course_summary, null);
        LinearLayout courseSummaryLegend = view.findViewById(R.id.home_course_summary_legend);
        ArrayList<BarEntry> countResult = new ArrayList<>();
        BarChart learningChart = view.findViewById(R.id.learning_chart);
        Description description = new Description();
        description.setText("");
        learningChart.setDescription(description);

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getProgress() > 100) {
                countResult.add(new BarEntry(i, 100));
            } else {
                countResult.add(new BarEntry(i, result.get(i).getProgress()));
            }
            View courseLegendView = getLayoutInflater().inflate(R.layout.inflace_course_summary_legend, null);
            CustomTextView courseLegendColor = courseLegendView.findViewById(R.id.course_legend_color);
            CustomTextView courseLegendName = courseLegendView.findViewById(R.id.course_legend_name);
            courseLegendColor.setBackgroundColor(getCourseLegendColor(i));
            courseLegendName.setText(result.get(i).getName());
            courseSummaryLegend.addView(courseLegendView);
        }

        BarDataSet data = new BarDataSet(countResult, "");
        data.setColors(colors);
        data.setDrawValues(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int intValue = (int) value;
                String finalValue;
                try {
                    finalValue = intValue + " %";
                } catch (Exception e) {
                    e.printStackTrace();
                    finalValue = value + " %";
                }
                return finalValue;
            }
        });
        data.setValueTextSize(8f);
        ArrayList<IBarDataSet> dataSet = new ArrayList<>();
        dataSet.add(data);
        BarData barData = new BarData(dataSet);
        barData.setValueTextColor(Color.BLACK);

        learningChart.setData(barData);

        YAxis rightAxis = learningChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = learningChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);
        learningChart.setDrawValueAboveBar(true);

        learningChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    int index = (int) e.getX();
                    Toast.makeText(HomeActivity.this, result.get(index).getName(), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend l = learningChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = learningChart.getXAxis();
        xAxis.setEnabled(false);

        learningChart.animateY(2000);
        homeLayout.addView(view);


    }

    /**
     * Maps any non-negative position onto the colour table by repeated subtraction, giving the
     * same result as position modulo 10; for example position 23 becomes 13 and then 3.
     */
    private int getCourseLegendColor(int position) {
        if (position <= colors.length - 1) {
            return colors[position];
        } else {
            while (position > colors.length - 1) {
                position -= colors.length;
            }
            return colors[position];
        }
    }

    /**
     * Stops the badge thread and detaches the update listener so that neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        showLiveCircle = false;
        if (live_thread != null) {
            live_thread.interrupt();
        }
        unregisterInstallStateUpdListener();
    }

    /**
     * Creates a fresh update manager on each resume and asks for update info. When an update is
     * available and an immediate update is allowed, it starts the full-screen update flow.
     */
    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Task that resolves with the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED)
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdateAndUnregister();
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    /**
     * Launches the immediate update flow, tagged with REQ_CODE_VERSION_UPDATE. A failure to send
     * the intent is printed and the screen carries on.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an indefinite snackbar whose Restart action calls completeUpdate to install the
     * downloaded update. It then unregisters the install listener.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(
                        getWindow().getDecorView().findViewById(android.R.id.content),
                        getString(R.string.update_downloaded),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Runs after checkForAppUpdate on each resume. A downloaded but uninstalled update prompts a
     * restart, and an immediate update already in progress is resumed.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            //FLEXIBLE:

                            //If the update is downloaded but not installed,
                            //notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }

                            //IMMEDIATE:

                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                // An immediate update is already in progress: resume it.
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
    }

    /**
     * Loads the institutions the user belongs to and shows the team picker. The progress dialog is
     * dismissed on every path, and a false IsSuccess shows the server's message instead of the
     * picker.
     */
    public void GetUnivList() {


        list.clear();
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }
        String URL = "https://api.campus-service.example/api/university/universityEnrolledList" + "?data=" + encryptedString;

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getBoolean("IsSuccess")) {
                        String datarecevied = jsonObject1.getString("UnivEnrolledList");
                        JSONArray jsonArray = new JSONArray(String.valueOf(new JSONArray(datarecevied)));
                        parseDataNewTeams(String.valueOf(jsonArray));
                    } else {
                        Toast.makeText(this, jsonObject1.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }, error -> {
                error.printStackTrace();
                Toast.makeText(this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
                pd.dismiss();
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends each returned institution to list and then sets IsDefault. The loop stops at the
     * first default entry, so IsDefault is true when any entry is default and otherwise holds the
     * last entry's false. An empty array leaves IsDefault unchanged, and the picker is still
     * shown.
     */
    private void parseDataNewTeams(String result) {
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                UnivDefaultCode localUnivCodeObject = new UnivDefaultCode();
                localUnivCodeObject.setUnivId(jsonObject.getInt("UnivId"));
                localUnivCodeObject.setUnivCode(jsonObject.getString("UnivCode"));
                localUnivCodeObject.setUnivName(jsonObject.getString("UnivName"));
                localUnivCodeObject.setDefault(jsonObject.getBoolean("IsDefault"));
                localUnivCodeObject.setUnivImageUrl(jsonObject.getString("UnivImageUrl"));
                localUnivCodeObject.setSupportEmail(jsonObject.getString("SupportEmail"));
                localUnivCodeObject.setBatchId(jsonObject.getString("BatchId"));
                localUnivCodeObject.setCourseId(jsonObject.getString("CourseId"));
                localUnivCodeObject.setUnivUserId(jsonObject.getString("UnivUserId"));
                list.add(localUnivCodeObject);
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                IsDefault = jsonObject.getBoolean("IsDefault");
                if (IsDefault) {
                    break;
                }
            }
            showTeamsDialog(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bottom-anchored picker of institutions. Rows use ad, which is assigned below before show;
     * rows are created during layout after show, so ad is set by then. Tapping a row makes that
     * institution the default through SetDefaultTeamStatus.
     */
    private void showTeamsDialog(final ArrayList<UnivDefaultCode> list) {
        androidx.appcompat.app.AlertDialog.Builder db = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View v = inflater.inflate(R.layout.dialog_team_code, null);
        ListView lv = v.findViewById(R.id.lv_help_home);
        CustomTextView tv_lv_help_title = v.findViewById(R.id.lv_help_title);
        tv_lv_help_title.setText(R.string.please_select_team);
        CustomTextView tv_cancel_teams = v.findViewById(R.id.help_home_cancel);
        tv_cancel_teams.setOnClickListener(view -> {
            ad.dismiss();
            onBackPressed();
        });
        lv.setAdapter(new ArrayAdapter<UnivDefaultCode>(this, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final UnivDefaultCode univDefaultCode = list.get(position);
                LayoutInflater layoutInflater1 = getLayoutInflater();
                final View row = layoutInflater1.inflate(R.layout.list_item_teams, parent, false);
                CustomTextView tvListItem = row.findViewById(R.id.lblListItem);
                ImageView checkImageView = row.findViewById(R.id.lblListCheck);
                ImageView imgLogo = row.findViewById(R.id.imgLogo);
                tvListItem.setText(univDefaultCode.getUnivCode());
                if (univDefaultCode.getUnivImageUrl() != null) {
                    Picasso.with(getContext()).load(univDefaultCode.getUnivImageUrl()).error(R.drawable.digivarsity_round_logo).placeholder(R.drawable.digivarsity_round_logo).into(imgLogo);
                } else {
                    // With no logo address a bare http address is requested, so the fallback logo
                    // drawable is shown.
                    Picasso.with(getContext()).load("http://").error(R.drawable.digivarsity_round_logo).placeholder(R.drawable.digivarsity_round_logo).into(imgLogo);
                }
                // Drawing the default row also writes it into PrefrenceServices and the header, so
                // the current default is saved whenever that row is rendered, even without a tap.
                if (univDefaultCode.isDefault()) {
                    checkImageView.setVisibility(View.VISIBLE);
                    PrefrenceServices.getInstance().setUnivId(String.valueOf(univDefaultCode.getUnivId()));
                    PrefrenceServices.getInstance().setUnivCode(univDefaultCode.getUnivCode());
                    PrefrenceServices.getInstance().setUnivUserId(univDefaultCode.getUnivUserId());
                    PrefrenceServices.getInstance().setUnivName(univDefaultCode.getUnivName());
                    PrefrenceServices.getInstance().setUnivImageURL(univDefaultCode.getUnivImageUrl());
                    PrefrenceServices.getInstance().setSupportEmail(univDefaultCode.getSupportEmail());
                    tvInstitute.setText(univDefaultCode.getUnivName());
                    PrefrenceServices.getInstance().setIsFirstTime(true);
                } else {
                    checkImageView.setVisibility(View.GONE);
                }
                // With no default institution the picker cannot be cancelled and the first-login
                // flag stays set, forcing a choice; with one, the cancel link appears.
                if (IsDefault) {
                    ad.setCancelable(true);
                    tv_cancel_teams.setVisibility(View.VISIBLE);
                    PrefrenceServices.getInstance().setIsFirstTimeLogin(false);
                } else {
                    ad.setCancelable(false);
                    tv_cancel_teams.setVisibility(View.GONE);
                    PrefrenceServices.getInstance().setIsFirstTimeLogin(true);
                }
                // A tap dismisses the picker and starts the save. The first-login flag is cleared
                // at once, before the server confirms.
                row.setOnClickListener(view -> {
                    ad.dismiss();
                    SetDefaultTeamStatus(String.valueOf(univDefaultCode.getUnivId()), univDefaultCode.getUnivCode(), univDefaultCode.getSupportEmail(), univDefaultCode.getUnivName(), univDefaultCode.getUnivUserId(), univDefaultCode.getUnivImageUrl());
                    PrefrenceServices.getInstance().setIsFirstTimeLogin(false);

                });
                return row;
            }
        });
        db.setView(v);
        ad = db.create();
        try {
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = ad.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stretches the dialog to the full display width and anchors it to the bottom with its own
        // animation.
        Objects.requireNonNull(ad.getWindow()).getAttributes().width = Objects.requireNonNull(wm).getDefaultDisplay().getWidth();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        ad.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Sends the chosen institution to SetDefaultUniv. On success SwitchDefaultTeam clears course
     * data and restarts the screen, and the remaining setters then save the new institution. They
     * run inside this same main-thread callback, before the restarted screen's onCreate gets to
     * run. The server's message is shown in both the success and failure cases.
     */
    public void SetDefaultTeamStatus(String id, String univcode, String supportEmail, String UnivName, String UnivUserId, String UnivimageUrl) {
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId());
            jsonObject.put("UnivId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
            encryptedString = "";
        }
        String URL = "https://api.campus-service.example/api/university/SetDefaultUniv" + "?data=" + encryptedString;
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getBoolean("IsSuccess")) {
                        SwitchDefaultTeam();
                        PrefrenceServices.getInstance().setUnivId(id);
                        PrefrenceServices.getInstance().setUnivCode(univcode);
                        PrefrenceServices.getInstance().setUnivUserId(UnivUserId);
                        PrefrenceServices.getInstance().setUnivName(UnivName);
                        PrefrenceServices.getInstance().setUnivImageURL(UnivimageUrl);
                        PrefrenceServices.getInstance().setSupportEmail(supportEmail);
                        tvInstitute.setText(UnivName);
                        // IsFirstTime true makes the restarted screen refetch enrolled courses for
                        // the new institution.
                        PrefrenceServices.getInstance().setIsFirstTime(true);
                    }
                    Toast.makeText(this, jsonObject1.getString("Message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }, error -> {
                error.printStackTrace();
                Toast.makeText(this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
                pd.dismiss();
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes cached content, university data, the selected product, course and institution ids,
     * and the course name. It resets EnrolledCoursesActivity's static flag and clears the local
     * tables through clearTablesForLogOut. It then starts a new HomeActivity and finishes every
     * current activity.
     */
    private void SwitchDefaultTeam() {
        SharedPreferences prefs = getSharedPreferences("user_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("content_uri");
        editor.remove("UNIVERSITY_DATA");
        editor.apply();
        prefs4 = getSharedPreferences("ProductId", 0);
        SharedPreferences.Editor editor3 = prefs4.edit();
        editor3.remove("ProductId");
        editor3.apply();
        SharedPreferences prefs1 = getSharedPreferences("CourseId", 0);
        SharedPreferences.Editor editor4 = prefs1.edit();
        editor4.remove("UnivId");
        editor4.remove("UnivUserId");
        // Course_Name lives in its own preference file, so it is removed separately from the
        // CourseId editor.
        getSharedPreferences("Course_Name", 0).edit().remove("Course_Name").apply();
        editor4.remove("CourseId");
        editor4.apply();
        EnrolledCoursesActivity.checkedEnrolledCourses = false;
        SQLiteHandler db = new SQLiteHandler(this);
        db.clearTablesForLogOut();
        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
        finishAffinity();
    }

    /**
     * Asks for the user's live sessions with Type "4" and applyFilter 1. A reply is parsed for
     * live entries and cached in PrefrenceServices. On error, only a network failure shows a
     * toast, a parse error caches a single space, and timeouts and server errors are only logged.
     */
    private void loadZoomData() {

        String URL;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", Model.USER_ID);
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            jsonObject.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
            jsonObject.put("Type", "4");
            jsonObject.put("applyFilter", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }
        URL = "https://api.campus-service.example/api/university/GetLiveSessionByFilter?data=" + encryptedString;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, response -> {
            parseDataZoomNew(String.valueOf(response));
            PrefrenceServices.getInstance().setZoomResponse(String.valueOf(response));
        }, error -> {
            if (error instanceof TimeoutError) {
                Log.e("server ", "  Server Timeout error ");
            } else if (error instanceof ServerError) {
                Log.e("server", "Server error ");
            } else if (error instanceof NetworkError) {
                Toast.makeText(mContext, "Check Internet Connection!!", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                PrefrenceServices.getInstance().setZoomResponse(" ");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Any entry whose ZoomStatus is "2" reveals the live tile and starts the blinking badge; later
     * matches restart the same badge thread. A parse failure clears the cached response.
     */
    private void parseDataZoomNew(String result) {
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ZOOMLive live = new ZOOMLive();
                live.setStartTime(object.getString("StartTime"));
                live.setZoomStatus(object.getString("ZoomStatus"));
                if (object.getString("ZoomStatus").equalsIgnoreCase("2")) {
                    showLiveCircle = true;
                    layout_live.setVisibility(View.VISIBLE);
                    showLiveBadge();
                }
            }
        } catch (Exception e) {
            PrefrenceServices.getInstance().setZoomResponse("");
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the local enrolled-course tables from the server. The first-time flag is cleared
     * as soon as a reply arrives. On IsSuccess the existing university account is removed, and
     * each entry with result 1 for the currently selected institution is stored through
     * setUniversityAccount, which sets the flag again.
     */
    public void getUniversityEnrolledCourse() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }
        String URL = "https://api.campus-service.example/api/university/getUniversityEnrolledCourse?data=" + encryptedString;

        JsonObjectRequest userRequest = new JsonObjectRequest(Request.Method.GET, URL, response -> {
            PrefrenceServices.getInstance().setIsFirstTime(false);
            try {
                JSONObject jsonObject1 = new JSONObject(response.toString());
                if (jsonObject1.getBoolean("IsSuccess")) {
                    int result = 0;
                    dbHandler.removeUniversityAccount();

                    JSONArray array = jsonObject1.getJSONArray("accresp");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject2 = array.getJSONObject(i);
                        if (jsonObject2 != null) {
                            result = jsonObject2.getInt("result");
                            if (result == 1) {
                                // university_id is compared as text, ignoring case, with the
                                // stored institution id.
                                if (jsonObject2.getString("university_id").equalsIgnoreCase(PrefrenceServices.getInstance().getUnivId())) {
                                    setUniversityAccount(jsonObject2);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        userRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(userRequest);
    }

    /**
     * Writes one entry to two tables: an active EnrolledCourse of type "U" for the course list,
     * and a UniversityDetails row with names, support numbers and SMS text. Spaces in the logo
     * address become %20 only for the course image. A bad CourseId leaves the course id unset and
     * carries on, while any other missing field stops the remaining steps.
     */
    private void setUniversityAccount(JSONObject s) {
        try {
            SQLiteHandler handler = new SQLiteHandler(this);
            EnrolledCourse universityCourse = new EnrolledCourse();
            try {
                universityCourse.setCourseId(Integer.parseInt(s.getString("CourseId")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            universityCourse.setName(s.getString("university_course"));
            if (!s.isNull("university_logo")) {
                String image = s.getString("university_logo").replace(" ", "%20");
                universityCourse.setImage(image);
            }
            universityCourse.setType("U");
            universityCourse.setUniversityId(s.getInt("university_id"));
            universityCourse.setBatchId(s.getInt("BatchId"));
            universityCourse.setUniversityUserId(s.getInt("uni_user_id"));
            universityCourse.setIsActivate(1);
            universityCourse.setUniversityName(s.getString("university_name"));

            handler.addEnrolledCourse(universityCourse);

            UniversityDetails universityDetails = new UniversityDetails();
            universityDetails.setUniversityId(s.getInt("university_id"));
            universityDetails.setCourseId(s.getInt("CourseId"));
            universityDetails.setBatchId(s.getInt("BatchId"));
            universityDetails.setUniversityUserId(s.getInt("uni_user_id"));
            universityDetails.setUsername(s.getString("EmailID"));
            universityDetails.setUserProfilePicture(s.getString("user_profile_pic"));
            universityDetails.setUniversityName(s.getString("university_name"));

            // Falls back to the full name when short_name is null or is the text "null".
            if (!s.isNull("short_name") && !s.getString("short_name").equalsIgnoreCase("null")) {
                universityDetails.setUniversityShortName(s.getString("short_name"));
            } else {
                universityDetails.setUniversityShortName(universityDetails.getUniversityName());
            }

            universityDetails.setUniversityLogo(s.getString("university_logo"));
            universityDetails.setUniversityCourseName(s.getString("university_course"));
            universityDetails.setSupportCallNumber(s.getString("support_call_no"));
            universityDetails.setSupportSmsNumber(s.getString("support_sms_no"));
            universityDetails.setSmsText(s.getString("sms_text"));

            handler.insertUniversityDetails(handler.getWritableDatabase(), universityDetails, true);

            PrefrenceServices.getInstance().setIsFirstTime(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Session check. When the server answers with IsSuccess false and the user id is above -1,
     * CommonMethods.goToLogout decides from the reply whether to log the user out at once. Network
     * errors are only printed.
     */
    public void GetUserLearnerStatus() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", Values.getUserId(this));
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }
        String URL = "https://api.campus-service.example/api/university/HealthCheck?data=" + encryptedString;

        StringRequest userRequest = new StringRequest(URL, response -> {
            try {
                if (Values.getUserId(this) > -1) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (!jsonObject1.getBoolean("IsSuccess")) {
                        try {
                            if (CommonMethods.goToLogout(response)) {
                                LogoutHandler logoutHandler = new LogoutHandler(HomeActivity.this);
                                logoutHandler.LogoutDirect();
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

        userRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(userRequest);
    }

    /**
     * Fetches the student's document list and records the total count. It then stops at the first
     * mandatory item (Mandatory "Y") whose status is Missing or Rejected, stores its 1-based
     * position, opens the upload screen for it and refreshes API.idMandatorySkip from the reply.
     * For example, items [Uploaded, Missing] give position 2.
     */
    private void loadDocumentDataList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId());
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            jsonObject.put("Courseid", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String plainString = jsonObject.toString();
        String encryptedString;
        try {
            javax.crypto.SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_PASSPHRASE_PLACEHOLDER");
            byte[] encryptedValue = EncryptDecrypt.encryptMsg(plainString, key);
            encryptedString = EncryptDecrypt.toHex(encryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedString = "";
        }

        String URL = "https://api.campus-service.example/api/university/getStudentDocumentList?data=" + encryptedString;
        Log.e("URl", URL);
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject1 = new JSONObject(response);
                if (jsonObject1.getBoolean("IsSuccess")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("DocumentDetailsList");
                    DocumentDataResponse item = new DocumentDataResponse();
                    API.isDocUploadCountTotal = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        item = new DocumentDataResponse();
                        JSONObject myobject = jsonArray.getJSONObject(i);
                        item.setAdmissionId(myobject.getString("AdmissionId"));
                        item.setCourseId(myobject.getString("CourseId"));
                        item.setCourseName(myobject.getString("CourseName"));
                        item.setDocumentId(myobject.getString("DocumentId"));
                        item.setDocumentName(myobject.getString("DocumentName"));
                        item.setMandatory(myobject.getString("Mandatory"));
                        item.setStatus(myobject.getString("Status"));
                        item.setDocumentPath(myobject.getString("DocumentPath"));
                        if (myobject.getString("Mandatory").equalsIgnoreCase("Y")) {
                            if (myobject.getString("Status").equalsIgnoreCase("Missing") || myobject.getString("Status").equalsIgnoreCase("Rejected")) {
                                // i is raised to a 1-based position before it is stored. The loop
                                // ends at the break below, so the increment skips no items.
                                ++i;
                                API.isDocUploadCountUploadN = i;
                                RedirectDocClass(item.getAdmissionId(), item.getCourseId(), item.getCourseName(), item.getDocumentName(), item.getDocumentId());
                                // Is_Mandatory read here decides whether onResume fetches the list
                                // again next time.
                                API.idMandatorySkip = jsonObject1.getBoolean("Is_Mandatory");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (error instanceof TimeoutError) {
                Log.e("server ", "  Server Timeout error ");
            } else if (error instanceof ServerError) {
                Log.e("server", "Server error ");
            } else if (error instanceof NetworkError) {
                Toast.makeText(mContext, "Check Internet Connection!!", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(HomeActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Opens DocumentSelectActivity with the pending document's admission, course and document
     * details as extras.
     */
    private void RedirectDocClass(String admission_Id, String courseId, String courseName, String documentName, String documentId) {
        Intent learningIntent = new Intent(HomeActivity.this, DocumentSelectActivity.class);
        learningIntent.putExtra("AdmissionId", admission_Id);
        learningIntent.putExtra("CourseId", courseId);
        learningIntent.putExtra("CourseName", courseName);
        learningIntent.putExtra("DocumentName", documentName);
        learningIntent.putExtra("DocumentId", documentId);
        startActivity(learningIntent);
    }

}
