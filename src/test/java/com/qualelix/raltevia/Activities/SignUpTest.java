/*
 * Drives sign-up end to end against StandInServer. A number and password go into RegisterActivity
 * or UniversityLogin, and then the OTP the server recorded for that number is typed into
 * OTPActivity. Requests and their answers only run while the shared helpers idle the main looper,
 * so every step is followed by tap, await or started. Self sign-up ends signed in and on Home.
 * University sign-up hands its OTP result back to UniversityLogin, whose dialog leads on to
 * LoginActivity. A taken number or an unknown university mail ends in a toast.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CompoundButton;
import com.raltevia.android.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class SignUpTest extends SignInScreens {
    /**
     * Grants the storage permissions before each test, so the screens find them already held.
     * JUnit runs the superclass's freshState before this method.
     */
    @Before
    public void storageGrantedAtTheIntro() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Introduction_Activity.STORAGE_PERMISSIONS);
    }

    /**
     * Fills the form with a fixed password, ticks the terms box and taps register once. tap idles
     * the looper only once, so callers wait for the answer with started or await.
     */
    private RegisterActivity register(String number) {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        type(reg, R.id.reg_number, number);
        type(reg, R.id.reg_password, "neha@123");
        ((CompoundButton) reg.findViewById(R.id.register_tnc)).setChecked(true);
        tap(reg, R.id.reg_register);
        return reg;
    }

    /**
     * Works like register, but on the university form, which also needs a mail. The tests pass one
     * mail the server knows and one it does not.
     */
    private UniversityLogin universitySignUp(String mail, String number) {
        UniversityLogin uni = Robolectric.setupActivity(UniversityLogin.class);
        type(uni, R.id.unilog_email, mail);
        type(uni, R.id.unilog_password, "neha@123");
        type(uni, R.id.unilog_number, number);
        ((CompoundButton) uni.findViewById(R.id.unilog_tnc)).setChecked(true);
        tap(uni, R.id.unilog_register);
        return uni;
    }

    /**
     * Picks up the OTPActivity that sign-up started; started fails after 10 s if none comes. It
     * then types the code StandInServer last issued for this number, so no fixed code is needed.
     */
    private OTPActivity enterOtp(String number) throws Exception {
        OTPActivity otp = openStarted(OTPActivity.class);
        type(otp, R.id.otp_otp, StandInServer.lastOtp(number));
        tap(otp, R.id.otp_register);
        return otp;
    }

    @Test
    public void selfSignUpSignsInAfterItsOtp() throws Exception {
        register("9000000001");
        enterOtp("9000000001");
        started(HomeActivity.class);
        assertTrue(prefs("user_data").getBoolean("authorized", false));
        assertEquals("9000000001", prefs("user_data").getString("number", ""));
    }

    @Test
    public void universitySignUpLinksTheAccountThatThenLogsIn() throws Exception {
        UniversityLogin uni = universitySignUp("neha@ncu.example", "9000000002");
        OTPActivity otp = enterOtp("9000000002");
        // OTPActivity finishes with a result instead of starting Home. Activities built one at a
        // time by Robolectric do not pass results to each other, so the next lines hand the
        // request code, result code and intent to UniversityLogin by hand.
        await(otp::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(uni).getNextStartedActivityForResult();
        shadowOf(uni).callOnActivityResult(asked.requestCode, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        // Waits for the dialog that holds tv_psw_proceed rather than for any latest dialog,
        // because an earlier dialog can be the latest one for a while.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_psw_proceed) != null);
        Dialog linked = ShadowDialog.getLatestDialog();
        linked.findViewById(R.id.tv_psw_proceed).performClick();
        LoginActivity login = openStarted(LoginActivity.class);
        type(login, R.id.number, "9000000002");
        type(login, R.id.password, "neha@123");
        tap(login, R.id.login);
        started(HomeActivity.class);
    }

    @Test
    public void takenNumbersAndUnknownUniversitiesAreRefused() throws Exception {
        // Toasts are matched on their whole text, so any change to the app's wording fails this
        // step.
        register("9876543210");
        await(() -> "This mobile number is already registered. Please log in.".equals(toast()));
        register("9123456780"); // registered but never verified: on to its OTP
        // The OTP screen gets the number inside the bundle extra "b" under the key "Number"; this
        // check reads it back from the started intent.
        assertEquals("9123456780", started(OTPActivity.class).getBundleExtra("b").getString("Number"));
        universitySignUp("neha@mail.example", "9000000003");
        await(() -> "No university account found for neha@mail.example".equals(toast()));
    }
}
