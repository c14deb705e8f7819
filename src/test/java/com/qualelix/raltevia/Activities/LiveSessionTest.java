/*
 * Tests the live-session list and joining a meeting. openLive signs in with a team, grants audio
 * recording, and opens Home. It waits until PrefrenceServices holds the cached session listing,
 * then taps the Live shortcut. filter opens the filter dialog, picks a choice, and waits for both
 * the expected row count and the hidden loader. Other tests switch the user or team ids to reach
 * an empty list and a logout.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.ZoomVideoLive.MainActivity;
import com.raltevia.android.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LiveSessionTest extends SignInScreens {

    /** Home caches the today-and-tomorrow listing; its Live shortcut opens the list with it. */
    private static LiveSessionActivity openLive() throws Exception {
        signedInWithTeam();
        shadowOf((Application) app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = open(HomeActivity.class);
        // The cached listing is checked for an idNumber field. Tapping Live earlier would race
        // Home's caching.
        await(() -> PrefrenceServices.getInstance().getZoomResponse().contains("idNumber"));
        tap(home, R.id.home_live_connect_shortcut);
        return openStarted(LiveSessionActivity.class);
    }

    private static String title(LiveSessionActivity live, int position) {
        return ((TextView) row(live, R.id.recycle_live_schedule_zoom, position).findViewById(R.id.tv_sch_title)).getText().toString();
    }

    private static void filter(LiveSessionActivity live, int choice, int expectedRows) throws Exception {
        tap(live, R.id.Filter);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Both conditions are needed, because the row count alone could match the list shown
        // before the filter applied.
        await(() -> rows(live, R.id.recycle_live_schedule_zoom) == expectedRows && live.findViewById(R.id.schedule_loader_layout).getVisibility() == View.GONE);
    }

    @Test
    public void liveSessionsAreFilteredAndTheOngoingOneIsJoined() throws Exception {
        LiveSessionActivity live = openLive();
        // The listing as opened from Home, today and tomorrow, holds two sessions.
        assertEquals(2, rows(live, R.id.recycle_live_schedule_zoom));
        filter(live, R.id.txt_All, 3); // the finished session is not listed
        assertEquals("Financial markets: weekly review", title(live, 2));
        filter(live, R.id.txt_today_tomorrow, 2);
        assertEquals("Cost accounting: doubt clearing", title(live, 0));

        // Row 0 is under way, so tapping its card starts the meeting screen with MEETING_ID and
        // password extras.
        row(live, R.id.recycle_live_schedule_zoom, 0).findViewById(R.id.cardview).performClick();
        Intent join = started(MainActivity.class);
        assertEquals("88123456701", join.getStringExtra("MEETING_ID"));
        assertEquals("ncu301", join.getStringExtra("password"));
        MainActivity meeting = Robolectric.buildActivity(MainActivity.class, join).setup().get();
        assertEquals("Meeting 88123456701", meeting.getSupportActionBar().getTitle().toString());
        // The participants panel lists the signed-in user's first name as its only entry.
        tap(meeting, R.id.btnParticipants);
        assertEquals("Participants:\nAsha", ((TextView) ((ViewGroup) meeting.findViewById(R.id.tabcontent)).getChildAt(0)).getText().toString());
    }

    @Test
    public void sessionNotYetLiveSaysItHasNotStarted() throws Exception {
        LiveSessionActivity live = openLive();
        // Row 1 has not begun: tapping it gives only a toast and starts no activity.
        row(live, R.id.recycle_live_schedule_zoom, 1).findViewById(R.id.cardview).performClick();
        assertEquals("Session Is Still Upcoming Please wait for sometime ", toast());
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void teamWithoutSessionsShowsTheEmptyList() throws Exception {
        signedInWithTeam();
        userData().edit().putLong("userid", 1003).commit(); // Meera: her NCU course has no live sessions
        // The preferences' user id, Model.USER_ID and the team user id are switched together so
        // all three agree on user 1003.
        Model.USER_ID = 1003;
        PrefrenceServices.getInstance().setUnivUserId("503");
        LiveSessionActivity live = open(LiveSessionActivity.class);
        // Because filter also waits for the loader to hide, zero rows here means an empty result,
        // not a list still loading.
        filter(live, R.id.txt_All, 0);
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_no_live_schedule).getVisibility());
    }

    @Test
    public void unauthorizedTeamLogsOut() throws Exception {
        signedInWithTeam();
        PrefrenceServices.getInstance().setUnivId("99"); // a team the student is not linked to
        open(LiveSessionActivity.class);
        started(LoginActivity.class);
    }
}
