/*
 * Shows a notice about the redirect, waits two seconds, then posts the user's stored profile to an
 * auto-login endpoint and passes the returned login details to another app. onCreate picks the
 * notice text from the "msg" extra and schedules AutoLoginToken on the main thread. The success
 * callback of that request encrypts the reply fields into a hex string kept in encAutoLoginData.
 * AutoLoginRedirect then hands that string to a named activity in the other app or, if that launch
 * fails, to its store page. A failed request or failed encryption shows a toast and leaves this
 * activity open.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OptaraRedirectActivity extends AppCompatActivity {

    /**
     * Hex form of the encrypted login details. It is set in the response callback and read by
     * AutoLoginRedirect, so it must be filled before that method runs.
     */
    String encAutoLoginData = "";
    /**
     * Holds the "user_data" preferences. It is assigned at the end of onCreate, which still comes
     * before AutoLoginToken because that call runs two seconds later from the handler.
     */
    private SharedPreferences sp;
    String intenttext = "";
    TextView txt_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(OptaraRedirectActivity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_optara_redirect_info);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        txt_msg = (TextView) findViewById(R.id.txt_msg);

        // Only the exact text "true", ignoring case, selects the redirect message. Any other value
        // selects the install message.
        intenttext = getIntent().getStringExtra("msg");
        if (intenttext.equalsIgnoreCase("true")){
            txt_msg.setText("You will be redirected to Optara, \n our virtual employment exchange");
        }else{
            txt_msg.setText("You will be redirected to google play store to install Optara,our virtual employment exchange");
        }
        // The two-second delay lets the user read the message before the request starts. The
        // method reference runs on the main thread's looper after onCreate has returned.
        new Handler().postDelayed(this::AutoLoginToken, 2000);

        sp = getSharedPreferences("user_data", 0);
    }

    private void AutoLoginToken(){
        Map<String, String> data = new HashMap<>();
        // Each value is turned into a string because the map, and so the JSON body built from it,
        // holds only strings. Preference entries that are missing become empty strings.
        data.put("Raltevia_user_id", "" + Values.getUserId(getApplicationContext()));
        data.put("Firstname", sp.getString("first_name", ""));
        data.put("Lastname", sp.getString("last_name", ""));
        data.put("Mobile", ""+Values.getMobileNumber(getApplicationContext()));
        data.put("Email", ""+sp.getString("email", ""));
        data.put("University_id", ""+ PrefrenceServices.getInstance().getUnivId());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.jobexchange.example/api/User/OptaraAutoLogin", new JSONObject(data),
                response -> {
                    try {

                        // Only these three reply fields are copied, so any other fields are
                        // dropped. If one is absent, getString throws and control goes to the
                        // catch below.
                        JSONObject object = new JSONObject();
                        object.put("Institute_code", response.getString("Institute_code"));
                        object.put("Username", response.getString("Username"));
                        object.put("AutoLogin_Token", response.getString("AutoLogin_Token"));

                        // The JSON text is encrypted with a key derived from a fixed string, then
                        // turned to hex so it can travel as a plain string extra or URL parameter.
                        byte[] input =EncryptDecrypt.encryptMsg(object.toString(), EncryptDecrypt.generateKey("AUTO_LOGIN_KEY_PLACEHOLDER"));

                        encAutoLoginData = EncryptDecrypt.toHex(input);

                        AutoLoginRedirect();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(OptaraRedirectActivity.this, R.string.unable_to_contact_to_server_please_try_again, Toast.LENGTH_SHORT).show();
                    }

                }, error -> Toast.makeText(OptaraRedirectActivity.this, R.string.unable_to_contact_to_server_please_try_again, Toast.LENGTH_SHORT).show());
        // The timeout is 20 seconds with zero retries, so a slow server produces one error toast
        // instead of a repeated POST.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(OptaraRedirectActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    private void AutoLoginRedirect(){
        // finish() only marks this activity to close. The startActivity calls below still run from
        // it, so the user lands in the other app rather than back here.
        finish();
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Targets an exact package and activity. If that app is absent, startActivity throws
            // ActivityNotFoundException and the catch opens the store page, passing the same
            // encrypted data as the referrer.
            intent.setClassName("com.qualelix.optara", "com.qualelix.optara.Activities.InstituteCodeActivity");
            intent.putExtra("AutoLogin", encAutoLoginData);
            startActivity(intent);
        } catch ( Exception e) {
            // App not installed: open its store page instead
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.qualelix.optara" + "&referrer=" + encAutoLoginData)));
        }
    }
}
