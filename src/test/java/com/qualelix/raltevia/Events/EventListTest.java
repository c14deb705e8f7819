package com.qualelix.raltevia.Events;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.raltevia.android.R;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EventListTest extends SignInScreens {

    /** The list icon of the events calendar opens the event list, which first shows every event. */
    private static EventSelectionActivity openList() throws Exception {
        signedInWithTeam();
        ChooseDateTimeActivity cal = open(ChooseDateTimeActivity.class);
        tap(cal, R.id.ImgList);
        EventSelectionActivity list = openStarted(EventSelectionActivity.class);
        await(() -> rows(list, R.id.recycle_view) == 5);
        return list;
    }

    private static void pick(EventSelectionActivity list, int field, LocalDate date) {
        tap(list, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(EventSelectionActivity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void eventListFiltersByModuleAndDates() throws Exception {
        EventSelectionActivity list = openList();
        withText(list.findViewById(R.id.llCategory), "Quiz").performClick();
        await(() -> rows(list, R.id.recycle_view) == 1);
        assertEquals("Cost accounting unit test", ((TextView) row(list, R.id.recycle_view, 0).findViewById(R.id.txtName)).getText().toString());
        withText(list.findViewById(R.id.llCategory), "All").performClick();
        pick(list, R.id.StartDate, LocalDate.now()); // the end date follows: today's events
        await(() -> rows(list, R.id.recycle_view) == 2);
        assertEquals(LocalDate.now().toString(), text(list, R.id.EndDate));

        tap(list, R.id.calender);
        started(ChooseDateTimeActivity.class);
    }

    @Test
    public void endBeforeStartIsRefusedAndAnEmptyRangeSaysSo() throws Exception {
        EventSelectionActivity list = openList();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pick(list, R.id.StartDate, tomorrow);
        await(() -> text(list, R.id.txtError).equals(list.getString(R.string.no_history_found)));
        assertEquals(0, rows(list, R.id.recycle_view));
        pick(list, R.id.EndDate, tomorrow.minusDays(1));
        assertEquals("Your End Date Is Grater Then Start date Please Select the Date", toast());
        assertEquals(tomorrow.toString(), text(list, R.id.EndDate));
    }
}
