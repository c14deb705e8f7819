/*
 * Drives the event calendar screen for a user signed in with a team. Each test opens it through
 * openCalendar, which waits until the header note reports the month's range. The tests then tap
 * days or the next-month arrow and compare the note and the busy-time list rows with expected
 * strings. The two private readers turn the note and a cell of a list row into plain text for
 * those comparisons. Expected dates are computed from TODAY, so the checks follow whichever month
 * the test runs in.
 */
package com.qualelix.raltevia.Events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.raltevia.android.R;
import java.time.LocalDate;
import org.junit.Test;

public class EventsCalendarTest extends SignInScreens {
    /**
     * Read once when the class loads, so every test compares against the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Returns the header note's text; a "Event From" prefix means a month range is shown, and
     * "Event date : " means a single day is shown.
     */
    private static String note(ChooseDateTimeActivity cal) {
        return ((TextView) cal.findViewById(R.id.tv_taken_note)).getText().toString();
    }

    /**
     * Finds the view with that id inside the busy-time list row at the given position and returns
     * its text.
     */
    private static String text(ChooseDateTimeActivity cal, int position, int id) {
        return ((TextView) row(cal, R.id.recycle_busy_time, position).findViewById(id)).getText().toString();
    }

    /** The events calendar on this month, once its events are listed. */
    private static ChooseDateTimeActivity openCalendar() throws Exception {
        signedInWithTeam();
        ChooseDateTimeActivity cal = open(ChooseDateTimeActivity.class);
        // The "Event From" prefix shows the month's events have been listed; assertions made
        // earlier would race the load.
        await(() -> note(cal).startsWith("Event From"));
        return cal;
    }

    @Test
    public void eventCalendarListsTheMonthTheTappedDayAndTheNextMonth() throws Exception {
        ChooseDateTimeActivity cal = openCalendar();
        assertEquals("Event From " + TODAY.withDayOfMonth(1) + " To " + TODAY.withDayOfMonth(TODAY.lengthOfMonth()), note(cal));
        // Today has two events and the day five ahead has one, which is counted only if it falls
        // in this month. On the 10th, the 15th is still this month, giving 3 rows; on the 28th of
        // a 30-day month, TODAY+5 is next month, giving 2.
        assertEquals(TODAY.plusDays(5).getMonth() == TODAY.getMonth() ? 3 : 2, rows(cal, R.id.recycle_busy_time));
        TextView today = withText(cal.findViewById(R.id.session_calendar_view), String.valueOf(TODAY.getDayOfMonth()));
        assertNotNull(today.getBackground()); // an event day is marked

        today.performClick();
        await(() -> note(cal).equals("Event date : " + TODAY));
        assertEquals(2, rows(cal, R.id.recycle_busy_time));
        assertEquals(cal.getString(R.string.event_expire), text(cal, 0, R.id.tv_Interested)); // 00:00 has passed
        row(cal, R.id.recycle_busy_time, 1).findViewById(R.id.tv_Interested).performClick(); // 23:59 is still to come
        Intent interested = shadowOf(cal).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, interested.getAction());
        assertEquals("Teams by Raltevia Event : quiz", interested.getStringExtra("title"));

        withText(cal.findViewById(R.id.session_calendar_view), ">").performClick();
        // Taking day 1 before adding a month gives the first day of next month whatever today's
        // date is, matching the "From" date of the new range.
        LocalDate next = TODAY.withDayOfMonth(1).plusMonths(1);
        await(() -> note(cal).equals("Event From " + next + " To " + next.withDayOfMonth(next.lengthOfMonth())));
        // Checks the last row of next month's list, so the test depends on the list's order as
        // well as its content.
        assertEquals("Business law assignment due", text(cal, rows(cal, R.id.recycle_busy_time) - 1, R.id.txtName));
    }

    @Test
    public void dayWithoutEventsSaysSo() throws Exception {
        ChooseDateTimeActivity cal = openCalendar();
        // The loop skips today and the day five ahead, which both carry events. On the 2nd, day 2
        // is today, so day 3 is tapped, since the 7th is the day with the event.
        int day = 2;
        while (day == TODAY.getDayOfMonth() || TODAY.withDayOfMonth(day).equals(TODAY.plusDays(5))) day++;
        withText(cal.findViewById(R.id.session_calendar_view), String.valueOf(day)).performClick();
        await(() -> note(cal).equals("No Event Found"));
        assertEquals(0, rows(cal, R.id.recycle_busy_time));
    }
}
