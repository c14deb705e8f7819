/*
 * Opens app info from the settings screen and checks that the version text equals the build's
 * VERSION_NAME. It then follows the licenses link and checks the web view loaded the bundled
 * licenses.html asset.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.raltevia.android.BuildConfig;
import com.raltevia.android.R;
import org.junit.Test;

public class AppInfoTest extends SignInScreens {

    @Test
    public void appInfoShowsTheVersionAndTheLicensesPage() throws Exception {
        SettingsActivity settings = SettingsTest.settings();
        tap(settings, R.id.tv_app_info);
        AppInfoActivity info = openStarted(AppInfoActivity.class);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) info.findViewById(R.id.tv_version)).getText().toString());
        tap(info, R.id.tv_licenses);
        MyWebView page = openStarted(MyWebView.class);
        assertEquals("file:///android_asset/licenses.html", shadowOf(page.webView).getLastLoadedUrl());
        // Reads the packaged asset directly to check that the licenses page lists Volley.
        assertTrue(new String(app().getAssets().open("licenses.html").readAllBytes()).contains("Volley"));
    }
}
