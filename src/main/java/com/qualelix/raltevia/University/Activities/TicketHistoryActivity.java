/*
 * Fetches the signed-in university user's support tickets from the portal service and lists them
 * in a RecyclerView. onCreate reads the account from the local database by the user id passed in
 * the intent, then initialize sets up the toolbar, adapter and dialog and requests the history
 * only when the device is online. On a successful result the shared ticketHistoryArrayList is
 * refilled in place and the adapter is notified. An empty list or a non-success result shows the
 * no-records text instead.
 */
package com.qualelix.raltevia.University.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Adapters.TicketHistoryAdapter;
import com.qualelix.raltevia.University.Bean.Ticket;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketHistoryActivity extends AppCompatActivity {

    UniversityDetails account;
    RecyclerView my_recycler_view;
    /**
     * Created at declaration and handed to the adapter in initialize. It is never reassigned, only
     * cleared and refilled by the response handler.
     */
    ArrayList<Ticket> ticketHistoryArrayList = new ArrayList<Ticket>();
    private TicketHistoryAdapter adapter;
    CustomProgressDialog pd;
    /**
     * Made visible in two cases: the result is not 1, or the result is 1 with an empty ticket
     * list.
     */
    CustomTextView empty_text;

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
        setContentView(R.layout.fragment_ticket_history);
        int universityUserId = getIntent().getIntExtra("UniversityUserId", 0);
        SQLiteHandler db = new SQLiteHandler(this);
        // A missing extra gives user id 0. The account is also passed to the adapter.
        account = db.getUniversityDetailsByUniUserId(universityUserId);
        initialize();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initialize() {

        Toolbar mToolbar = findViewById(R.id.university_ticket_history_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.ticket_history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        my_recycler_view = (RecyclerView) findViewById(R.id.card_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketHistoryAdapter(this, ticketHistoryArrayList, account);
        my_recycler_view.setAdapter(adapter);
        empty_text = findViewById(R.id.no_records_text);
        pd = new CustomProgressDialog(TicketHistoryActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);

        // When offline, no request is made and the dialog never appears, so the list stays empty
        // and the no-records text stays in its layout state.
        if (Model.isConnectedToInternet(this, true)) {
            getTicketHistory();
        }

    }

    //-----------------------------------------------------------------------------------
    //					Network Call for TicketHistory Service
    //-----------------------------------------------------------------------------------

    public void getTicketHistory() {

        HashMap<String, String> params = new HashMap<>();
        params.put("university_id", "" + account.getUniversityId());
        params.put("uni_user_id", "" + account.getUniversityUserId());
        params.put("username", account.getUsername());

        // Dismissed on both the response and the error path.
        pd.show();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/StudentPortal/StudentPortalService.svc/getTicketHistory", new JSONObject(params),
                response -> {

                    try {
                        JSONArray jresponseArray;

                        // A null response or any result other than 1 goes to the no-records
                        // branch.
                        if (response != null && response.getInt("result") == 1) {

                            jresponseArray = response.getJSONArray("ticket_list");
                            // Filled fully before touching the shown list, so a missing key in any
                            // entry throws before the visible list changes.
                            ArrayList<Ticket> ticketHistoryArrLst_temp = new ArrayList<>();
                            for (int i = 0; i < jresponseArray.length(); i++) {
                                JSONObject ticketHistoryObject = jresponseArray.getJSONObject(i);
                                Ticket ticketHistoryObj = new Ticket();

                                String ticketId = ticketHistoryObject.getString("ticket_id");
                                String ticketTitle = ticketHistoryObject.getString("ticket_title");
                                String ticketRequestDatetime = ticketHistoryObject.getString("ticket_request_datetime");
                                String ticketDesc = ticketHistoryObject.getString("ticket_desc");
                                String ticketCategory = ticketHistoryObject.getString("ticket_category");
                                String ticketStatus = ticketHistoryObject.getString("ticket_status");

                                ticketHistoryObj.setTicketId(ticketId);
                                ticketHistoryObj.setTicketTitle(ticketTitle);
                                ticketHistoryObj.setTicketRequestDatetime(ticketRequestDatetime);
                                ticketHistoryObj.setTicketDesc(ticketDesc);
                                ticketHistoryObj.setTicketCategory(ticketCategory);
                                ticketHistoryObj.setTicketStatus(ticketStatus);

                                ticketHistoryArrLst_temp.add(ticketHistoryObj);

                            }

                            if (ticketHistoryArrLst_temp != null && ticketHistoryArrLst_temp.size() >= 1) {

                                //copy all items from temp array in to main feed array
                                ticketHistoryArrayList.clear();
                                ticketHistoryArrayList.addAll(ticketHistoryArrLst_temp);

                                adapter.notifyDataSetChanged();

                            } else empty_text.setVisibility(View.VISIBLE);

                        } else {
                            empty_text.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the catch, so a parsing failure still closes the dialog.
                    pd.dismiss();

                }, error -> {

            // A network failure shows only the toast and leaves the no-records text hidden.
            Toast.makeText(TicketHistoryActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();
        });

        // 20-second timeout with no retries, so a slow server leads straight to the error toast.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(jsObjRequest);

    }

}
