/*
 * Drives the settings screen opened from Home's settings icon, through its dialogs and pickers.
 * dialog searches the shown dialogs from newest to oldest for a showing one that holds a view id.
 * ok and press act on that dialog and then idle the main looper, so work posted by click handlers
 * finishes before the next assertion. The tests cover choosing the SD card folder, typing a
 * storage path, and the remaining rows: video reset, feedback, what's new, rating, token update
 * and version.
 */
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.BuildConfig;
import com.raltevia.android.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class SettingsTest extends SignInScreens {

    /** Logs in as Asha and opens the settings from Home's settings icon. */
    static SettingsActivity settings() throws Exception {
        Activity home = LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        tap(home, R.id.Setting);
        return openStarted(SettingsActivity.class);
    }

    /** The last dialog shown that holds the view (Home's own dialogs may come later). */
    private static AlertDialog dialog(int id) {
        // Newest first, because Home's own dialogs may have been shown after the one wanted.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            android.app.Dialog d = ShadowDialog.getShownDialogs().get(i);
            // The cast assumes an AppCompat AlertDialog; a framework dialog would fail with
            // ClassCastException.
            if (d.isShowing() && d.findViewById(id) != null) return (AlertDialog) d;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Taps the positive button of the dialog that holds the view. */
    private static void ok(int id) {
        dialog(id).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a view of the dialog that holds it. */
    private static void press(int id) {
        dialog(id).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void sdCardFolderIsKeptOnlyWhenItIsTheAppsFolder() throws Exception {
        SettingsActivity settings = settings();
        tap(settings, R.id.setting_saf_layout);
        // The instruction dialog comes before the folder picker; confirming it starts the picker.
        ok(R.id.settings_instruction);
        // Picking a folder other than the app's is refused with a please-select message, and no
        // content_uri is saved.
        ProfileTest.answer(settings, "Download");
        assertEquals(settings.getString(R.string.please_select_raltevia_directory), ((TextView) dialog(android.R.id.message).findViewById(android.R.id.message)).getText().toString());
        assertFalse(userData().contains("content_uri"));
        ok(android.R.id.message); // please try again
        ProfileTest.answer(settings, "Raltevia");
        // The saved tree URI names the app folder on primary storage, with the colon
        // percent-encoded.
        assertTrue(userData().getString("content_uri", "").endsWith("primary%3ARaltevia"));
        assertTrue(userData().getBoolean("valid_for_uri", false));
        assertTrue(((SwitchCompat) settings.findViewById(R.id.pref_saf)).isChecked());
        // Tapping the row again while the switch is on turns it off and forgets the URI.
        tap(settings, R.id.setting_saf_layout);
        assertFalse(userData().contains("content_uri"));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.pref_saf)).isChecked());
    }

    @Test
    public void leavingTheFolderPickerTurnsTheSdCardSwitchOff() throws Exception {
        SettingsActivity settings = settings();
        tap(settings, R.id.setting_saf_layout);
        ok(R.id.settings_instruction);
        // Leaving the picker arrives as RESULT_CANCELED with no data.
        shadowOf(settings).callOnActivityResult(shadowOf(settings).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(((SwitchCompat) settings.findViewById(R.id.pref_saf)).isChecked());
    }

    @Test
    public void customPathIsKeptOnlyWhenItNamesTheAppsFolderAndExists() throws Exception {
        SettingsActivity settings = settings();
        File folder = new File(Environment.getExternalStorageDirectory(), "Raltevia");
        tap(settings, R.id.path_layout);
        EditText path = dialog(R.id.et_directory_path).findViewById(R.id.et_directory_path);
        // The parent folder is refused for not naming the app's folder; the folder itself is
        // refused until it exists.
        path.setText(folder.getParent());
        press(R.id.tv_dir_submit);
        assertEquals(settings.getString(R.string.please_provide_path_of_raltevia_directory), toast());
        path.setText(folder.getPath());
        press(R.id.tv_dir_submit);
        assertEquals(settings.getString(R.string.given_path_is_not_valid), toast());
        // mkdirs returns true only when it creates the folder, so the previous attempt really met
        // a missing folder.
        assertTrue(folder.mkdirs());
        press(R.id.tv_dir_submit);
        assertEquals(folder.getPath(), userData().getString("user_defined_path", ""));
        // Saving a valid path restarts the app by starting the intro screen.
        started(Introduction_Activity.class); // the app restarts
        tap(settings, R.id.path_layout);
        // The delete button removes the saved path.
        press(R.id.tv_dir_delete);
        assertFalse(userData().contains("user_defined_path"));
    }

    @Test
    public void settingsRowsResetAskRateAndUpdateTheToken() throws Exception {
        SettingsActivity settings = settings();
        userData().edit().putString("video_default", "resume").commit();
        tap(settings, R.id.reset_video_layout);
        assertFalse(userData().contains("video_default"));
        tap(settings, R.id.feedback_layout);
        // Feedback starts a chooser, and the wrapped intent under EXTRA_INTENT is a mailto intent.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // With the count removed it restarts at zero, so opening what's new once leaves it at 1.
        userData().edit().remove("whats_new_count").commit();
        tap(settings, R.id.tv_app_whats_new);
        assertTrue(dialog(R.id.tv_new_text).isShowing());
        assertEquals(1, userData().getInt("whats_new_count", 0));
        tap(settings, R.id.tv_rate_us);
        ((RatingBar) dialog(R.id.rb_dialog_rating).findViewById(R.id.rb_dialog_rating)).setRating(4);
        // A four-star rating opens the app's store page and then shows the thank-you toast.
        press(R.id.bt_dialog_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.raltevia.android", shadowOf(settings).getNextStartedActivity().getDataString());
        await(() -> settings.getString(R.string.thank_you_for_your_valuable_time).equals(toast()));
        // The server must have recorded no request under the name "cleartext".
        assertEquals(List.of(), StandInServer.received("cleartext"));
        PrefrenceServices.getInstance().setFCMToken("token-42");
        click(settings, R.id.update_token_layout);
        assertEquals(settings.getString(R.string.token_updated_successfully), toast());
        // The stored FCM token must appear in the update request the server received.
        assertTrue(StandInServer.received("UpdateFCMCheckNETAP").toString().contains("token-42"));
        click(settings, R.id.app_version_layout);
        // The version row shows the build's version name in a toast.
        assertEquals("Version : " + BuildConfig.VERSION_NAME, toast());
    }
}
