/*
 * Opens the recommended-video player from a Host-built app-link intent carrying a video_id. It
 * checks that the player view ends up with a text view for that id.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.raltevia.android.R;
import java.util.ArrayList;
import org.junit.Test;
import standin.Host;

public class YoutubePlayerTest extends SignInScreens {

    @Test
    public void playerIsInitialisedAndCuesTheVideo() throws Exception {
        RecommendedYoutubePlayer player = open(RecommendedYoutubePlayer.class, Host.intent("Activities.RecommendedYoutubePlayer?video_id=dQw4w9WgXcQ"));
        // player is only set after initialisation completes, so the test idles the looper until it
        // is non-null before it searches the view.
        await(() -> player.player != null);
        ArrayList<View> shown = new ArrayList<>();
        player.findViewById(R.id.recommended_youtube_player_view).findViewsWithText(shown, "dQw4w9WgXcQ", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(((TextView) shown.get(0)).getText().toString().startsWith("YouTube video dQw4w9WgXcQ"));
    }
}
