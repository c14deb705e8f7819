/*
 * Collects a university user ID, mobile number and password, then sends them as JSON to a
 * registration endpoint through Volley, but only once the fields are filled, the terms box is
 * ticked and the number length fits the region. The server's statuscode decides the next step:
 * show the new login details and hand off to LoginActivity, show a message, open OTPActivity for
 * verification, or redirect an existing account to login. When OTP verification returns
 * successfully, onActivityResult resends the same values with extra keys through getResponse. The
 * userId, number and password fields are set in onClick and read later by the response callbacks
 * and onActivityResult, so they must be filled before any request is sent.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class UniversityLogin extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    CustomEditText email, num, psw;
    CustomButton login;
    CustomProgressDialog pd;
    /**
     * Captured from the inputs only after a register tap passes validation; later callbacks reuse
     * these values rather than re-reading the fields.
     */
    String userId, number, password;
    Context mContext;
    AlertDialog ad;
    LinearLayout country_note;
    /**
     * Starts false, matching the masked input type; each tap on show_psw flips it together with
     * the input type and label.
     */
    boolean showing_password;
    CustomTextView show_psw;
    /**
     * Mirrors the terms checkbox through onCheckedChanged; registration is refused while this is
     * false.
     */
    boolean isChecked = false;

    AppCompatCheckBox checkBox;
    CustomTextView terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.university_login);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        // Kept so the dialog builders inside anonymous listeners can reach the activity, where
        // this would mean the listener.
        mContext = UniversityLogin.this;
        initialize();
    }

    private void initialize() {
        num = (CustomEditText) findViewById(R.id.unilog_number);
        psw = (CustomEditText) findViewById(R.id.unilog_password);
        show_psw = (CustomTextView) findViewById(R.id.unilog_show_psw);
        show_psw.setOnClickListener(this);
        email = (CustomEditText) findViewById(R.id.unilog_email);
        login = (CustomButton) findViewById(R.id.unilog_register);
        login.setTransformationMethod(null);
        checkBox = findViewById(R.id.unilog_tnc);
        checkBox.setOnCheckedChangeListener(this);
        country_note = findViewById(R.id.tv_uni_country_note);
        // Outside the region the number may be up to 20 characters and a note is shown; otherwise
        // input is capped at 10, which together with the check in onClick means exactly 10
        // characters.
        if (Model.isOutsideIndia()) {
            num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            country_note.setVisibility(View.VISIBLE);
        } else {
            num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            country_note.setVisibility(View.GONE);
        }

        terms = (CustomTextView) findViewById(R.id.reg_tnc_text);
        // Html.fromHtml renders the font tag, so only the phrase Terms and Conditions appears
        // blue.
        terms.setText(Html.fromHtml("I agree to the <font color='#0000ff'>Terms and Conditions</font>."));
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a cancelable dialog whose only content is a WebView wrapped in a
                // LinearLayout, so tapping outside or back closes it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setCancelable(true);
                alertDialog.setTitle(null);

                AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.MATCH_PARENT);

                LinearLayout ll = new LinearLayout(mContext);
                ll.setLayoutParams(layoutParams);

                WebView webView = new WebView(mContext);
                webView.loadUrl("http://www.studyportal.example/Account/TermsAndConditions");
                webView.clearCache(true);
                // Setting a client makes followed links load inside this WebView.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                ll.addView(webView);
                alertDialog.setView(ll);
                alertDialog.create().show();
            }
        });
        login.setOnClickListener(this);

        // Built once and not cancelable, so the user cannot dismiss it mid-request; getResponse
        // shows it and both Volley callbacks dismiss it.
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.unilog_register:
                password = psw.getText().toString();
                // The else branch checks the terms box first, so an unticked box with empty fields
                // shows the terms message rather than the mandatory-fields one.
                if (email.getText().length() > 0 && psw.getText().length() > 0 && num.getText().length() > 0 && isChecked) {
                    userId = email.getText().toString();
                    password = psw.getText().toString();
                    number = num.getText().toString();
                    // Example: a 10-character number passes in either region, a 12-character
                    // number passes only when Model.isOutsideIndia() is true, and an 8-character
                    // number always shows the invalid-number toast.
                    if (number.length() == 10 || (number.length() >= 10 && Model.isOutsideIndia())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("UserName", userId);
                        map.put("password", password);
                        map.put("mobile", number);
                        // The token is the MD5 of the number joined to a fixed suffix, computed
                        // the same way in onActivityResult.
                        map.put("token", Model.getMD5(number + "ysz1cmzqenz"));
                        map.put("app", "StudyPortalApp");
                        getResponse(map);
                    } else {
                        Toast.makeText(this, R.string.please_enter_valid_number, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!isChecked) {
                        Toast.makeText(this, R.string.please_check_our_terms_conditions_to_continue, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.all_fields_are_mandatory, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.unilog_show_psw:
                if (showing_password) {
                    // Changing the input type moves the cursor, so setSelection puts it back at
                    // the end of the text.
                    psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    psw.setSelection(psw.getText().length());
                    show_psw.setText(R.string.show);
                    showing_password = false;

                } else {
                    psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    psw.setSelection(psw.getText().length());
                    show_psw.setText(R.string.hide);
                    showing_password = true;
                }
                break;
        }
    }

    /**
     * The raw map is wrapped in a JSONObject as the POST body; Volley delivers both callbacks on
     * the main thread, so they may touch views directly.
     */
    private void getResponse(HashMap map) {
        pd.show();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://api2.studyportal.example/api/university/RegisterUserByApp", new JSONObject(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pd.dismiss();
                try {
                    // A missing statuscode or message throws into the catch below, which only
                    // prints the trace and leaves the screen as it is, with the progress dialog
                    // already dismissed.
                    switch (response.getInt("statuscode")) {

                        case 1:
                            // A non-cancelable dialog shows the number and password as the login
                            // details; its proceed button is the only way out.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setCancelable(false);
                            View v = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
                            CustomTextView text = (CustomTextView) v.findViewById(R.id.tv_psw_text);
                            CustomTextView proceed = (CustomTextView) v.findViewById(R.id.tv_psw_proceed);
                            text.setText(getString(R.string.your_university_account_is_linked_with_your_mobile_number_your_raltevia_login_id_and_password_is_mobile_no) + number + getString(R.string.password) + password);
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ad is assigned before show is called, so it is set by the
                                    // time proceed can be tapped.
                                    ad.dismiss();
                                    // DirectLogin true passes the entered credentials on to
                                    // LoginActivity, and finish removes this screen from the back
                                    // stack.
                                    Intent i = new Intent(UniversityLogin.this, LoginActivity.class);
                                    i.putExtra("DirectLogin", true);
                                    i.putExtra("uniId", userId);
                                    i.putExtra("uniPsw", password);
                                    i.putExtra("mobile", number);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            builder.setView(v);
                            ad = builder.create();
                            // A transparent window background lets the inflated layout's own shape
                            // show instead of the default dialog frame.
                            ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ad.show();
                            break;
                        case 2:
                            Toast.makeText(UniversityLogin.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            break;
                        //OTP verification
                        case 3:
                        case 5:
                            // Cases 3 and 5 start OTP verification with request code 121, which
                            // onActivityResult matches; the number is taken from the field and
                            // packed in a Bundle under the extra key b.
                            Intent i = new Intent(UniversityLogin.this, OTPActivity.class);
                            Bundle b = new Bundle();
                            b.putString("from", "UNILOGIN");
                            b.putString("Number", num.getText().toString());
                            i.putExtra("b", b);
                            startActivityForResult(i, 121);
                            break;
                        case 6:
                            Toast.makeText(UniversityLogin.this, R.string.account_already_exists_please_login, Toast.LENGTH_SHORT).show();
                            // An existing account goes to LoginActivity with DirectLogin false,
                            // still carrying the entered values, and this screen finishes.
                            Intent login = new Intent(UniversityLogin.this, LoginActivity.class);
                            login.putExtra("DirectLogin", false);
                            login.putExtra("uniId", userId);
                            login.putExtra("uniPsw", password);
                            login.putExtra("mobile", number);
                            startActivity(login);
                            finish();
                            break;
                        default:
                            Toast.makeText(UniversityLogin.this, R.string.It_seems_error_has_encountered_from_server_side_please_try_again_after_some_time, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(UniversityLogin.this, R.string.It_seems_error_has_encountered_from_server_side_please_try_again_after_some_time, Toast.LENGTH_SHORT).show();
            }
        });
        // A 20-second timeout with zero retries means the POST is sent once and a slow server goes
        // straight to the error listener.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests go through the shared queue held by the VolleyHandler singleton.
        VolleyHandler.getInstance(this).addToRequestQueue(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the OTP screen started with code 121 resends; a cancelled
        // OTP leaves the form as it is.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            HashMap<String, String> map = new HashMap<>();
            map.put("UserName", userId);
            map.put("password", password);
            map.put("mobile", number);
            // The second pass repeats the first request's keys and adds the password under a
            // second key plus an isSendEmail flag.
            map.put("lurningopassword", password);
            map.put("app", "StudyPortalApp");
            map.put("isSendEmail", "1");
            map.put("token", Model.getMD5(number+"ysz1cmzqenz"));
            getResponse(map);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The parameter shadows the field, so this is needed to store the new state.
        this.isChecked = isChecked;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Plays the reverse of the opening transition set in onCreate as the screen closes.
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
    }


}
