/*
 * Checks Home after sign-in: its shortcuts, the continue and next cards, the profile picture,
 * token registration and the update prompt, course progress and analytics sync, the live badge,
 * switching teams, mandatory documents and the dialog for a missing name. Most tests sign in
 * through signIn, which also waits until a default university id has been stored. Several then
 * build Home again with Robolectric.setupActivity, because work begun by the first Home only shows
 * on a later opening. Server state is changed through StandInServer before or during a test to
 * produce refusals and missing data, and results are read from preferences, the database, toasts,
 * dialogs and the intents Home fires.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.DocumentUpload.DocumentSelectActivity;
import com.qualelix.raltevia.Events.ChooseDateTimeActivity;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.University.Activities.PayFeesActivity;
import com.qualelix.raltevia.University.Activities.UniversitySupportActivity;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.cropImage.CropImageActivity;
import com.raltevia.android.R;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;
import standin.StandInServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar decodes the cropped picture
public class HomeActivityTest extends SignInScreens {

    @Before
    public void studentGrantsWhatTheAppAsks() throws Exception {
        // Grants every permission the app's manifest requests, read from its package info, so no
        // permission prompt stops the flows below.
        shadowOf((android.app.Application) app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Logs in through the login screen and waits until the team list has set the default university. */
    static HomeActivity signIn(String number, String password) throws Exception {
        HomeActivity home = (HomeActivity) LoginActivityTest.logIn(open(LoginActivity.class), number, password);
        // Waits until the stored university id is anything other than "-1".
        await(() -> !PrefrenceServices.getInstance().getUnivId().equals("-1"));
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> university(String mobile, int index) {
        Map<String, Map<String, Object>> students = StandInServer.get("students");
        return ((List<Map<String, Object>>) students.get(mobile).get("Universities")).get(index);
    }

    @Test
    public void cardsAndShortcutsOpenTheirScreens() throws Exception {
        HomeActivity home = signIn("9876543210", "asha@123");
        assertEquals("Asha Verma", text(home, R.id.tv_home_name));
        assertEquals("North City University", text(home, R.id.tv_home_institute_name));
        // taps and screens are parallel arrays: the tap at index i must start the screen at the
        // same index, so an entry added or removed in one must be matched in the other.
        int[] taps = {R.id.home_learning_shortcut, R.id.home_live_connect_shortcut, R.id.home_Analytics_shortcut, R.id.home_ilt_shortcut,
                R.id.home_message_shortcut, R.id.home_help_shortcut, R.id.Setting, R.id.tv_home_name, R.id.tv_home_institute_name,
                R.id.bt_home_get_hired_start, R.id.Rl_home_certificate_layout, R.id.Rl_home_event_layout};
        Class<?>[] screens = {EnrolledCoursesActivity.class, LiveSessionActivity.class, AnalyitcsActivity.class, ILTActivity.class,
                MessagesActivity.class, UniversitySupportActivity.class, SettingsActivity.class, Raltevia_Profile_Activity.class,
                ManageDefaultUniversityAccountActivity.class, OptaraRedirectActivity.class, CertificateActivity.class, ChooseDateTimeActivity.class};
        for (int i = 0; i < taps.length; i++) {
            tap(home, taps[i]);
            // The screen's simple name is the failure message, naming the shortcut whose screen
            // did not start.
            assertNotNull(screens[i].getSimpleName(), started(screens[i]));
        }
    }

    @Test
    public void continueAndNextCardsFollowTheLastOpenedItem() throws Exception {
        // Opening the module waits for Ledger worksheet to show, then Chapter 1 notes is tapped so
        // that it is the last opened item; Home must then show its section and Ledger worksheet as
        // the next item.
        CourseContentActivity basics = CourseScreens.module(CourseScreens.financialAccounting(), "Accounting basics", "Ledger worksheet");
        CourseScreens.tapRow(basics, "Chapter 1 notes");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("Accounting basics", text(home, R.id.tv_home_last_section_name));
        assertEquals("Ledger worksheet", text(home, R.id.tv_home_next_content_name));
        tap(home, R.id.bt_home_next_content_watch);
        Intent next = started(CourseContentActivity.class);
        // ContentId is the database row id of the item with file id 6004, not the file id, so it
        // is looked up rather than written in.
        assertEquals(android.database.DatabaseUtils.longForQuery(new SQLiteHandler(app()).getReadableDatabase(),
                "SELECT id FROM course_content WHERE file_id = 6004", null), next.getIntExtra("ContentId", 0));
        tap(home, R.id.bt_home_last_section_continue);
        // Continue must open the same module that the next card opened.
        assertEquals(next.getIntExtra("ModuleId", 0), started(CourseContentActivity.class).getIntExtra("ModuleId", -1));
    }

    @Test
    public void firstLoginWithoutDefaultTeamOpensTheTeamScreen() throws Exception {
        // Clearing the default flag on this student's second university leaves no default team for
        // the first login.
        university("9988776655", 1).put("IsDefault", false);
        LoginActivityTest.logIn(open(LoginActivity.class), "9988776655", "meera@123");
        // Once the first-time flag is set, a Home built afterward must start the team screen.
        await(() -> PrefrenceServices.getInstance().getIsFirstTimeLogin());
        Robolectric.setupActivity(HomeActivity.class);
        started(ManageDefaultUniversityAccountActivity.class);
    }

    @Test
    public void profilePhotoIsCroppedUploadedAndShown() throws Exception {
        HomeActivity home = signIn("9876543210", "asha@123");
        cropNewPicture(home);
        // Waits until the stored picture path ends in .jpg, which marks the upload's answer having
        // been handled.
        await(() -> userData().getString("profile_pic_path", "").endsWith(".jpg"));
        assertEquals(home.getString(R.string.picture_uploaded_successfully), toast());
        String path = userData().getString("profile_pic_path", "");
        assertTrue(path, path.contains("/files/profile-1001-"));
        // The same path must be in the local user data and in the student's record on the server;
        // wrapping the record in a JSONObject reads it as a string.
        assertEquals(path, new JSONObject(StandInServer.<Map<String, Map<String, Object>>>get("students").get("9876543210")).getString("ProfilePicPath"));
    }

    /** Taps the avatar, picks a picture in the crop screen, taps its OK (the last view it adds) and hands the crop back. */
    private static void cropNewPicture(HomeActivity home) throws Exception {
        tap(home, R.id.civ_home_profile);
        // The crop screen is started for a result, so it is rebuilt from that intent, and its
        // result is handed back to Home by hand at the end.
        Intent cropIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent pickIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The picker's answer is fed back to the crop screen as a chosen image, before OK is
        // pressed.
        shadowOf(crop).receiveResult(pickIntent, Activity.RESULT_OK, Host.pick(pickIntent, "image"));
        android.view.ViewGroup content = crop.findViewById(android.R.id.content);
        // Relies on the OK view staying the last child of the content frame; a view added after it
        // would take this click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Robolectric does not pass results between activities on its own, so the crop screen's
        // code and intent are delivered to Home here.
        shadowOf(home).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void refusedPhotoUploadKeepsTheOldPicture() throws Exception {
        HomeActivity home = signIn("9876543210", "asha@123");
        // With the student's record removed, the upload has no one to attach to.
        StandInServer.<Map<String, Map<String, Object>>>get("students").remove("9876543210"); // the server no longer knows the student
        cropNewPicture(home);
        await(() -> StandInServer.received("SaveImage").size() == 1);
        // One SaveImage request arrived, yet the stored path holds no /files/ segment, the part a
        // successful upload puts in it.
        assertFalse(userData().getString("profile_pic_path", "").contains("/files/"));
    }

    @Test
    public void deliveredTokenIsRegisteredAndNoUpdateIsOfferedForTheCurrentVersion() throws Exception {
        // The token is set before sign-in so it is there when Home registers with the server.
        Host.token("token-home-1");
        signIn("9876543210", "asha@123");
        await(() -> StandInServer.received("UpdateFCMCheckNETAP").size() == 1);
        // The first UpdateFCMCheckNETAP body is JSON carrying the token under gcm_registration_id.
        assertEquals("token-home-1", new JSONObject(StandInServer.received("UpdateFCMCheckNETAP").get(0)).getString("gcm_registration_id"));
        await(() -> HomeActivity.networkRelatedThingsUpdated);
        // isTLConnectUser is read only after Home's static flag says that work is done.
        assertTrue(userData().getBoolean("isTLConnectUser", false));
        // The update prompt is known by its not_now view; for the current version no such dialog
        // may have been shown.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.not_now) != null));
    }

    @Test
    public void newerVersionAsksForTheUpdateAndNotNowClosesTheApp() throws Exception {
        // Raising LatestVersion in the server's config makes the installed version older than the
        // latest.
        StandInServer.<Map<String, Object>>get("config").put("LatestVersion", 104);
        HomeActivity home = signIn("9876543210", "asha@123");
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.not_now) != null));
        // The team list is shown too, so the update prompt is picked out by its not_now view
        // rather than taken as the latest dialog.
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.not_now) != null).findFirst().get();
        update.findViewById(R.id.update).performClick();
        // Update opens the app's store page as a view intent; Not now then finishes Home.
        assertEquals("https://play.google.com/store/apps/details?id=com.raltevia.android", shadowOf(home).getNextStartedActivity().getDataString());
        update.findViewById(R.id.not_now).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void headerAndChartShowCourseProgressAndRecordedViewsAreSentOnce() throws Exception {
        HomeActivity home = signIn("9876543210", "asha@123");
        SQLiteHandler db = new SQLiteHandler(app());
        Robolectric.setupActivity(HomeActivity.class); // the next opening syncs the team's courses
        // Waits until the university course sync is stored before the course keys below are set.
        await(db::hasUserEnrolledIntoUniversity);
        // ProductId 21 and its name pick the course that the header and chart report on.
        prefs("ProductId").edit().putString("ProductId", "21").commit();
        prefs("Course_Name").edit().putString("Course_Name", "Bachelor of Commerce").commit();
        // One recorded view of the Statistics item waits in the analytics table to be sent with
        // LmsSync.
        db.insertIntoAnalytics("1001", "Statistics", 7, 1, "Bachelor of Commerce", 21);
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class);
        await(() -> text(again, R.id.tv_home_lurn_points_count).endsWith("%"));
        assertEquals("5%", text(again, R.id.tv_home_lurn_points_count)); // 1 of the course's 20 items read
        assertEquals("Bachelor of Commerce", text(again, R.id.txt_course_name));
        await(() -> again.findViewById(R.id.view_more) != null);
        android.view.ViewGroup legend = again.findViewById(R.id.home_course_summary_legend);
        assertEquals(3, legend.getChildCount()); // a bar per subject
        assertEquals("Business Economics (Semester 1)", ((TextView) legend.getChildAt(1).findViewById(R.id.course_legend_name)).getText().toString().trim());
        tap(again, R.id.view_more);
        started(AnalyitcsActivity.class);
        // The queued view must be sent, then removed from the local table once it has gone.
        await(() -> StandInServer.received("LmsSync").stream().anyMatch(r -> r.contains("Statistics")));
        await(() -> db.getAnalytics(app()).isEmpty());
        // sent is the index the next request will take, so get(sent) is the first LmsSync request
        // made by the Home built next, and it must not send the view again.
        int sent = StandInServer.received("LmsSync").size();
        Robolectric.setupActivity(HomeActivity.class);
        await(() -> StandInServer.received("LmsSync").size() > sent);
        assertFalse(StandInServer.received("LmsSync").get(sent).contains("Statistics"));
        assertNotEquals(home, again);
    }

    @Test
    public void ongoingLiveSessionShowsTheBadgeAndTheListingIsCached() throws Exception {
        HomeActivity home = signIn("9876543210", "asha@123");
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class); // the listing is asked for the team now set
        // The badge shows on the later Home; the first one, built before the team was set, keeps
        // it GONE.
        await(() -> again.findViewById(R.id.layout_live).getVisibility() == View.VISIBLE);
        // The listing kept in preferences must hold the status the server sent for the session.
        assertTrue(PrefrenceServices.getInstance().getZoomResponse().contains("\"ZoomStatus\":\"2\""));
        assertEquals(View.GONE, home.findViewById(R.id.layout_live).getVisibility());
    }

    @Test
    public void teamSwitchClearsTheOldCourseAndReopensHomeUnderTheNewTeam() throws Exception {
        HomeActivity home = signIn("9988776655", "meera@123");
        // signIn leaves this student's default team stored, and its name is read from preferences.
        assertEquals("West Valley University", PrefrenceServices.getInstance().getUnivName());
        // A course is stored for the old team so the switch can be seen to clear it.
        prefs("ProductId").edit().putString("ProductId", "41").commit();
        prefs("Course_Name").edit().putString("Course_Name", "Master of Business Administration").commit();
        // The latest dialog is the team list Home shows after sign-in.
        AlertDialog teams = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = teams.findViewById(R.id.lv_help_home);
        // Row 0 is built straight from the adapter, and the click is made on that view.
        View ncu = list.getAdapter().getView(0, null, list);
        assertEquals("NCU", ((TextView) ncu.findViewById(R.id.lblListItem)).getText().toString());
        ncu.performClick();
        // A successful switch starts a new Home and finishes this one, storing the new team's name
        // and id and removing both course keys.
        started(HomeActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("North City University", PrefrenceServices.getInstance().getUnivName());
        assertEquals("11", PrefrenceServices.getInstance().getUnivId());
        assertFalse(prefs("ProductId").contains("ProductId"));
        assertFalse(prefs("Course_Name").contains("Course_Name"));
        // A Home built afterward shows the new team's name in its header.
        assertEquals("North City University", text(Robolectric.setupActivity(HomeActivity.class), R.id.tv_home_institute_name));
    }

    @Test
    public void teamSwitchRefusedByTheServerKeepsTheTeam() throws Exception {
        HomeActivity home = signIn("9988776655", "meera@123");
        AlertDialog teams = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = teams.findViewById(R.id.lv_help_home);
        View ncu = list.getAdapter().getView(0, null, list);
        // The server's record is changed after the row exists, so the switch the click asks for is
        // refused with Team not found.
        university("9988776655", 0).put("UnivId", 99); // the team left the student's account meanwhile
        ncu.performClick();
        await(() -> "Team not found".equals(toast()));
        // On refusal Home stays open and the stored id stays at 12, the team set at sign-in.
        assertFalse(home.isFinishing());
        assertEquals("12", PrefrenceServices.getInstance().getUnivId());
    }

    @Test
    public void universitySyncStoresTheCourseAndShowsThePayFeesCard() throws Exception {
        signIn("9876543210", "asha@123");
        SQLiteHandler db = new SQLiteHandler(app());
        Robolectric.setupActivity(HomeActivity.class);
        // Waits until the university course is in the database, where the first enrolled course
        // must be that course.
        await(db::hasUserEnrolledIntoUniversity);
        assertEquals("Bachelor of Commerce", db.getEnrolledCourses().get(0).getName());
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class);
        // A further opening shows the pay fees card, whose start button opens the pay fees screen.
        tap(again, R.id.bt_home_challenger_start);
        started(PayFeesActivity.class);
    }

    @Test
    public void missingMandatoryDocumentIsAskedForUntilUploaded() throws Exception {
        // The student's Verified flag is set in the server record before sign-in; the next Home
        // then opens the upload screen for the missing document.
        StandInServer.<Map<String, Map<String, Object>>>get("students").get("9123456780").put("Verified", true);
        signIn("9123456780", "ravi@123");
        Robolectric.setupActivity(HomeActivity.class); // opened again once the team is set
        DocumentSelectActivity upload = openStarted(DocumentSelectActivity.class);
        assertEquals("Address proof", text(upload, R.id.txt_documentName));
        tap(upload, R.id.btn_upload);
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.LL_FileManger).performClick();
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, Host.pick(chooser, "stubs/server/standin/files/sample.pdf"));
        // The second tap, now with a file chosen, uploads it.
        tap(upload, R.id.btn_upload);
        await(() -> "Address proof submitted".equals(toast()));
        assertTrue(upload.isFinishing());
        // asked counts document list requests so far, so the wait below knows the next Home has
        // asked again.
        int asked = StandInServer.received("getStudentDocumentList").size();
        Robolectric.setupActivity(HomeActivity.class);
        await(() -> StandInServer.received("getStudentDocumentList").size() > asked);
        // Drains every activity started since from the application's queue; none may be the upload
        // screen, because the document is now on file.
        for (Intent i; (i = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null; )
            assertNotEquals(DocumentSelectActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
    }

    @Test
    public void aDocumentNamedWithoutAnExtensionIsRefusedAsAnotherFormat() throws Exception {
        StandInServer.<Map<String, Map<String, Object>>>get("students").get("9123456780").put("Verified", true);
        signIn("9123456780", "ravi@123");
        Robolectric.setupActivity(HomeActivity.class);
        DocumentSelectActivity upload = openStarted(DocumentSelectActivity.class);
        tap(upload, R.id.btn_upload);
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.LL_FileManger).performClick();
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        File scan = new File(app().getFilesDir(), "scan");
        Files.write(scan.toPath(), "a scanned page".getBytes());
        // The picked file is named scan with no extension, and the screen shows the file format
        // message in resumeError instead of uploading.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, Host.pick(chooser, scan.getPath()));
        assertEquals(upload.getString(R.string.file_formate), text(upload, R.id.resumeError));
    }

    @Test
    public void missingNameIsFetchedAndAnEmptyOneIsAskedForAndUploaded() throws Exception {
        signIn("9876543210", "asha@123");
        // Removing first_name makes the next Home fetch the student's details again.
        userData().edit().remove("first_name").commit();
        Robolectric.setupActivity(HomeActivity.class);
        await(() -> userData().contains("first_name"));
        assertEquals("Asha", userData().getString("first_name", ""));
        // sms_code comes back with the same fetch.
        assertEquals("56767", userData().getString("sms_code", ""));
        // With FirstName gone from the server record as well, the fetch brings no name and Home
        // asks for it in a dialog.
        StandInServer.<Map<String, Map<String, Object>>>get("students").get("9876543210").remove("FirstName");
        userData().edit().remove("first_name").commit();
        // Two passes: the first upload must fail and the second succeed, each judged by its toast.
        for (int uploaded : new int[] {R.string.unable_to_upload_details, R.string.details_uploaded_successfully}) {
            Robolectric.setupActivity(HomeActivity.class);
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.user_info_submit) != null);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // Submitting with empty fields is refused before any upload.
            dialog.findViewById(R.id.user_info_submit).performClick();
            assertEquals(app().getString(R.string.all_fields_are_mandatory), toast());
            ((TextView) dialog.findViewById(R.id.et_user_firstname)).setText("Asha Rani");
            ((TextView) dialog.findViewById(R.id.et_user_lastname)).setText("Verma");
            if (uploaded == R.string.unable_to_upload_details) com.qualelix.raltevia.Utilities.Model.USER_ID = 4242; // a student the server doesn't know
            dialog.findViewById(R.id.user_info_submit).performClick();
            await(() -> app().getString(uploaded).equals(toast()));
        }
        // After the successful pass the new name is in both the local user data and the server
        // record.
        assertEquals("Asha Rani", userData().getString("first_name", ""));
        assertEquals("Asha Rani", StandInServer.<Map<String, Map<String, Object>>>get("students").get("9876543210").get("FirstName"));
    }
}
