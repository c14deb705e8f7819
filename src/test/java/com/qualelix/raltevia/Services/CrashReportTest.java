/*
 * Checks the crash report's round trip. A signed-in Home crashes and the report is saved in the
 * error_report preferences. A restart through Login is asked for and the process is killed. The
 * next Home launch then toasts the apology and deletes the stored report.
 */
package com.qualelix.raltevia.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.raltevia.android.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import standin.Host;

public class CrashReportTest extends SignInScreens {

    @Test
    public void crashReportIsKeptThroughTheRestartAndShownOnce() throws Exception {
        signedInWithTeam();
        open(HomeActivity.class); // installs ExceptionHandler once Firebase's crash reports are set up
        assertEquals("the app's process ended (exit 10)", Host.crash(new IllegalStateException("a fault in a screen")));
        // The empty default makes the contains checks below fail when no report was written.
        String report = prefs("error_report").getString("error_report_data", "");
        // The report has to hold the exception, the user id, the SDK level and, at its very end,
        // the app version.
        assertTrue(report, report.contains("IllegalStateException: a fault in a screen") && report.contains("User ID : 1001")
                && report.contains("SDK: 35") && report.endsWith("App Version : 10.0.12"));
        started(LoginActivity.class);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // This launch stands for the restarted process, and it has to both toast and remove the
        // key, so the report is shown only once.
        open(HomeActivity.class);
        assertTrue(ShadowToast.showedToast(app().getString(R.string.it_seems_that_you_have_encountered_an_error_while_using_our_app)));
        assertFalse(prefs("error_report").contains("error_report_data"));
    }
}
