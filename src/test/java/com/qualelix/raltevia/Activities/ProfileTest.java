/*
 * Exercises the profile screen opened from the name on Home after logging in. The tests cover the
 * shown details, uploading a picture, a refused upload, changing the password through the OTP
 * screens and switching the language. answer, also used by SettingsTest, skips started intents
 * that aren't pickers. It then feeds the activity a RESULT_OK result built by Host.pick, so the
 * activity's result handling runs as if the user had chosen something. Upload results are judged
 * by the toast shown and the profile_pic_path value in user data.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;
import standin.StandInServer;

public class ProfileTest extends SignInScreens {

    /** Logs in as Asha and opens the profile from the name on Home. */
    static Raltevia_Profile_Activity profile() throws Exception {
        Activity home = LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        tap(home, R.id.tv_home_name);
        return openStarted(Raltevia_Profile_Activity.class);
    }

    /** Answers the picker or chooser that the activity opened with what the host hands back ("image", a folder). */
    static void answer(Activity a, String what) throws Exception {
        // Each call to getNextStartedActivityForResult consumes one entry, so skipped intents are
        // gone for later calls.
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(a).getNextStartedActivityForResult();
        while (asked.intent.getComponent() != null || asked.intent.getAction().endsWith("REQUEST_PERMISSIONS")); // not a picker
        // Passing back the request's own code lets the activity route the result to the handler
        // that asked for it.
        shadowOf(a).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, Host.pick(asked.intent, what));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // The dialogs may be framework or AppCompat AlertDialogs; the two classes are unrelated,
        // so each needs its own cast to reach the positive button.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsTheStudentAndUploadsTheChosenPicture() throws Exception {
        Raltevia_Profile_Activity profile = profile();
        assertEquals("Asha Verma", text(profile, R.id.dashboard_name));
        assertEquals("+91-9876543210", text(profile, R.id.tv_mobile_number));
        assertEquals("asha.verma@ncu.example", text(profile, R.id.tv_profile_email));
        tap(profile, R.id.iv_home_profile_camera);
        answer(profile, "image");
        // The upload finishes asynchronously, so the success toast is awaited rather than read at
        // once.
        await(() -> profile.getString(R.string.picture_uploaded_successfully).equals(toast()));
        assertEquals("https://api2.learnhub.example/files/profile-1001-1.jpg", userData().getString("profile_pic_path", ""));
        assertNotNull(((ImageView) profile.findViewById(R.id.iv_home_user_profile)).getDrawable());
        tap(profile, R.id.tv_manage_account_text);
        // Tapping the manage-account row must start the default-account screen.
        started(ManageDefaultUniversityAccountActivity.class);
        tap(profile, R.id.layout_sign_out);
        // Signing out asks first; confirming returns to the login screen.
        confirm();
        started(LoginActivity.class);
    }

    @Test
    public void refusedPictureShowsTheSizeMessageAndKeepsTheOldOne() throws Exception {
        Raltevia_Profile_Activity profile = profile();
        // A known old path is stored first, so a refused upload can be shown to leave it
        // unchanged.
        userData().edit().putString("profile_pic_path", "https://api2.learnhub.example/files/old.jpg").commit();
        Model.USER_ID = 4242; // an account that the server doesn't know refuses the picture, as one over 1.5 MB
        tap(profile, R.id.iv_home_user_profile);
        answer(profile, "image");
        // The expected text starts with a space, as the refusal toast is written.
        await(() -> " Maximum file size allowed is 1.5 MB only".equals(toast()));
        assertEquals("https://api2.learnhub.example/files/old.jpg", userData().getString("profile_pic_path", ""));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        Raltevia_Profile_Activity profile = profile();
        tap(profile, R.id.layout_change_password);
        // Changing the password asks for confirmation first, then opens the OTP screen with from
        // set to CHANGE in its "b" bundle.
        confirm();
        Activity otp = openStarted(OTPActivity.class);
        assertEquals("CHANGE", otp.getIntent().getBundleExtra("b").getString("from"));
        // The OTP is awaited until the server has issued one for this number, then typed into the
        // OTP screen.
        await(() -> StandInServer.lastOtp("9876543210") != null);
        type(otp, R.id.otp_otp, StandInServer.lastOtp("9876543210"));
        click(otp, R.id.otp_register);
        Activity reset = next(otp);
        type(reset, R.id.reset_psw1, "asha@456");
        type(reset, R.id.reset_psw2, "asha@456");
        click(reset, R.id.reset_reset);
        // Reaching Home with the new password proves the reset was stored.
        assertTrue(LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@456") instanceof HomeActivity);
    }

    @Test
    public void languageSwitchReopensHomeInThatLocale() throws Exception {
        Raltevia_Profile_Activity profile = profile();
        tap(profile, R.id.tv_change_language);
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // हिंदी
        // The Hindi entry is saved as language "2".
        assertEquals("2", PrefrenceServices.getInstance().getLanguage());
        Intent home = started(HomeActivity.class);
        // CLEAR_TASK makes the new Home replace the back stack, so the profile screen finishes.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
        // Building Home from the started intent applies the saved language to the default locale.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertEquals("hi", Locale.getDefault().getLanguage());
    }
}
