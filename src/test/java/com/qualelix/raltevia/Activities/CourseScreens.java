// Base of the course tests: Asha signs in, opens Learning from Home and goes down her courses as a student would.
package com.qualelix.raltevia.Activities;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.raltevia.android.R;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w400dp-h2400dp") // a tall screen, so that every row of a list is laid out
public abstract class CourseScreens extends SignInScreens {
    /** My courses, from Home's Learning shortcut after Asha signs in (and closes the team picker, when she has a team). */
    protected static EnrolledCoursesActivity learning(boolean team) throws Exception {
        Activity home = LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        if (team) {
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_CALENDAR, WRITE_CALENDAR);
        tap(home, R.id.home_learning_shortcut);
        return openStarted(EnrolledCoursesActivity.class);
    }

    /** My courses once the server's lists have come: the online and offline courses, then the university's. */
    protected static EnrolledCoursesActivity myCourses() throws Exception {
        EnrolledCoursesActivity courses = learning(true);
        await(() -> row(courses, "Spoken English") != null && row(courses, "Bachelor of Commerce") != null);
        return courses;
    }

    /** The sections of Financial Accounting: Asha's university course, its first semester and that subject tapped in turn. */
    protected static CourseSectionActivity financialAccounting() throws Exception {
        tapRow(myCourses(), "Bachelor of Commerce");
        CourseSemestersActivity semesters = openStarted(CourseSemestersActivity.class);
        await(() -> row(semesters, "Semester 1") != null);
        tapRow(semesters, "Semester 1");
        tapRow(semesters, "Financial Accounting");
        CourseSectionActivity sections = openStarted(CourseSectionActivity.class);
        await(() -> row(sections, "Accounting basics") != null);
        return sections;
    }

    /** The content of a module, tapped in the sections, once its items have come. */
    protected static CourseContentActivity module(CourseSectionActivity sections, String module, String item) throws Exception {
        tapRow(sections, module);
        CourseContentActivity content = openStarted(CourseContentActivity.class);
        await(() -> row(content, item) != null);
        return content;
    }

    /** Waits until the task that saves a fetched list is done, then hands its result to the main thread. */
    protected static void savingTaskDone() throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown); // runs once the tasks queued before it are done
        saved.await();
        shadowOf(getMainLooper()).idle();
    }

    /** The shown text view of the activity with this text, or null. */
    protected static TextView row(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    protected static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger would: the nearest view that listens to clicks. */
    protected static void tapRow(Activity a, String text) {
        View v = row(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The stored read flag and video time of a content item, by its file id. */
    protected static long[] stored(int fileId) {
        try (Cursor c = new SQLiteHandler(app()).getReadableDatabase()
                .rawQuery("SELECT read, video_time FROM course_content WHERE file_id = ?", new String[] {String.valueOf(fileId)})) {
            return c.moveToFirst() ? new long[] {c.getInt(0), c.getLong(1)} : null;
        }
    }

    /** A part of the stand-in server's course catalogue, for a test that sets up a state the seed lacks. */
    @SuppressWarnings("unchecked")
    protected static <T> T catalogue(String part) {
        return (T) ((Map<String, Map<String, Object>>) System.getProperties().get("standin.state")).get("courses").get(part);
    }

    @SuppressWarnings("unchecked")
    protected static List<Object> universities(String mobile) {
        Map<String, Map<String, Object>> students = (Map<String, Map<String, Object>>) ((Map<String, Object>) System.getProperties().get("standin.state")).get("students");
        return (List<Object>) students.get(mobile).get("Universities");
    }
}
