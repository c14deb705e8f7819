/*
 * Drives the event list that the events calendar opens. It covers the category tabs, the start and
 * end date pickers, the way back to the calendar, an answer that arrives after a later tab was
 * chosen, and rows the RecyclerView reuses. openList signs in with a team and waits until all five
 * events are shown unfiltered; each test filters from there and counts rows after idling the
 * looper.
 */
package com.qualelix.raltevia.Events;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.raltevia.android.R;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class EventListTest extends SignInScreens {

    /** The list icon of the events calendar opens the event list, which first shows every event. */
    private static EventSelectionActivity openList() throws Exception {
        signedInWithTeam();
        ChooseDateTimeActivity cal = open(ChooseDateTimeActivity.class);
        tap(cal, R.id.ImgList);
        EventSelectionActivity list = openStarted(EventSelectionActivity.class);
        // Five rows is the unfiltered list, so each later count measures the filter alone.
        await(() -> rows(list, R.id.recycle_view) == 5);
        return list;
    }

    /**
     * Opens the picker behind a date field, sets the date and confirms it. DatePicker months start
     * at 0, so the month value is lowered by one: May, value 5, is set as 4.
     */
    private static void pick(EventSelectionActivity list, int field, LocalDate date) {
        tap(list, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper, so the confirm listener and any request it starts have run before the
        // caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(EventSelectionActivity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void eventListFiltersByModuleAndDates() throws Exception {
        EventSelectionActivity list = openList();
        // withText finds the tab by its shown label among enabled text views only. Choosing Quiz
        // leaves one event, whose name is read from a laid-out row.
        withText(list.findViewById(R.id.llCategory), "Quiz").performClick();
        await(() -> rows(list, R.id.recycle_view) == 1);
        assertEquals("Cost accounting unit test", ((TextView) row(list, R.id.recycle_view, 0).findViewById(R.id.txtName)).getText().toString());
        withText(list.findViewById(R.id.llCategory), "All").performClick();
        pick(list, R.id.StartDate, LocalDate.now()); // the end date follows: today's events
        await(() -> rows(list, R.id.recycle_view) == 2);
        assertEquals(LocalDate.now().toString(), text(list, R.id.EndDate));

        // The calendar icon starts ChooseDateTimeActivity again; started matches the class name
        // among the application's started intents.
        tap(list, R.id.calender);
        started(ChooseDateTimeActivity.class);
    }

    @Test
    public void endBeforeStartIsRefusedAndAnEmptyRangeSaysSo() throws Exception {
        EventSelectionActivity list = openList();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // With the start set to tomorrow and the end following it, no event is left. The error
        // view shows no_history_found, and the list is empty.
        pick(list, R.id.StartDate, tomorrow);
        await(() -> text(list, R.id.txtError).equals(list.getString(R.string.no_history_found)));
        assertEquals(0, rows(list, R.id.recycle_view));
        // An end date one day before the start is refused with a toast, and the end field keeps
        // tomorrow.
        pick(list, R.id.EndDate, tomorrow.minusDays(1));
        assertEquals("Your End Date Is Grater Then Start date Please Select the Date", toast());
        assertEquals(tomorrow.toString(), text(list, R.id.EndDate));
    }

    @Test
    public void anEndDateWithoutAStartDateListsTheEventsUpToIt() throws Exception {
        EventSelectionActivity list = openList();
        tap(list, R.id.EndDate);
        DatePicker opened = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // Before any start has been chosen, the end picker opens on today; the 0-based month is
        // raised by one to compare.
        assertEquals(LocalDate.now(), LocalDate.of(opened.getYear(), opened.getMonth() + 1, opened.getDayOfMonth()));
        pick(list, R.id.EndDate, LocalDate.now().plusDays(5));
        await(() -> rows(list, R.id.recycle_view) == 4); // all but next month's assignment
    }

    @Test
    public void onlyTheLastChosenTabsEventsAreListed() throws Exception {
        EventSelectionActivity list = openList();
        // Notes how many getEvents requests had arrived, so the wait below needs exactly two more,
        // one for each tab.
        int asked = StandInServer.received("getEvents").size();
        withText(list.findViewById(R.id.llCategory), "Quiz").performClick();
        withText(list.findViewById(R.id.llCategory), "All").performClick(); // before the quiz tab's answer has come
        await(() -> StandInServer.received("getEvents").size() == asked + 2 && rows(list, R.id.recycle_view) == 5);
        // After both answers, idles for about half a second (25 times 20 ms). A late quiz answer,
        // if applied, would shrink the list to one row, so a count still at 5 shows only the last
        // tab's answer was kept.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(5, rows(list, R.id.recycle_view));
    }

    @Test
    public void aRowShowsItsOwnEventsStateWhenReusedAndAnUnreadableDateCountsAsPassed() throws Exception {
        EventSelectionActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        row(list, R.id.recycle_view, 0); // lays out every row
        // Position 0 is the passed orientation and position 2 is the workshop five days ahead;
        // holding their view holders lets them be rebound to each other's events.
        RecyclerView.ViewHolder orientation = rows.findViewHolderForAdapterPosition(0), workshop = rows.findViewHolderForAdapterPosition(2);
        TextView passed = orientation.itemView.findViewById(R.id.tv_Interested), coming = workshop.itemView.findViewById(R.id.tv_Interested);
        assertEquals(list.getString(R.string.event_expire), passed.getText().toString());
        // as scrolling reuses them: the passed orientation's row shows the workshop in five days, and the other way round
        rows.getAdapter().bindViewHolder(orientation, 2);
        rows.getAdapter().bindViewHolder(workshop, 0);
        // Bound to the coming workshop, the reused row shows interested in textColor, and a click
        // on it starts an ACTION_EDIT intent.
        assertEquals(list.getString(R.string.interested), passed.getText().toString());
        assertEquals(list.getColor(R.color.textColor), passed.getCurrentTextColor());
        passed.performClick();
        assertEquals(Intent.ACTION_EDIT, shadowOf(list).getNextStartedActivity().getAction());
        // The other row, now bound to the passed orientation, shows event_expire again, and a
        // click on it starts nothing.
        assertEquals(list.getString(R.string.event_expire), coming.getText().toString());
        coming.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        // listProduct holds the adapter's data. After its eventDate is changed to text that cannot
        // be read as a date, position 2 is rebound by hand and shows event_expire, so an
        // unreadable date counts as passed.
        list.listProduct.get(2).put("eventDate", "next Friday");
        rows.getAdapter().bindViewHolder(orientation, 2);
        assertEquals(list.getString(R.string.event_expire), passed.getText().toString());
    }
}
