// Stand-in for the YouTube Android Player API (not served): initialises a player that shows the video id and plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        boolean restored = getContext() instanceof YouTubeBaseActivity && ((YouTubeBaseActivity) getContext()).restored;
        post(() -> {
            if (developerKey == null || developerKey.isEmpty())
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            else
                listener.onInitializationSuccess(this, new Player(), restored);
        });
    }

    private class Player implements YouTubePlayer {
        String videoId;
        OnFullscreenListener fullscreenListener;
        PlaybackEventListener playbackListener;
        PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(String id) {
            videoId = id;
            screen.setText("YouTube video " + id + "\n(playback is not available here)");
            // Nothing plays, unlike the real player: after the next frame the state listener gets
            // onLoading, onLoaded and then onError(NOT_PLAYABLE), and never onVideoStarted.
            post(() -> {
                if (stateListener == null) return;
                stateListener.onLoading();
                stateListener.onLoaded(id);
                stateListener.onError(ErrorReason.NOT_PLAYABLE);
            });
        }

        @Override
        public void pause() {
            if (videoId != null && playbackListener != null) playbackListener.onPaused();
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            // Only the system bar flags change here; the real player also switches its own layout
            // to full screen.
            setSystemUiVisibility(fullscreen ? SYSTEM_UI_FLAG_FULLSCREEN : SYSTEM_UI_FLAG_VISIBLE);
            if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen);
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener l) {
            fullscreenListener = l;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener l) {
            playbackListener = l;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener l) {
            stateListener = l;
        }
    }
}
