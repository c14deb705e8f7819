package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import com.qualelix.raltevia.Adapters.CourseContentAdapter;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Scorm.MyWebViewScrome;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.raltevia.android.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;
import standin.StandInServer;

public class CourseContentTest extends CourseScreens {

    /** The next activity started outside the app (a browser, a file viewer). */
    private static Intent outside() throws InterruptedException {
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] hit = new Intent[1];
        await(() -> {
            // getNextStartedActivity removes each intent it returns. Intents with a component,
            // meaning app screens, are skipped and therefore consumed; the first one with no
            // component is kept.
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() == null) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    @Test
    public void itemsThatComeWhileTheScreenIsAwayShowOnReturn() throws Exception {
        tapRow(financialAccounting(), "Accounting basics");
        // setup then pause at once, so the module's items are saved while the screen is not
        // resumed.
        ActivityController<CourseContentActivity> content = Robolectric.buildActivity(CourseContentActivity.class, started(CourseContentActivity.class)).setup().pause(); // the student switches away at once
        CourseContentActivity a = content.get();
        // Waits until the module's items are in the local database before resuming the screen.
        await(() -> !new SQLiteHandler(app()).getModuleContents(a.moduleId).isEmpty());
        savingTaskDone();
        content.resume();
        await(() -> row(a, "Ledger worksheet") != null);
        assertEquals(View.GONE, a.findViewById(R.id.content_loader).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_content_no_data).getVisibility());
    }

    @Test
    public void quizPagesFileChooserGivesTheCameraAFileOfTheAppsOwn() throws Exception {
        // A fake camera activity that handles ACTION_IMAGE_CAPTURE makes the chooser offer a
        // capture intent. The Pictures folder is created for it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera"); // the phone's camera app, and its Pictures folder
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capturing);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Bundle page = new Bundle();
        page.putString("what", "URL");
        page.putString("url", "https://www.learnhub.example/mod/quiz/view.php?id=6006");
        MyWebViewQuiz quiz = open(MyWebViewQuiz.class, new Intent(app(), MyWebViewQuiz.class).putExtra("Bundle", page));
        Uri[][] chosen = new Uri[1][];
        // Calls the web view's chooser callback directly; the lambda stores whatever Uris the page
        // would receive.
        shadowOf(quiz.webView).getWebChromeClient().onShowFileChooser(quiz.webView, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(quiz).getNextStartedActivityForResult();
        // The first initial intent of the chooser is the camera capture.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme()); // a file: Uri is refused from Android 7 on
        // Feeds a picked image back as the chooser's result; the file the page receives must be
        // non-empty.
        shadowOf(quiz).receiveResult(chooser.intent, Activity.RESULT_OK, Host.pick(capture, "image"));
        assertTrue(new File(chosen[0][0].getPath()).length() > 0);
    }

    @Test
    public void eachKindOfItemOpensItsScreenAndOpenedItemsCountAsRead() throws Exception {
        CourseSectionActivity sections = financialAccounting();
        CourseContentActivity basics = module(sections, "Accounting basics", "Ledger worksheet");
        tapRow(basics, "About this section");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Work through the items in order; each one counts towards your progress."));
        ShadowDialog.getLatestDialog().dismiss();
        tapRow(basics, "Chapter 1 notes");
        // A PDF item opens the in-app PDF viewer rather than an outside app.
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tapRow(basics, "Ledger worksheet");
        // A Word item is downloaded before it opens in an outside viewer.
        assertEquals(1, Host.downloads());
        Intent viewer = outside();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/msword", viewer.getType());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, stored(6004)[0]);
        assertEquals(1, stored(6003)[0]);

        CourseContentActivity finals = module(sections, "Final accounts", "Interactive ledger");
        tapRow(finals, "Chapter 1 quiz");
        assertEquals("https://www.learnhub.example/mod/quiz/view.php?id=6006", started(MyWebViewQuiz.class).getBundleExtra("Bundle").getString("url"));
        tapRow(finals, "Interactive ledger");
        assertEquals("https://www.learnhub.example/mod/scorm/player.php?id=6007", started(MyWebViewScrome.class).getBundleExtra("Bundle").getString("url"));
        tapRow(finals, "Reading: final accounts");
        started(MyWebView.class);

        CourseContentActivity workshops = module(sections, "Workshops and resources", "Discussion forum");
        tapRow(workshops, "Workshop with the faculty");
        assertEquals(6014, started(ILTActivity.class).getIntExtra("contentId", 0));
        tapRow(workshops, "Live doubt clearing");
        started(LiveSessionActivity.class);
        tapRow(workshops, "Accounting standards (external)");
        assertEquals("https://www.studyportal.example/accounting-standards", outside().getDataString());

        // A fresh instance built from the same intent shows whether read marks survive outside the
        // first instance.
        CourseContentActivity again = Robolectric.buildActivity(CourseContentActivity.class, finals.getIntent()).setup().get();
        await(() -> row(again, "Interactive ledger") != null);
        // The read mark is made INVISIBLE, not GONE, for items not yet opened.
        assertEquals(View.VISIBLE, ((View) row(again, "Interactive ledger").getParent()).findViewById(R.id.iv_content_read).getVisibility());
        assertEquals(View.INVISIBLE, ((View) row(again, "Chapter 1 quiz").getParent()).findViewById(R.id.iv_content_read).getVisibility());
        Robolectric.setupActivity(HomeActivity.class); // Home uploads what was read with LmsSync
        // 6007 is the id of Interactive ledger, the SCORM item opened above.
        await(() -> StandInServer.received("LmsSync").stream().anyMatch(body -> body.contains("\"file_id\":6007")));
    }

    @Test
    public void aFailedDownloadShowsItsFailureAndClosesTheDialog() throws Exception {
        CourseContentActivity basics = module(financialAccounting(), "Accounting basics", "Ledger worksheet");
        tapRow(basics, "Ledger worksheet");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The request's status is set to failed before the completion broadcast, which is limited
        // to the app's own package.
        shadowOf(shadowOf(dm).getRequest(CourseContentAdapter.downloadReference)).setStatus(DownloadManager.STATUS_FAILED); // the network failed
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, CourseContentAdapter.downloadReference)
                .setPackage(app().getPackageName()));
        // Idling the main looper lets the download receiver run before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(basics.getString(R.string.download_failed), toast());
        assertFalse(progress.isShowing());
        // The failed item is not counted as read.
        assertEquals(0, stored(6004)[0]);
    }

    @Test
    public void aRefusedContentRequestShowsItsToast() throws Exception {
        CourseSectionActivity sections = financialAccounting();
        universities("9876543210").clear(); // the university has unlinked the student meanwhile
        tapRow(sections, "Final accounts");
        CourseContentActivity content = openStarted(CourseContentActivity.class);
        await(() -> "Unable to load content list".equals(toast()));
        assertEquals(View.VISIBLE, content.findViewById(R.id.tv_content_no_data).getVisibility());
        List<String> asked = StandInServer.received("GetModuleDetails");
        // The request carries the section id of Final accounts, 5002.
        assertTrue(asked.get(0).contains("\"SectionId\":5002"));
    }
}
