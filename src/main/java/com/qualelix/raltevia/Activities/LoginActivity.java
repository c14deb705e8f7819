/*
 * Signs a user in, either from a typed number and password or automatically from a stored referral
 * id, then opens the home screen. onCreate jumps straight to HomeActivity when the "user_data"
 * preferences already hold authorized=true and the intent has no DirectLogin extra; otherwise
 * initialize wires up the form. Both paths end in getStatusOfSignIn, which encrypts a JSON
 * payload, sends it as a hex query parameter through Volley, and hands the reply to setUpLogin.
 * setUpLogin stores the profile in "user_data" and routes to home, OTP verification or an error
 * toast. Auto-login reads "TLConnectId" from "referral_pref" and starts from the AutoLogin extra,
 * from onResume when has_referrer is set, or from an ACTION_UPDATE_DATA local broadcast. The
 * progress dialog pd also serves as a busy flag that blocks a second auto-login request.
 */
package com.qualelix.raltevia.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.Register;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles the login button, the forgot-password row and the show/hide password toggle,
 * switching on the view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    LinearLayout forgot, country_note;
    CustomButton bt_login;
    CustomEditText et_number, et_password;
    /**
     * sp and edit point at the "user_data" preferences. setUpLogin writes through edit and uses
     * commit, which saves synchronously, so the values are in place before HomeActivity starts.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    String uniPassword, uniId, lurn_number;
    CustomTextView show_psw;
    /**
     * Rebuilt from each sign-in response in setUpLogin; it holds the parsed flags, names and error
     * text of the last reply.
     */
    Register reg;



    /**
     * showing_password tracks the current visibility of the password so the toggle knows which
     * input type to switch to; it starts false, matching the masked field.
     */
    boolean showing_password, direct_login, link_login;

    /**
     * pd is created in initialize, and GetAutoLoginData reads pd.isShowing, so auto-login relies
     * on initialize having run first.
     */
    CustomProgressDialog pd;

    /**
     * This receiver is registered only between onResume and onPause. It retries auto-login with
     * whatever referral id is stored when the broadcast arrives.
     */
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            processReferral();
        }
    };
    int exit_count = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures in preference, crash-reporting or language setup are logged and ignored so the
        // screen still loads.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            // This replaces the process-wide default handler, so from now on uncaught exceptions
            // on any thread go to ExceptionHandler.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            CommonMethods.setLanguage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_login);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        Window window = this.getWindow();
        // A custom status bar colour only takes effect when the window draws the system bar
        // backgrounds, so the flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#115BA9"));
        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences("user_data", 0);
        edit = sp.edit();
        // An already-authorized user skips the form unless the caller passed DirectLogin, which
        // forces the form to show even for a signed-in account.
        if (sp.getBoolean("authorized", false)) {
            if (!getIntent().hasExtra("DirectLogin")) {
                String number = sp.getString("number", "0");
                Intent n = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(n);
                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                // finish takes the login screen off the back stack, so pressing back on home does
                // not return here.
                finish();
            } else {
                initialize();
            }
        } else {
            initialize();
        }
    }

    /**
     * Auto-login started from the broadcast or from onResume goes through here, so any exception
     * is logged instead of crashing the activity.
     */
    private void processReferral() {
        try {
            GetAutoLoginData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and listeners, builds the non-cancelable progress dialog, and records a
     * LOGIN analytics row each time the form is set up.
     */
    private void initialize() {

        bt_login = findViewById(R.id.login);
        bt_login.setTransformationMethod(null);
        et_number = findViewById(R.id.number);
        et_password = findViewById(R.id.password);
        forgot = findViewById(R.id.forgot);
        show_psw = findViewById(R.id.login_show_psw);
        country_note = findViewById(R.id.tv_country_note);
        show_psw.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        forgot.setOnClickListener(this);
        pd = new CustomProgressDialog(LoginActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        SQLiteController db_analytics = new SQLiteController(LoginActivity.this);
        db_analytics.insertIntoAnalytics("0", "LOGIN", 1, 1, null, 0);
        // The AutoLogin extra starts the referral-based sign-in at once, with no user input.
        if (getIntent().getBooleanExtra("AutoLogin", false)) {
            GetAutoLoginData();
        }
        // Any editor action on the password field, such as Done on the keyboard, runs the same
        // path as tapping Login. Returning false lets the keyboard's default handling continue.
        et_password.setOnEditorActionListener((textView, i, keyEvent) -> {

            onClick(bt_login);

            return false;

        });
    }

    /**
     * Reads the stored referral id, or an empty string when none is saved, trims it and sends it
     * as the enrollment number.
     */
    private void GetAutoLoginData() {
        SharedPreferences sp = getSharedPreferences("referral_pref", 0);
        String referralId = sp.getString("TLConnectId", "");
        // A showing dialog means a request is already in flight. Returning here stops duplicate
        // requests when onResume and the broadcast fire close together.
        if (pd.isShowing()) return;
        getAutoLoginResponse(referralId.trim());

    }

    @Override
    protected void onPause() {
        // Unregistering before super keeps broadcasts from reaching a paused activity; onResume
        // registers the receiver again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
        SharedPreferences sp = getSharedPreferences("referral_pref", 0);
        // has_referrer is cleared only after a successful auto-login, so each resume retries until
        // one succeeds.
        if (sp.getBoolean("has_referrer", false)) {
            processReferral();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.forgot:
                startActivity(new Intent(LoginActivity.this, Forgot_Activity.class));
                break;
            case R.id.login:
                if (Model.isConnectedToInternet(this, true)) {
                    // Both fields must be non-empty; no other check on format is made before
                    // sending.
                    if (et_number.getText().length() > 0 && et_password.getText().length() > 0) {
                        getStatusOfSignIn(et_number.getText().toString(), et_password.getText().toString());
                    } else {
                        Toast.makeText(this, R.string.all_fields_are_mandatory, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.please_check_your_internet_connection_and_try_again, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.login_show_psw: {
                // Changing the input type moves the cursor, so after each switch the selection is
                // put back at the end of the text.
                if (showing_password) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                    show_psw.setText(R.string.show_btn);
                    showing_password = false;
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                    show_psw.setText(R.string.hide_btn);
                    showing_password = true;
                }
                break;
            }
        }
    }


    /**
     * Builds the payload {username, password, app, token}, encrypts it and sends it as the data
     * query parameter of a GET. It is called from the Login button and from auto-login with
     * credentials the server supplies. The reply goes to setUpLogin; a network error dismisses pd
     * and shows a toast.
     */
    public void getStatusOfSignIn(String UserId, String password) {
        String ciphertext = "";
        JSONObject param = new JSONObject();
        try {
            param.put("username", UserId);
            param.put("password", password);
            param.put("app", "RalteviaApp");
            // token is the MD5 of the user id followed by a fixed salt
            String TokenMD5 = Model.getMD5("" + UserId + "TOKEN_SALT_PLACEHOLDER");
            param.put("token", TokenMD5);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String Data = param.toString();

        try {
            SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER");
            // The encrypted bytes are hex-encoded so they can sit in the URL query with no further
            // escaping.
            ciphertext = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(Data, key));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://api.learning-portal.example/api/university/IsValidUser?data=" + ciphertext;
        try {
            // pd is shown before the request is queued; the error callback and every path in
            // setUpLogin dismiss it.
            pd.show();
            StringRequest jreq = new StringRequest(Request.Method.GET, url, this::setUpLogin, error -> {
                error.printStackTrace();
                Toast.makeText(LoginActivity.this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
                pd.dismiss();
            });
            // A 20000 ms timeout with 0 retries and a backoff multiplier of 1 gives a single
            // attempt that fails after 20 seconds without a reply.
            jreq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
            VolleyHandler.getInstance(LoginActivity.this).addToRequestQueue(jreq);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(LoginActivity.this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Picks one of three outcomes from the Login, IsAuthorized and IsVerified flags. If all three
     * are true and UserId is present, it stores the profile and opens home. If Login and
     * IsAuthorized are true but IsVerified is false, for example true/true/false, it goes to
     * OTPActivity. Any other combination shows the server's ErrorMessage when IsError is set, and
     * otherwise a wrong-credentials toast.
     */
    private void setUpLogin(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
            // getString throws when UserId is absent, so any reply that lacks it goes to the catch
            // block at the end.
            PrefrenceServices.getInstance().setPeopleId(json.getString("UserId"));
            reg = new Register();
            reg.login = json.getBoolean("Login");
            reg.isVerified = json.getBoolean("IsVerified");
            reg.isAuthorized = json.getBoolean("IsAuthorized");
            reg.isError = json.getBoolean("IsError");
            // Names are saved only when both are present; a reply with only one name keeps the
            // pair stored earlier.
            if ((!json.isNull("FirstName")) && (!json.isNull("LastName"))) {
                reg.firstName = json.getString("FirstName");
                reg.lastName = json.getString("LastName");
                edit.putString("first_name", reg.firstName);
                edit.putString("last_name", reg.lastName);
                edit.commit();
            }

            if (reg.isError) {
                reg.errorMessage = json.getString("ErrorMessage");
            }
            if (reg.login && reg.isAuthorized && reg.isVerified) {
                if (!json.isNull("Email")) {
                    reg.email_id = json.getString("Email");
                    edit.putString("email", reg.email_id);
                    edit.commit();
                }
                // A null or empty picture path removes any stored path, so the stored value never
                // outlives a reply that lacks one.
                if ((!json.isNull("ProfilePicPath")) && json.getString("ProfilePicPath").length() > 0) {
                    edit.putString("profile_pic_path", json.getString("ProfilePicPath"));
                    edit.commit();
                } else {
                    if (sp.contains("profile_pic_path")) {
                        edit.remove("profile_pic_path");
                        edit.commit();
                    }
                }
                if (!json.isNull("UserId")) {
                    reg.userid = json.getLong("UserId");
                    // candidate_id is removed and committed before the new identity is written.
                    edit.remove("candidate_id");
                    edit.commit();
                    edit.putLong("userid", reg.userid);
                    edit.putString("number", json.getString("MobileNo"));
                    // authorized=true is the flag onCreate checks to skip this screen on the next
                    // launch.
                    edit.putBoolean("authorized", true);
                    edit.commit();
                    pd.dismiss();
                    Intent n = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(n);
                    overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                    finish();

                } else {
                    pd.dismiss();
                    Toast.makeText(LoginActivity.this, R.string.user_id_is_not_valid_please_contact_support_team, Toast.LENGTH_SHORT).show();
                }

            } else if (reg.isAuthorized && reg.login) {
                pd.dismiss();
                Toast.makeText(LoginActivity.this, R.string.please_verify_your_number, Toast.LENGTH_LONG).show();
                // The typed number goes under key Number, with from=LOGIN, inside a Bundle stored
                // as extra b. This activity is not finished, so it stays behind the OTP screen.
                Intent i = new Intent(LoginActivity.this, OTPActivity.class);
                Bundle b = new Bundle();
                b.putString("Number", et_number.getText().toString());
                b.putString("from", "LOGIN");
                i.putExtra("b", b);
                startActivity(i);
                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
            } else {
                pd.dismiss();
                if (reg.isError) {
                    Toast.makeText(LoginActivity.this, reg.errorMessage, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(LoginActivity.this, R.string.userId_or_password_is_wrong, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any parse failure ends here, including a missing required field. pd is null-checked
            // and dismissed only while it is showing.
            e.printStackTrace();
            Toast.makeText(LoginActivity.this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        }
    }

    /**
     * Stores a university enrollment from j in two places: an active EnrolledCourse row of type U,
     * and a UniversityDetails record written through the writable database. Everything sits in one
     * try block, so a missing field stops the remaining steps and is only logged.
     */
    private void setUniversityAccount(JSONObject j) {

        try {
            SQLiteHandler db = new SQLiteHandler(this);
            EnrolledCourse course = new EnrolledCourse();
            try {
                // A CourseId that is not numeric is logged here and the course id is left unset,
                // while the other course fields are still filled.
                course.setCourseId(Integer.parseInt(j.getString("CourseId")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            course.setName(j.getString("university_course"));
            if (!j.isNull("university_logo")) {
                String imgurl = j.getString("university_logo");
                // Spaces in the logo URL are percent-encoded only for the course record;
                // UniversityDetails gets the raw value.
                String image1 = imgurl.replace(" ", "%20");
                course.setImage(image1);
            }

            course.setType("U");
            course.setUniversityId(j.getInt("university_id"));
            course.setBatchId(j.getInt("BatchId"));
            course.setUniversityUserId(j.getInt("uni_user_id"));
            course.setIsActivate(1);
            course.setUniversityName(j.getString("university_name"));

            db.addEnrolledCourse(course);

            UniversityDetails ud = new UniversityDetails();
            ud.setUniversityId(j.getInt("university_id"));
            ud.setCourseId(j.getInt("CourseId"));
            ud.setBatchId(j.getInt("BatchId"));
            ud.setUniversityUserId(j.getInt("uni_user_id"));
            ud.setUsername(j.getString("EmailID"));
            ud.setUserProfilePicture(j.getString("user_profile_pic"));
            ud.setUniversityName(j.getString("university_name"));
            // Falls back to the full university name when short_name is JSON null or the literal
            // text "null".
            if (!j.isNull("short_name") && !j.getString("short_name").equalsIgnoreCase("null"))
                ud.setUniversityShortName(j.getString("short_name"));
            else
                ud.setUniversityShortName(ud.getUniversityName());
            ud.setUniversityLogo(j.getString("university_logo"));
            ud.setUniversityCourseName(j.getString("university_course"));

            ud.setSupportCallNumber(j.getString("support_call_no"));
            ud.setSupportSmsNumber(j.getString("support_sms_no"));
            ud.setSmsText(j.getString("sms_text"));
            db.insertUniversityDetails(db.getWritableDatabase(), ud, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Auto-login by enrollment number sends {EnrollmentNo}, encrypted like the sign-in payload,
     * and decrypts the reply's responseData with the same key. On success it calls
     * getStatusOfSignIn with the returned UserName and Password. pd stays shown across both
     * requests, and setUpLogin dismisses it.
     */
    private void getAutoLoginResponse(String enroll) {

        // Showing pd first makes the isShowing check in GetAutoLoginData reject further calls
        // until this request ends.
        pd.show();
        String ciphertext = "";
        JSONObject param = new JSONObject();
        try {
            param.put("EnrollmentNo", enroll);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String Data = param.toString();

        try {
            SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER");
            ciphertext = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(Data, key));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        String url = "https://api.learning-portal.example/api/university/LoginDetailsWithEnrollmentNo?data=" + ciphertext;
        try {
            StringRequest jreq = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    JSONObject json = new JSONObject(response);
                    // responseData holds hex ciphertext; toByte reverses the toHex used for the
                    // request.
                    String code = json.getString("responseData");

                    SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER");
                    String decryptString = EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(code), key);
                    JSONObject responseJson = new JSONObject(decryptString);
                    boolean IsError = responseJson.getBoolean("IsError");
                    String ErrorMessage = responseJson.getString("ErrorMessage");
                    if (!IsError) {
                        getStatusOfSignIn(responseJson.getString("UserName"), responseJson.getString("Password"));
                        // After success the receiver is removed and the referral preferences are
                        // cleared, and has_referrer=false stops onResume from repeating the
                        // auto-login.
                        LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(mUpdateReceiver);
                        SharedPreferences sp = getSharedPreferences("referral_pref", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("has_referrer", false);
                        editor.putString("TLConnectId", "");
                        editor.putString("JWT", "");
                        editor.putString("From", "");
                        editor.apply();
                    } else {
                        Toast.makeText(LoginActivity.this, ErrorMessage, Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    }

                } catch (Exception e) {
                    // A decrypt or parse failure is only logged and the dialog hidden; the user
                    // sees no message.
                    e.printStackTrace();
                    pd.dismiss();
                }
            }, error -> {
                error.printStackTrace();
                Toast.makeText(LoginActivity.this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
                pd.dismiss();
            });
            jreq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
            VolleyHandler.getInstance(LoginActivity.this).addToRequestQueue(jreq);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(LoginActivity.this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity, so back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

}
