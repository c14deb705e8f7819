/*
 * Tests linking and unlinking extra university accounts. Each test starts from a signed-in student
 * on the manage-accounts screen whose default row is listed. link fills the add-account dialog and
 * waits for the reply toast, and remove picks Remove from a row's popup menu and confirms. Results
 * are checked against the toast, the list size and the rows SQLiteHandler stores by university
 * user id.
 */
package com.qualelix.raltevia.University.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.raltevia.android.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class LinkedAccountsTest extends UniversityScreens {
    /**
     * Set before each test; link and remove act on this screen and its list.
     */
    private ManageUniversityAccountActivity manage;
    private RecyclerView list;

    @Before
    public void accounts() throws Exception {
        home("9876543210", "asha@123", "NCU");
        manage = open(ManageUniversityAccountActivity.class);
        list = manage.findViewById(R.id.recycle_manage_account);
        // Waits for the default account's row, so the list is loaded before a test starts.
        row(list, "North City University");
    }

    private void link(String username, String password) throws Exception {
        manage.findViewById(R.id.add_account).performClick();
        Dialog dialog = dialogWith(manage, R.id.txtUsername);
        ((EditText) dialog.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText(password);
        // The count is taken before submitting, so the wait ends on a new toast, whether it
        // reports success or failure.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btnLogin).performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
    }

    private void remove(String university) throws Exception {
        row(list, university).findViewById(R.id.popup_menu).performClick();
        // Picks Remove from the row's popup, then confirms with the positive button of the latest
        // alert.
        menuItem("Remove");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void linkedAccountOpensItsProfileAndIsRemoved() throws Exception {
        link("asha.verma@wvu.example", "wvu@602");
        assertEquals(manage.getString(R.string.account_added_successfully), toast());
        UniversityProfileActivity profile = openStarted(UniversityProfileActivity.class);
        assertEquals("West Valley University", text(profile, R.id.uni_name));
        // The profile fills in after it opens, so the test waits for the linked username to show.
        until(() -> shows(profile.findViewById(R.id.profile_info_layout), "asha.verma@wvu.example")); // the linked account's own profile
        SQLiteHandler db = new SQLiteHandler(app());
        assertNotNull(db.getUniversityDetailsByUniUserId(602));
        remove("West Valley University");
        // The list shrinks back to the default account's single row once the removal finishes.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(manage.getString(R.string.account_removed_successfully), toast());
        assertNull(db.getUniversityDetailsByUniUserId(602));
        // Removing the account also drops the enrolled course 42 from the local database.
        assertFalse(db.getEnrolledCourses().stream().anyMatch(c -> c.getCourseId() == 42));
        // Nothing is recorded by StandInServer under "cleartext" during linking and removal.
        assertEquals(List.of(), StandInServer.received("cleartext"));
    }

    @Test
    public void wrongPasswordDoesNotLink() throws Exception {
        link("asha.verma@wvu.example", "wvu@999");
        assertEquals(manage.getString(R.string.account_not_valid), toast());
        // A refused login leaves only the default row and stores nothing for user id 602.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(new SQLiteHandler(app()).getUniversityDetailsByUniUserId(602));
    }

    @Test
    public void defaultAccountIsNotRemoved() throws Exception {
        remove("North City University");
        // The default is refused with a toast; toast() can be null until one shows, hence the null
        // check.
        until(() -> toast() != null && toast().startsWith("This is your default university"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The default account's stored row, university user id 501, is kept.
        assertNotNull(new SQLiteHandler(app()).getUniversityDetailsByUniUserId(501));
    }
}
