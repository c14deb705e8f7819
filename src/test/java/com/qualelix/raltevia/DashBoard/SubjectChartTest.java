/*
 * Opens learning analytics from the dashboard. For a team course, the chart shows one bar per
 * subject; each subject is named in the legend, and tapping its bar toasts the name. If an online
 * course is already stored under the team course's id, Learning opens a different fragment that
 * lists that course instead. Both tests end by checking that back returns to the dashboard.
 */
package com.qualelix.raltevia.DashBoard;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.raltevia.android.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SubjectChartTest extends AnalyticsScreens {

    /**
     * Reads the legend rows in their shown order. The names are trimmed, so padding in the shown
     * text does not break the comparison with the expected lists.
     */
    private static List<String> legend(View chartFragment) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = chartFragment.findViewById(R.id.home_course_summary_legend);
        for (int i = 0; i < rows.getChildCount(); i++)
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.course_legend_name)).getText().toString().trim());
        return names;
    }

    @Test
    public void learningShowsABarPerSubjectThatNamesItAndBackReturnsToTheDashboard() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        tap(a, R.id.dash_learning);
        View f = a.getFragmentManager().findFragmentByTag("Fragment_Learning_Analytics").getView();
        assertEquals(List.of("Financial Accounting (Semester 1)", "Business Economics (Semester 1)", "Corporate Law (Semester 2)"), legend(f));
        BarChart chart = f.findViewById(R.id.learning_chart);
        // The chart is measured, laid out and drawn by hand at 600 by 400. This gives the bars
        // known positions, so the touch below falls on a computed bar.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 390, 0)); // the middle bar, at its foot
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 390, 0));
        // A down and an up at the same point, with no movement between them, count as a tap. The
        // toast then names the subject under it, the second of the three legend entries.
        assertEquals("Business Economics (Semester 1)", toast().trim());
        assertBackReturnsToTheDashboard(a);
    }

    @Test
    public void onlineCourseChartShowsTheEnrolledCourseAndBackReturnsToTheDashboard() throws Exception {
        signIn(1001, "9876543210", 11, 501);
        EnrolledCourse online = new EnrolledCourse(); // an online course that Learning stored before the team's course of the same id
        online.setCourseId(21);
        online.setType("C");
        new SQLiteHandler(app()).addEnrolledCourse(online);
        // analytics(true) waits for Home to store the team's course. Course 21 was stored before
        // that, which is why Learning picks the online-course fragment.
        AnalyitcsActivity a = analytics(true);
        pick(a, 0);
        tap(a, R.id.dash_learning);
        // This fragment's tag differs from the one in the first test, so finding it by this tag
        // already shows which branch was taken.
        View f = a.getFragmentManager().findFragmentByTag("Fragment_Learning_AnalyticsForRaltevia").getView();
        assertEquals(List.of("Bachelor of Commerce"), legend(f));
        assertBackReturnsToTheDashboard(a);
    }
}
