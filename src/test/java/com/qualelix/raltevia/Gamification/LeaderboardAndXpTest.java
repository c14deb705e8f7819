/*
 * Checks the dashboard's XP help and leaderboard for two universities. At one, the leaderboard
 * grid ranks the course's learners and the help screen shows the XP explanation. At the other,
 * which runs no XP, the ladder card and info button are hidden, the progress percentage still
 * shows, and the grid never gets an adapter. The row helper flattens each grid row into one
 * string, so the whole ranking compares as one list.
 */
package com.qualelix.raltevia.Gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.Activities.XPInfoActivity;
import com.qualelix.raltevia.DashBoard.AnalyticsScreens;
import com.raltevia.android.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import standin.StandInServer;

public class LeaderboardAndXpTest extends AnalyticsScreens {

    /**
     * Joins the rank, name, points and star cells with " | ", adding no separator before the first
     * cell because the builder is still empty; for example "1 | Kiran Rao | 230 XP | 3".
     */
    private static String row(View row) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[] {R.id.txtSr, R.id.txtUserName, R.id.txtTotalPoints, R.id.txtStar})
            b.append(b.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    @Test
    public void leaderboardRanksTheCoursesLearnersAndHelpExplainsXp() throws Exception {
        AnalyitcsActivity a = ashasDashboard();
        tap(a, R.id.info);
        started(XPInfoActivity.class);
        tap(a, R.id.dash_LeaderBoard);
        GamificationScoreBoardActivity board = openStarted(GamificationScoreBoardActivity.class);
        GridView grid = board.findViewById(R.id.listView);
        await(() -> grid.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        // Each row is built through the adapter's getView with no recycled view, so every entry is
        // checked whether or not the grid has laid it out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) rows.add(row(grid.getAdapter().getView(i, null, grid)));
        assertEquals(List.of("1 | Kiran Rao | 230 XP | 3", "2 | Asha Verma | 69 XP | 1", "3 | Neha Shah | 40 XP | 1"), rows);
        tap(board, R.id.help);
        XPInfoActivity info = openStarted(XPInfoActivity.class);
        assertEquals(info.getString(R.string.xp_info), info.getSupportActionBar().getTitle());
        // The content frame's first child is the page root, and the explanation text is that
        // root's second child, so this lookup depends on the layout's child order.
        ViewGroup page = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.xp_info_text), ((TextView) page.getChildAt(1)).getText().toString());
    }

    @Test
    public void withoutXpTheLadderHidesTheProgressStaysAndTheLeaderboardIsEmpty() throws Exception {
        signIn(1003, "9988776655", 12, 601); // West Valley University runs no XP and levels
        AnalyitcsActivity a = analytics(true);
        pick(a, 0);
        await(() -> a.findViewById(R.id.card_Ladder).getVisibility() == View.GONE);
        assertEquals("40%", text(a, R.id.tv_percentage));
        assertEquals(View.GONE, a.findViewById(R.id.info).getVisibility());
        tap(a, R.id.dash_LeaderBoard);
        GamificationScoreBoardActivity board = openStarted(GamificationScoreBoardActivity.class);
        // Waits until the leaderboard request has reached the server, then pauses so its reply can
        // be handled; without the pause, the null-adapter check could pass only because the reply
        // had not yet arrived.
        await(() -> StandInServer.received("getLearderBoardStag").size() == 1);
        Thread.sleep(300);
        tap(board, R.id.back);
        assertNull(((GridView) board.findViewById(R.id.listView)).getAdapter());
        assertTrue(board.isFinishing());
    }
}
