/*
 * Checks the analytics dashboard after a student picks an enrolled course: header texts,
 * per-subject percentages, progress, XP and level. It also checks that a swipe refresh shows new
 * views. viewSent posts a content view straight to the LmsSync endpoint so the next refresh has
 * new data. The other tests cover a student with no course, and a sync the server refuses, where
 * the dashboard keeps the syllabus it already holds.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.qualelix.raltevia.DashBoard.AnalyticsScreens;
import com.qualelix.raltevia.DashBoard.FragmentLearningDashBoardNew;
import com.qualelix.raltevia.Model.Subject;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.raltevia.android.R;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public class CoursePickAndDashboardTest extends AnalyticsScreens {

    private static List<String> subjects(FragmentLearningDashBoardNew d) {
        List<String> l = new ArrayList<>();
        // Each entry is the trimmed name plus the percentage, for example "Business Economics
        // (Semester 1) 33".
        for (Subject s : d.getSubjects_list()) l.add(s.getFullName().trim() + " " + s.getPercentage());
        return l;
    }

    /** A content view uploaded as the app's LmsSync uploads it (from another screen or device). */
    private static void viewSent(int fileId) throws Exception {
        // Posts with a plain HttpURLConnection instead of the app's own sync code.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api2.learnhub.example/api/university/LmsSync").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The body carries user 1001 and one viewed file with a fixed timestamp.
            out.write(("{\"userid\":1001,\"contentViewed\":[{\"file_id\":" + fileId + ",\"timestamp\":1718000000}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void pickedCourseShowsItsSyllabusProgressAndXpAndRefreshes() throws Exception {
        signIn(1001, "9876543210", 11, 501);
        AnalyitcsActivity a = analytics(true);
        assertEquals(1, picker().getAdapter().getCount());
        assertEquals("Bachelor of Commerce", ((UniversityDetails) picker().getAdapter().getItem(0)).getUniversityCourseName());
        FragmentLearningDashBoardNew d = pick(a, 0);
        await(() -> !text(a, R.id.dash_text_cc).isEmpty());
        assertEquals("NCU", text(a, R.id.tv_db_uni_name));
        assertEquals("Bachelor of Commerce", text(a, R.id.tv_db_course_name));
        assertEquals(List.of("Financial Accounting (Semester 1) 0", "Business Economics (Semester 1) 33", "Corporate Law (Semester 2) 0"), subjects(d));
        assertEquals("Progress:  5%", text(a, R.id.dash_text_progress));
        assertEquals("Points: 69 XP", text(a, R.id.dash_text_cc));
        assertEquals("1", text(a, R.id.tv_percentage)); // the level
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_Ladder).getVisibility());

        viewSent(6021);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads mListener
        // and calls onRefresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipeContainer))).onRefresh();
        // With 6021 viewed, Business Economics goes from 33 to 66.
        await(() -> subjects(d).contains("Business Economics (Semester 1) 66"));
    }

    @Test
    public void noEnrolledCourseLeavesThePickerEmptyAndCancelReturnsHome() throws Exception {
        // Zero university ids give a student with no enrolled course.
        signIn(1001, "9876543210", 0, 0);
        AnalyitcsActivity a = analytics(false);
        assertEquals(0, picker().getAdapter().getCount());
        // Cancel in the help dialog leaves the dashboard for Home.
        ShadowDialog.getLatestDialog().findViewById(R.id.help_home_cancel).performClick();
        started(HomeActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedSyncFallsBackToTheCachedSyllabus() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        tap(a, R.id.dash_statistics);
        // Request counts are taken first so the later checks see only new requests.
        int fetched = StandInServer.received("GetSyllabusByCourseIdWithSemId").size(), synced = StandInServer.received("LmsSync").size();
        ((Map<String, Object>) ((Map<String, Object>) System.getProperties().get("standin.state")).get("students")).remove("9876543210");
        a.onBackPressed(); // the dashboard comes back and syncs again: the server no longer knows the student
        FragmentLearningDashBoardNew d = dashboard(a);
        // Waits for a new LmsSync request and a non-empty subject list.
        await(() -> StandInServer.received("LmsSync").size() > synced && !d.getSubjects_list().isEmpty());
        assertEquals(3, d.getSubjects_list().size());
        // No new syllabus request was made, so the three subjects came from what the app already
        // held.
        assertEquals(fetched, StandInServer.received("GetSyllabusByCourseIdWithSemId").size());
        assertTrue(d.isVisible());
    }
}
