/*
 * Collects a mobile number, password and optional email, validates them when register is tapped,
 * and posts them as JSON through Volley to a registration endpoint. onCreate installs a crash
 * handler and calls initialize, which wires the views, sets the number length limit by region and
 * records an analytics row. The register tap runs the validators in order, copies the inputs into
 * fields, and then calls getData either directly or from onRequestPermissionsResult, which reuses
 * those fields. The response handler saves the user id, number and email to the "user_data"
 * preferences and, from the returned flags, opens the OTP screen, opens the home screen or shows a
 * toast.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.Register;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener{

    CustomEditText num, psw,email;
    CustomButton register;
    Register reg;
    CustomProgressDialog pd;
    CustomTextView tnc, show_psw;
    AppCompatCheckBox checkBox;
    PermissionHandler permissionHandler;
    /**
     * Only mail starts as an empty string; number and password stay null until a register tap
     * passes validation, and onRequestPermissionsResult sends whatever these hold at that moment.
     */
    String number, password, mail= "";
    /**
     * Request code passed with READ_SMS_PERMISSIONS to PermissionHandler.checkPermissions; that
     * array holds the two external storage permissions.
     */
    public static final int READ_SMS = 200;
    public static final String[] READ_SMS_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Defaults to false, so the first tap on show_psw makes the password visible.
     */
    boolean showing_password ;
    LinearLayout country_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Becomes the handler for every thread in the process that has none of its own, and is set
        // before any view work so failures in later setup also reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_register);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        RelativeLayout layout = findViewById(R.id.register_layout);
        // Must exist before a register tap, since onClick calls checkPermissions on it.
        permissionHandler = new PermissionHandler(this, this);
        initialize();
    }

    private void initialize(){

        // setStatusBarColor exists only from API 21, and the window draws the status bar colour
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#333333"));
        }

        register = findViewById(R.id.reg_register);
        // A null transformation method removes the button's default text transformation, so the
        // label shows exactly as written.
        register.setTransformationMethod(null);

        tnc = findViewById(R.id.reg_tnc_text);
        country_note = findViewById(R.id.tv_regcountry_note);

        String tmpText = "I agree to the <font color='#0000ff'>Terms and Conditions</font>.";
        // Html.fromHtml turns the font tag into a coloured span, but the whole text view stays the
        // click target.
        tnc.setText(Html.fromHtml(tmpText));

        // Each tap builds a new dialog with a fresh WebView, so nothing carries over between
        // openings.
        tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                builder.setCancelable(true);
                builder.setTitle(null);

                LinearLayout layout = new LinearLayout(RegisterActivity.this);
                AppBarLayout.LayoutParams l = new AppBarLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(l);

                WebView webView = new WebView(RegisterActivity.this);
                webView.loadUrl("http://www.studyhub.example/Account/TermsAndConditions");
                webView.clearCache(true);
                webView.setWebViewClient(new WebViewClient(){

                    // Links followed from the page are loaded into this same WebView, keeping them
                    // inside the dialog.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });

                layout.addView(webView);
                builder.setView(layout);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

        num = findViewById(R.id.reg_number);
        psw = findViewById(R.id.reg_password);
        show_psw = findViewById(R.id.reg_show_psw);
        show_psw.setOnClickListener(this);

        email = findViewById(R.id.reg_email);
        register.setOnClickListener(this);
        checkBox = findViewById(R.id.register_tnc);

        // Model.isOutsideIndia decides both the maximum number length (10 or 20 characters) and
        // whether the country note shows; isValidLength still requires at least 10 characters, so
        // inside the region a number must be exactly 10 and outside it 10 to 20.
        if (!Model.isOutsideIndia()){
            num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            country_note.setVisibility(View.GONE);
        }else {
            num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            country_note.setVisibility(View.VISIBLE);
        }

        // Not cancelable, so it stays until code dismisses it; getData dismisses it on every path:
        // parsed response, parse failure, network error and request build failure.
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);

        SQLiteController sc = new SQLiteController(this);
        // Runs on each initialize call, so each onCreate, including recreation, adds one
        // "REGISTER" analytics row.
        sc.insertIntoAnalytics("0","REGISTER",2,1,null,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reg_show_psw:{

                // Both branches move the cursor back to the end of the typed text after the input
                // type change, and flip the label and flag together so they stay in step.
                if (showing_password){

                    psw.setInputType(InputType. TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    psw.setSelection(psw.getText().length());
                    show_psw.setText(R.string.show);
                    showing_password = false;

                }else {

                    psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    psw.setSelection(psw.getText().length());
                    show_psw.setText(R.string.hide);
                    showing_password = true;

                }

                break;
            }
            case R.id.reg_register:{

                // Nothing is validated or sent unless Model.isConnectedToInternet returns true.
                if (Model.isConnectedToInternet(this,true)) {
                    // The && chain stops at the first failing check, so only one toast shows; for
                    // example an empty number with the box unchecked shows only "Please enter
                    // mobile number".
                    if (isValidLength(num, "mobile number", 10) && isValidLength(psw, "password ", 4) && isCheck(checkBox) && isValidEmail(email.getText().toString().trim())) {

                        // Number and password are taken untrimmed while email is trimmed.
                        number = num.getText().toString();
                        password = psw.getText().toString();
                        mail = email.getText().toString().trim();

                        // When checkPermissions returns false, getData runs later from
                        // onRequestPermissionsResult using the fields set just above.
                        if (permissionHandler.checkPermissions(READ_SMS, READ_SMS_PERMISSIONS))
                            getData(number, password, mail);

                    }
                }
            }
        }

    }

    /**
     * Empty input gives "Please enter " plus nm; input shorter than l picks its message by l,
     * where 4 gives the password message and any other value the mobile number message, so "123"
     * with l = 10 shows "Please enter valid mobile number". Only a minimum is checked here; the
     * maximum comes from the InputFilter.
     */
    private boolean isValidLength(CustomEditText edt, String nm, int l){

        if (edt.getText().toString().isEmpty()){
            Toast.makeText(this, "Please enter "+nm, Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt.getText().length() < l){
            if (l == 4){
                Toast.makeText(this, "Password must be at lease of four character", Toast.LENGTH_SHORT).show();
                return false;
            } else{
                Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * An empty address passes because email is optional; a non-empty one must match
     * Patterns.EMAIL_ADDRESS, so "user@" fails and shows a toast.
     */
    private boolean isValidEmail(String address){

        if (address.isEmpty())
            return true;
        else {
            boolean isvalid = Patterns.EMAIL_ADDRESS.matcher(address).matches();
            if (!isvalid) {
                Toast.makeText(this, "Please enter valid email id", Toast.LENGTH_SHORT).show();
            }

            return isvalid;
        }
    }

    /**
     * Returns true only when the box is checked, showing a long toast otherwise.
     */
    private boolean isCheck(AppCompatCheckBox cb){

        if (!cb.isChecked()){
            Toast.makeText(this, "Please check our Terms & Conditions to continue.", Toast.LENGTH_LONG).show();
            return false;
        }
        else {
            return cb.isChecked();
        }
    }

    /**
     * The parameter email hides the email field inside this method, and the response handler saves
     * the mail field, which onClick set to the same trimmed text.
     */
    public void getData(final String numbers, final String pass, final String email){

        HashMap<String, String> body = new HashMap<>();
        body.put("mobile", numbers);
        body.put("password", pass);
        body.put("email", email);
        // "app" is a fixed value sent with every request.
        body.put("app", "StudyHubApp");

        String url = "https://api.studyhub.example/api/university/RegisterUserByPost";
        String api = "API : "+url;
        String allData ="REG : "+api;

        // Only the URL is logged, not the body.
        Log.d("API", allData);
        pd.show();
        try {

            // The request is built inside try, so a failure while building it shows
            // please_try_again instead of waiting for a response.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try{

                        reg = new Register();
                        // getBoolean throws when a key is missing or not boolean, which jumps to
                        // the catch below; that catch only dismisses the dialog, with no toast.
                        reg.registered = response.getBoolean("Registered");
                        reg.isAuthorized = response.getBoolean("IsAuthorized");
                        reg.isError = response.getBoolean("IsError");
                        SharedPreferences pref = getSharedPreferences("user_data", MODE_PRIVATE);
                        SharedPreferences.Editor edit = pref.edit();

                        // UserId is stored only when present and not JSON null; otherwise any
                        // userid already in preferences is left as is.
                        if (!response.isNull("UserId")) {
                            reg.userid = response.getLong("UserId");
                            edit.putLong("userid", reg.userid);
                            edit.apply();
                        }

                        // Number and email are saved for every parsed response, error responses
                        // included.
                        edit.putString("number",numbers);
                        edit.putString("email", mail);
                        edit.apply();
                        if (reg.isError) {
                            // ErrorMessage is read only when IsError is true, so it stays unset on
                            // success.
                            reg.errorMessage = response.getString("ErrorMessage");
                        }
                        reg.isVerified = response.getBoolean("IsVerified");

                        pd.dismiss();

                        // With IsError and not verified, the OTP screen opens carrying the error;
                        // with IsError and verified, only a toast shows; with no error and
                        // Registered, the OTP screen opens inside the region or the user is marked
                        // authorized and sent home outside it; with no error and not Registered,
                        // nothing follows the dismiss.
                        if (reg.isError){
                            if (!reg.isVerified){

                                Intent intent = new Intent(RegisterActivity.this,OTPActivity.class);
                                Bundle b = new Bundle();
                                b.putString("Number", numbers);
                                b.putString("error", reg.errorMessage);
                                b.putString("from", "REGISTER");
                                intent.putExtra("b", b);
                                startActivity(intent);
                                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);

                            }else {
                                Toast.makeText(RegisterActivity.this, reg.errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                        else if (reg.registered){

                            if (!Model.isOutsideIndia()){
                                Intent intent = new Intent(RegisterActivity.this,OTPActivity.class);
                                Bundle b = new Bundle();
                                b.putString("Number", numbers);
                                b.putString("from", "REGISTER");
                                intent.putExtra("b", b);
                                startActivity(intent);
                                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);

                            }else {
                                // This is the only path in this class that writes the authorized
                                // flag.
                                edit.putBoolean("authorized", true);
                                edit.apply();
                                Intent intent = new Intent(RegisterActivity.this,HomeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                            }

                        }

                    }catch (Exception e){

                        // A parse failure leaves the user on this screen with only the dialog
                        // dismissed.
                        e.printStackTrace();
                        if (pd != null && pd.isShowing())
                            pd.dismiss();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network failures and timeouts land here and show the connection toast.
                    error.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(RegisterActivity.this, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();

                }
            });

            // A 20000 ms timeout with 0 retries means the request is sent once and, with no reply
            // after 20 seconds, reaches onErrorResponse.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // VolleyHandler supplies one shared request queue obtained through getInstance.
            VolleyHandler.getInstance(RegisterActivity.this).addToRequestQueue(jsonObjectRequest);
        }catch (Exception e){
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(RegisterActivity.this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // The exit transition is set before super.onBackPressed finishes the activity.
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Sends the number, password and mail stored by the last register tap.
        getData(number, password, mail);

    }
}
