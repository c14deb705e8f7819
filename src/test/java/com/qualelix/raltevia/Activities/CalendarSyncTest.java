package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;

import com.qualelix.raltevia.University.Lib.Util;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import standin.CalendarEndpoints;
import standin.Host;
import standin.StandInServer;

public class CalendarSyncTest extends SignInScreens {
    private static final String ACCOUNT = "asha.verma@gmail.com";

    /** The events in the account's Google calendar, once it holds n of them, all updated the given number of times. */
    private static List<JSONObject> calendar(int n, int updates) throws Exception {
        // The sync runs asynchronously, so this polls until the count and every event's sequence
        // match. Checked exceptions are rethrown unchecked because the lambda cannot declare them.
        await(() -> {
            try {
                List<JSONObject> all = CalendarEndpoints.events(ACCOUNT, "primary");
                return all.size() == n && all.stream().allMatch(e -> e.optInt("sequence") == updates);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return CalendarEndpoints.events(ACCOUNT, "primary");
    }

    @Test
    public void homeSyncsTheUniversityEventsIntoTheGoogleCalendar() throws Exception {
        signedInWithTeam();
        PrefrenceServices.getInstance().setIsFirstTime(true);
        HomeActivity.networkRelatedThingsUpdated = false; // each launch of the app is a new process
        open(HomeActivity.class); // Home stores the team's account
        await(() -> Util.getAccounts(app()).size() == 1);
        assertEquals(0, Host.services()); // no Google account saved yet: no sync

        Host.account(ACCOUNT);
        // Launch 0 inserts with sequence 0. Launch 1 updates each event, so all five reach
        // sequence 1 and none is added.
        for (int launch = 0; launch < 2; launch++) {
            HomeActivity.networkRelatedThingsUpdated = false;
            open(HomeActivity.class);
            assertEquals(1, Host.services());
            JSONObject orientation = null; // inserted by the first sync, updated by the next
            // Calendar event id 00042 corresponds to portal event 42.
            for (JSONObject e : calendar(5, launch)) if (e.getString("id").equals("00042")) orientation = e;
            assertEquals("Orientation for new students", orientation.getString("summary"));
            assertEquals("Meet your faculty and mentors.", orientation.getString("description").trim());
        }
    }

    @Test
    public void eventRenamedOnThePortalIsUpdatedAndTheNextOnesStillSync() throws Exception {
        signedInWithTeam();
        PrefrenceServices.getInstance().setIsFirstTime(true);
        open(HomeActivity.class);
        await(() -> Util.getAccounts(app()).size() == 1);
        Host.account(ACCOUNT);
        HomeActivity.networkRelatedThingsUpdated = false;
        open(HomeActivity.class);
        Host.services();
        calendar(5, 0);
        List<Map<String, Object>> events = StandInServer.<Map<String, List<Map<String, Object>>>>get("events").get("Events");
        events.get(0).put("Name", "Orientation week"); // event 42: no calendar event has that title yet
        HomeActivity.networkRelatedThingsUpdated = false;
        open(HomeActivity.class);
        Host.services();
        JSONObject orientation = null;
        // Still five events, each updated once: the renamed event was updated rather than added as
        // a sixth.
        for (JSONObject e : calendar(5, 1)) if (e.getString("id").equals("00042")) orientation = e;
        assertEquals("Orientation week", orientation.getString("summary"));
    }
}
