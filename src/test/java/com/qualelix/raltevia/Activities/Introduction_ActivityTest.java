/*
 * Checks the first-run introduction. The slides show, SKIP asks for storage permissions, and login
 * opens with first_time set to 1 only after they are granted. withText returns the first view in
 * the decor view whose text matches, or null when none does. A returning user with first_time
 * already 1 skips the slides and goes to Home or Login depending on the authorized flag.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.raltevia.android.R;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class Introduction_ActivityTest extends SignInScreens {

    private static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void firstRunShowsTheFourSlidesAndSkipOpensLogin() throws Exception {
        Introduction_Activity intro = open(Introduction_Activity.class);
        assertTrue(withText(intro, intro.getString(R.string.experienced_teachers)).isShown());
        assertTrue(withText(intro, "1 / 4").isShown());
        withText(intro, "SKIP").performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
        assertArrayEquals(Introduction_Activity.STORAGE_PERMISSIONS, asked.requestedPermissions);
        // Still 0 while the permission prompt is open; the flag is written only once the answer
        // arrives.
        assertEquals(0, userData().getInt("first_time", 0));
        shadowOf(intro.getApplication()).grantPermissions(asked.requestedPermissions);
        // The answer is delivered by hand. new int[2] holds two zeros, each equal to
        // PackageManager.PERMISSION_GRANTED.
        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[2]);
        assertTrue(next(intro) instanceof LoginActivity);
        assertEquals(1, userData().getInt("first_time", 0));
    }

    @Test
    public void returningUsersSkipTheSlides() throws Exception {
        userData().edit().putInt("first_time", 1).putBoolean("authorized", true).putLong("userid", 1001).commit();
        Introduction_Activity intro = open(Introduction_Activity.class);
        assertTrue(intro.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Same first_time, but no longer authorized, so Login opens instead of Home.
        userData().edit().putBoolean("authorized", false).commit();
        intro = open(Introduction_Activity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
