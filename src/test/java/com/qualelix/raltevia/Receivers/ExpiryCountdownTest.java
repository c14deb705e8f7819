/*
 * Checks that the alarm lowers the day count of each activated offline course by one without going
 * below zero. The alarm is delivered first as a broadcast and then as a service action. Two
 * courses are stored first through the database handler, and durations() reads their counts back
 * in list order so each position can be compared.
 */
package com.qualelix.raltevia.Receivers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import standin.Host;

public class ExpiryCountdownTest extends SignInScreens {

    private List<Integer> durations() {
        List<Integer> days = new ArrayList<>();
        for (EnrolledCourse c : new SQLiteHandler(app()).getEnrolledCourses()) days.add(c.getDuration());
        return days;
    }

    @Test
    public void alarmTakesADayOffEachOfflineCourseDownToZero() throws Exception {
        // Stores the signed-in user's id and number in the user data before the alarm runs.
        userData().edit().putLong("userid", 1001).putString("number", "9876543210").commit();
        for (int[] c : new int[][] {{501, 3}, {502, 0}}) { // offline courses activated, as a passed activation leaves them
            EnrolledCourse course = new EnrolledCourse();
            course.setCourseId(c[0]);
            course.setType("M");
            course.setIsActivate(1);
            course.setDuration(c[1]);
            new SQLiteHandler(app()).addEnrolledCourse(course);
        }
        Host.broadcast("ACTION_ALARM");
        shadowOf(getMainLooper()).idle();
        // The broadcast takes course 501 from 3 to 2, while 502 stays at 0.
        assertEquals(List.of(2, 0), durations());
        Host.service("Services.Alarm_Service=ACTION_ALARM");
        // The service run ticks again: 2 becomes 1, and 0 stays 0.
        assertEquals(List.of(1, 0), durations());
    }
}
