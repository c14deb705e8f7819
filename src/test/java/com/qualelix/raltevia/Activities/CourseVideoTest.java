/*
 * Plays course videos in the ExoPlayer screens while the test drives the main looper by hand,
 * since playback time only moves when that looper is advanced. play and awaitPlaying step the
 * looper in small slices, and each test then reads the stored row of file 6002 through stored() to
 * check the saved place and the read flag. The cases cover a back press saving the place, the
 * resume dialog, the read mark near the end, leaving the app and coming back, and the Vimeo screen
 * either playing a progressive file or handing an item with an empty config to the web view.
 */
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import com.google.android.exoplayer2.ExoPlayer;
import com.raltevia.android.R;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CourseVideoTest extends CourseScreens {

    /** Lets the host's clock run for the time given, as playback goes on. */
    private static void play(long ms) throws InterruptedException {
        // Each step advances 100 ms of looper time, so play(3000) runs 30 steps; the short real
        // sleep gives threads off the main looper time to run between steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    private static void awaitPlaying(Supplier<ExoPlayer> player) throws InterruptedException {
        await(() -> {
            // Each poll also moves the looper 50 ms, because the player cannot start reporting
            // isPlaying while main-thread time stands still.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return player.get() != null && player.get().isPlaying();
        });
    }

    @Test
    public void aVideoPlaysSavesItsPlaceOffersToResumeAndCountsAsReadPastEightyPercent() throws Exception {
        CourseContentActivity content = module(financialAccounting(), "Accounting basics", "Double entry explained");
        tapRow(content, "Double entry explained");
        ExoPlayerActivity first = openStarted(ExoPlayerActivity.class);
        awaitPlaying(first::getPlayer);
        // The 10 000 ms length is what the read rule is measured against: 80 percent of it is 8000
        // ms.
        assertEquals(10_000, first.getPlayer().getDuration());
        play(3000);
        first.onBackPressed();
        long saved = stored(6002)[1];
        // Three seconds of playback should leave a saved place between 2 and 8 seconds; the range
        // allows for start-up delay and keeps the place under the 8000 ms read mark.
        assertTrue("saved at " + saved, saved >= 2000 && saved < 8000);
        // Still unread, since about 3 s of 10 s is near 30 percent.
        assertEquals(0, stored(6002)[0]);

        tapRow(content, "Double entry explained");
        ExoPlayerActivity again = openStarted(ExoPlayerActivity.class);
        // Reopening an item that has a saved place shows a dialog whose resume button starts
        // playback from that place.
        Dialog resume = ShadowDialog.getLatestDialog();
        resume.findViewById(R.id.tv_dia_resume).performClick();
        awaitPlaying(again::getPlayer);
        assertTrue(again.getPlayer().getCurrentPosition() >= saved);
        // 8600 ms is 86 percent of 10 000, past the 8000 ms mark, so the back press below must set
        // the read flag and return Success.
        again.getPlayer().seekTo(8_600); // the student drags the bar on
        awaitPlaying(again::getPlayer);
        play(300);
        again.onBackPressed();
        assertEquals(1, stored(6002)[0]);
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("Success", false));
    }

    @Test
    public void aVideoLeftAndReturnedToPlaysOnAndSavesItsPlaceOnBack() throws Exception {
        CourseContentActivity content = module(financialAccounting(), "Accounting basics", "Double entry explained");
        tapRow(content, "Double entry explained");
        ActivityController<ExoPlayerActivity> video = Robolectric.buildActivity(ExoPlayerActivity.class, started(ExoPlayerActivity.class)).setup();
        awaitPlaying(video.get()::getPlayer);
        play(3000);
        // The same instance goes through pause, stop, restart, start and resume, so the player
        // must come back playing rather than being rebuilt by a new activity.
        video.pause().stop().restart().start().resume(); // the home button, then back to the app
        awaitPlaying(video.get()::getPlayer);
        video.get().onBackPressed();
        assertTrue(stored(6002)[1] >= 2000);
    }

    @Test
    public void aVimeoItemPlaysItsProgressiveFileAndAnEmptyConfigOpensTheWebPlayer() throws Exception {
        CourseSectionActivity sections = financialAccounting();
        CourseContentActivity basics = module(sections, "Accounting basics", "Trial balance walkthrough");
        tapRow(basics, "Trial balance walkthrough");
        ExoPlayerForVimeoActivity vimeo = openStarted(ExoPlayerForVimeoActivity.class);
        awaitPlaying(vimeo::getPlayer);
        // For an item with a config, the player's media item is the progressive file's address.
        assertEquals("https://api2.learnhub.example/files/lesson.mp4", vimeo.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        CourseContentActivity finals = module(sections, "Final accounts", "Balance sheet recording");
        tapRow(finals, "Balance sheet recording");
        ExoPlayerForVimeoActivity empty = openStarted(ExoPlayerForVimeoActivity.class);
        // An item with an empty config makes the Vimeo screen start the web view, with the item's
        // page address under url in the Bundle extra, and finish itself.
        assertEquals("https://video.lessonhost.example/clplayer.php?v=5550012", started(MyWebView.class).getBundleExtra("Bundle").getString("url"));
        assertTrue(empty.isFinishing());
    }
}
