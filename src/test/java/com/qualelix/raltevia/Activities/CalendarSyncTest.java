package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.qualelix.raltevia.University.Services.GoogleCalendarSyncService;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import standin.CalendarEndpoints;
import standin.Host;

public class CalendarSyncTest extends SignInScreens {
    private static final String ACCOUNT = "asha.verma@gmail.com";

    private static List<JSONObject> calendar() throws Exception {
        return CalendarEndpoints.events(ACCOUNT, "primary");
    }

    @Test
    public void homeSyncsTheUniversityEventsIntoTheGoogleCalendar() throws Exception {
        Host.account(ACCOUNT);
        HomeActivity.networkRelatedThingsUpdated = false;
        LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        assertEquals(1, Host.services());
        Thread.sleep(3000); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(3000);
        System.out.println("DEBUG received " + standin.StandInServer.received("") + " accounts " + com.qualelix.raltevia.University.Lib.Util.getAccounts(app()).size() + " pref " + com.qualelix.raltevia.University.Lib.Util.loadPref(app(), "accountName"));
        await(() -> { try { return calendar().size() == 5; } catch (Exception e) { throw new RuntimeException(e); } });
        JSONObject first = calendar().get(0);
        assertEquals("00042", first.getString("id"));
        assertEquals("Orientation for new students", first.getString("summary"));
        assertEquals("Meet your faculty and mentors.", first.getString("description").trim());
        assertEquals(0, first.getInt("sequence"));

        app().startService(new Intent(app(), GoogleCalendarSyncService.class)); // the next start of Home
        assertEquals(1, Host.services());
        await(() -> { try { return calendar().get(4).getInt("sequence") == 1; } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals(5, calendar().size());
    }
}
