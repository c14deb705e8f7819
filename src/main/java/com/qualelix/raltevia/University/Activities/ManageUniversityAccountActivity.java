/*
 * Lists the university accounts linked on this device and lets the user link another by posting a
 * username and password to a remote service. On creation the list is filled from Util.getAccounts,
 * and a floating button opens a dialog whose login button calls addAccount with the trimmed
 * fields. A successful response becomes an EnrolledCourse and a UniversityDetails. These are
 * stored through SQLiteHandler unless the same university user id is already linked, and then the
 * new profile opens. The list field is shared with the adapter, so every refresh clears and
 * refills it in place and then notifies the adapter.
 */
package com.qualelix.raltevia.University.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Interfaces.OnAccountRemovedListener;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Adapters.UniversityAccountAdapter;
import com.qualelix.raltevia.University.Lib.Util;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.MyTouchListener;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnAccountRemovedListener lets an account removal trigger a reload of the list from
 * storage.
 */
public class ManageUniversityAccountActivity extends AppCompatActivity implements OnAccountRemovedListener {
    RecyclerView recyclerView;
    UniversityAccountAdapter adapter;
    /**
     * Backing list of the adapter; it is mutated in place and never reassigned, so the adapter
     * always sees the current contents.
     */
    ArrayList<UniversityDetails> list;
    SQLiteHandler dbHandler;
    CustomProgressDialog pd;
    CustomTextView no_records_text;
    /**
     * Holds the most recently built add-account dialog so the response handler can dismiss it
     * after a successful link.
     */
    private Dialog login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup failures are only logged so the layout is still set and the screen still opens.
        try {
            PrefrenceServices.init(ManageUniversityAccountActivity.this);
            CommonMethods.AddFirebaseCrashlytics(ManageUniversityAccountActivity.this);
            // Replaces the default handler for every thread in the process, not just for this
            // screen.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ManageUniversityAccountActivity.this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.fragment_manage_accounts);
        initialize();
    }

    /**
     * The toolbar's up arrow acts like back; returning true marks the navigation as handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Manage University Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_manage_account);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        list = new ArrayList<>();
        adapter = new UniversityAccountAdapter(this, list);
        recyclerView.setAdapter(adapter);
        no_records_text = findViewById(R.id.no_records_text);
        // getAccounts runs before pd and dbHandler are created; it touches only list, adapter and
        // no_records_text, which are already assigned by this point.
        getAccounts();
        FloatingActionButton addAccount = findViewById(R.id.add_account);
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.fetching_account));
        pd.setCancelable(true);
        // dbHandler must exist before the analytics call below and before any addAccount response
        // arrives, since the response handler writes through it.
        dbHandler = new SQLiteHandler(ManageUniversityAccountActivity.this);
        // Each tap builds a new dialog and overwrites login, so only the latest dialog is
        // dismissed on success.
        addAccount.setOnClickListener(v -> {
            login = new Dialog(ManageUniversityAccountActivity.this);
            login.requestWindowFeature(Window.FEATURE_NO_TITLE);
            login.setContentView(R.layout.add_account_dialog);
            login.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            CustomButton login_btnLogin, btnCancel;
            CustomEditText txtUsername, txtPassword;

            login_btnLogin = login.findViewById(R.id.btnLogin);
            btnCancel = login.findViewById(R.id.btnCancel);
            txtUsername = login.findViewById(R.id.txtUsername);
            txtPassword = login.findViewById(R.id.txtPassword);

            login_btnLogin.setOnClickListener(v1 -> {
                // Both fields must be non-empty after trimming; a username of only spaces counts
                // as empty and shows the toast instead of sending a request.
                if (txtUsername.getText().toString().trim().length() > 0 && txtPassword.getText().toString().trim().length() > 0) {
                    addAccount(txtUsername.getText().toString().trim(), txtPassword.getText().toString().trim());
                } else {
                    Toast.makeText(ManageUniversityAccountActivity.this, R.string.enter_username_and_password,
                            Toast.LENGTH_LONG).show();
                }
            });
            btnCancel.setOnClickListener(v12 -> login.dismiss());

            login.show();
        });
        // analytics
        dbHandler.insertIntoAnalytics(Model.USER_ID + "", "MANAGE ACCOUNTS", 17, 1, "", 0);
        recyclerViewClickListener();
    }

    /**
     * Registers a MyTouchListener on the list, which reports taps and left and right swipes
     * together with the adapter position.
     */
    private void recyclerViewClickListener() {
        recyclerView.addOnItemTouchListener(new MyTouchListener(getApplicationContext(), recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                Toast.makeText(ManageUniversityAccountActivity.this, "click listener", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }
        }));
    }

    /**
     * Reloads stored accounts into the shared list. When none are found the list is left as it was
     * and the no-records text is shown. Any exception is logged and leaves the list unchanged.
     */
    private void getAccounts() {
        try {
            List<UniversityDetails> accounts = Util.getAccounts(ManageUniversityAccountActivity.this);
            // An empty result does not clear list, so a caller that needs an empty display must
            // clear it first, as onAccountRemoved does.
            if (!accounts.isEmpty()) {
                list.clear();
                list.addAll(accounts);
                adapter.notifyDataSetChanged();
            } else {
                no_records_text.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountRemoved(int i) {
        // Clearing before reloading matters when the last account was removed: getAccounts would
        // otherwise leave the stale rows in place.
        list.clear();
        adapter.notifyDataSetChanged();
        getAccounts();
    }

    /**
     * Passes only the university user id, as the "UniversityUserId" extra, to the profile screen.
     */
    public void openProfile(UniversityDetails details) {
        Intent intent = new Intent(this, UniversityProfileActivity.class);
        intent.putExtra("UniversityUserId", details.getUniversityUserId());
        startActivity(intent);
    }


    /**
     * Sends the credentials plus Model.USER_ID as RalteviaUserId. pd is shown before the request
     * is queued, and both listeners dismiss it.
     */
    public void addAccount(String username, String password) {
        // The map becomes the JSON request body, so every value, including the numeric user id, is
        // sent as a string.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("username", username);
        jsonParams.put("password", password);
        jsonParams.put("RalteviaUserId", "" + Model.USER_ID);
        pd.show();
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, "https://people.service.example/StudentPortal/StudentPortalService.svc/linkAccount", new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A result of 1 is the only success. If "result" is missing, getInt throws
                    // into the outer catch, which shows the try-again toast.
                    if (response != null && response.getInt("result") == 1) {
                        // Only the "number" entry of the user_data preferences is read here,
                        // defaulting to "" when absent.
                        SharedPreferences sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
                        EnrolledCourse course = new EnrolledCourse();
                        course.setCourseId(response.getInt("CourseId"));
                        course.setType("U");
                        course.setName(response.getString("university_course"));
                        if (response.getString("university_logo") != null) {
                            // Spaces in the logo value are percent-encoded for the course only, so
                            // "a b.png" becomes "a%20b.png"; details keeps the raw value.
                            course.setImage(response.getString("university_logo").replace(" ", "%20"));
                        }
                        course.setIsActivate(1);
                        course.setBatchId(response.getInt("BatchId"));
                        course.setUniversityId(response.getInt("university_id"));
                        course.setUniversityUserId(response.getInt("uni_user_id"));
                        Model.MOBILE_NUMBER = sharedPreferences.getString("number", "");
                        UniversityDetails details = new UniversityDetails();
                        details.setUniversityCourseName(response.getString("university_course"));
                        details.setUniversityName(response.getString("university_name"));
                        details.setUniversityUserId(response.getInt("uni_user_id"));
                        details.setUniversityId(response.getInt("university_id"));
                        details.setUsername(response.getString("EmailID"));
                        details.setSupportCallNumber(response.getString("support_call_no"));
                        details.setSupportSmsNumber(response.getString("support_sms_no"));
                        details.setUniversityLogo(response.getString("university_logo"));
                        details.setUserProfilePicture(response.getString("user_profile_pic"));
                        details.setBatchId(response.getInt("BatchId"));
                        details.setCourseId(response.getInt("CourseId"));
                        details.setSmsText(response.getString("sms_text"));
                        // short_name is optional. A missing key is caught and leaves "", and "" or
                        // the literal text "null" falls back to university_name, so a response
                        // with short_name "null" shows the full university name.
                        String shortName = "";
                        try {
                            shortName = response.getString("short_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (shortName == null || shortName.equals("") || shortName.equals("null")) {
                            details.setUniversityShortName(response.getString("university_name"));
                        } else {
                            details.setUniversityShortName(shortName);
                        }
                        // The enrolled course is stored before the duplicate check, so it is
                        // written even when the account turns out to be already linked.
                        dbHandler.addEnrolledCourse(course);
                        boolean universityAccountAlreadyExists = false;
                        List<UniversityDetails> accounts = Util.getAccounts(ManageUniversityAccountActivity.this);
                        if (!accounts.isEmpty()) {
                            for (int i = 0; i < accounts.size(); i++) {
                                // Duplicates are matched on university user id alone. On a match
                                // only the toast is shown, the dialog stays open and nothing is
                                // added to the list.
                                if (accounts.get(i).getUniversityUserId() == details.getUniversityUserId()) {
                                    Toast.makeText(ManageUniversityAccountActivity.this, R.string.account_already_exists_please_login, Toast.LENGTH_SHORT).show();
                                    universityAccountAlreadyExists = true;
                                    break;
                                }
                            }
                        }
                        if (!universityAccountAlreadyExists) {
                            // The new account is appended to the freshly loaded list, which then
                            // replaces the shared list; the details are persisted, the dialog is
                            // dismissed and the profile opens.
                            accounts.add(details);
                            no_records_text.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(accounts);
                            adapter.notifyDataSetChanged();
                            dbHandler.insertUniversityDetails(dbHandler.getWritableDatabase(), details, true);
                            Toast.makeText(ManageUniversityAccountActivity.this, R.string.account_added_successfully, Toast.LENGTH_LONG).show();
                            login.dismiss();
                            openProfile(details);
                        }
                    } else {
                        Toast.makeText(ManageUniversityAccountActivity.this, R.string.account_not_valid, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ManageUniversityAccountActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
                }
                // Placed after the catch so the progress dialog closes on success, on a rejected
                // login and on a parsing failure alike.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ManageUniversityAccountActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });
        // A 20 second timeout with zero retries means the POST is sent at most once; the backoff
        // multiplier then has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(ManageUniversityAccountActivity.this).addToRequestQueue(stringRequest);
    }
}
