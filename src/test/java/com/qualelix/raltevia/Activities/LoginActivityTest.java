/*
 * Drives the login screen with typed credentials and follows where it leads. logIn fills the
 * number and password, taps login and returns the next started activity, so each test checks its
 * type. The tests cover a correct login, a wrong password and an empty field, and an unverified
 * account that must pass an OTP read from StandInServer.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.raltevia.android.R;
import org.junit.Test;
import standin.StandInServer;

public class LoginActivityTest extends SignInScreens {

    static Activity logIn(Activity login, String number, String password) throws Exception {
        type(login, R.id.number, number);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return next(login);
    }

    @Test
    public void rightPasswordOpensHomeWithTheStudentsName() throws Exception {
        Activity home = logIn(open(LoginActivity.class), "9876543210", "asha@123");
        assertTrue(home instanceof HomeActivity);
        assertEquals("Asha Verma", ((TextView) home.findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals(1001, userData().getLong("userid", -1));
        assertTrue(userData().getBoolean("authorized", false));
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.number, "9876543210");
        type(login, R.id.password, "asha@124");
        click(login, R.id.login);
        assertEquals("Invalid mobile number or password", toast());
        type(login, R.id.password, "");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.all_fields_are_mandatory), toast());
        // Only the wrong-password attempt reached IsValidUser. The empty-field check stops before
        // any request is sent.
        assertEquals(1, StandInServer.received("IsValidUser").size());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(userData().getBoolean("authorized", false));
    }

    @Test
    public void unverifiedStudentIsVerifiedByTheIssuedOtp() throws Exception {
        Activity otp = logIn(open(LoginActivity.class), "9123456780", "ravi@123");
        assertTrue(otp instanceof OTPActivity);
        String code = StandInServer.lastOtp("9123456780");
        // Changes only the first digit so the typed code must differ: a leading 1 becomes 2,
        // anything else becomes 1. For example, 4821 is typed as 1821.
        type(otp, R.id.otp_otp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(otp, R.id.otp_register);
        assertEquals(otp.getString(R.string.invalid_otp), toast());
        // A wrong code keeps the OTP screen open for another try.
        assertFalse(otp.isFinishing());
        click(otp, R.id.otp_resend);
        assertEquals(otp.getString(R.string.otp_resent_successfully), toast());
        // Resend issues a new code, so the latest one on record must differ from the first.
        assertNotEquals(code, StandInServer.lastOtp("9123456780"));
        type(otp, R.id.otp_otp, StandInServer.lastOtp("9123456780"));
        click(otp, R.id.otp_register);
        assertTrue(next(otp) instanceof HomeActivity);
        assertTrue(userData().getBoolean("authorized", false));
        assertEquals(1002, userData().getLong("userid", -1));
    }
}
