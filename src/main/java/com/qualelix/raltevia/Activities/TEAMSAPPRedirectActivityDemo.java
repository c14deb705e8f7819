/*
 * Shows a redirect message, then after two seconds builds an encrypted auto-login payload and
 * passes it to another app's activity by explicit class name. If that launch throws, it opens that
 * package's store listing with the payload as referrer.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;

import org.json.JSONObject;

public class TEAMSAPPRedirectActivityDemo extends AppCompatActivity{
    private SharedPreferences sp;
    String encAutoLoginData="";
    TextView txt_msg;
    String intenttext="";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optara_redirect_info);

        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        txt_msg = findViewById(R.id.txt_msg);
        Intent intent = getIntent();
        intenttext = intent.getStringExtra("msg");


        // A "msg" extra of "true" means the target app is installed and selects the redirect text;
        // any other value selects the install text.
        if (intenttext.equalsIgnoreCase("true")){

            txt_msg.setText("You will be redirected to Optara, \n our virtual employment exchange");

        }else {
            txt_msg.setText("You will be redirected to google play store to install Optara,our virtual employment exchange");
        }


        // The two-second delay keeps the message on screen before the payload is built and the
        // activity hands off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (encAutoLoginData.equalsIgnoreCase("")){
                        AutoLoginToken();
                }else {
                    AutoLoginToken();
                }

            }
        },2000);


        sp = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);

    }
    private void AutoLoginToken(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "Alex");
            jsonObject.put("lastname", "Doe");
            jsonObject.put("number", "5550100000");
            jsonObject.put("email", "alex.doe@mail.example");
            jsonObject.put("yuluid", "5550100000");
            jsonObject.put("from", "source_yulu");
            // The token is the MD5 of the number joined to a fixed salt constant, so the receiver
            // can check it from the same inputs.
            jsonObject.put("Token", Model.getMD5("5550100000"+"SALT_PLACEHOLDER"));

            String data = jsonObject.toString();
            String enDataText = "";
            // Uses the same encrypt-then-hex scheme as the token update in SettingsActivity. The
            // result is kept in a field for AutoLoginRedirect.
            enDataText = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
            encAutoLoginData=enDataText;

            AutoLoginRedirect();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void AutoLoginRedirect(){
        // finish only marks this screen to close, so the startActivity calls below still run.
        finish();
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setClassName("com.raltevia.teamsbylurningo", "com.qualelix.teams.Activities.Introduction_Activity");
            i.putExtra("Data",encAutoLoginData);
            startActivity(i);
            Log.e("try","try");

        }catch (Exception e){
            Log.e("EX",""+e);
            // An explicit launch throws when the target package is missing. In that case the
            // market URI opens its listing and carries the payload in the referrer parameter.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + "com.raltevia.teamsbylurningo" + "&referrer="
                            + encAutoLoginData)));

        }
    }

}
