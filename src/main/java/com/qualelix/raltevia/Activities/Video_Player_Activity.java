/*
 * Plays one video from the URI in the "Path" extra in a full-screen VideoView and logs how far the
 * user got. A cancelable buffering dialog stays up until the player is prepared; at that point
 * playback starts and the prepared flag is set. A playback error shows a dialog whose OK button
 * closes the screen. Completion and pausing both write a row through
 * SQLiteController.addToReadTable: completion with the full duration, pausing with the current
 * position. Leaving the screen in any way runs onPause, which stops playback, starts
 * ClearContentService with the path and flags, and finishes the activity, so the player never
 * resumes from the background.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Services.ClearContentService;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

public class Video_Player_Activity extends AppCompatActivity {

    VideoView videoview;
    String path;

    CustomProgressDialog pd;

    /**
     * Comes from the "Service" extra. It decides whether replaceHeader runs on completion and is
     * forwarded to ClearContentService.
     */
    boolean useService;

    /**
     * Comes from the "Delete" extra and defaults to false. It is only forwarded to
     * ClearContentService as "DeleteVideo".
     */
    boolean delete_video = false;

    View decor;
    /**
     * True from onPrepared until the first onPause. It guards the progress write, so a video that
     * never loaded, or one already logged, records nothing there.
     */
    boolean prepared = false;

    /**
     * Hides the navigation and status bars. The system clears the hide-navigation flag on any
     * touch, which is why the button reapplies these flags.
     */
    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    CustomButton full_screen;

    String id = "";
    String name = "";
    int course_id;

    String number = "";

    SQLiteController controller;

    /**
     * Passed to the read table only on completion. The pause write sends an empty string instead.
     */
    String content_path = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Video_Player_Activity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.video_player);

        decor = getWindow().getDecorView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();

        path = intent.getStringExtra("Path");
        useService = intent.getBooleanExtra("Service", false);
        id = intent.getStringExtra("video_id");
        name = intent.getStringExtra("name");
        course_id = intent.getIntExtra("course_id", 0);
        content_path = intent.getStringExtra("contentPath");

        delete_video = intent.getBooleanExtra("Delete", false);

        SharedPreferences sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Falls back to "-1" when no number is saved, and that text is what gets written to the
        // read table.
        number = sp.getString("number", "-1");

        controller = new SQLiteController(this);

        try {
            pd = new CustomProgressDialog(this);
            pd.setMessage(getString(R.string.buffering_content_please_wait));
            // Cancelable so the user can dismiss the buffering dialog. Playback still starts when
            // preparation finishes.
            pd.setCancelable(true);
            pd.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        full_screen = findViewById(R.id.fullscreen);
        full_screen.setOnClickListener(clickListener);
        decor.setSystemUiVisibility(uiOptions);

        videoview = findViewById(R.id.videoview);

        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoview);
        videoview.setMediaController(mc);
        videoview.setVideoURI(Uri.parse(path));
        videoview.setKeepScreenOn(true);

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                pd.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(Video_Player_Activity.this);
                builder.setTitle(R.string.could_not_able_to_stream_video);
                builder.setMessage(R.string.it_seems_that_something_is_going_wrong_please_try_again);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

                builder.create().show();

                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the completion listener is not called.
                return true;

            }
        });
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Writes the full duration as the progress. Unlike the pause write, it includes
                // content_path.
                controller.addToReadTable(course_id + "", Model.getSubjectId(), id, number, name, content_path, videoview.getDuration(), 0f, 2, 0, "");

                if (useService) {
                    // Called only for videos opened with the "Service" flag set.
                    Model.replaceHeader(Video_Player_Activity.this, path);
                }

                // finish() leads to onPause while prepared is still true, so a second row with the
                // end position and an empty content path is also written.
                finish();
            }
        });

        videoview.requestFocus();
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {

                // Playback starts only once the media is ready. Setting prepared tells onPause
                // there is now a position to save.
                prepared = true;
                pd.dismiss();
                videoview.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
        // Calls finish() instead of super.onBackPressed(), after setting the exit animation.
        finish();
    }

    /**
     * Tapping the button restores full-screen mode after a touch has brought the system bars back.
     */
    View.OnClickListener clickListener = view -> decor.setSystemUiVisibility(uiOptions);

    @Override
    protected void onPause() {

        super.onPause();

        // Saves the current position once, then clears prepared so a later pause writes nothing
        // more.
        if (prepared) {
            controller.addToReadTable(course_id + "", Model.getSubjectId(), id, number, name, "", videoview.getCurrentPosition(), 0f, 2, 0, "");
            prepared = false;
        }

        // pd is null only if building the dialog threw in onCreate. In that case playback is not
        // stopped here.
        if (pd != null) {
            pd.dismiss();
            videoview.stopPlayback();
        }

        // Passes the path and both flags to ClearContentService on every pause, whether or not the
        // video ever played.
        Intent backgroundIntent = new Intent(Video_Player_Activity.this, ClearContentService.class);
        backgroundIntent.putExtra("Path", path);
        backgroundIntent.putExtra("DeleteVideo", delete_video);
        backgroundIntent.putExtra("UseService", useService);

        startService(backgroundIntent);

        // Finishing on pause means switching apps or turning the screen off closes the player
        // instead of leaving it paused.
        finish();
    }
}
