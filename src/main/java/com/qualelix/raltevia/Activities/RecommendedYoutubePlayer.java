/*
 * Plays one YouTube video, whose id comes from the "video_id" intent extra. initialize starts the
 * player view's asynchronous setup, and onInitializationSuccess loads the video and registers this
 * activity as the fullscreen, playback and state listener. A failed setup shows either the
 * library's recovery dialog or a toast. isFullScreen, kept current by onFullscreen, lets back
 * leave fullscreen before leaving the screen, and onPause pauses playback; most other listener
 * callbacks are empty.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.raltevia.android.R;

public class RecommendedYoutubePlayer extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener,
        YouTubePlayer.PlayerStateChangeListener,
        YouTubePlayer.PlaybackEventListener {

    /**
     * Request code for the recovery dialog, matched in onActivityResult to retry the player setup.
     */
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Passed to both the first setup call and the retry after recovery.
     */
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView youTubeView;
    YouTubePlayer player;
    boolean isFullScreen;
    String videoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_youtube_player);
        // setStatusBarColor exists from Lollipop onward and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Black status bar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        initialize();
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(String s) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onBuffering(boolean b) {
    }

    @Override
    public void onSeekTo(int i) {
    }

    private void initialize() {
        youTubeView = (YouTubePlayerView) findViewById(R.id.recommended_youtube_player_view);
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        youTubeView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player is left as it was: no video is loaded, and neither the player field
        // nor the listeners are set. An empty or missing id does the same, so player stays null
        // and onPause skips it.
        if (!wasRestored) {
            if (videoId != null && videoId.length() > 0) {
                player.loadVideo(videoId);
                this.player = player;
                player.setOnFullscreenListener(this);
                player.setPlaybackEventListener(this);
                player.setPlayerStateChangeListener(this);
            }
        }
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries setup after the recovery dialog returns, whatever the resultCode.
        if (requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
    }

    /**
     * The player view itself acts as the provider used for the retry.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
    }

    @Override
    public void onFullscreen(boolean b) {
        isFullScreen = b;
    }


    @Override
    public void onBackPressed() {
        // In fullscreen the first back press only leaves fullscreen, and onFullscreen then clears
        // the flag. isFullScreen can become true only after the listener is registered, which is
        // also when player is set.
        if (isFullScreen) {
            player.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
}
