/*
 * Tests the messages inbox from a signed-in state written by hand instead of through the login
 * screen. signIn writes the user_data preferences, sets the team ids in PrefrenceServices, stores
 * the team's account row in the database, and grants storage and calendar permissions. inbox then
 * opens Home, taps its message shortcut and waits for the loader to hide. Tests vary the user and
 * team ids to reach a full inbox, an empty one, or a team the user is no longer linked to.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import org.junit.Test;

public class InboxTest extends SignInScreens {

    /** The state that sign-in and Home's team choice leave: the student, the team's account in the database, the team. */
    static void signIn(long userId, String mobile, int univ, int univUser, int batch) {
        // commit writes synchronously, so the values are stored before any activity reads them.
        prefs("user_data").edit().putBoolean("authorized", true).putLong("userid", userId).putString("number", mobile)
                .putString("first_name", "Asha").putInt("whats_new_count", 1).commit();
        // init runs here, before the getInstance calls that follow.
        PrefrenceServices.init(app());
        PrefrenceServices.getInstance().setUnivId("" + univ);
        PrefrenceServices.getInstance().setUnivUserId("" + univUser);
        UniversityDetails account = new UniversityDetails();
        account.setUniversityId(univ);
        account.setUniversityUserId(univUser);
        account.setBatchId(batch);
        SQLiteHandler db = new SQLiteHandler(app());
        db.insertUniversityDetails(db.getWritableDatabase(), account, true);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    static MessagesActivity inbox(long userId, String mobile, int univ, int univUser, int batch) throws Exception {
        signIn(userId, mobile, univ, univUser, batch);
        tap(open(HomeActivity.class), R.id.home_message_shortcut);
        MessagesActivity inbox = openStarted(MessagesActivity.class);
        // The loader turning GONE marks the end of the fetch. Reading tabs or cards earlier would
        // race it.
        await(() -> inbox.findViewById(R.id.pb_messages_loader).getVisibility() == View.GONE);
        return inbox;
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void inbox() throws Exception {
        MessagesActivity inbox = inbox(1001, "9876543210", 11, 501, 31);
        TabLayout tabs = inbox.findViewById(R.id.messages_tabs);
        // Tabs are added after the messages arrive, so their count is awaited rather than
        // asserted.
        await(() -> tabs.getTabCount() == 4);
        assertEquals("ALL Announcement Notification Communication",
                tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        // The first message card is inflated after the tabs, and findViewById returns null until
        // then.
        await(() -> inbox.findViewById(R.id.tv_academic_title) != null);
        // Looked up from the decor view, so the first matching card in the hierarchy is the one
        // read.
        assertEquals("Semester 2 timetable", text(inbox.getWindow().getDecorView(), R.id.tv_academic_title));
        assertTrue(text(inbox.getWindow().getDecorView(), R.id.tv_messages_description).startsWith("The timetable for semester 2"));
        assertEquals("Mon, 20 January 2025", text(inbox.getWindow().getDecorView(), R.id.tv_messages_date));
        assertEquals("Bachelor of Commerce, North City University", text(inbox.getWindow().getDecorView(), R.id.tv_messages_university));
        assertEquals(View.GONE, inbox.findViewById(R.id.no_messages_layout).getVisibility());
        tabs.getTabAt(3).select(); // the Communication tab lists only its message
        // Each tab's fragment carries a ViewType argument. The wait matches the Communication
        // fragment once its view exists and its list adapter holds exactly one item.
        await(() -> inbox.getSupportFragmentManager().getFragments().stream().anyMatch(f -> "Communication".equals(f.requireArguments().getString("ViewType"))
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.messages_recycle_view)).getAdapter().getItemCount() == 1));
    }

    @Test
    public void emptyInboxSaysSo() throws Exception {
        // User 1003 with team user 503 has no messages: the empty layout shows and the tabs are
        // hidden.
        MessagesActivity inbox = inbox(1003, "9988776655", 11, 503, 32);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.no_messages_layout).getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.messages_tabs).getVisibility());
    }

    @Test
    public void unauthorizedHealthCheckLogsOut() throws Exception {
        signIn(1001, "9876543210", 99, 501, 31); // a team the student is no longer linked to
        MessagesActivity inbox = open(MessagesActivity.class); // as a notification opens it
        // The failed health check opens login, finishes the inbox and removes the authorized key.
        started(LoginActivity.class);
        assertTrue(inbox.isFinishing());
        assertFalse(prefs("user_data").contains("authorized"));
    }
}
