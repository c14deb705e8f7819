/*
 * Shows the signed-in user's certificates in a list fetched from the server. initialize() wires
 * the views, starts loadCertificates and attaches a CertificateAdapter built over the activity's
 * list. loadCertificates encrypts a JSON object holding the user and university ids and sends it,
 * hex-encoded, as a GET query parameter through the shared Volley queue. On reply it refills the
 * list, toggles the empty-state layout and hides the progress bar. Back and up both go to
 * HomeActivity.
 */
package com.qualelix.raltevia.Activities;

import static com.qualelix.raltevia.Utilities.EncryptDecrypt.generateKey;
import static com.qualelix.raltevia.Utilities.EncryptDecrypt.toHex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.CertificateAdapter;
import com.qualelix.raltevia.Model.Certificate;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateActivity extends AppCompatActivity {


    ArrayList<Certificate> list;
    CertificateAdapter adapter;

    /**
     * ****************************ControlVariables***************************************
     **/
    RecyclerView recyclerView;
    LinearLayout no_certificate;
    ProgressBar loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_certificates);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.certificate));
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
        loader = (ProgressBar) findViewById(R.id.pb_certificate_loader);
        // The request starts before the adapter is created. This works because Volley delivers
        // responses on the main thread, which cannot run the callback until onCreate has finished
        // and adapter is assigned.
        loadCertificates();
        adapter = new CertificateAdapter(this, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void showLoader(boolean isShow) {
        if (isShow)
            loader.setVisibility(View.VISIBLE);
        else
            loader.setVisibility(View.GONE);
    }

    private void loadCertificates() {
        showLoader(true);
        JSONObject jsonObject=new JSONObject();
        // A JSONException is only printed, and the request is still sent with whichever fields
        // were added.
        try {
            jsonObject.put("UserId", Model.USER_ID);
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            jsonObject.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data=jsonObject.toString();
        String encryptedData = "";
        // If encryption throws, encryptedData stays as initialised and the request is still sent.
        try {
            encryptedData = toHex(EncryptDecrypt.encryptMsg(data, generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://api2.learning-portal.example/api/university/Certificate?data=" + encryptedData;
        Log.e("url",url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(JsonRequest.Method.GET, url, response -> {
            // Clearing first makes a reply replace earlier results rather than append to them. An
            // element missing "CertificateName" or "CertificateUrl" is skipped, while the other
            // elements are still added.
            list.clear();
            for (int i = 0; i < response.length(); i++) {
                try {
                    JSONObject jObj = response.getJSONObject(i);
                    Certificate obj = new Certificate();
                    obj.setCourseName(jObj.getString("CertificateName"));
                    obj.setFilePath(jObj.getString("CertificateUrl"));
                    list.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty array shows the no-certificates layout in place of the list.
            if (list.isEmpty()) {
                no_certificate.setVisibility(View.VISIBLE);
            } else {
                no_certificate.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            showLoader(false);
        }, error -> {
            // On failure the list is left as it was, but the empty-state layout is shown and a
            // toast explains the failure.
            showLoader(false);
            Toast.makeText(this, R.string.unable_to_load_certificates, Toast.LENGTH_SHORT).show();
            no_certificate.setVisibility(View.VISIBLE);
        });
        // Sets a 20000 ms timeout with zero retries, so a slow server fails once without being
        // asked again. The backoff multiplier has no effect when there are no retries.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onBackPressed() {
        // Always restarts HomeActivity and clears the task with finishAffinity, rather than
        // returning to whatever screen opened this one.
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
    }
}
