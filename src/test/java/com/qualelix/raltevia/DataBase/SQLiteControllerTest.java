/*
 * Checks that SQLiteController and SQLiteHandler work on the same tables: what one writes the
 * other reads, both for viewed SD-card content and for a course's expiry countdown. The class does
 * not extend the shared base, so it sets the userid and invalidates Values itself.
 */
package com.qualelix.raltevia.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.qualelix.raltevia.Model.EnrolledCourses;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Utilities.Values;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteControllerTest {
    private Context context;

    /**
     * Stores userid 7 in user_data and invalidates Values, as the base class's freshState does, so
     * this test's user is the one both database classes see.
     */
    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putLong("userid", 7).commit();
        Values.invalidateValues();
    }

    @Test
    public void watchedSdCardVideoIsReadBackByTheHandler() {
        // Records that v1.mp4 was read under product "12". The handler finds it for 12 and not for
        // 13, so the product is part of the lookup.
        new SQLiteController(context).addToReadTable("12", "0", "v1.mp4", "9876543210", "Intro", "", 3000L, 0f, 2, 0, "");
        SQLiteHandler handler = new SQLiteHandler(context);
        assertTrue(handler.hasUserReadSDCardContent("v1.mp4", 12));
        assertFalse(handler.hasUserReadSDCardContent("v1.mp4", 13));
    }

    @Test
    public void expiryCountdownChangesTheHandlersCourse() {
        EnrolledCourse course = new EnrolledCourse();
        course.setCourseId(5);
        course.setType("M");
        course.setDuration(3);
        new SQLiteHandler(context).addEnrolledCourse(course);

        SQLiteController controller = new SQLiteController(context);
        // The single enrolled course gives exactly one expiry entry. Its product_id comes from
        // courseId 5, and its duration is 3.
        ArrayList<EnrolledCourses> expiry = controller.getExpiryWithProducts("9876543210");
        assertEquals(1, expiry.size());
        assertEquals(5, expiry.get(0).product_id);
        assertEquals(3, expiry.get(0).duration);
        // The duration is lowered from 3 to 2 through the controller and read back by a new
        // handler. This shows the change is stored in the database, not only in an object the
        // controller keeps.
        controller.updateExpiry(5, 2, "9876543210");
        assertEquals(2, new SQLiteHandler(context).getEnrolledCourses().get(0).getDuration());
    }
}
