/*
 * Plays one course item's media URL full-screen in landscape with ExoPlayer, then records how far
 * it was watched. onCreate loads the content row named by the "contentId" extra, builds the player
 * through initializeExoPlayer and buildMediaSource, and uses the "video_default" preference to
 * decide whether to resume at the saved videoTime, asking through a dialog when needed. Player
 * callbacks toggle the loader and set prepared. A back press or the end of playback goes through
 * finishWithSuccess, which either marks the item read and returns RESULT_OK or stores the
 * position. The player is created and released in onStart/onStop on API 24 and up and in
 * onResume/onPause below that, keeping position, item index and play state between instances.
 */
package com.qualelix.raltevia.Activities

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DataBase.SQLiteHandler
import com.qualelix.raltevia.Redesign.CourseContent
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.PrefrenceServices

class ExoPlayerActivity : AppCompatActivity(), Player.Listener {
    private var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    /**
     * These three values are saved by releasePlayer and read back by initializeExoPlayer, so a
     * rebuilt player continues from the same item, position and play state; on first creation they
     * start at zero with playback on.
     */
    private var playbackPosition = 0L
    private var currentWindow = 0
    private var playPauseState = true

    var decor: View? = null
    var sp: SharedPreferences? = null
    /**
     * Set true at STATE_READY and cleared by releasePlayer and onBackPressed; onBackPressed saves
     * progress only while it is true.
     */
    var prepared = false
    var loader: ProgressBar? = null
    var parent: RelativeLayout? = null
    var ad: AlertDialog? = null
    var content: CourseContent? = null
    var dbHandler: SQLiteHandler? = null

    private lateinit var exoPlayerListener: ExoPlayerListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this@ExoPlayerActivity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_exoplayer)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        decor = window.decorView
        window.setFormat(PixelFormat.TRANSLUCENT)
        parent = findViewById(R.id.video_relative)
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
        val intent: Intent = intent!!
        // A missing extra gives 0, which is then used as the lookup id.
        val contentId = intent.getIntExtra("contentId", 0)
        dbHandler = SQLiteHandler(this)
        content = dbHandler?.getContentByContentId(contentId)
        val scrollPosition = intent.getIntExtra("scrollPosition", 0)
        content?.scrollPosition = scrollPosition
        // The timestamp is refreshed to now and is stored with the row when finishWithSuccess
        // saves it.
        content?.apply { timeStamp = CommonMethods.getTimeStamp() }
        sp = getSharedPreferences("user_data", MODE_PRIVATE)
        loader = findViewById(R.id.player_loader)
        // The loader stays visible until the player reports STATE_READY or starts playing.
        changeLoader(true)
        playerView = findViewById(R.id.video_view)
        exoPlayerListener = ExoPlayerListener()
        // The player field is still null on first creation, so this always builds the player; the
        // null checks in onStart and onResume then skip a second build.
        if (Util.SDK_INT < 24 || player == null) {
            initializeExoPlayer()
        }
        playerView!!.requestFocus()
        val contentUrl = content?.url
        if (contentUrl != null) {
            if (content?.url!!.contains(".mp3")) {
                // A negative timeout keeps the controller on screen for mp3 URLs instead of
                // letting it hide.
                playerView!!.controllerShowTimeoutMs = -1
            }
        }
        // With a saved videoTime above 0, RESUME seeks there and plays, START_OVER plays without
        // seeking, and ASK_USER, the default when unset, shows the dialog; with videoTime 0
        // playback simply starts.
        val intPreference: Int? =
            sp?.getInt("video_default", ASK_USER)
        if (content?.videoTime!! > 0) {
            if (intPreference == null || intPreference != START_OVER) {
                if (intPreference == null || intPreference != ASK_USER) {
                    if (intPreference != null && intPreference == RESUME) {
                        player!!.seekTo(content?.videoTime!!)
                        player!!.playWhenReady = true
                    }
                } else {
                    //***Alert Box
                    val builder = AlertDialog.Builder(
                        this@ExoPlayerActivity
                    )
                    // The dialog cannot be cancelled, so one of the two options has to be picked.
                    builder.setCancelable(false)
                    val v: View = layoutInflater.inflate(R.layout.dialog_resume, parent, false)
                    val tvResume: TextView = v.findViewById<CustomTextView>(R.id.tv_dia_resume)
                    val tvStart: TextView = v.findViewById<CustomTextView>(R.id.tv_dia_start)
                    val cb: AppCompatCheckBox = v.findViewById(R.id.cb_dia_default)
                    val tvName: TextView = v.findViewById<CustomTextView>(R.id.tv_dia_header)
                    tvName.text = content?.name
                    tvResume.setOnClickListener {
                        player!!.seekTo(content?.videoTime!!)
                        player!!.playWhenReady = true
                        var editor: SharedPreferences.Editor? = null
                        // A checked box saves the choice as the new default, so later openings
                        // take the RESUME or START_OVER branch and skip this dialog.
                        if (cb.isChecked) {
                            editor = sp?.edit()
                            editor?.putInt("video_default", RESUME)
                            editor?.apply()
                        }
                        ad!!.dismiss()
                    }
                    tvStart.setOnClickListener {
                        player!!.playWhenReady = true
                        var editor: SharedPreferences.Editor? = null
                        if (cb.isChecked) {
                            editor = sp?.edit()
                            editor?.putInt("video_default", START_OVER)
                            editor?.apply()
                        }
                        ad!!.dismiss()
                    }
                    builder.setView(v)
                    ad = builder.create()
                    ad!!.show()
                }
            } else {
                player!!.playWhenReady = true
            }
        } else {
            player!!.playWhenReady = true
        }
        // FILL stretches the picture to the view's bounds and does not keep the aspect ratio.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        playerView?.keepScreenOn = true
    }

    /**
     * Attaches two listeners, the inner one for playing and errors and the activity itself for
     * state changes. It binds the view and loads the single source. It also applies the saved play
     * state and position before prepare(), so loading begins at the restored point.
     */
    private fun initializeExoPlayer() {
        player = ExoPlayer.Builder(this).build().apply {
            addListener(exoPlayerListener)
            addListener(this@ExoPlayerActivity)
            playerView?.player = this
            setMediaSource(buildMediaSource(content?.url.toString()))
            this.playWhenReady = playPauseState
            this.seekTo(currentWindow, playbackPosition)
            prepare()
        }
    }

    /**
     * Streams the URL over HTTP as a progressive source inside a one-item
     * ConcatenatingMediaSource, so the current media item index is 0.
     */
    private fun buildMediaSource(
        videoUrl: String
    ): MediaSource {
        // Create a data source factory.
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        val videoSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.fromUri(
                    videoUrl
                )
            )
        return ConcatenatingMediaSource(videoSource)
    }

    private fun changeLoader(shouldShow: Boolean) {
        loader!!.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Progress is saved only once the player has been ready; before that the activity closes
     * without writing to the database or setting a result.
     */
    override fun onBackPressed() {
        if (prepared) {
            prepared = false
            finishWithSuccess(player!!.currentPosition)
        } else {
            finish()
        }
    }

    /**
     * A position equal to the duration counts as finished, so videoTime resets to 0 and the next
     * opening starts from the beginning; any other position is stored as is.
     */
    private fun finishWithSuccess(timeWatched: Long) {
        val totalDur = player!!.duration
        if (totalDur == timeWatched) {
            content!!.videoTime = 0L
        } else {
            content!!.videoTime = timeWatched
        }
        // Float division keeps the fraction: 48,500 of 60,000 ms gives 80.83, which passes the 80
        // check below.
        val percentage = timeWatched * 100f / totalDur
        // Only unread items (read <= 0) past 80% are marked read, and only then is RESULT_OK with
        // "Success" returned; otherwise the position and timestamp are updated.
        if (content!!.read <= 0 && percentage > 80) {
            dbHandler!!.markContentAsRead(content)
            val returnIntent = Intent()
            returnIntent.putExtra("Success", true)
            setResult(Activity.RESULT_OK, returnIntent)
        } else {
            dbHandler!!.updatePositionAndTimeOfVideo(content)
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Below API 24 the player is released here; from 24 up it is released in onStop instead.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From O_MR1 the orientation switches to portrait while paused and back to landscape
            // in onResume.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                changeLoader(true)
            }
            Player.STATE_READY -> {
                prepared = true
                changeLoader(false)
            }
            Player.STATE_ENDED -> {
                // Passing the duration makes timeWatched equal totalDur, so videoTime becomes 0
                // and the percentage is 100.
                finishWithSuccess(player!!.duration)
            }
        }
    }

    /**
     * Hides the loader and shows an error dialog whose OK button closes the activity without
     * saving progress.
     */
    fun onPlayerErrorEx() {
        changeLoader(false)
        val builder = AlertDialog.Builder(
            this@ExoPlayerActivity
        )
        builder.setTitle(R.string.unable_to_stream)
        builder.setMessage(R.string.playback_failure)
        builder.setPositiveButton(R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
            finish()
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the player only below API 24, after onPause has released it.
        if (Util.SDK_INT < 24 && player == null) {
            initializeExoPlayer()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    fun onClickVideoDisable(view: View) {
        // Removes the view's click listener, so later taps on it do nothing.
        view.setOnClickListener(null)
    }

    /**
     * Reads position, item index and playWhenReady before release() so initializeExoPlayer can
     * restore them. Clearing prepared means a back press after release just finishes.
     */
    private fun releasePlayer() {
        player?.let {
            it.removeListener(exoPlayerListener)
            playbackPosition = it.currentPosition
            currentWindow = it.currentMediaItemIndex
            playPauseState = it.playWhenReady
            it.release()
        }
        player = null
        prepared = false
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24 && player == null) {
            initializeExoPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    @Deprecated("Deprecated in Java")
    fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    /**
     * Handles playing-state changes and errors separately from the activity's own listener, which
     * handles state changes.
     */
    inner class ExoPlayerListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                // Hides the loader once playback actually runs, alongside the STATE_READY branch.
                changeLoader(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            onPlayerErrorEx()
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {}
    }

    /**
     * Values stored under the "video_default" key; ASK_USER is used when the key is absent.
     */
    companion object {
        private const val ASK_USER = 0
        private const val RESUME = 1
        private const val START_OVER = 2
    }
}
