/*
 * Checks a phone number with a one-time code for several flows, named by the "from" entry in the
 * launch bundle: register, login, university login, forgotten password and number change. The
 * code, typed by the user or filled in from an SMS, is put into JSON with the number and a salted
 * MD5 token, encrypted, hex-encoded and sent as a query parameter; the resend request follows the
 * same path but without the code. verifyOTP sends both requests through the shared Volley queue
 * and handles the response by type. A verified answer saves the user's id, number and email in the
 * "user_data" preferences and opens the flow's next screen, while a successful resend locks the
 * resend button for 60 seconds.
 */
package com.qualelix.raltevia.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Receivers.SMS_Receiver;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener, SMS_Receiver.OTPListener {
    String number, from, email;
    /**
     * Flow names compared with from; REGISTER is also the request type for code verification.
     */
    public final String REGISTER = "REGISTER", FORGOT = "FORGOT", LOGIN = "LOGIN", UNILOGIN = "UNILOGIN";
    /**
     * RESEND is the request type for asking for a new code. In the CHANGE flow a code is requested
     * as soon as the screen opens, with no progress dialog and no success toast.
     */
    public final String RESEND = "RESEND", CHANGE = "CHANGE";
    /**
     * User data preferences, read here for the email and written when verification succeeds.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    CustomButton register;
    CustomEditText et_otp;
    CustomProgressDialog pd;
    IntentFilter filter;
    SMS_Receiver smsReceiver;
    TextView resend;
    boolean thread_cycle = true;
    CustomTextView text; PermissionHandler permissionHandler;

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
        setContentView(R.layout.activity_otp);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        permissionHandler = new PermissionHandler(this, this);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#115BA9"));
        initialize();
        // The bundle under "b" must contain "from", and must contain "Number" for the masked
        // number text below.
        Bundle b = getIntent().getBundleExtra("b");
        if (b.containsKey("Number")) {
            number = b.getString("Number");
        }

        from = b.getString("from");
        if (from.equals(REGISTER)) {
            if (b.containsKey("error"))
                Toast.makeText(this, b.getString("error"), Toast.LENGTH_LONG).show();
        } else if (from.equals(CHANGE))
            resend.callOnClick();
        // Keeps the last four digits; for example "9876543210" becomes "3210" and is shown as
        // "******3210". A number shorter than four digits is shown in full, because the start
        // index is clamped to 0.
        String lastFour = number.substring(Math.max(number.length() - 4, 0));
        text.setText(getResources().getText(R.string.otp_message) + " ******" + lastFour + " " + getResources().getText(R.string.otp_message2));

        SQLiteController controller = new SQLiteController(OTPActivity.this);
        // Records one analytics entry each time this screen is created.
        controller.insertIntoAnalytics("0", "OTP", 4, 1, null, 0);
    }

    private void initialize() {
        sp = getSharedPreferences("user_data", MODE_PRIVATE);
        edit = sp.edit();
        email = sp.getString("email", "");
        register = findViewById(R.id.otp_register);
        et_otp = findViewById(R.id.otp_otp);
        resend = findViewById(R.id.otp_resend);
        resend.setOnClickListener(this);
        text = findViewById(R.id.otp_text);
        // Removing the transformation method shows the button texts as written, without the
        // default all-caps style.
        register.setTransformationMethod(null);
        resend.setTransformationMethod(null);
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.verifying_otp));
        pd.setCancelable(false);
        register.setOnClickListener(this);
        // Listens for incoming SMS broadcasts; the receiver passes the code it finds to
        // onOTPReceived.
        filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        smsReceiver = new SMS_Receiver();
        smsReceiver.setOTPListener(this);
    }

    @Override
    public void onOTPReceived(String message) {
        // Only fills the field; the user still has to tap the verify button.
        et_otp.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view == register) {
            if (et_otp.getText().length() > 0) {
                // The token is the MD5 of the number followed by a fixed salt string, and is sent
                // together with the number.
                String token = Model.getMD5(number + "TOKEN_SALT_PLACEHOLDER");
                JSONObject js = new JSONObject();
                try {
                    js.put("token", token);
                    js.put("mobile", number);
                    js.put("otp", et_otp.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String enc_data = js.toString();
                String hex = "";
                try {
                    // If encryption throws, hex stays empty and the data parameter of the URL is
                    // empty.
                    byte[] encrypted = EncryptDecrypt.encryptMsg(enc_data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER"));
                    hex = EncryptDecrypt.toHex(encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String url = "https://api2.app-backend.example/api/university/VerifyOtp?data=" + hex;
                pd.setMessage(getString(R.string.varifying_otp_please_wait));
                pd.show();
                verifyOTP(url, REGISTER);

            } else {
                Toast.makeText(this, R.string.please_enter_otp, Toast.LENGTH_SHORT).show();


            }
        } else if (view == resend) {
            JSONObject js = new JSONObject();
            String token = Model.getMD5(number + "TOKEN_SALT_PLACEHOLDER");
            try {
                js.put("token", token);
                js.put("mobile", number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String enc_data = js.toString();
            String hex = "";
            try {
                byte[] encrypted = EncryptDecrypt.encryptMsg(enc_data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER"));
                hex = EncryptDecrypt.toHex(encrypted);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = "https://api2.app-backend.example/api/university/ReSendOtp?data=" + hex;
            // The progress dialog is skipped in the CHANGE flow, where the request is sent
            // automatically when the screen opens.
            if (!from.equals(CHANGE)) {
                pd.setMessage(getString(R.string.sending_otp_please_wait));
                pd.show();
            }
            verifyOTP(url, RESEND);
        }

    }

    private void verifyOTP(String url, String type) {
        // The response handler closes the progress dialog before doing anything else, so it is
        // closed for both request types.
        StringRequest sr = new StringRequest(url, response -> {
            pd.dismiss();
            try {
                switch (type) {
                    case REGISTER:
                        // The reply must be JSON with IsAuthorized, IsVerified, UserId (which may
                        // be null) and Email. A missing key throws JSONException, which is caught
                        // below and closes the dialog.
                        JSONObject obj = new JSONObject(response);
                        boolean authorize = obj.getBoolean("IsAuthorized");
                        boolean verify = obj.getBoolean("IsVerified");
                        // The user id is saved even when verification then fails.
                        if (!obj.isNull("UserId")) {
                            long uid = obj.getLong("UserId");
                            edit.putLong("userid", uid);
                            edit.apply();
                        }
                        String email = obj.getString("Email");
                        if (authorize && verify) {
                            edit.putString("number", number);
                            edit.putString("email", email);
                            edit.apply();
                            Toast.makeText(this, R.string.verified_successfully, Toast.LENGTH_SHORT).show();
                            // FORGOT and CHANGE open ResetPassword with the number. The other
                            // flows set "authorized": REGISTER and LOGIN then open HomeActivity,
                            // while UNILOGIN returns isVerified = true to the caller. Every
                            // verified flow finishes this screen.
                            if (from.equals(FORGOT) || from.equals(CHANGE)) {
                                Intent intent = new Intent(OTPActivity.this, ResetPassword.class);
                                intent.putExtra("number", number);
                                startActivity(intent);

                            } else {
                                edit.putBoolean("authorized", true);
                                edit.apply();
                                if (!from.equals(UNILOGIN)) {
                                    startActivity(new Intent(OTPActivity.this, HomeActivity.class));
                                    overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("isVerified", true);
                                    setResult(RESULT_OK, intent);

                                }
                            }
                            finish();
                            overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                        } else {
                            Toast.makeText(this, R.string.invalid_otp, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case RESEND:
                        // The resend reply is the plain text "true" or "false"; any other reply
                        // does nothing.
                        if (response.equals("true")) {
                            if (!from.equals(CHANGE))
                                Toast.makeText(this, R.string.otp_resent_successfully, Toast.LENGTH_SHORT).show();
                            resend.setEnabled(false);
                            resend.setBackgroundResource(R.drawable.edittext_style);
                            resend.setTextColor(Color.parseColor("#333333"));
                            // Resend stays disabled for 60 seconds, showing the remaining time
                            new CountDownTimer(60000, 1000) {
                                @SuppressLint("ResourceType")
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The remaining time is shown in whole seconds; for example,
                                    // 45300 ms shows 45.
                                    resend.setText(getString(R.string.resend_otp_after) + millisUntilFinished / 1000 + " " + getString(R.string.secs));
                                }

                                @SuppressLint("ResourceType")
                                @Override
                                public void onFinish() {
                                    // Turns the button back on with its normal style once the
                                    // lockout ends.
                                    resend.setEnabled(true);
                                    resend.setBackgroundResource(R.drawable.button_reg);
                                    resend.setTextColor(Color.parseColor("#ffffff"));
                                    resend.setText("Resend OTP");
                                }
                            }.start();
                        } else if (response.equals("false")) {
                            Toast.makeText(this, R.string.unable_to_authenticater_number, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                if (thread_cycle)
                    thread_cycle = false;
            } catch (Exception e) {
                e.printStackTrace();
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        }, error -> {
            // On a network error or timeout the dialog is closed and a retry toast is shown; the
            // user's input is kept.
            error.printStackTrace();
            pd.dismiss();
            Toast.makeText(this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
        });
        // 10-second timeout with no retries, so a single failure goes straight to the error
        // handler.
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        VolleyHandler.getInstance(OTPActivity.this).addToRequestQueue(sr);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here matches the registration in onResume, so the receiver only listens
        // while the screen is in the foreground.
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered as exported so that SMS broadcasts from the system can reach
        // it.
        ContextCompat.registerReceiver(this, smsReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onBackPressed() {
        // Sets the reverse transition for leaving this screen before the default back handling
        // finishes it.
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
        super.onBackPressed();
    }
}
