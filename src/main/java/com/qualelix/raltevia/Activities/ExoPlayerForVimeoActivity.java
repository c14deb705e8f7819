/*
 * Plays a Vimeo video with ExoPlayer in landscape and records progress, first resolving the stored
 * player URL into a direct progressive-download URL. onCreate loads the content row by
 * "contentId", strips the player prefix from its URL to get a numeric id and passes it to
 * GetVideoVimeo. GetVideoVimeo fetches that video's config JSON through the shared Volley queue.
 * The response handler collects the progressive URLs and calls PlayerInitView with one of them,
 * which prepares the player and applies the resume preference. From then on state callbacks, back
 * presses and finishWithSuccess behave as in ExoPlayerActivity, and onDestroy cancels a still
 * pending config request.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExoPlayerForVimeoActivity extends AppCompatActivity implements ExoPlayer.EventListener {

    SimpleExoPlayerView playerView;
    View decor;
    SimpleExoPlayer player;
    SharedPreferences sp;
    ProgressBar loader;
    CourseContent content;
    SQLiteHandler dbHandler;
    RelativeLayout parent;
    AlertDialog ad;
    /**
     * Kept only so onDestroy can cancel the config request if the activity closes before the
     * response arrives.
     */
    JsonObjectRequest vimeoRequest;
    private static final int ASK_USER = 0;
    private static final int RESUME = 1;
    private static final int START_OVER = 2;

    /**
     * Set at the first STATE_READY, which can come only after PlayerInitView has prepared the
     * player; until then a back press just finishes without saving.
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
        int contentId = intent.getIntExtra("contentId", 0);
        dbHandler = new SQLiteHandler(ExoPlayerForVimeoActivity.this);
        // A missing extra reads as 0; the result is used without a null check, so a row must exist
        // for the id.
        content = dbHandler.getContentByContentId(contentId);
        int pos = intent.getIntExtra("scrollPosition", 0);
        content.setScrollPosition(pos);
        content.setTimeStamp(CommonMethods.getTimeStamp());
        sp = getSharedPreferences("user_data", MODE_PRIVATE);

        loader = findViewById(R.id.player_loader);
        // Shown while the id is parsed and the config is fetched; hidden by the request callbacks,
        // by the parse failure below, or at STATE_READY.
        changeLoader(true);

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


        Log.e("content.getUrl",content.getUrl());
        String replacedUrl = content.getUrl().replaceAll("https://player.vimeo.com/video/", "");
        // Anything besides digits left over, such as a query string or extra path, fails parseInt.
        // A toast tells of it, no request is made and the loader is hidden.
        try {
            // Ids beyond Integer.MAX_VALUE also throw NumberFormatException here and take the
            // toast path.
            int videoIdVimeo = Integer.parseInt(replacedUrl.trim());
            GetVideoVimeo(videoIdVimeo);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Video Format Exception Connect With support", Toast.LENGTH_SHORT).show();
            changeLoader(false);
        }

    }

    /**
     * Fetches the player config for the id and starts playback from it; the URL list is local, so
     * each call builds a fresh list and issues its own request, and the loader stays on until
     * either callback runs.
     */
    private void GetVideoVimeo(int videoIdVimeo) {
        changeLoader(true);
        ArrayList<HashMap<String, String>> myVimeoVideoQualies = new ArrayList<HashMap<String, String>>();
        String VimeoUrl = "https://player.vimeo.com/video/" + videoIdVimeo + "/config";
        // Volley delivers both callbacks on the main thread, so they can touch views and the
        // player directly.
        JsonObjectRequest stringRequest = new JsonObjectRequest
                (Request.Method.GET, VimeoUrl, response -> {
                    try {
                        // Expected shape: request.files.progressive is an array of objects each
                        // holding a "url"; a missing key throws JSONException, caught by the outer
                        // catch, after which the loader is hidden and nothing plays.
                        JSONObject vimeoResponse = response.getJSONObject("request").getJSONObject("files");
                        // getString returns the array's JSON text, which is then parsed again into
                        // a JSONArray.
                        JSONArray progressiveArray = new JSONArray(vimeoResponse.getString("progressive"));
                        for (int j = 0; j < progressiveArray.length(); j++) {
                            JSONObject jsonObject = progressiveArray.getJSONObject(j);
                            HashMap<String, String> myVimeoVideoQualy = new HashMap<String, String>();
                            myVimeoVideoQualy.put("url", jsonObject.getString("url"));
                            myVimeoVideoQualies.add(myVimeoVideoQualy);
                        }
                        // prefer the fourth progressive entry, fall back to the first
                        try {
                            // With fewer than four entries get(3) throws IndexOutOfBoundsException
                            // and the first entry's URL is logged instead.
                            myVimeoVideoQualies.get(3).get("url");
                            Log.e("URL", ""+myVimeoVideoQualies.get(3).get("url"));
                        } catch (Exception ex) {
                            myVimeoVideoQualies.get(0).get("url");
                            Log.e("URL", ""+myVimeoVideoQualies.get(0).get("url"));
                        } try {
                            try {
                                // The same pick drives playback: five entries play index 3, two
                                // entries play index 0. Any exception from the first attempt,
                                // including one thrown inside PlayerInitView, retries with index
                                // 0, and an empty list makes that throw too, ending with nothing
                                // prepared.
                                PlayerInitView(myVimeoVideoQualies.get(3).get("url"));
                            } catch (Exception ex) {
                                PlayerInitView(myVimeoVideoQualies.get(0).get("url"));
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } changeLoader(false);
                }, error -> {
                    // A failed request only hides the loader: no message is shown and prepared
                    // stays false, so back just closes the activity.
                    changeLoader(false);
                });
        // 20 second timeout, no retries, backoff multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20*1000, 0, 1f));
        VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
        vimeoRequest = stringRequest;
    }

    /**
     * Builds the media source for the chosen direct URL, prepares the player and applies the
     * resume choice; it relies on player, sp and content from onCreate, which are set before the
     * request is sent at the end of onCreate.
     */
    private void PlayerInitView(String videoUrl) {
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "ExoPlayer"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoUrl), dataSourceFactory,
                extractorsFactory, null, null);



        // The listener is attached here rather than in onCreate, so state callbacks start only
        // once a URL has been chosen.
        player.addListener(this);
        player.prepare(mediaSource);
        playerView.requestFocus();


        // Checked on the resolved URL, not the stored content URL; a negative timeout keeps the
        // controls shown.
        if (videoUrl != null && videoUrl.contains(".mp3")) {
            playerView.setControllerShowTimeoutMs(-1);
        }
        // Worked cases: a saved time of 0 plays from the start whatever the preference; a positive
        // time with START_OVER also plays from the start, with RESUME seeks then plays, and with
        // ASK_USER leaves the player paused behind the dialog until a button is tapped.
        int defaultSp = sp.getInt("video_default", ASK_USER);
        if (content.getVideoTime() > 0 && defaultSp != START_OVER) {
            switch (defaultSp) {
                case ASK_USER:
                    AlertDialog.Builder builder = new AlertDialog.Builder(ExoPlayerForVimeoActivity.this);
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
                            player.seekTo(content.getVideoTime());
                            player.setPlayWhenReady(true);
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
        // Before the first READY, including when the config request failed, nothing is saved and
        // the activity just closes.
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
        // > 80.0.
        float percentage = ((pos * 100f) / duration);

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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The dialog's only button finishes the activity without calling finishWithSuccess, so no
        // progress is saved after a playback error.
        changeLoader(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ExoPlayerForVimeoActivity.this);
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
        // Cancelling a pending request stops Volley from delivering its callbacks, so
        // PlayerInitView cannot run on a released player.
        if (vimeoRequest != null)
            vimeoRequest.cancel();
        player.release();
    }


}
