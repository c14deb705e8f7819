/*
 * Shows past instructor-led sessions. It sends the same encrypted GET request as the upcoming
 * screen and keeps only sessions whose ILTStatus is "3", the opposite of that screen's filter. It
 * reuses the same layout with the history button hidden, and loads once from onCreate rather than
 * on every resume. parseDataNew fills the list shared with ILTAdapter, and the response handler
 * then refreshes the adapter and the empty-state view.
 */
package com.qualelix.raltevia.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.ILTAdapter;
import com.qualelix.raltevia.Model.ILT;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ILTHistoryActivity extends AppCompatActivity {

    TextView fab_PreviousSession;

    RecyclerView recyclerView;
    LinearLayout no_certificate;
    /**
     * Shared by reference with ILTAdapter, so parsing must add to this same instance.
     */
    ArrayList<ILT> list;
    ProgressBar loader;
    ILTAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ilt_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.history_ilt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initialize();
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    private void initialize() {
        recyclerView = findViewById(R.id.certificates_recycle_view);
        no_certificate = findViewById(R.id.layout_no_certificates);
        list = new ArrayList<>();
        loader = findViewById(R.id.pb_certificate_loader);
        fab_PreviousSession = findViewById(R.id.fab_PreviousSession);



        // The request is queued before adapter is assigned, yet the success handler uses adapter;
        // this relies on the response arriving as a later callback after initialize returns, so
        // keep the assignment in this same call.
        loadILT();
        adapter = new ILTAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Hidden because this screen is the one that button opens.
        fab_PreviousSession.setVisibility(View.GONE);
    }

    private void showLoader(boolean loading) {
        if(loading) loader.setVisibility(View.VISIBLE);
        else loader.setVisibility(View.GONE);
    }


    /**
     * The request is identical to the upcoming screen's; only the parse filter differs, so both
     * screens depend on the same response shape.
     */
    private void loadILT() {
        showLoader(true);

        JSONObject ILT= new JSONObject();
        try {
            ILT.put("UserId", Model.USER_ID);
            ILT.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            ILT.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String message  = ILT.toString();
        String myUrl="";

        try{

            myUrl = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(message, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));

        } catch (Exception e) {
            e.printStackTrace();
        }

        myUrl = "https://api.example/api/university/GetILTCourses?data=" + myUrl;



        Log.e("E_GET_ILT_UMS", myUrl + "");
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, myUrl, response -> {
            // Cleared before parsing so a response replaces the list rather than adding to it.
            list.clear();
            parseDataNew(String.valueOf(response));

            // handle empty set
            if(list.isEmpty()){
                no_certificate.setVisibility(View.VISIBLE);
            }else no_certificate.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
            showLoader(false);

        }, error -> {
            showLoader(false);
            // On failure any earlier rows stay in the list behind the empty-state layout.
            Toast.makeText(ILTHistoryActivity.this, R.string.unable_to_load_ilt, Toast.LENGTH_SHORT).show();
            no_certificate.setVisibility(View.VISIBLE);
        });
        // 20-second timeout with zero retries, matching the upcoming screen.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(arrayRequest);
    }


    @Override
    public void onBackPressed() {
        // Default back finishes this activity and returns to whichever screen started it, such as
        // ILTActivity.
        super.onBackPressed();
    }


    /**
     * Follows the same course, module and session walk as the upcoming screen. There is no
     * per-session catch, so a session missing any key ends the whole parse and only earlier
     * matches are kept. Product id is not set on these rows.
     */
    private void parseDataNew(String jsonResponse) {

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            for (int i=0;i<jsonArray.length();i++){ // course level
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String course_name = jsonObject.getString("CourseName");
                // Text is parsed again so ModuleData works both as a nested array and as an
                // encoded string.
                JSONArray module_data = new JSONArray(jsonObject.getString("ModuleData"));
                for (int j=0;j<module_data.length();j++){ // module level
                    JSONObject mod_data = module_data.getJSONObject(j);
                    JSONArray ilt_data = new JSONArray(mod_data.getString("IltDetail"));
                    for(int k=0;k< ilt_data.length();k++){ //ilt level
                        JSONObject ilt_json = ilt_data.getJSONObject(k);
                        ILT ilt = new ILT();
                        ilt.setUnivId("0");
                        ilt.setUnivUserId("0");
                        ilt.setAutoLoginLmsUrl(mod_data.getString("AutoLoginLmsUrl"));
                        ilt.setDescription(mod_data.getString("Description"));
                        ilt.setInstance(mod_data.getInt("Instance"));
                        ilt.setModname(mod_data.getString("Modname"));
                        ilt.setUrl(mod_data.getString("Url"));
                        ilt.setVisible(mod_data.getInt("Visible"));
                        ilt.setHasRead(mod_data.getString("hasRead"));
                        ilt.setCourseName(course_name);
                        ilt.setId(mod_data.getInt("Id"));
                        ilt.setSessionId(ilt_json.getString("sessionId"));
                        ilt.setName(ilt_json.getString("SessionName"));
                        ilt.setCapacity(ilt_json.getString("capacity"));
                        ilt.setDate(ilt_json.getString("Date"));
                        ilt.setDateend(ilt_json.getString("Dateend"));
                        ilt.setHasExpired(ilt_json.getString("ILTStatus"));
                        ilt.setDetails(ilt_json.getString("details"));
                        ilt.setDuration(ilt_json.getString("duration"));
                        ilt.setAllowCancellation(ilt_json.getString("AllowCancellation"));
                        ilt.setHasRegistered(ilt_json.getString("HasRegistered"));
                        ilt.setBookedSeats(ilt_json.getString("BookedSeats"));
                        ilt.setRemaining(ilt_json.getString("Remaining"));
                        // Keeps only status "3", the exact set the upcoming screen drops.
                        if(ilt_json.getString("ILTStatus").equalsIgnoreCase("3")){
                            list.add(ilt);
                        }
                    }
                }
            }
        }
        catch (Exception e){
            // There is no toast here; if nothing was added before a failure, the handler just
            // shows the empty-state layout.
            e.printStackTrace();
        }
    }
}
