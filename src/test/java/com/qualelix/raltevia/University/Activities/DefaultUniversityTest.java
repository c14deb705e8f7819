/*
 * Changes the default university. From Home, the institute name opens the manage-default screen,
 * which lists each account. Tapping another account's row makes it the default. Home, reopened,
 * then shows that university's name, and PrefrenceServices holds its university id and university
 * user id.
 */
package com.qualelix.raltevia.University.Activities;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import org.junit.Test;

public class DefaultUniversityTest extends UniversityScreens {

    @Test
    public void tappedUniversityBecomesTheDefaultAndHomeReopensUnderIt() throws Exception {
        HomeActivity home = home("9988776655", "meera@123", "WVU");
        tap(home, R.id.tv_home_institute_name);
        ManageDefaultUniversityAccountActivity manage = openStarted(ManageDefaultUniversityAccountActivity.class);
        assertEquals("West Valley University", text(manage, R.id.Univ_name));
        RecyclerView list = manage.findViewById(R.id.recycle_manage_account);
        // This waits until the current default is listed, so the list is filled before the other
        // row is looked up; row fails after 8 s if the text never appears.
        row(list, "West Valley University");
        row(list, "North City University").findViewById(R.id.account_layout).performClick();
        until(() -> "Default team changed to North City University".equals(toast()));
        HomeActivity again = openStarted(HomeActivity.class);
        assertEquals("North City University", text(again, R.id.tv_home_institute_name));
        assertEquals("11", PrefrenceServices.getInstance().getUnivId());
        assertEquals("503", PrefrenceServices.getInstance().getUnivUserId());
    }
}
