/*
 * Checks the two ways a referral signs a student in: a link opened on the intro screen, and an
 * install-referrer broadcast received while the login screen is open. openLink seals the text with
 * LINK_KEY through the inherited seal and passes it as the "Data" extra of the intro screen. The
 * link text holds six fields separated by "&", among them the mobile number and the connect id.
 * Referral state lives in the referral_pref preferences under TLConnectId and has_referrer. A
 * successful sign-in stores the number in user_data.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.raltevia.android.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

public class ReferralTest extends SignInScreens {
    private static final String LINK_KEY = "YOUR_REFERRAL_KEY_HERE";

    private Introduction_Activity openLink(String text) throws Exception {
        Intent link = new Intent(app(), Introduction_Activity.class).putExtra("Data", seal(text, LINK_KEY));
        return Robolectric.buildActivity(Introduction_Activity.class, link).setup().get();
    }

    @Test
    public void partnerLinkSignsTheStudentInFromLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Introduction_Activity.STORAGE_PERMISSIONS);
        // Skipping the intro leads on to login, and the connect id from the link is saved by then.
        openLink("Asha&Verma&9876543210&asha@mail.example&TL1001&partner").onSkipPressed();
        assertEquals("TL1001", prefs("referral_pref").getString("TLConnectId", ""));
        openStarted(LoginActivity.class);
        started(HomeActivity.class);
        // The login request must carry the connect id from the link.
        assertTrue(StandInServer.received("LoginDetailsWithEnrollmentNo").get(0).contains("TL1001"));
        assertEquals("9876543210", prefs("user_data").getString("number", ""));
        // The default true makes a missing key fail, so this proves has_referrer was explicitly
        // cleared after use.
        assertFalse(prefs("referral_pref").getBoolean("has_referrer", true));
    }

    @Test
    public void installReferrerSignsInOnTheOpenLoginScreen() throws Exception {
        Robolectric.setupActivity(LoginActivity.class);
        // The broadcast targets the app's own package and carries a JSON referrer sealed with a
        // different key from the links.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app().getPackageName())
                .putExtra("referrer", seal("{\"TLConnectId\":\"TL1003\",\"JWT\":\"jwt\",\"From\":\"partner\"}", "REFERRER_KEY_PLACEHOLDER")));
        started(HomeActivity.class);
        // This connect id belongs to the second account, so that number is stored.
        assertEquals("9988776655", prefs("user_data").getString("number", ""));
    }

    @Test
    public void badReferralsSignNobodyIn() throws Exception {
        // A five-digit mobile number is refused with the invalid-number toast, and the referral
        // isn't recorded.
        openLink("Asha&Verma&98765&asha@mail.example&TL1001&partner");
        assertEquals(app().getString(R.string.invalid_mobile_number), toast());
        assertFalse(prefs("referral_pref").getBoolean("has_referrer", false));
        // A referrer with an unknown connect id is then planted by hand, so opening login tries
        // it, shows the server's refusal and leaves the user unauthorized.
        prefs("referral_pref").edit().putBoolean("has_referrer", true).putString("TLConnectId", "TL9999").commit();
        Robolectric.setupActivity(LoginActivity.class);
        await(() -> "No student with this enrollment number".equals(toast()));
        assertFalse(prefs("user_data").getBoolean("authorized", false));
    }
}
