/*
 * Full-screen landscape player for a merchandise video or audio file, built on ExoPlayer with a
 * progressive media source made from the "Path" intent extra. onCreate prepares the player and
 * reads the saved position for this file and course from SQLite. Depending on the stored
 * "video_default" preference, it then asks the user, resumes, or starts from zero. Player state
 * callbacks toggle the loader and mark the player as prepared. Reaching the end, or pressing back
 * once prepared, saves the position through finishWithSuccess, starts ClearContentService with the
 * path and delete flag, and returns RESULT_OK; playback errors show a dialog and close without
 * saving.
 */
package com.qualelix.raltevia.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.Merchandise;
import com.qualelix.raltevia.Services.ClearContentService;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;

public class MerchandiseExoPlayer extends AppCompatActivity implements com.google.android.exoplayer2.Player.Listener {

    /**
     * Value of the "Delete" extra, false when absent; passed on as "DeleteVideo" to
     * ClearContentService when playback finishes.
     */
    boolean deleteAtEnd;
    String videoPath;
    Merchandise data;
    /**
     * Becomes true on a STATE_READY callback; back press saves progress only while this is true,
     * and clears it so the save happens once.
     */
    boolean prepared = false;

    SQLiteHandler dbHandler;
    SharedPreferences sp;
    com.google.android.exoplayer2.ui.PlayerView playerView;
    ProgressBar loader;
    View decor;
    /**
     * Values stored under the "video_default" preference: 0 asks on each launch, 1 always resumes,
     * 2 always starts over.
     */
    private final static int ASK_USER = 0;
    private static final int RESUME = 1;
    private static final int START_OVER = 2;
    SimpleExoPlayer player;
    RelativeLayout parent;
    /**
     * Resume dialog, kept as a field because the button listeners are created before the dialog is
     * built and must dismiss it.
     */
    AlertDialog ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so from here on uncaught exceptions on
        // threads without their own handler go to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_exoplayer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        decor = getWindow().getDecorView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        parent = findViewById(R.id.video_relative);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.BLACK);
        }

        data = new Merchandise();
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("Path");
        deleteAtEnd = intent.getBooleanExtra("Delete",false);
        // Course id and file id together key both the saved-position lookup below and the read
        // record written in finishWithSuccess.
        int courseId = intent.getIntExtra("CourseId", 0);
        String fileId = intent.getStringExtra("FileId");
        String fileName = intent.getStringExtra("Name");
        data.setFileName(fileName);
        data.setFileId(fileId);
        data.setCourseId(courseId);
        data.setFileType("V");
        dbHandler = new SQLiteHandler(this);
        // Saved position in milliseconds, since it is passed straight to seekTo; a value above
        // zero means there is progress to resume.
        data.setVideoTime(dbHandler.getMerchandiseVideoTime(fileId, courseId));
        sp = getSharedPreferences("user_data", MODE_PRIVATE);
        loader = findViewById(R.id.player_loader);
        // The loader stays visible until the player first reports STATE_READY.
        changeLoader(true);


        // 1. Create a default TrackSelector
        TrackSelector trackSelector =
                new DefaultTrackSelector(this);

// 2. Create a default LoadControl
        LoadControl loadControl = new DefaultLoadControl();

// 3. Create the player
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        playerView = findViewById(R.id.video_view);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setKeepScreenOn(true);
// Create a factory for reading the media data.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));
// Create the extractor to extract the data from the stream.
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
// Create the media source.
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));

        player.addListener(this);
        // The player is prepared before the resume choice so media loads behind the dialog;
        // playWhenReady stays false until a choice is made, so nothing plays yet.
        player.prepare(videoSource);
        playerView.requestFocus();
        // audio files keep the controls visible
        if (videoPath != null && videoPath.contains(".mp3"))
            playerView.setControllerShowTimeoutMs(-1);

        // Example: a saved time of 45000 with preference 0 shows the dialog, with 1 seeks to 45000
        // and plays, and with 2 (or a saved time of 0) falls to the else branch and plays from the
        // start.
        int videoDefault = sp.getInt("video_default", ASK_USER);
        if (data.getVideoTime() > 0 && videoDefault != START_OVER) {
            switch (videoDefault) {
                case ASK_USER:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Not cancelable because playback starts only from one of the two text
                    // buttons; dismissing the dialog any other way would leave the player paused.
                    builder.setCancelable(false);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_resume, parent, false);
                    CustomTextView resumeText = dialogView.findViewById(R.id.tv_dia_resume);
                    CustomTextView startText = dialogView.findViewById(R.id.tv_dia_start);
                    final AppCompatCheckBox cb_default = dialogView.findViewById(R.id.cb_dia_default);
                    resumeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            player.seekTo(data.getVideoTime());
                            player.setPlayWhenReady(true);
                            // Ticking the checkbox makes this choice permanent, so later launches
                            // take the RESUME case and skip the dialog.
                            if (cb_default.isChecked()) {
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt("video_default", RESUME);
                                editor.apply();
                            }
                            ad.dismiss();
                        }
                    });
                    startText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            player.setPlayWhenReady(true);
                            // Storing START_OVER makes later launches go straight to the else
                            // branch even when a saved time exists.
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
                    player.seekTo(data.getVideoTime());
                    player.setPlayWhenReady(true);
                    break;
            }
        }
        else{
            player.setPlayWhenReady(true);
        }
    }


    private void changeLoader(boolean enable) {
        if(enable)
            loader.setVisibility(View.VISIBLE);
        else
            loader.setVisibility(View.GONE);
    }

    /**
     * Before the first READY state, back simply closes without recording progress or starting the
     * clean-up service.
     */
    @Override
    public void onBackPressed() {
        if (prepared) {
            prepared = false;
            finishWithSuccess(player.getCurrentPosition());
        }
        else
            finish();
    }

    /**
     * Records the position and time stamp, then hands the file to ClearContentService. A position
     * equal to the duration means the file was finished, so 0 is stored and the next launch starts
     * fresh. For a duration of 120000, a position of 120000 stores 0, while 45000 stores 45000.
     */
    private void finishWithSuccess(long timeStamp) {
        if(player.getDuration() == timeStamp)
            data.setVideoTime(0L);
        else
            data.setVideoTime(timeStamp);
        data.setTimeStamp(CommonMethods.getTimeStamp());
        // The record is keyed by the file and course ids set in onCreate, the same pair used to
        // read the saved time.
        dbHandler.addToMerchandiseRead(data);

        Intent intent = new Intent(this, ClearContentService.class);
        intent.putExtra("Path", videoPath);
        intent.putExtra("DeleteVideo", deleteAtEnd);
        startService(intent);
        setResult(RESULT_OK);
        finish();
    }

    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // READY can arrive again after each buffering phase; later arrivals just set prepared
        // again and hide the loader.
        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                prepared = true;
                changeLoader(false);
                break;


            case ExoPlayer.STATE_BUFFERING:
                changeLoader(true);
                break;

            case ExoPlayer.STATE_ENDED:
                // Passing the duration makes finishWithSuccess store 0 as the position.
                finishWithSuccess(player.getDuration());
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        changeLoader(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.unable_to_stream);
        builder.setMessage(R.string.playback_failure);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }

    public void onPositionDiscontinuity() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing rather than releasing keeps the player and its position; onResume does not
        // restart playback, so the user continues with the controls.
        if(player != null)
            player.setPlayWhenReady(false);
        // On API 27 and above, the orientation request switches to portrait while paused and back
        // to landscape in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens only here, after every exit path: back, end of playback and the error
        // dialog.
        player.release();
    }
}
