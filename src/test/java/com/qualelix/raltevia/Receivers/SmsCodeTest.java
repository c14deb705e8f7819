/*
 * Tests filling the OTP field from incoming SMS. otpScreen logs in with a registered but
 * unverified number, so the login leads to the OTP screen. sms() delivers a text from a sender,
 * idles the main looper so the receiver runs, and returns what the field then holds. A code from
 * the expected sender fills the field and verifies the number. Another sender, a short text, or an
 * activation text leaves it empty.
 */
package com.qualelix.raltevia.Receivers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.Activities.OTPActivity;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.raltevia.android.R;
import org.junit.Test;
import standin.Host;
import standin.StandInServer;

public class SmsCodeTest extends SignInScreens {

    private OTPActivity otpScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.number, "9123456780"); // registered, not yet verified
        type(login, R.id.password, "ravi@123");
        click(login, R.id.login);
        return (OTPActivity) next(login);
    }

    /**
     * Returns the field's content after the text is handled, so an empty string means the SMS was
     * ignored.
     */
    private static String sms(OTPActivity otp, String sender, String text) throws Exception {
        Host.sms(sender, text);
        shadowOf(getMainLooper()).idle();
        return ((EditText) otp.findViewById(R.id.otp_otp)).getText().toString();
    }

    @Test
    public void smsCodeFillsTheOtpScreen() throws Exception {
        OTPActivity otp = otpScreen();
        // The expected code is the one the server last issued for this number, so the test needs
        // no fixed value.
        String code = StandInServer.lastOtp("9123456780");
        assertEquals(code, sms(otp, "VM-LURNGO", code + " is your OTP for Raltevia"));
        click(otp, R.id.otp_register);
        // Submitting the filled code verifies the number and opens Home.
        assertTrue(next(otp) instanceof HomeActivity);
    }

    @Test
    public void otherSendersShortTextsAndActivationTextsFillNothing() throws Exception {
        OTPActivity otp = otpScreen();
        // The same wording from another sender is ignored, and the next two texts are ignored too:
        // one is too short, the other is an activation text.
        assertEquals("", sms(otp, "VM-OFFERS", "123456 is your OTP"));
        assertEquals("", sms(otp, "56161", "OTP:1"));
        assertEquals("", sms(otp, "56161", "AB12CD Activation code for your course"));
        assertEquals(otp.getString(R.string.invalid_code), toast()); // no activation listener: activation stays refused
    }
}
