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
        await(() -> modules.getAdapter() != null);
        assertEquals(4, modules.getAdapter().getCount());
        View row = modules.getAdapter().getView(2, null, modules);
        assertEquals("Demand and supply", ((TextView) row.findViewById(R.id.statistics_text)).getText().toString());
        assertEquals("Started on: 01 Jun 2024", ((TextView) row.findViewById(R.id.statistics_header)).getText().toString());
        assertEquals("33.0%", ((TextView) row.findViewById(R.id.statistics_ratio)).getText().toString().trim());
        assertEquals(View.GONE, p.findViewById(R.id.pb_content_loader).getVisibility());
    }
}
