/*
 * Tests the university support screen reached from Home's help shortcut. support signs in and can
 * first store an extra linked account through SQLiteHandler. When the account picker dialog shows,
 * it picks the named university, then checks that the screen shows that university. The tests
 * cover dial and SMS intents built from an account's stored support numbers, raising a ticket and
 * replying in its thread, the title and description checks, an empty ticket history, and the
 * redirect when no university account is stored.
 */
package com.qualelix.raltevia.University.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.MyWebView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class SupportTest extends UniversityScreens {

    /** Signs in and taps Help; where the picker asks (several accounts), picks the university's row. */
    private static UniversitySupportActivity support(String number, String password, String team, String university, UniversityDetails linked) throws Exception {
        HomeActivity home = home(number, password, team);
        // The insert comes after sign-in but before the help tap, so the picker has more than one
        // account to offer.
        if (linked != null) new SQLiteHandler(app()).insertUniversityDetails(new SQLiteHandler(app()).getWritableDatabase(), linked, true);
        tap(home, R.id.home_help_shortcut);
        UniversitySupportActivity support = openStarted(UniversitySupportActivity.class);
        // The latest dialog can be null or some other dialog, hence the showing and picker-view
        // checks before picking.
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker != null && picker.isShowing() && picker.findViewById(R.id.account_recycle_view) != null)
            row(picker.findViewById(R.id.account_recycle_view), university).performClick();
        assertEquals(university, text(support, R.id.university_name));
        return support;
    }

    /**
     * The first student's own default university, with nothing linked, so the picker has no second
     * account to offer.
     */
    private static UniversitySupportActivity asha() throws Exception {
        return support("9876543210", "asha@123", "NCU", "North City University", null);
    }

    @Test
    public void pickedAccountsSupportCallsAndMessages() throws Exception {
        UniversityDetails wvu = new UniversityDetails(); // as linking the account stores it
        wvu.setUniversityId(12);
        wvu.setCourseId(42);
        wvu.setUniversityUserId(602);
        wvu.setUsername("asha.verma@wvu.example");
        wvu.setUniversityName("West Valley University");
        wvu.setSupportCallNumber("1800300400");
        wvu.setSupportSmsNumber("57575");
        wvu.setSmsText("WVU CARE");
        // The picker chooses the linked account, so the contacts below come from this stored row
        // and not from the default university.
        UniversitySupportActivity support = support("9876543210", "asha@123", "NCU", "West Valley University", wvu);
        tap(support, R.id.call_support);
        // The call button starts a dial intent carrying the tel: URI of the stored call number,
        // rather than placing the call.
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800300400", dial.getDataString());
        tap(support, R.id.sms_support);
        Intent sms = shadowOf(support).getNextStartedActivity();
        // The SMS intent carries the number in the address extra and the text in the sms_body
        // extra.
        assertEquals("57575", sms.getStringExtra("address"));
        assertEquals("WVU CARE", sms.getStringExtra("sms_body"));
    }

    @Test
    public void raisedTicketIsListedAndItsThreadTakesAReply() throws Exception {
        UniversitySupportActivity support = asha();
        tap(support, R.id.raise_ticket);
        RaiseTicketActivity raise = openStarted(RaiseTicketActivity.class);
        // Waits until the spinner holds three categories, so the form is ready before typing.
        until(() -> ((Spinner) raise.findViewById(R.id.category_spinner)).getCount() == 3);
        type(raise, R.id.title_et, "Fee receipt missing");
        type(raise, R.id.description_et, "The July receipt does not open.");
        click(raise, R.id.raise_btn);
        assertEquals(raise.getString(R.string.ticket_raised_successfully), toast());
        tap(support, R.id.ticket_history);
        TicketHistoryActivity history = openStarted(TicketHistoryActivity.class);
        row(history.findViewById(R.id.card_recycler_view), "Fee receipt missing").findViewById(R.id.view_detail).performClick();
        // The details screen is built from the started intent, so it opens the ticket that was
        // tapped.
        Intent opened = started(TicketDetailsActivity.class);
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, opened).setup().get();
        RecyclerView thread = details.findViewById(R.id.card_recycler_view);
        // The thread starts with a single entry for the new ticket.
        until(() -> thread.getAdapter().getItemCount() == 1);
        type(details, R.id.reply_et, "I tried again today.");
        tap(details, R.id.reply_btn);
        // A screen rebuilt from the same intent loads the thread again, showing the reply comes
        // back on a reload and is not only added on screen.
        TicketDetailsActivity reopened = Robolectric.buildActivity(TicketDetailsActivity.class, opened).setup().get();
        row(reopened.findViewById(R.id.card_recycler_view), "I tried again today.");
        // Nothing is recorded by StandInServer under "cleartext" during the ticket flow.
        assertEquals(List.of(), StandInServer.received("cleartext"));
    }

    @Test
    public void ticketNeedsATitleAndADescription() throws Exception {
        tap(asha(), R.id.raise_ticket);
        RaiseTicketActivity raise = openStarted(RaiseTicketActivity.class);
        until(() -> ((Spinner) raise.findViewById(R.id.category_spinner)).getCount() == 3);
        // An empty form is refused on the title first, then, once a title is typed, on the
        // description.
        click(raise, R.id.raise_btn);
        assertEquals(raise.getString(R.string.enter_title), toast());
        type(raise, R.id.title_et, "Fee receipt missing");
        click(raise, R.id.raise_btn);
        assertEquals(raise.getString(R.string.enter_description), toast());
        // No request path ending in submitRequest was received, so both checks stop the ticket
        // before it is sent.
        assertFalse(StandInServer.received("").stream().anyMatch(p -> p.endsWith("submitRequest")));
    }

    @Test
    public void emptyTicketHistoryShowsNoRecords() throws Exception {
        // This student has no tickets, so the history waits for the no-records text to become
        // visible.
        tap(support("9988776655", "meera@123", "WVU", "West Valley University", null), R.id.ticket_history);
        TicketHistoryActivity history = openStarted(TicketHistoryActivity.class);
        until(() -> history.findViewById(R.id.no_records_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noUniversityAccountOpensTheFaqPage() throws Exception {
        // The signed-in session is written straight into preferences, without Login, with a
        // university id set but no university account stored.
        prefs("user_data").edit().putBoolean("authorized", true).putLong("userid", 1001).commit();
        PrefrenceServices.init(app());
        PrefrenceServices.getInstance().setUnivId("11");
        UniversitySupportActivity support = open(UniversitySupportActivity.class);
        // With no account, the support screen finishes at once and opens MyWebView with the FAQ
        // page address in its Bundle extra.
        assertTrue(support.isFinishing());
        assertEquals("https://www.eduparent.example/privacy-policy.html", started(MyWebView.class).getBundleExtra("Bundle").getString("url"));
    }
}
