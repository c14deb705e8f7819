/*
 * Checks the two ways a signed-in user is signed out. One is the Settings logout with its
 * confirmation dialog. The other is a failed health check, with the team id set to a team the user
 * is not linked to. signedIn writes the user_data preferences before each test. assertSignedOut
 * checks that login opens, the left screen finishes, the authorized and number keys are gone, and
 * the user id reads as -1.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.raltevia.android.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends SignInScreens {

    @Before
    public void signedIn() throws Exception {
        // commit writes synchronously, so the activity built next reads these values.
        prefs("user_data").edit().putBoolean("authorized", true).putLong("userid", 1001).putString("number", "9876543210")
                .putString("first_name", "Asha").putString("last_name", "Verma").putInt("whats_new_count", 1).commit();
        PrefrenceServices.init(app());
    }

    private void assertSignedOut(Activity left) throws Exception {
        started(LoginActivity.class);
        assertTrue(left.isFinishing());
        assertFalse(prefs("user_data").contains("authorized"));
        assertFalse(prefs("user_data").contains("number"));
        assertEquals(-1, Values.getUserId(app()));
    }

    @Test
    public void settingsLogoutReturnsToLogin() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.Setting);
        SettingsActivity settings = openStarted(SettingsActivity.class);
        tap(settings, R.id.settings_logout_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSignedOut(settings);
    }

    @Test
    public void unauthorizedHealthCheckLogsOut() throws Exception {
        PrefrenceServices.getInstance().setUnivId("99"); // a team the student is not linked to
        // No tap is needed: the sign-out is expected as soon as Home has been set up.
        assertSignedOut(Robolectric.setupActivity(HomeActivity.class));
    }
}
