/*
 * Shows the discussion thread of one ticket and lets the user post replies to it. onCreate reads
 * the account from the local database and the ticket id from the intent, then initialize builds
 * the list, the adapter and the reply button, and loads the thread once. The loaded thread
 * replaces the shared discussionThreadArrayList in reversed order. A reply is appended to the same
 * list at once, before the server answers, and removeUnsavedReply takes it out again if the server
 * rejects it or the request fails. Only the initial load uses the blocking progress dialog.
 */
package com.qualelix.raltevia.University.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Adapters.DiscussionThreadAdapter;
import com.qualelix.raltevia.University.Bean.DiscussionThread;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDetailsActivity extends AppCompatActivity {

    UniversityDetails account;
    /**
     * Kept as a field so addComments can scroll to a newly appended reply.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The list the adapter draws. It holds the loaded thread plus any replies appended locally
     * since the last load.
     */
    ArrayList<DiscussionThread> discussionThreadArrayList;
    private DiscussionThreadAdapter adapter;
    private RecyclerView my_recycler_view;
    CustomProgressDialog pd;
    /**
     * Sent as ticket_id in both the load and the reply request. It is null when the intent has no
     * "ticketId" extra.
     */
    private String ticketId;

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
        // The UI is built from activity_discussion_tread before initialize looks up its views.
        setContentView(R.layout.activity_discussion_tread);
        int universityUserId = getIntent().getIntExtra("UniversityUserId", 0);
        SQLiteHandler db = new SQLiteHandler(this);
        account = db.getUniversityDetailsByUniUserId(universityUserId);
        ticketId = getIntent().getStringExtra("ticketId");
        initialize();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initialize() {

        Toolbar mToolbar = findViewById(R.id.university_support_details_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Ticket Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ImageView reply_btn_iv = findViewById(R.id.reply_btn);
        CustomEditText reply_et = findViewById(R.id.reply_et);

        my_recycler_view = (RecyclerView) findViewById(R.id.card_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        my_recycler_view.setLayoutManager(layoutManager);
        discussionThreadArrayList = new ArrayList<>();

        // Shown only by requestDetailedHistory. Posting a reply shows no dialog, so the screen
        // stays usable while the reply is sent.
        pd = new CustomProgressDialog(TicketDetailsActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);

        reply_btn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String reply_text = reply_et.getText().toString().trim();
                // The text is trimmed first, so a reply of spaces only is refused.
                if (reply_text.equalsIgnoreCase("")) {
                    Toast.makeText(TicketDetailsActivity.this, R.string.write_something, Toast.LENGTH_SHORT).show();
                } else {
                    // The field is cleared right away, before the server confirms the reply.
                    reply_et.setText("");
                    // Replies from this button always send an empty status.
                    addComments(reply_text, "");
                }
            }
        });

        // Created before the load starts so the response has an adapter to notify.
        adapter = new DiscussionThreadAdapter(TicketDetailsActivity.this, discussionThreadArrayList);
        my_recycler_view.setAdapter(adapter);
        requestDetailedHistory();
    }

    //-----------------------------------------------------------------------------------
    //					Network Call Ticket Details
    //-----------------------------------------------------------------------------------
    public void requestDetailedHistory() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("university_id", "" + this.account.getUniversityId());
        params.put("uni_user_id", "" + this.account.getUniversityUserId());
        params.put("username", this.account.getUsername());
        params.put("ticket_id", ticketId);

        pd.show();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/StudentPortal/StudentPortalService.svc/getTicketDetails", new JSONObject(params),
                response -> {

                    try {

                        JSONArray jresponseArray;
                        if (response != null && response.getInt("result") == 1) {

                            jresponseArray = response.getJSONArray("discussion_thread");
                            // Entries are parsed into a separate list first. If parsing throws
                            // partway, the catch is hit and the visible thread stays untouched.
                            ArrayList<DiscussionThread> ticketDetailsArrLst_temp = new ArrayList<>();
                            for (int i = 0; i < jresponseArray.length(); i++) {
                                DiscussionThread ticketDetailsObj = new DiscussionThread();
                                JSONObject ticketDetailsObject = jresponseArray.getJSONObject(i);

                                String AddedBy = ticketDetailsObject.getString("AddedBy");
                                String Comments = ticketDetailsObject.getString("comments");
                                String TicketUpdateDatetime = ticketDetailsObject.getString("ticket_update_datetime");
                                String TicketStatus = ticketDetailsObject.getString("ticket_status");
                                ticketDetailsObj.setAddedBy(AddedBy);
                                ticketDetailsObj.setComments(Comments);
                                ticketDetailsObj.setTicketUpdateDatetime(TicketUpdateDatetime);
                                ticketDetailsObj.setTicketStatus(TicketStatus);
                                ticketDetailsArrLst_temp.add(ticketDetailsObj);
                            }

                            // An empty thread leaves the current list as it is, including any
                            // local replies.
                            if (ticketDetailsArrLst_temp != null && ticketDetailsArrLst_temp.size() >= 1) {

                                //copy all items from temp array in to main feed array
                                Collections.reverse(ticketDetailsArrLst_temp);

                                discussionThreadArrayList.clear();
                                discussionThreadArrayList.addAll(ticketDetailsArrLst_temp);

                                adapter.notifyDataSetChanged();
                                my_recycler_view.scrollToPosition(discussionThreadArrayList.size() - 1);

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the catch, so the dialog closes even if parsing failed.
                    pd.dismiss();
                }, error -> {

            Toast.makeText(TicketDetailsActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();

        });
        // 20-second timeout and no retries. The same policy is used for replies below.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(TicketDetailsActivity.this).addToRequestQueue(jsObjRequest);

    }

    //-----------------------------------------------------------------------------------
    //					Network Call addComments
    //-----------------------------------------------------------------------------------
    public void addComments(String comments, String status) {

        // The reply is shown before the request is sent. The reference to this object is what
        // removeUnsavedReply later uses to find it.
        DiscussionThread discussionThreadObj = new DiscussionThread();
        discussionThreadObj.setAddedBy(account.getUsername());
        discussionThreadObj.setComments(comments);
        // Placeholder status and time for the local entry. A success response does not replace
        // them.
        discussionThreadObj.setTicketStatus("s");
        discussionThreadObj.setTicketUpdateDatetime("Now");
        discussionThreadArrayList.add(discussionThreadObj);
        // Only the appended row is announced, then the list scrolls so it is visible.
        adapter.notifyItemInserted(discussionThreadArrayList.size() - 1);
        layoutManager.scrollToPosition(discussionThreadArrayList.size() - 1);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("university_id", "" + this.account.getUniversityId());
        params.put("uni_user_id", "" + this.account.getUniversityUserId());
        params.put("username", this.account.getUsername());
        params.put("ticket_id", ticketId);
        params.put("comments", comments);
        params.put("status", status);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/StudentPortal/StudentPortalService.svc/addComments", new JSONObject(params),
                response -> {

                    try {

                        // Any result other than 1 counts as a rejection. On 1, the local entry is
                        // simply kept.
                        if (response.getInt("result") != 1) {

                            removeUnsavedReply(discussionThreadObj);
                            // This path reads the server's "message" key. If it is missing, the
                            // exception is caught after the entry has already been removed.
                            Toast.makeText(TicketDetailsActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {

            // A network failure also takes the optimistic entry back out.
            removeUnsavedReply(discussionThreadObj);
            Toast.makeText(TicketDetailsActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
        });
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(TicketDetailsActivity.this).addToRequestQueue(jsObjRequest);

    }

    /**
     * Matches by reference, not by content. Two replies with the same text are separate objects,
     * so only the failed one is removed. If a reload has replaced the list since, no match is
     * found and nothing changes.
     */
    private void removeUnsavedReply(DiscussionThread reply) {
        for (int i = 0; i < discussionThreadArrayList.size(); i++) {
            if (discussionThreadArrayList.get(i) == reply) {
                discussionThreadArrayList.remove(i);
                adapter.notifyItemRemoved(i);
                // Stops at the first match, so at most one row is removed.
                return;
            }
        }
    }
}
