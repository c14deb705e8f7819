/*
 * Tests the offline course read from phone storage, from its folder tree down to videos, PDFs and
 * XML quizzes. Before each test, activatedCourse signs the user in, stores course 4242 as enrolled
 * and activates it for this device's ANDROID_ID. OfflineCourse.put then writes the course files
 * into folder, which later tests read, rename or overwrite. tapText waits for a text, climbs to
 * its clickable row and clicks it. openCourse, openFolder, openQuiz and player chain these taps
 * into the screens under test, and number reads one value from the app database to check what the
 * screens stored.
 */
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.qualelix.raltevia.Async.ContentCountAsync;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Services.ClearContentService;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;
import standin.OfflineCourse;
import standin.StandInServer;

public class OfflineCourseTest extends SignInScreens {
    /**
     * Course id shared by the database rows, the files OfflineCourse writes and every query.
     * COURSE + 1 names a course that has no files.
     */
    private static final int COURSE = 4242;
    /**
     * The course's folder on storage, set in activatedCourse.
     */
    private File folder;

    /** A signed-in student with the sample course on the phone, in the state that an activation leaves. */
    @Before
    public void activatedCourse() throws Exception {
        prefs("user_data").edit().putBoolean("authorized", true).putLong("userid", 1001).putString("number", "9876543210")
                .putString("first_name", "Asha").putString("last_name", "Verma").putInt("whats_new_count", 1).commit();
        PrefrenceServices.init(app());
        PrefrenceServices.getInstance().setUnivId("11");
        Model.USER_ID = 1001;
        EnrolledCourse c = new EnrolledCourse();
        c.setCourseId(COURSE);
        c.setType("M");
        c.setName("Study skills on SD card");
        // Stored first as the text null. activateCourse below then binds the course to this
        // device's ANDROID_ID.
        c.setDeviceId("null");
        SQLiteHandler db = new SQLiteHandler(app());
        db.addEnrolledCourse(c);
        db.activateCourse(COURSE, Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID));
        // Called before OfflineCourse.put, whose returned folder is kept for the tests.
        Model.setStoragePath(app());
        folder = OfflineCourse.put(COURSE);
    }

    /**
     * Depth-first search, children in layout order, for the first TextView whose whole text equals
     * the given one; returns null if none matches. For example, Video does not match Video
     * lessons.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row that shows the text, once the list shows it. */
    private static void tapText(Activity a, String text) throws Exception {
        View[] v = new View[1];
        // Polls for up to 10 seconds of real time. Each round idles the main looper for 20 ms so
        // list loading can post its rows, and the assert names the missing text on timeout.
        for (long end = System.currentTimeMillis() + 10000; (v[0] = find(a.getWindow().getDecorView(), text)) == null; Thread.sleep(10)) {
            assertTrue("no row " + text, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        while (!v[0].hasOnClickListeners()) v[0] = (View) v[0].getParent();
        v[0].performClick();
        // Runs what the click posted, such as starting the next screen, before the caller looks
        // for it.
        shadowOf(getMainLooper()).idle();
    }

    private static long number(String sql) {
        // longForQuery returns the first column of the first row, so each query here selects a
        // single number.
        return DatabaseUtils.longForQuery(new SQLiteHandler(app()).getReadableDatabase(), sql, null);
    }

    /** The app folder chosen as the SD-card folder, kept as Settings keeps it. */
    private static Uri chooseAppFolder() throws Exception {
        // The tree URI picked for the folder is saved under content_uri, with valid_for_uri set to
        // true.
        Uri tree = Host.pick(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), "Raltevia").getData();
        userData().edit().putString("content_uri", tree.toString()).putBoolean("valid_for_uri", true).commit();
        return tree;
    }

    private static MerchandiseCourseActivity openCourse(int id) {
        return open(MerchandiseCourseActivity.class, new Intent(app(), MerchandiseCourseActivity.class).putExtra("CourseId", id));
    }

    /** Opens the course and its first unit's folder of that name, as a student taps through them. */
    private static MerchandiseContentActivity openFolder(String name) throws Exception {
        MerchandiseCourseActivity tree = openCourse(COURSE);
        tapText(tree, "Unit 1: Study skills");
        tapText(tree, name);
        // Opening the named folder starts the content screen, which next returns.
        return (MerchandiseContentActivity) next(tree);
    }

    @Test
    public void courseTree() throws Exception {
        EnrolledCoursesActivity courses = open(EnrolledCoursesActivity.class);
        tapText(courses, "Study skills on SD card");
        MerchandiseCourseActivity tree = (MerchandiseCourseActivity) next(courses);
        tapText(tree, "Unit 1: Study skills");
        // A text file opens in a dialog rather than a new screen.
        tapText(tree, "Read me first.txt");
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_label_text);
        assertTrue(text.getText().toString().startsWith("This unit has"));
        ShadowDialog.getLatestDialog().dismiss();
        tapText(tree, "Video");
        next(tree);
        tree.onBackPressed(); // from Unit 1 up to the course's units
        tapText(tree, "Unit 2: Revision");
        tapText(tree, "Video");
        // Unit 2's Video folder has no items, so the content screen shows its no-data view.
        assertEquals(View.VISIBLE, next(tree).findViewById(R.id.tv_merchandise_content_no_data).getVisibility());

        // ContentCountAsync writes the course's item count into enrolled_courses, awaited until it
        // reads 3.
        new ContentCountAsync(app(), COURSE).execute();
        await(() -> number("SELECT content_count FROM enrolled_courses WHERE course_id = " + COURSE) == 3);
    }

    @Test
    public void missingCourseFileShowsFileNotFound() {
        // No files exist for this id, so the course screen reports the file missing. The next test
        // covers the same case through a chosen folder.
        openCourse(COURSE + 1);
        assertEquals(app().getString(R.string.File_not_found), toast());
    }

    @Test
    public void courseMissingFromTheChosenFolderShowsFileNotFound() throws Exception {
        chooseAppFolder();
        openCourse(COURSE + 1);
        assertEquals(app().getString(R.string.File_not_found), toast());
    }

    @Test
    public void contentItems() throws Exception {
        MerchandiseContentActivity videos = openFolder("Video");
        Intent play = player(videos, "Welcome to the course.mp4");
        String path = play.getStringExtra("Path");
        // The file handed to the player starts with the bytes kept in its LgGo companion; only the
        // first HEADER bytes are compared.
        assertArrayEquals(header(), Arrays.copyOf(Files.readAllBytes(new File(path).toPath()), OfflineCourse.HEADER));

        MerchandiseExoPlayer player = Robolectric.buildActivity(MerchandiseExoPlayer.class, play).setup().get();
        // Plays the video to its end in looper time, allowing 20 seconds of real time. The player
        // finishes itself when playback ends.
        for (long end = System.currentTimeMillis() + 20000; !player.isFinishing(); Thread.sleep(10)) {
            assertTrue("still playing", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // Finishing starts the content-clearing service with the same path.
        Intent clear = shadowOf(player).getNextStartedService();
        assertEquals(path, clear.getStringExtra("Path"));
        assertFalse(clear.getBooleanExtra("DeleteVideo", true)); // played in place: no copy to remove
        // The player's result is delivered by hand, and the list then shows the item's read mark.
        shadowOf(videos).receiveResult(play, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, videos.findViewById(R.id.iv_content_read).getVisibility());
    }

    @Test
    public void aVideoLeftPartWayOffersToGoOnWhereItWasLeft() throws Exception {
        Intent play = player(openFolder("Video"), "Welcome to the course.mp4");
        MerchandiseExoPlayer first = Robolectric.buildActivity(MerchandiseExoPlayer.class, play).setup().get();
        // Waits until the player is prepared and at least 200 ms in, so there is a position worth
        // saving.
        for (long end = System.currentTimeMillis() + 20000; !first.prepared || first.player.getCurrentPosition() < 200; Thread.sleep(10)) {
            assertTrue("not playing", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        first.onBackPressed();
        // Leaving saved the reached position in merchandise_read.video_time, at least the 200 ms
        // waited for.
        long left = number("SELECT video_time FROM merchandise_read WHERE course_id = " + COURSE);
        assertTrue(left >= 200);

        MerchandiseExoPlayer again = Robolectric.buildActivity(MerchandiseExoPlayer.class, play).setup().get();
        // Opening the same video again asks whether to go on from where it stopped.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_dia_resume).performClick();
        // Resuming seeks to the saved position or past it.
        assertTrue(again.player.getCurrentPosition() >= left);
    }

    /** Taps the video and returns the player that the list starts for it (past a permission request). */
    private static Intent player(Activity videos, String video) throws Exception {
        tapText(videos, video);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The first started intent may lack a Path extra, so the wait holds until an intent with
        // Path is started for result.
        await(() -> (started[0] = shadowOf(videos).getNextStartedActivityForResult()) != null && started[0].intent.hasExtra("Path"));
        return started[0].intent;
    }

    /** The video's first bytes, as its LgGo companion keeps them. */
    private byte[] header() throws Exception {
        // The companion's name is LgGo followed by the stored file name of item 1.
        return Files.readAllBytes(new File(folder, "LgGo" + OfflineCourse.key(COURSE, 1)).toPath());
    }

    @Test
    public void courseOpensThroughTheFolderChosenInSettings() throws Exception {
        Uri tree = chooseAppFolder();
        MerchandiseCourseActivity course = openCourse(COURSE);
        tapText(course, "Unit 1: Study skills");
        tapText(course, "Read me first.txt");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_label_text)).getText().toString().startsWith("This unit has"));
        ShadowDialog.getLatestDialog().dismiss();
        tapText(course, "Video");
        // With a chosen folder, the player gets a content URI under that folder's authority
        // instead of a file path.
        assertTrue(player(next(course), "Welcome to the course.mp4").getStringExtra("Path").startsWith("content://" + tree.getAuthority() + "/tree/"));
        // After playing, the stored file again starts with the bytes its LgGo companion keeps.
        assertArrayEquals(header(), Arrays.copyOf(Files.readAllBytes(new File(folder, OfflineCourse.key(COURSE, 1)).toPath()), OfflineCourse.HEADER));
        tapText(course, "pdf");
        Activity pdfs = next(course);
        tapText(pdfs, "Study guide.pdf");
        byte[] pdf = new byte[4];
        // The viewer's URI opens through the content resolver, and its first four bytes are the
        // PDF signature.
        app().getContentResolver().openInputStream(shadowOf(pdfs).getNextStartedActivity().getData()).read(pdf);
        assertEquals("%PDF", new String(pdf));
    }

    @Test
    public void pdfOfACourseFolderGoneFromTheChosenFolderSaysFileNotFound() throws Exception {
        chooseAppFolder();
        MerchandiseCourseActivity course = openCourse(COURSE);
        tapText(course, "Unit 1: Study skills");
        tapText(course, "pdf");
        Activity pdfs = next(course);
        // Renamed after the list has loaded, so the failure shows only when the file is opened.
        assertTrue(folder.renameTo(new File(folder.getParentFile(), "moved"))); // the course folder is moved away
        tapText(pdfs, "Study guide.pdf");
        assertEquals(app().getString(R.string.file_not_found), toast());
        assertNull(shadowOf(pdfs).getNextStartedActivity());
    }

    @Test
    public void pdfOpensInTheViewerThroughTheFileProvider() throws Exception {
        MerchandiseContentActivity pdfs = openFolder("pdf");
        tapText(pdfs, "Study guide.pdf");
        Intent view = shadowOf(pdfs).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // A content scheme means the file is shared through a provider instead of a file path.
        assertEquals("content", view.getData().getScheme());
        byte[] pdf = new byte[4];
        app().getContentResolver().openInputStream(view.getData()).read(pdf);
        assertEquals("%PDF", new String(pdf));
    }

    /** Taps the course's XML quiz in its quiz folder and opens what the list starts for it. */
    private static Activity openQuiz() throws Exception {
        MerchandiseContentActivity quizzes = openFolder("quiz");
        tapText(quizzes, "Check your understanding.xml");
        return next(quizzes);
    }

    @Test
    public void xmlQuiz() throws Exception {
        Quiz_Activity quiz = (Quiz_Activity) openQuiz();
        tap(quiz, R.id.opt1);
        tap(quiz, R.id.next);
        tap(quiz, R.id.img_q2); // a picture option
        // Tapping the picture checks that option's radio button.
        assertTrue(((RadioButton) quiz.findViewById(R.id.check_opt2)).isChecked());
        tap(quiz, R.id.next);
        tap(quiz, R.id.opt2); // wrong: the picture is a triangle
        tap(quiz, R.id.next);
        Activity result = next(quiz);
        // Two right out of three: the result shows 2, and the score is stored as the text 2/3 for
        // file_id 3.
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_quiz_marks)).getText().toString());
        assertEquals("2/3", DatabaseUtils.stringForQuery(new SQLiteHandler(app()).getReadableDatabase(),
                "SELECT total_score FROM merchandise_read WHERE file_id = '3' AND course_id = " + COURSE, null));

        tap(result, R.id.btn_quiz_answer);
        Activity review = next(result);
        // The review shows the answers given and no longer takes taps on options.
        assertTrue(((RadioButton) review.findViewById(R.id.check_opt1)).isChecked());
        assertFalse(review.findViewById(R.id.opt2).isClickable());
    }

    @Test
    public void answerStaysWhenGoingBackAndOnAgain() throws Exception {
        Quiz_Activity quiz = (Quiz_Activity) openQuiz();
        tap(quiz, R.id.opt1);
        tap(quiz, R.id.next);
        tap(quiz, R.id.next); // on the last page the button reads Done
        tap(quiz, R.id.prev);
        // Going back from the last page turns the Done label back into Next.
        assertEquals("Next", ((TextView) quiz.findViewById(R.id.next)).getText().toString());
        tap(quiz, R.id.prev);
        tap(quiz, R.id.next); // the first answer, still checked, is not tapped again
        tap(quiz, R.id.next);
        tap(quiz, R.id.next);
        // Only question one is answered, and the rest are left empty, so the mark is 1.
        assertEquals("1", ((TextView) next(quiz).findViewById(R.id.tv_quiz_marks)).getText().toString());
    }

    @Test
    public void unreadableQuizFileClosesTheQuiz() throws Exception {
        // Overwrites item 3, the quiz, with text that is not XML.
        Files.write(new File(folder, OfflineCourse.key(COURSE, 3)).toPath(), "not a quiz".getBytes());
        Activity quiz = openQuiz();
        assertEquals(app().getString(R.string.unable_to_open_the_quiz_file), toast());
        // The quiz shows a toast and finishes itself.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void deactivationIsRefusedOnlineAndChecksTheManualKey() throws Exception {
        MerchandiseCourseActivity tree = openCourse(COURSE);
        shadowOf(tree).clickMenuItem(R.id.deactivate_merchandise);
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_online).performClick();
        await(() -> "The activation server refused to deactivate this course.".equals(toast()));
        // The online request sent isActivate as the string false.
        assertTrue(StandInServer.received("OnlineActivationStag").get(0).contains("\"isActivate\":\"false\""));
        assertFalse(tree.isFinishing());
        String activated = "SELECT is_activate FROM enrolled_courses WHERE course_id = " + COURSE;
        // Still activated: is_activate stays 1 after the refused online try, and again after the
        // wrong key below.
        assertEquals(1, number(activated));

        shadowOf(tree).clickMenuItem(R.id.deactivate_merchandise);
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_manually).performClick();
        Dialog manual = ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.et_act_code)).setText("WRONGKEY");
        manual.findViewById(R.id.bt_manually_activate).performClick();
        assertEquals(app().getString(R.string.enter_valid_deactivation_key), toast());
        assertEquals(1, number(activated));

        shadowOf(tree).clickMenuItem(R.id.merchandise_home);
        // The menu's home item goes back to the enrolled-courses list.
        assertEquals(EnrolledCoursesActivity.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localVideoPlayer() throws Exception {
        File video = new File(app().getCacheDir(), "lesson.mp4");
        Files.write(video.toPath(), OfflineCourse.video());
        Intent start = new Intent(app(), Video_Player_Activity.class).putExtra("Path", video.getPath()).putExtra("name", "Lesson")
                .putExtra("video_id", "1").putExtra("course_id", COURSE).putExtra("Delete", true);
        ActivityController<Video_Player_Activity> player = Robolectric.buildActivity(Video_Player_Activity.class, start).setup();
        // Plays half the video before pausing.
        OfflineCourse.play(player.get(), 0.5);
        player.pause();
        // Pausing stored 500 ms as the position for video_id 1.
        assertEquals(500, number("SELECT video_time FROM merchandise_read WHERE file_id = '1' AND course_id = " + COURSE));
        // Pausing also starts the clearing service. Delete was set to true, and the service is
        // then run directly.
        Intent clear = shadowOf(player.get()).getNextStartedService();
        Robolectric.buildService(ClearContentService.class, clear).create().startCommand(0, 1);
        // The video file disappears once the service has run.
        await(() -> !video.exists());
    }
}
