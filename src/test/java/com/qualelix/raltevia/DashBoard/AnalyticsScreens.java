// Base of the analytics tests: a signed-in student whose team is picked, Home's Analytics shortcut, the course picker.
package com.qualelix.raltevia.DashBoard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

public abstract class AnalyticsScreens extends SignInScreens {

    /** As in a new process: the back-navigation mode starts afresh. */
    @Before
    public void newProcess() {
        AnalyitcsActivity.Count = 1;
    }

    /** What signing in and picking the team (none when univId is 0) leave. */
    protected static void signIn(int userId, String number, int univId, int univUserId) {
        prefs("user_data").edit().putBoolean("authorized", true).putLong("userid", userId).putString("number", number).putInt("whats_new_count", 1).commit();
        PrefrenceServices.init(app());
        PrefrenceServices p = PrefrenceServices.getInstance();
        p.setPeopleId(String.valueOf(userId));
        p.setUnivId(String.valueOf(univId));
        p.setUnivUserId(String.valueOf(univUserId));
        p.setIsFirstTime(univId > 0);
    }

    /** Home stores the team's course (when a team is picked); its Analytics shortcut opens the course picker. */
    protected static AnalyitcsActivity analytics(boolean teamPicked) throws Exception {
        HomeActivity home = open(HomeActivity.class);
        if (teamPicked) await(() -> !new SQLiteHandler(app()).getUniversityDetails().isEmpty());
        tap(home, R.id.home_Analytics_shortcut);
        return openStarted(AnalyitcsActivity.class);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static ListView picker() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_help_home);
    }

    /** Picks the course in the picker; returns the dashboard once its syllabus is in. */
    protected static FragmentLearningDashBoardNew pick(AnalyitcsActivity a, int row) throws Exception {
        picker().getAdapter().getView(row, null, picker()).performClick();
        await(() -> dashboard(a) != null && dashboard(a).getView() != null && !dashboard(a).getSubjects_list().isEmpty());
        return dashboard(a);
    }

    protected static FragmentLearningDashBoardNew dashboard(AnalyitcsActivity a) {
        return (FragmentLearningDashBoardNew) a.getFragmentManager().findFragmentByTag("FragmentLearningDashBoardNew");
    }

    /** Back on a chart or the statistics pops it: the dashboard shows again and the screen stays. */
    protected static void assertBackReturnsToTheDashboard(AnalyitcsActivity a) {
        a.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(dashboard(a).isVisible());
        assertFalse(a.isFinishing());
    }

    protected static AnalyitcsActivity ashasDashboard() throws Exception {
        signIn(1001, "9876543210", 11, 501);
        AnalyitcsActivity a = analytics(true);
        pick(a, 0);
        await(() -> !text(a, R.id.dash_text_cc).isEmpty());
        return a;
    }
}
