/*
 * Opens the statistics cards from the course dashboard. It checks one bound quiz card, the
 * analytics row recorded for the visit, the way back, and the no-data message when StandInServer
 * holds no quiz scores for the user.
 */
package com.qualelix.raltevia.DashBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.raltevia.android.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import standin.StandInServer;

public class StatisticsTest extends AnalyticsScreens {

    @Test
    public void statisticsShowsAQuizCardEachAndBackReturnsToTheDashboard() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        tap(a, R.id.dash_statistics);
        RecyclerView cards = a.findViewById(R.id.statistics_recycle_view);
        await(() -> cards.getAdapter().getItemCount() == 2);
        // The card is created and bound through the adapter directly, so its text is read without
        // the list being laid out. Position 1 is the second of the two cards. A score of 12 out of
        // 20 gives 60 on the progress bar.
        StatisticsAdapter.StatisticsHolder card = (StatisticsAdapter.StatisticsHolder) cards.getAdapter().createViewHolder(cards, 0);
        ((StatisticsAdapter) cards.getAdapter()).onBindViewHolder(card, 1);
        assertEquals("Unit 1 quiz", card.tv_header.getText().toString());
        assertEquals("12/20", card.tv_marks_obtained.getText().toString());
        assertEquals("Attempted on 02 Jun 2024", card.tv_end_text.getText().toString());
        assertEquals(60, card.pb_marks.getProgress());
        assertTrue(new SQLiteHandler(app()).alreadyInAnalytics("1001", 33, 21)); // "USER STATISTICS"
        assertBackReturnsToTheDashboard(a);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void courseWithoutQuizScoresSaysThereAreNoStatistics() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        ((List<Map<String, Object>>) StandInServer.<Map<String, Object>>get("analytics").get("QuizScores")).removeIf(s -> s.get("UserId").equals(1001));
        tap(a, R.id.dash_statistics);
        await(() -> prefs("dashboard_data").contains("statistics_data")); // the (empty) answer is in
        // The message is checked only after the empty answer has been stored in dashboard_data, so
        // what is checked is the screen's state after the answer.
        assertEquals(View.VISIBLE, a.findViewById(R.id.stat_tv_no_data).getVisibility());
    }
}
