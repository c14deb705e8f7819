/*
 * Reads the meeting ID, the session and the password from the launching intent, joins
 * synchronously in onCreate, then wires the control buttons to the meeting object and opens on the
 * controls tab. Every handler shares the joined meeting, and once joined it is left in onDestroy
 * when the screen finishes, so the Up button and the leave button both end up leaving the meeting.
 */
package com.qualelix.raltevia.ZoomVideoLive;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.databinding.MainBinding;
import com.raltevia.android.databinding.MyMeetingLayoutBinding;

import videomeeting.MeetingService;

/**
 * Live session screen: joins the meeting named by MEETING_ID (session Zoom_ID, password) through
 * the meeting service and shows the meeting's details, its controls and its participants as tabs.
 */
public class MainActivity extends AppCompatActivity {

    private MainBinding binding;
    private MyMeetingLayoutBinding controls;
    private MeetingService.Meeting meeting;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String meetingId = getIntent().getStringExtra("MEETING_ID");
        getSupportActionBar().setTitle("Meeting " + meetingId);
        name = getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("first_name", "");
        // The display name falls back from the saved first name to the saved number, and then to
        // "Me".
        if (name.isEmpty())
            name = getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("number", "Me");

        binding.scheduleLoaderLayout.setVisibility(View.VISIBLE);
        try {
            meeting = MeetingService.join(meetingId, getIntent().getStringExtra("Zoom_ID"), getIntent().getStringExtra("password"), name);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding.scheduleLoaderLayout.setVisibility(View.GONE);

        // Inflated without attaching to a parent, so select can attach and detach the same view
        // each time the controls tab is chosen.
        controls = MyMeetingLayoutBinding.inflate(getLayoutInflater(), binding.tabcontent, false);
        controls.btnTabMeeting.setText("Joined meeting " + meeting.id);
        // The boolean from toggleAudio is taken as the new muted state; before any toggle the
        // button reads "Unmute".
        controls.btnAudio.setOnClickListener(v -> showAudio(meeting.toggleAudio()));
        showAudio(true);
        controls.btnShare.setOnClickListener(v -> showSharing(true));
        controls.btnStopShare.setOnClickListener(v -> showSharing(false));
        // Starting with showSharing(false) also tells the meeting that sharing is off, not just
        // the buttons.
        showSharing(false);
        controls.btnSwitchToNextCamera.setOnClickListener(v ->
                Toast.makeText(this, meeting.switchCamera() ? "Front camera" : "Back camera", Toast.LENGTH_SHORT).show());
        controls.btnParticipants.setOnClickListener(v -> select(2));
        controls.btnMoreOptions.setOnClickListener(v -> select(0));
        controls.btnLeaveZoomMeeting.setOnClickListener(v -> finish());

        binding.btnTabWelcome.setOnClickListener(v -> select(0));
        binding.btnTabMeeting.setOnClickListener(v -> select(1));
        binding.btnTabPage2.setOnClickListener(v -> select(2));
        select(1);
    }

    private void showAudio(boolean muted) {
        controls.btnAudio.setText(muted ? "Unmute" : "Mute");
    }

    private void showSharing(boolean sharing) {
        meeting.setSharing(sharing);
        controls.btnShare.setVisibility(sharing ? View.GONE : View.VISIBLE);
        controls.btnStopShare.setVisibility(sharing ? View.VISIBLE : View.GONE);
    }

    /**
     * 0: meeting details, 1: meeting controls, 2: participants.
     */
    private void select(int tab) {
        // INVISIBLE hides the other tabs' indicators while keeping their space in the layout.
        binding.viewTabWelcome.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.viewTabMeeting.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.viewTabPage2.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        // Clearing first detaches the reused controls view, because a view that already has a
        // parent cannot be added again.
        binding.tabcontent.removeAllViews();
        if (tab == 1) {
            binding.tabcontent.addView(controls.getRoot());
            return;
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // Tabs 0 and 2 build a fresh TextView on each visit, so the details and the participant
        // list show the meeting as it is at that moment; the padding is in pixels.
        if (tab == 0)
            text.setText("Meeting: " + meeting.id + "\nSession: " + meeting.sessionId + "\nJoined as: " + name
                    + "\nAudio: " + (meeting.isMuted() ? "muted" : "on") + "\nSharing: " + (meeting.isSharing() ? "yes" : "no"));
        else
            text.setText("Participants:\n" + TextUtils.join("\n", meeting.getParticipants()));
        binding.tabcontent.addView(text);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // A destroy that is not finishing, such as one during a configuration change, skips
        // leaving.
        if (meeting != null && isFinishing())
            meeting.leave(name);
        super.onDestroy();
    }
}
