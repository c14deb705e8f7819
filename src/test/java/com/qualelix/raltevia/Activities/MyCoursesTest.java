/*
 * Tests the enrolled-courses screen against the catalogue the server returns, using CourseScreens
 * helpers that open the screen and find or tap rows by text. Some tests edit the served enrolments
 * or universities before opening the screen, to get an empty list or an already activated course.
 * The activation test checks that neither a refused online activation nor a wrong manual key binds
 * the course to a device.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.raltevia.android.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class MyCoursesTest extends CourseScreens {

    @Test
    public void myCoursesListsUniversityOnlineAndOfflineCoursesWithProgress() throws Exception {
        EnrolledCoursesActivity courses = myCourses();
        assertNotNull(row(courses, "Bachelor of Commerce"));
        assertNotNull(row(courses, "Tally Accounting (SD card)"));
        assertNotNull(row(courses, "50%")); // Spoken English: one of its two items viewed
        assertEquals(View.GONE, courses.findViewById(R.id.card_no_courses).getVisibility());
        // The request sends team id 11 as a JSON string value.
        assertTrue(StandInServer.received("GetUserMerchandiseCourse").get(0).contains("\"UnivId\":\"11\""));
    }

    @Test
    public void aStudentWithoutCoursesSeesTheEmptyCard() throws Exception {
        // Both the university courses and the enrolments are emptied, so nothing can fill the
        // list.
        universities("9876543210").clear();
        List<Map<String, Object>> enrolments = catalogue("Enrolments");
        enrolments.clear();
        EnrolledCoursesActivity courses = learning(false);
        await(() -> courses.findViewById(R.id.card_no_courses).getVisibility() == View.VISIBLE);
    }

    @Test
    public void activationIsRefusedOnlineAndAWrongManualKeyIsRefused() throws Exception {
        EnrolledCoursesActivity courses = myCourses();
        tapRow(courses, "Spoken English");
        // An unactivated online course shows a toast and an activation-key dialog instead of
        // opening.
        assertEquals(courses.getString(R.string.not_activated), toast());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), courses.getString(R.string.enter_the_activation_key)));
        // Dismissed so the next getLatestDialog returns the dialog the next tapped row opens.
        ShadowDialog.getLatestDialog().dismiss();

        tapRow(courses, "Tally Accounting (SD card)");
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_online).performClick();
        // The refusal comes back asynchronously, so the toast is awaited.
        await(() -> "The activation server refused to activate this course.".equals(toast()));

        tapRow(courses, "Tally Accounting (SD card)");
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_manually).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_act_code)).setText("ABCD1234");
        // ABCD1234 fails the key check, giving a toast and leaving the course as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_manually_activate).performClick();
        assertEquals(courses.getString(R.string.please_enter_valid_activation_key), toast());
        // device_id still holds the text null, as stored at enrolment.
        try (Cursor c = new SQLiteHandler(courses).getReadableDatabase().rawQuery("SELECT device_id FROM enrolled_courses WHERE course_id = 901", null)) {
            assertTrue(c.moveToFirst() && "null".equals(c.getString(0))); // activated on no device
        }
    }

    @Test
    public void anActivatedOnlineCourseOpensItsSections() throws Exception {
        List<Map<String, Object>> enrolments = catalogue("Enrolments");
        enrolments.get(0).put("IsActivated", true); // as a passed activation leaves it
        enrolments.get(0).put("DeviceId", "5f3a9c0e71b2d468");
        // With the enrolment activated, the row opens CourseSectionActivity instead of the
        // activation dialog.
        tapRow(myCourses(), "Spoken English");
        CourseSectionActivity sections = openStarted(CourseSectionActivity.class);
        await(() -> row(sections, "Everyday conversation") != null);
    }
}
