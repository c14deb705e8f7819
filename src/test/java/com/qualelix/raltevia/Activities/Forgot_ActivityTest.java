/*
 * Drives the forgot-password flow through its three screens: the number, the OTP and the new
 * password, each reached with next(). Bad input is judged by the toast it shows, and the last step
 * signs in with the new password through LoginActivityTest.logIn to prove it took effect.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.raltevia.android.R;
import org.junit.Test;
import standin.StandInServer;

public class Forgot_ActivityTest extends SignInScreens {

    @Test
    public void shortAndUnknownNumbersAreRefused() throws Exception {
        Forgot_Activity forgot = open(Forgot_Activity.class);
        // Five digits fail the length check in the app, so this attempt sends no request.
        type(forgot, R.id.forgot_number, "98765");
        click(forgot, R.id.forgot_reset);
        assertEquals(forgot.getString(R.string.please_enter_valid_phone_number), toast());
        type(forgot, R.id.forgot_number, "9000000001");
        click(forgot, R.id.forgot_reset);
        assertEquals(forgot.getString(R.string.given_mobile_number_is_not_authenticated), toast());
        // Exactly one ForgotPassword request: the short number never left the app, while the
        // unknown ten-digit number did reach the server.
        assertEquals(1, StandInServer.received("ForgotPassword").size());
    }

    @Test
    public void issuedOtpLetsTheStudentSetANewPasswordThatLogsIn() throws Exception {
        Forgot_Activity forgot = open(Forgot_Activity.class);
        type(forgot, R.id.forgot_number, "9988776655");
        click(forgot, R.id.forgot_reset);
        Activity otp = next(forgot);
        // lastOtp reads the code the server issued for this number, so the test types what the
        // student would have received.
        type(otp, R.id.otp_otp, StandInServer.lastOtp("9988776655"));
        click(otp, R.id.otp_register);
        Activity reset = next(otp);
        assertTrue(reset instanceof ResetPassword);
        type(reset, R.id.reset_psw1, "meera@456");
        // The second entry differs from the first in its last two characters, to get the mismatch
        // message before the matching retry.
        type(reset, R.id.reset_psw2, "meera@465");
        click(reset, R.id.reset_reset);
        assertEquals(reset.getString(R.string.password_doesnt_match), toast());
        type(reset, R.id.reset_psw2, "meera@456");
        click(reset, R.id.reset_reset);
        assertEquals(reset.getString(R.string.your_password_has_been_changed_successfully), toast());
        // next(reset) is the screen started after the password change, and logIn signs in on it
        // with the new password.
        Activity home = LoginActivityTest.logIn(next(reset), "9988776655", "meera@456");
        assertTrue(home instanceof HomeActivity);
    }
}
