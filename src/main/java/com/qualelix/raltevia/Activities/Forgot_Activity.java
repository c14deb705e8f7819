/*
 * Password-reset entry screen: the user types a mobile number, which is checked by length and sent
 * with an MD5 token inside an encrypted, hex-encoded query parameter. A reply of exactly true
 * opens OTPActivity with the number, while other replies and network errors show a toast. On API
 * 23 and above it asks for SMS receive permission so the OTP can be read, and it records a
 * screen-open analytics row. Accepted length depends on Model.isOutsideIndia: exactly 10
 * characters inside, 10 to 20 outside.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class Forgot_Activity extends AppCompatActivity implements View.OnClickListener{
    CustomButton reset;
    CustomEditText mobile_no;
    CustomProgressDialog pd;
    LinearLayout tv_country_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Forgot_Activity.this));
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_forgot);
        // Enter animation; onBackPressed applies the matching exit animation.
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        Window window = getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.parseColor("#115BA9"));
        // Runtime permission requests exist only from API 23.
        if (Build.VERSION.SDK_INT >= 23)
        {
            getPermission();
        }

        reset = findViewById(R.id.forgot_reset);
        reset.setTransformationMethod(null);
        mobile_no = findViewById(R.id.forgot_number);
        tv_country_note = findViewById(R.id.tv_forg_country_note);
        // The length filter only caps typing at 20 or 10 characters; the minimum length is checked
        // in onClick.
        if (Model.isOutsideIndia()){
            tv_country_note.setVisibility(View.VISIBLE);
            mobile_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        else{
            tv_country_note.setVisibility(View.GONE);
            mobile_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        reset.setOnClickListener(this);

        //Progress Dialogue
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));

        SQLiteController controller = new SQLiteController(this);
        int appOpen = 1;
        // Records one analytics row tagged FORGOT for opening this screen.
        controller.insertIntoAnalytics("0", "FORGOT", 3, appOpen, null, 0);
    }

    @Override
    public void onClick(View v)
    {
        if (Model.isConnectedToInternet(this, true))
        {
            // Inside India only exactly 10 characters pass; outside, 10 or more pass, up to the
            // filter's 20. For example 9 digits are rejected everywhere, and 12 digits pass only
            // outside India.
            if (mobile_no.getText().length() > 0 && (mobile_no.getText().length() == 10 || (Model.isOutsideIndia() && mobile_no.getText().length() >= 10)))
            {
                JSONObject tempjson = new JSONObject();
                String data="";

                try {
                    // The token is the MD5 of the number followed by a fixed salt string; the
                    // plain number is sent next to it.
                    tempjson.put("token", Model.getMD5(mobile_no.getText().toString() + "YOUR_TOKEN_SALT"));
                    tempjson.put("mobile", mobile_no.getText().toString());
                } catch (JSONException e) {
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


                String url = "https://api.learning-platform.example/api/university/ForgotPassword?data="+data;
                // The dialog is shown before queueing; the success, exception and error paths each
                // dismiss it.
                pd.show();
                sendForgotRequest(url);
            } else
            {
                Toast.makeText(this, R.string.please_enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Success is a body that equals true exactly, case-sensitive with no surrounding spaces. The
     * number and an origin of FORGOT are passed in a Bundle under the key b. This screen is not
     * finished, so back from the OTP screen returns here.
     */
    private void sendForgotRequest(String url) {
        StringRequest forgotRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                pd.dismiss();
                try {
                    if (response.equals("true"))
                    {
                        Toast.makeText(Forgot_Activity.this, R.string.sms_containing_otp_is_sent_to_you, Toast.LENGTH_LONG).show();
                        Intent i = new Intent(Forgot_Activity.this, OTPActivity.class);
                        Bundle b = new Bundle();
                        b.putString("from", "FORGOT");
                        b.putString("Number", mobile_no.getText().toString());
                        i.putExtra("b", b);
                        startActivity(i);
                    } else
                    {
                        Toast.makeText(Forgot_Activity.this, R.string.given_mobile_number_is_not_authenticated, Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();
                Toast.makeText(Forgot_Activity.this, R.string.could_not_able_to_fetch_data_please_try_again, Toast.LENGTH_SHORT).show();
            }
        });
        // 20 second timeout with no retries.
        forgotRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(Forgot_Activity.this).addToRequestQueue(forgotRequest);

    }

    /**
     * Requests the permission with request code 1 only when it is not granted and no rationale is
     * due; after an earlier denial that makes a rationale due, neither the request nor the toast
     * happens.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(Forgot_Activity.this,
                Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Forgot_Activity.this,
                    Manifest.permission.RECEIVE_SMS)) {
                ActivityCompat.requestPermissions(Forgot_Activity.this,
                        new String[]{Manifest.permission.RECEIVE_SMS}, 1);
                Toast.makeText(Forgot_Activity.this, R.string.let_us_do_your_work_we_will_read_otp_automatically, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Exit animation paired with the enter animation set in onCreate.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
        super.onBackPressed();
    }

}
