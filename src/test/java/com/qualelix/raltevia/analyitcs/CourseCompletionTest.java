/*
 * Checks the progress screen reached from the analytics dashboard: after the Progress card is
 * tapped it expects a ProgressBarActivity listing five modules, then asserts the "Demand and
 * supply" row's start date and ratio and that the content loader is hidden.
 */
package com.qualelix.raltevia.analyitcs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.DashBoard.AnalyticsScreens;
import com.raltevia.android.R;
import org.junit.Test;

public class CourseCompletionTest extends AnalyticsScreens {

    @Test
    public void progressCardShowsEachModulesCompletion() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        tap(a, R.id.dash_Progress);
        ProgressBarActivity p = openStarted(ProgressBarActivity.class);
        GridView modules = p.findViewById(R.id.listView);
        // The grid's adapter can still be null when the activity opens, and getCount would then
        // throw, so the test waits for it first.
        await(() -> modules.getAdapter() != null);
        assertEquals(5, modules.getAdapter().getCount()); // the course's modules
        View row = null;
        // Stops at the first row whose title matches, so a later row with the same title is never
        // checked.
        for (int i = 0; row == null; i++) {
            View r = modules.getAdapter().getView(i, null, modules);
            if (((TextView) r.findViewById(R.id.statistics_text)).getText().toString().equals("Demand and supply")) row = r;
        }
        assertEquals("Started on: 01 Jun 2024", ((TextView) row.findViewById(R.id.statistics_header)).getText().toString());
        assertEquals("33.0%", ((TextView) row.findViewById(R.id.statistics_ratio)).getText().toString().trim());
        assertEquals(View.GONE, p.findViewById(R.id.pb_content_loader).getVisibility());
    }
}
