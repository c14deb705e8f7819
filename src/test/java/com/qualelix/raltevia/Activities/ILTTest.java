/*
 * Drives the instructor-led training screens from Home onward. openIlt signs in with a team,
 * grants storage and calendar permissions, taps Home's shortcut and builds ILTActivity from the
 * intent Home started, then waits for three session rows. act clicks a row's register or cancel
 * view, confirms the cancel dialog, and waits for the server's toast. text reads a row's label
 * back. The shared ilt controller lets a test pause and resume that same activity so it reloads
 * its list.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.raltevia.android.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ILTTest extends SignInScreens {
    /**
     * Set by openIlt and kept so tests can pause and resume the exact activity they read from.
     */
    private ActivityController<ILTActivity> ilt;

    /** Home's ILT shortcut opens the upcoming sessions: Tax filing workshop, Audit practice lab (full), Presentation skills. */
    private ILTActivity openIlt() throws Exception {
        signedInWithTeam();
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        tap(open(HomeActivity.class), R.id.home_ilt_shortcut);
        // Built with the intent that started(...) returns for ILTActivity, so the screen gets the
        // extras Home put on it.
        ilt = Robolectric.buildActivity(ILTActivity.class, started(ILTActivity.class)).setup();
        // Rows arrive asynchronously, and reading them before the count reaches 3 would see a
        // partial list.
        await(() -> rows(ilt.get(), R.id.certificates_recycle_view) == 3);
        return ilt.get();
    }

    private static String text(Activity a, int position, int id) {
        return ((TextView) row(a, R.id.certificates_recycle_view, position).findViewById(id)).getText().toString();
    }

    /** Taps register, or cancel and confirms, on a row; waits for the server's answer. */
    private static void act(Activity a, int position, int id, String answer) throws Exception {
        row(a, R.id.certificates_recycle_view, position).findViewById(id).performClick();
        // Only cancelling asks for confirmation, so the dialog's positive button is pressed just
        // for tv_Cancel. Registering goes straight to the server.
        if (id == R.id.tv_Cancel) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> answer.equals(toast()));
    }

    @Test
    public void registeringAndCancellingChangeTheSeatsAndTheRow() throws Exception {
        ILTActivity a = openIlt();
        assertEquals("Tax filing workshop", text(a, 0, R.id.tv_module_name));
        assertEquals("Seats available : 29", text(a, 0, R.id.tv_available));
        act(a, 0, R.id.tv_attend, "You are registered for Tax filing workshop");
        assertEquals("Registered", text(a, 0, R.id.tv_attend));
        ilt.pause().resume(); // back on the list: it reloads
        // The row's label changes right after the answer, but the seat count moves from 29 to 28
        // only once the reload fetches it, so it is awaited.
        await(() -> text(a, 0, R.id.tv_available).equals("Seats available : 28"));

        act(a, 0, R.id.tv_Cancel, "Your registration is cancelled for Tax filing workshop");
        assertEquals("Register", text(a, 0, R.id.tv_attend));
        ilt.pause().resume();
        await(() -> text(a, 0, R.id.tv_available).equals("Seats available : 29"));

        // The history screen lists two past sessions: the first attended and the second not.
        tap(a, R.id.fab_PreviousSession);
        ILTHistoryActivity history = openStarted(ILTHistoryActivity.class);
        await(() -> rows(history, R.id.certificates_recycle_view) == 2);
        assertEquals("Attended", text(history, 0, R.id.tv_attend));
        assertEquals("Not Attended", text(history, 1, R.id.tv_attend));
    }

    @Test
    public void fullSessionAndLateCancellationAreRefused() throws Exception {
        ILTActivity a = openIlt();
        // Row 1 is the full session. The server refuses, and the row keeps its Register label.
        act(a, 1, R.id.tv_attend, "This session is full");
        assertEquals("Register", text(a, 1, R.id.tv_attend));
        // Row 2 is already registered but too close to its start, so the cancel is refused and it
        // stays Registered.
        act(a, 2, R.id.tv_Cancel, "Cancellations close 24 hours before the session starts");
        assertEquals("Registered", text(a, 2, R.id.tv_attend));
    }
}
