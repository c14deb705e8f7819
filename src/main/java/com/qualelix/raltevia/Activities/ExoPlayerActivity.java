/*
 * Plays one course content item full screen in landscape with ExoPlayer and records how far the
 * user got. onCreate loads the content row by the "contentId" extra and prepares the player on its
 * URL. It then uses the saved position and the "video_default" preference to start at once, seek
 * to the saved point, or show a resume dialog. The activity is its own player listener: buffering
 * and ready states toggle the loader, and the ended state, like a back press after the player has
 * been ready, goes to finishWithSuccess. That method stores the position and, past 80 percent on
 * unread content, marks it read and returns RESULT_OK with a "Success" extra.
 */
package com.qualelix.raltevia.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.CourseContent;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;

public class ExoPlayerActivity extends AppCompatActivity implements ExoPlayer.EventListener {

    SimpleExoPlayerView playerView;
    View decor;
    SimpleExoPlayer player;
    SharedPreferences sp;
    ProgressBar loader;
    /**
     * Loaded once in onCreate; its video time is the resume point on entry and is replaced by the
     * exit position in finishWithSuccess before being written back.
     */
    CourseContent content;
    SQLiteHandler dbHandler;
    RelativeLayout parent;
    /**
     * Held in a field because the button listeners are created before the dialog exists and
     * dismiss it through this reference; set only on the ASK_USER path.
     */
    AlertDialog ad;
    /**
     * Values stored under "video_default" in the user_data preferences; ASK_USER is what is read
     * when nothing has been saved yet.
     */
    private static final int ASK_USER = 0;
    private static final int RESUME = 1;
    private static final int START_OVER = 2;

    /**
     * Becomes true at the first STATE_READY; back presses save progress only while it is true, and
     * clearing it there makes a second press just finish.
     */
    boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_exoplayer);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        decor = getWindow().getDecorView();
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        parent = findViewById(R.id.video_relative);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }

        Intent intent = getIntent();
        // A missing extra reads as 0; the returned content is used without a null check, so a row
        // must exist for the id.
        int contentId = intent.getIntExtra("contentId", 0);
        dbHandler = new SQLiteHandler(ExoPlayerActivity.this);
        content = dbHandler.getContentByContentId(contentId);
        int pos = intent.getIntExtra("scrollPosition", 0);
        // Scroll position and timestamp are set on the in-memory content so they go along with it
        // to the database calls in finishWithSuccess.
        content.setScrollPosition(pos);
        content.setTimeStamp(CommonMethods.getTimeStamp());
        sp = getSharedPreferences("user_data", MODE_PRIVATE);

        loader = findViewById(R.id.player_loader);
        changeLoader(true);

        // Adaptive selection picks among video tracks using the bandwidth meter's throughput
        // estimates; DefaultLoadControl keeps the library's default buffering.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new
                AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setKeepScreenOn(true);


        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "ExoPlayer"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The null handler and listener mean no separate source events are observed; load failures
        // surface through onPlayerError.
        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(content.getUrl()), dataSourceFactory,
                extractorsFactory, null, null);


        player.addListener(this);
        player.prepare(mediaSource);
        playerView.requestFocus();


        if (content.getUrl() != null && content.getUrl().contains(".mp3")) {
            // A negative timeout keeps the playback controls on screen instead of hiding them
            // after a delay.
            playerView.setControllerShowTimeoutMs(-1);
        }
        // Worked cases: a saved time of 0 plays from the start whatever the preference; a positive
        // time with START_OVER also plays from the start, with RESUME seeks then plays, and with
        // ASK_USER leaves the player paused behind the dialog until a button is tapped.
        int defaultSp = sp.getInt("video_default", ASK_USER);
        if (content.getVideoTime() > 0 && defaultSp != START_OVER) {
            switch (defaultSp) {
                case ASK_USER:
                    AlertDialog.Builder builder = new AlertDialog.Builder(ExoPlayerActivity.this);
                    // Back and outside taps cannot close the dialog, so it only goes away through
                    // a button, and both buttons start playback.
                    builder.setCancelable(false);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_resume, parent, false);
                    final CustomTextView tv_resume = dialogView.findViewById(R.id.tv_dia_resume);
                    final CustomTextView tv_start = dialogView.findViewById(R.id.tv_dia_start);
                    CustomTextView tv_header = dialogView.findViewById(R.id.tv_dia_header);
                    final AppCompatCheckBox cb_default = dialogView.findViewById(R.id.cb_dia_default);
                    tv_header.setText(content.getName());

                    tv_resume.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Seek comes before play so playback begins at the saved position in
                            // milliseconds rather than at 0.
                            player.seekTo(content.getVideoTime());
                            player.setPlayWhenReady(true);
                            // A checked box stores the choice, so later openings skip the dialog
                            // and take the RESUME or START_OVER path directly.
                            if (cb_default.isChecked()) {
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt("video_default", RESUME);
                                editor.apply();
                            }
                            ad.dismiss();
                        }
                    });

                    tv_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            player.setPlayWhenReady(true);
                            if (cb_default.isChecked()) {
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt("video_default", START_OVER);
                                editor.apply();
                            }
                            ad.dismiss();
                        }
                    });

                    builder.setView(dialogView);
                    ad = builder.create();
                    ad.show();
                    break;
                case RESUME:
                    player.seekTo(content.getVideoTime());
                    player.setPlayWhenReady(true);
                    break;
            }
        } else {
            player.setPlayWhenReady(true);
        }


    }


    private void changeLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // BUFFERING can occur repeatedly during playback, so the loader comes back on every stall
        // and is hidden again at READY.
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING: {
                changeLoader(true);
                break;
            }
            case ExoPlayer.STATE_ENDED: {
                // The duration is passed as the position, so finishWithSuccess sees pos equal to
                // duration, resets the saved time to 0 and computes 100 percent.
                finishWithSuccess(player.getDuration());
                break;
            }
            case ExoPlayer.STATE_READY: {
                prepared = true;
                changeLoader(false);
                break;
            }
            case ExoPlayer.STATE_IDLE: {

                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before the first READY nothing is written to the database; the activity just closes.
        if (prepared) {
            prepared = false;
            finishWithSuccess(player.getCurrentPosition());
        } else
            finish();
    }

    /**
     * Example: duration 100,000 ms and pos 85,000 on unread content gives 85 percent, so the
     * content is marked read and the caller gets RESULT_OK; at pos 50,000 only the position and
     * time are updated and no result is set.
     */
    private void finishWithSuccess(long pos) {
        long duration = (long) player.getDuration();

        // Equality holds only when the position is exactly the duration, as on the STATE_ENDED
        // path; a back press a few milliseconds before the end keeps that position.
        if (duration == pos) {
            content.setVideoTime(0);                                                                //when video completes then set video time to 0
        } else {
            content.setVideoTime(pos);
        }

        // Float division keeps the fraction: 80,999 of 100,000 ms gives about 81, which passes
        // the > 80 check.
        float percentage = ((pos * 100f) / duration);

        // Content with a read value above 0 always takes the update branch, however much was
        // watched.
        if (content.getRead() <= 0 && percentage > 80.0) {
            dbHandler.markContentAsRead(content);
            Intent intent = new Intent();
            intent.putExtra("Success", true);
            setResult(Activity.RESULT_OK, intent);
        } else {
            dbHandler.updatePositionAndTimeOfVideo(content);
        }
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pausing keeps the prepared media and position; onResume restores orientation but does
        // not restart playback.
        if (player != null)
            player.setPlayWhenReady(false);

        // On API 27 and above the requested orientation flips to portrait while paused and back to
        // landscape in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The dialog's only button finishes the activity without calling finishWithSuccess, so no
        // progress is saved after a playback error.
        changeLoader(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ExoPlayerActivity.this);
        builder.setTitle(R.string.unable_to_stream);
        builder.setMessage(R.string.playback_failure);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }


}
