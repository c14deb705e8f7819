/*
 * Lets the user set a new password for the mobile number passed in the "number" extra. onClick
 * checks connectivity and that both fields are filled and equal. It then builds a JSON body with
 * the number, the new password and an MD5 token derived from the number, encrypts it to a hex
 * string, and hands a URL carrying it to changePassword. changePassword sends a Volley request and
 * treats the exact reply "true" as success, returning to LoginActivity. Any other reply, or a
 * network error, shows a toast and leaves the form in place. The progress dialog pd is shown in
 * onClick and dismissed by every response path.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * New password and its confirmation. They must match exactly, including case, before any
     * request is made.
     */
    CustomEditText psw1;
    CustomEditText psw2;
    CustomButton reset;

    /**
     * Mobile number from the launching intent. It both identifies the account and seeds the token,
     * so a different value changes both.
     */
    String number;
    CustomProgressDialog pd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ResetPassword.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_resetpsw);


        psw1 = findViewById(R.id.reset_psw1);
        psw2 = findViewById(R.id.reset_psw2);
        reset = findViewById(R.id.reset_reset);
        // Clearing the transformation method shows the button label as written instead of in the
        // theme's all-caps form.
        reset.setTransformationMethod(null);
        reset.setOnClickListener(this);

        number = getIntent().getStringExtra("number");

        // Runtime permission checks exist only from API 23, which is also what getPermission's
        // TargetApi annotation assumes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getPermission();
        }

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which
        // is why the flag is added first.
        window.setStatusBarColor(Color.parseColor("#115BA9"));

        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));

        RelativeLayout rl = findViewById(R.id.reset_layout);

        SQLiteController controller = new SQLiteController(this);
        // Records a visit to this screen in the local analytics table.
        controller.insertIntoAnalytics("0", "RESET", 5, 1, null, 0);

    }

    @Override
    public void onClick(View view) {
        // Without a connection, the click does nothing further. The empty-field and mismatch
        // checks run only when online.
        if (Model.isConnectedToInternet(this, true)) {
            // Length checks come before equality, so two empty fields give the mandatory-fields
            // toast rather than counting as a match.
            if (psw1.getText().length() > 0 && psw2.getText().length() > 0) {
                String password1 = psw1.getText().toString();

                String password2 = psw2.getText().toString();

                if (password1.equals(password2)) {

                    // Shown before the request is built; both callbacks in changePassword dismiss
                    // it again.
                    pd.show();

                    JSONObject jsonObject = new JSONObject();

                    try {
                        // The token depends only on the number and a fixed suffix, so the same
                        // number always yields the same token.
                        String key = number + "TOKEN_SALT_PLACEHOLDER";
                        jsonObject.put("token", Model.getMD5(key));
                        jsonObject.put("mobile", number);
                        jsonObject.put("password", password1);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    String data = jsonObject.toString();
                    String encryptedData = "";

                    // If key generation or encryption throws, encryptedData stays empty and the
                    // request below is still sent with an empty data parameter.
                    try {
                        javax.crypto.SecretKey keyGen = EncryptDecrypt.generateKey("RESET_PASSWORD_KEY_PLACEHOLDER");
                        byte[] input = EncryptDecrypt.encryptMsg(data, keyGen);
                        encryptedData = EncryptDecrypt.toHex(input);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The encrypted body travels in the query string, since the request built from
                    // this URL carries no body of its own.
                    String url = "https://api.university-portal.example/api/university/ResetPassword?data=" + encryptedData;

                    changePassword(url);


                } else {
                    Toast.makeText(this, R.string.password_doesnt_match, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.all_fields_are_mandatory, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void changePassword(String url) {
        // This StringRequest constructor, which takes a URL and two listeners, issues a GET.
        StringRequest request = new StringRequest(url,
                response -> {

                    pd.dismiss();
                    try {

                        // Only the exact body "true" counts as success. Any other text, including
                        // "True" or a JSON value, shows the failure toast.
                        if (response.equals("true")) {

                            Toast.makeText(ResetPassword.this, R.string.your_password_has_been_changed_successfully, Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(ResetPassword.this, LoginActivity.class);
                            startActivity(intent);
                            // finish() removes this screen, so Back from the login screen does not
                            // return to the reset form.
                            finish();

                        } else {

                            Toast.makeText(ResetPassword.this, R.string.could_not_able_to_change_the_password, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        if (pd != null) {
                            pd.dismiss();
                        }
                    }

                }, error -> {

            error.printStackTrace();
            Toast.makeText(ResetPassword.this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();

            pd.dismiss();
        });
        // The timeout is 20 seconds with no retries, so Volley never submits a password change
        // twice.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(ResetPassword.this).addToRequestQueue(request);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPermission() {
        // The prompt appears only when the permission is missing and the system says no rationale
        // is needed. That covers the first request and the case where the user chose not to be
        // asked again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);

                // This toast appears right away, alongside the system permission dialog, not after
                // the user answers it.
                Toast.makeText(this, R.string.let_us_do_your_work_we_will_read_otp_automatically, Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set before the default back handling closes the activity.
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
        super.onBackPressed();
    }
}
