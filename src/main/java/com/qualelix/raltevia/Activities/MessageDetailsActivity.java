/*
 * Shows one message's title, description, course and university line, and attachment. The message
 * arrives either as a parcelable "Message" extra or is fetched from the server by a "MessageId"
 * extra. In both cases initialize() fills the views from the msg field once it holds data, and
 * changeDisplay switches between the loader, the details scroll view and the error text. Back
 * returns to MessagesActivity unless the full message was passed in.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Async.FileDownloader;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.Message;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class MessageDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    Message msg = null;
    ScrollView scrollView;
    CustomTextView tv_error;
    ProgressBar loader;
    private static final int SHOW_DETAILS = 1, SHOW_LOADER = 2, SHOW_ERROR = 3;
    /**
     * Stays true unless a full Message extra is given, so opening by id or with no extras leads
     * back to MessagesActivity.
     */
    boolean cameFromNotification =true;

    /**
     * Only SHOW_ERROR touches tv_error, making it visible; the other modes leave it as it is.
     */
    private void changeDisplay(int showLayout) {
        switch (showLayout) {
            case SHOW_DETAILS:
                loader.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                break;

            case SHOW_LOADER:
                loader.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                break;

            case SHOW_ERROR:
                tv_error.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
                scrollView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        scrollView = findViewById(R.id.messages_scrollview);
        tv_error = findViewById(R.id.tv_message_details_error);
        loader = findViewById(R.id.message_notification_loader);
        if (getIntent() != null) {
            if (getIntent().hasExtra("Message")) {
                // initialize must run before SHOW_DETAILS because it reads msg to fill the views.
                msg = getIntent().getParcelableExtra("Message");
                initialize();
                changeDisplay(SHOW_DETAILS);
                cameFromNotification = false;
            }
            else if (getIntent().hasExtra("MessageId")) {
                changeDisplay(SHOW_LOADER);
                getMessageDetailsFromServer(getIntent().getIntExtra("MessageId", 0));
            }
            else {
                changeDisplay(SHOW_ERROR);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(cameFromNotification)
            startActivity(new Intent(this, MessagesActivity.class));
        finish();
    }

    /**
     * Sends an asynchronous GET with the id appended to the path; the reply arrives on the
     * response or error listener, and each ends in a changeDisplay call.
     */
    private void getMessageDetailsFromServer(int id) {
        String URL = "https://api.school-portal.example/api/university/getParticularMessageDetails/" + id;
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, URL, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                try {
                    msg = new Message();
                    msg.setMessageId(jsonResponse.getInt("id"));
                    // An id of zero or less in the reply counts as not found and shows the error
                    // view; a missing key makes getString throw, which the catch turns into the
                    // same view.
                    if (msg.getMessageId() > 0) {
                        msg.setMessageType(jsonResponse.getString("message_type"));
                        msg.setTitle(jsonResponse.getString("title"));
                        msg.setDescription(jsonResponse.getString("description"));
                        msg.setDate(jsonResponse.getString("date"));
                        msg.setUniversityName(jsonResponse.getString("university_name"));
                        msg.setCourseName(jsonResponse.getString("course_name"));
                        msg.setAttachment(jsonResponse.getString("attachment"));
                        msg.setTagColor("#f95b4c");
                        initialize();
                        changeDisplay(SHOW_DETAILS);
                    }
                    else
                        changeDisplay(SHOW_ERROR);

                } catch (Exception e) {
                    e.printStackTrace();
                    changeDisplay(SHOW_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               Toast.makeText(MessageDetailsActivity.this, "Unable to fetch notification details.`", Toast.LENGTH_SHORT).show();
               changeDisplay(SHOW_ERROR);
            }
        });
        // 20-second timeout with zero retries, so a slow server reaches the error listener after
        // one attempt.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(this).addToRequestQueue(jsonArrayRequest);
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.message_details_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        CustomTextView title = findViewById(R.id.tv_msg_det_title);
        CustomTextView description = findViewById(R.id.tv_msg_det_description);
        CustomTextView attachment_name = findViewById(R.id.tv_msg_det_attachment_name);
        CustomTextView university = findViewById(R.id.tv_msg_det_university);
        CustomTextView attachment_label = findViewById(R.id.tv_attachment_label);
        CardView attachment_card = findViewById(R.id.msg_det_attachment_card);
        ImageView attachment_image = findViewById(R.id.iv_msg_det_image);

        title.setText(msg.getTitle());
        description.setText(msg.getDescription());
        // Joins the course and university as "course, university", skipping any part that is null,
        // empty or the text "null"; for example, course "Physics" and an empty university give
        // "Physics", and if both are skipped the line is hidden.
        String university_name = "";
        if (msg.getCourseName() != null && !msg.getCourseName().isEmpty() && !msg.getCourseName().equalsIgnoreCase("null"))
            university_name = msg.getCourseName();
        if (msg.getUniversityName() != null && !msg.getUniversityName().isEmpty() && !msg.getUniversityName().equalsIgnoreCase("null")) {
            if (university_name.isEmpty())
                university_name = msg.getUniversityName();
            else
                university_name = university_name + ", " + msg.getUniversityName();
        }
        if(!university_name.isEmpty())
            university.setText(university_name);
        else
            university.setVisibility(View.GONE);

        String attachment = msg.getAttachment();
        if (attachment!= null && !attachment.isEmpty() && !attachment.equalsIgnoreCase("null")) {
            // Lowercased only for the extension check; the original string is what Picasso loads
            // and what the shown file name comes from.
            attachment = attachment.toLowerCase();
            // Image attachments are shown inline, with the download card and its label hidden;
            // other types get the card with a click handler instead.
            if (attachment.endsWith(".jpg") || attachment.endsWith(".png") || attachment.endsWith(".jpeg")) {
                Picasso.with(this).load(msg.getAttachment()).placeholder(R.drawable.placeholder).into(attachment_image);
                attachment_card.setVisibility(View.GONE);
                attachment_label.setVisibility(View.GONE);
            } else {
                attachment_image.setVisibility(View.GONE);
                // Shows the part after the last slash, e.g. "files/notes.pdf" gives "notes.pdf";
                // with no slash, lastIndexOf returns -1 and the whole string is shown.
                attachment_name.setText(msg.getAttachment().substring(msg.getAttachment().lastIndexOf("/") + 1));
                attachment_card.setOnClickListener(this);
            }
        }
        else{
            attachment_card.setVisibility(View.GONE);
            attachment_image.setVisibility(View.GONE);
            attachment_label.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like back, including the jump to MessagesActivity.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the attachment card is registered with this listener, so every click starts a
        // FileDownloader for msg's attachment.
        new FileDownloader(this, msg.getAttachment()).execute();
    }
}
