/*
 * Shows the user's messages in tabs, one "ALL" tab plus one tab per distinct message type. On
 * create it sets up the toolbar, ViewPager and tabs, then posts a JSON request built from the user
 * id and, when any saved account exists, the first account's university, batch and course ids. The
 * response is parsed into the static messagesList, and each message gets a tag colour by type.
 * takeLabelList keeps the first message of each type in pagerList, which is what
 * MessagePagerAdapter reads for its tab count and titles. After each parse the adapter is
 * notified, and getItemPosition tells each existing page that the list changed.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.Fragments.Fragment_Messages;
import com.qualelix.raltevia.Interfaces.OnMessageListChanged;
import com.qualelix.raltevia.Model.Message;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Lib.Util;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity {

    ProgressBar loader;
    LinearLayout no_messages_layout;
    MessagePagerAdapter pagerAdapter;
    /**
     * Public static, so it can be reached without a reference to this activity; replaced by a new
     * empty list in initialize and cleared then refilled on every parse.
     */
    public static ArrayList<Message> messagesList;
    /**
     * Holds one representative message per distinct type, in first-seen order; the adapter uses
     * only each entry's message type.
     */
    ArrayList<Message> pagerList;
    /**
     * Reassigned in getItemPosition to whichever page the pager is rechecking.
     */
    OnMessageListChanged onMessageListChanged;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes the default handler for every thread in the process that has no handler of its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_messages);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.messages_toolbar);
        loader = findViewById(R.id.pb_messages_loader);
        no_messages_layout = findViewById(R.id.no_messages_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.messages));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both lists must exist before the adapter is attached, because getCount reads
        // pagerList.size() straight away.
        messagesList = new ArrayList<>();
        pagerList = new ArrayList<>();

        tabLayout = findViewById(R.id.messages_tabs);
        ViewPager viewPager = findViewById(R.id.messages_viewpager);
        // pagerList is still empty here, so getCount returns 1 and only the "ALL" tab appears
        // until a response is parsed.
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.messages_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Runs last, after the tabLayout field and pagerAdapter are assigned, since the response
        // handlers use both.
        getMessageDetails();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showLoader(boolean b) {
        if (b) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Every id defaults to "-1" except UserId. When at least one account exists, only the first
     * one (index 0) overrides the four university ids. For example, with no accounts the body
     * carries UnivUserId, UnivId, BatchId and CourseId all as "-1".
     */
    private void getMessageDetails() {
        showLoader(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("UnivUserId", "-1");
        map.put("UserId", "" + Values.getUserId(this));
        map.put("UnivId", "-1");
        map.put("BatchId", "-1");
        map.put("CourseId", "-1");

        ArrayList<UniversityDetails> accounts = Util.getAccounts(this);
        if (!accounts.isEmpty()) {
            UniversityDetails details = accounts.get(0);
            map.put("UnivUserId", "" + details.getUniversityUserId());
            map.put("UnivId", "" + details.getUniversityId());
            map.put("BatchId", "" + details.getBatchId());
            map.put("CourseId", "" + details.getCourseId());
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api2.example-school.example/api/university/GetMessagesList",
                new JSONObject(map), response -> {
            parseMessageDetails(response);
            showLoader(false);
        }, error -> {
            // The error path shows the empty-state layout but leaves the tabs as they were.
            showLoader(false);
            no_messages_layout.setVisibility(View.VISIBLE);
            Toast.makeText(MessagesActivity.this, "Unable to load messages", Toast.LENGTH_SHORT).show();
        });
        // 20000 ms timeout with zero retries, so a slow server produces one call to the error
        // listener after 20 seconds and no resend.
        int socketTimeOut = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        VolleyHandler.getInstance(this).addToRequestQueue(request);
    }

    private void parseMessageDetails(JSONObject object) {
        // Cleared first so that repeated responses replace the list rather than append to it.
        messagesList.clear();
        try {
            // getBoolean throws when "Success" is absent or not a boolean; the catch below then
            // skips every visibility change.
            boolean b = object.getBoolean("Success");
            if (b) {
                JSONArray jsonArray = object.getJSONArray("message_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Message message = new Message();
                    // Each key is required: a missing one throws and ends the loop, leaving
                    // earlier messages in the list and the tab and empty-layout visibility
                    // unchanged.
                    message.setMessageId(json.getInt("id"));
                    message.setMessageType(json.getString("message_type"));
                    message.setTitle(json.getString("title"));
                    message.setDescription(json.getString("description"));
                    message.setDate(json.getString("date"));
                    message.setUniversityName(json.getString("university_name"));
                    message.setCourseName(json.getString("course_name"));
                    message.setAttachment(json.getString("attachment"));

                    // The type is compared in lower case but stored unchanged, so "Announcement"
                    // and "ANNOUNCEMENT" share a colour yet become two tabs.
                    if (message.getMessageType() != null && !message.getMessageType().isEmpty()) {
                        switch (message.getMessageType().toLowerCase()) {
                            case "communication":
                                message.setTagColor("#E91E63");
                                break;
                            case "announcement":
                                message.setTagColor("#DE8D3E");
                                break;
                            case "notification":
                                message.setTagColor("#f95b4c");
                                break;
                            default:
                                message.setTagColor("#404040");
                                break;
                        }
                    } else {
                        // Messages with an empty type are renamed "Other" so they all share one
                        // tab.
                        message.setMessageType("Other");
                        message.setTagColor("#404040");
                    }

                    messagesList.add(message);
                }

                if (!messagesList.isEmpty()) {
                    tabLayout.setVisibility(View.VISIBLE);
                    no_messages_layout.setVisibility(View.GONE);
                    takeLabelList();
                } else {
                    tabLayout.setVisibility(View.GONE);
                    no_messages_layout.setVisibility(View.VISIBLE);
                }
            } else {
                tabLayout.setVisibility(View.GONE);
                no_messages_layout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so the pager always rechecks its pages once per
        // response.
        pagerAdapter.notifyDataSetChanged();
        showLoader(false);
    }

    /**
     * Deduplicates by exact type string using equals. For example, the types [Notification,
     * Announcement, Notification] give pagerList the first Notification and the Announcement, so
     * the tabs are ALL, Notification, Announcement.
     */
    private void takeLabelList() {
        pagerList.clear();

        ArrayList<String> typeList = new ArrayList<>();
        for (int i = 0; i < messagesList.size(); i++) {
            if (!typeList.contains(messagesList.get(i).getMessageType())) {
                pagerList.add(messagesList.get(i));
                typeList.add(messagesList.get(i).getMessageType());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both Back and the toolbar up arrow end up here: HomeActivity is started and
        // finishAffinity closes this activity along with those below it in the task.
        startActivity(new Intent(MessagesActivity.this, HomeActivity.class));
        finishAffinity();
    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is always "ALL", and position n maps to pagerList index n-1. The chosen type
         * reaches the fragment through the "ViewType" argument.
         */
        @Override
        public Fragment getItem(int position) {
            String viewType;
            if (position == 0) {
                viewType = "ALL";
            } else {
                viewType = pagerList.get(position - 1).getMessageType();
            }
            Fragment_Messages messages = new Fragment_Messages();
            Bundle bundle = new Bundle();
            bundle.putString("ViewType", viewType);
            messages.setArguments(bundle);
            return messages;
        }

        @Override
        public int getCount() {
            // The extra 1 is the "ALL" tab; two distinct types give 3 pages.
            return pagerList.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            if (position == 0) {
                pageTitle = "ALL";
            } else {
                pageTitle = pagerList.get(position - 1).getMessageType();
            }
            return pageTitle;
        }

        /**
         * The cast holds because getItem only ever creates Fragment_Messages. Returning
         * POSITION_NONE makes the pager remove and re-instantiate every current page after
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            onMessageListChanged = (Fragment_Messages) object;
            onMessageListChanged.onMessageListChanged();
            return POSITION_NONE;
        }
    }

}
