/*
 * Checks the profile screen opened from a manage-accounts row. The first visit shows a welcome
 * dialog with the course name, and its OK stores don't_show_welcome_501 as false in the
 * UNIVERSITY_DATA preferences. The tabs swap personal, academic and address details inside
 * profile_info_layout, and My course starts EnrolledCoursesActivity. A second visit shows no
 * welcome, and the cached profile's batch appears in the manage-accounts list.
 */
package com.qualelix.raltevia.University.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.EnrolledCoursesActivity;
import com.raltevia.android.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UniversityProfileTest extends UniversityScreens {

    /**
     * Opens a new manage screen each time and taps the default account's row; the caller must
     * already be signed in.
     */
    private static UniversityProfileActivity openProfile() throws Exception {
        ManageUniversityAccountActivity manage = open(ManageUniversityAccountActivity.class);
        row(manage.findViewById(R.id.recycle_manage_account), "North City University").findViewById(R.id.account_layout).performClick();
        return openStarted(UniversityProfileActivity.class);
    }

    @Test
    public void rowOpensTheProfileWithWelcomeOnceTabsAndCachedBatch() throws Exception {
        home("9876543210", "asha@123", "NCU");
        UniversityProfileActivity profile = openProfile();
        Dialog welcome = dialogWith(profile, R.id.bt_bot_ok);
        assertTrue(shows(welcome.getWindow().getDecorView(), "Bachelor of Commerce"));
        welcome.findViewById(R.id.bt_bot_ok).performClick();
        // The key ends with the university user id 501, so the welcome flag is kept separately for
        // each account.
        assertFalse(prefs("UNIVERSITY_DATA").getBoolean("don't_show_welcome_501", true));
        until(() -> "Asha Verma".equals(text(profile, R.id.user_name)));
        LinearLayout info = profile.findViewById(R.id.profile_info_layout);
        assertTrue(shows(info, "Rakesh Verma"));
        tap(profile, R.id.tab_academic_info);
        assertTrue(shows(info, "B.Com 2023-26"));
        tap(profile, R.id.tab_address_info);
        assertTrue(shows(info, "22 MG Road, Pune"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UniversityProfileActivity.STORAGE_PERMISSIONS);
        tap(profile, R.id.tab_mycourse);
        started(EnrolledCoursesActivity.class);

        UniversityProfileActivity again = openProfile();
        until(() -> "Asha Verma".equals(text(again, R.id.user_name)));
        // Only a dialog that is still showing and has the OK button would count as a second
        // welcome.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.bt_bot_ok) != null));
        RecyclerView list = open(ManageUniversityAccountActivity.class).findViewById(R.id.recycle_manage_account);
        row(list, "B.Com 2023-26"); // the batch of the cached profile
    }
}
