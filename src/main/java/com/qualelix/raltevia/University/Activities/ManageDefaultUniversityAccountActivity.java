/*
 * Lists the universities the current user is enrolled in. initialize sets up the toolbar and
 * header views, attaches an empty list to the adapter, logs an analytics row, starts GetUnivList,
 * then fills the header from stored preferences. GetUnivList encrypts {"UserId": peopleId},
 * hex-encodes it and sends it as a GET query parameter through Volley. On success,
 * parseDataNewTeams appends UnivDefaultCode entries to the shared list and refreshes the adapter
 * or reveals the empty-state text. The progress dialog shown at the start is dismissed on every
 * response and failure path of the request.
 */
package com.qualelix.raltevia.University.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.UnivDefaultCode;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Adapters.UniversityDefaultAccountAdapter;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageDefaultUniversityAccountActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    UniversityDefaultAccountAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<UnivDefaultCode> list;
    CustomProgressDialog pd;
    CustomTextView no_records_text;
    private Dialog login;
    ImageView university_logo;
    TextView Univ_name,universityCode,UnivEnrollCourse;
    SQLiteHandler dbHandler;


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
        // Runs whatever the try block above did.
        PrefrenceServices.init(this);
        setContentView(R.layout.fragment_manage_accounts);
        initialize();
    }

    /**
     * The toolbar up arrow acts like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if setSupportActionBar did not leave an action bar in place.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setTitle(getString(R.string.ManageUniversityAccount));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        UnivEnrollCourse = (TextView) findViewById(R.id.UnivEnrollCourse);
        university_logo = (ImageView) findViewById(R.id.university_logo);
        Univ_name = (TextView) findViewById(R.id.Univ_name);
        universityCode = (TextView) findViewById(R.id.universityCode);


        recyclerView = (RecyclerView) findViewById(R.id.recycle_manage_account);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        list = new ArrayList<>();
        adapter = new UniversityDefaultAccountAdapter(this, list);
        recyclerView.setAdapter(adapter);
        no_records_text = (CustomTextView) findViewById(R.id.no_records_text);
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.fetching_account));
        // Cancelable, so the user can dismiss the dialog while the request keeps running; the
        // callbacks still run and dismiss it again.
        pd.setCancelable(true);

        dbHandler = new SQLiteHandler(this);
        // Adds an analytics row on every entry to this screen.
        dbHandler.insertIntoAnalytics(Model.USER_ID + "", "MANAGE ACCOUNTS", 17, 1, "", 0);

        // The request is only queued here; its callbacks come later on the main thread, after the
        // header lines below have run.
        GetUnivList();

        // The round logo shows while the image loads and replaces it if loading fails.
        Picasso.with(this).load(PrefrenceServices.getInstance().getUnivImageURL()).error(R.drawable.digivarsity_round_logo).placeholder(R.drawable.digivarsity_round_logo).into(university_logo);

        Univ_name.setText(PrefrenceServices.getInstance().getUnivName());
        universityCode.setText("Univ Code:- " + PrefrenceServices.getInstance().getUnivCode());
        UnivEnrollCourse.setText("Total Enroll Course : " + PrefrenceServices.getInstance().getEnrolledCoursCount());
    }


    public void GetUnivList() {
        pd.show();
        JSONObject object = new JSONObject();
        try {
            // If put fails, the object stays empty and "{}" is what gets encrypted and sent.
            object.put("UserId", PrefrenceServices.getInstance().getPeopleId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String whole_data = object.toString();
        String encrypted_data = "";
        try {
            // If encryption throws, encrypted_data stays "" and the request still goes out with an
            // empty data parameter.
            encrypted_data = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(whole_data, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hex output is only digits and letters, so it can be appended to the query without URL
        // encoding.
        String api_name = "https://api.university.example/api/university/universityEnrolledList?data=" + encrypted_data;
        Log.e("API", "SETUNIV:-" + api_name);
        try {
            // IsSuccess true sends the array to parsing, false shows the server's Message; a JSON
            // error is only printed, and the dialog is dismissed after every branch.
            StringRequest req = new StringRequest(Request.Method.GET, api_name, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean is_success = jsonObject.getBoolean("IsSuccess");
                    if (is_success) {
                        // The array is turned back into a string here and parsed again in
                        // parseDataNewTeams.
                        JSONArray array = new JSONArray(jsonObject.getString("UnivEnrolledList"));
                        parseDataNewTeams(String.valueOf(array));
                    } else {
                        Toast.makeText(this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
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
            // 20-second timeout with zero retries, so one timeout goes straight to the error
            // listener.
            req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(this).addToRequestQueue(req);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every element needs all nine keys; a missing key throws out of the loop. With three items
     * where the second lacks BatchId, only the first is added and no refresh happens, because the
     * notify comes after the loop.
     */
    private void parseDataNewTeams(String response) {
        UnivDefaultCode data;
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                data = new UnivDefaultCode();
                data.setUnivId(jsonObject.getInt("UnivId"));
                data.setUnivCode(jsonObject.getString("UnivCode"));
                data.setUnivName(jsonObject.getString("UnivName"));
                data.setDefault(jsonObject.getBoolean("IsDefault"));
                data.setUnivImageUrl(jsonObject.getString("UnivImageUrl"));
                data.setSupportEmail(jsonObject.getString("SupportEmail"));
                data.setBatchId(jsonObject.getString("BatchId"));
                data.setCourseId(jsonObject.getString("CourseId"));
                data.setUnivUserId(jsonObject.getString("UnivUserId"));
                list.add(data);
            }
            // The check covers the whole list, which is never cleared here, so a second
            // GetUnivList call appends to the earlier entries.
            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                // The empty-state text is only made visible here; nothing hides it again.
                no_records_text.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
