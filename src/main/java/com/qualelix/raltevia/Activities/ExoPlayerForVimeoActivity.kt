/*
 * Plays a course video in landscape with ExoPlayer, where the stored URL points at a Vimeo player
 * page or a hosted player page. onCreate loads the content row from SQLiteHandler by the intent's
 * contentId and pulls a numeric id out of its URL. It hands the id to getVideoVimeo, which fetches
 * the Vimeo config JSON and passes one progressive stream URL to playerInitView. playerInitView
 * attaches the player and applies the resume choice saved in the "user_data" preferences.
 * Lifecycle callbacks release and rebuild the player, carrying position and play state in fields,
 * and finishWithSuccess writes the watched position or the read flag to the database before
 * closing.
 */
package com.qualelix.raltevia.Activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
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
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DataBase.SQLiteHandler
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler

import org.json.JSONArray

/**
 * The activity is itself a Player.Listener for buffering, ready and end states, while the inner
 * ExoPlayerListener handles playing and error events; initializeExoPlayer registers both on each
 * new player.
 */
class ExoPlayerForVimeoActivity : AppCompatActivity(), Player.Listener {

    var player: ExoPlayer? = null
    var loader: ProgressBar? = null
    var sp: SharedPreferences? = null
    var parent: RelativeLayout? = null
    private var playerView: PlayerView? = null
    /**
     * playbackPosition, currentWindow and playPauseState are written by releasePlayer and read by
     * initializeExoPlayer, so a player rebuilt in onStart continues where the released one
     * stopped; for the first build they are 0, 0 and true.
     */
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    var decor: View? = null
    var ad: AlertDialog? = null
    /**
     * Becomes true when the player reaches STATE_READY and false on release or back press;
     * onBackPressed saves progress only while it is true.
     */
    var prepared: Boolean = false
    var dbHandler: SQLiteHandler? = null
    var content: com.qualelix.raltevia.Redesign.CourseContent? = null
    private var playPauseState = true
    /**
     * Stays null until the config request succeeds, which keeps onStart from building a player
     * before a stream URL is known.
     */
    private var videoUrl: String? = null
    private var vimeoRequest: JsonObjectRequest? = null
    private lateinit var exoPlayerListener: ExoPlayerListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_exoplayer)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        decor = window.decorView
        window.setFormat(PixelFormat.TRANSLUCENT)
        parent = findViewById<View>(R.id.video_relative) as RelativeLayout?
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK

        val intent = intent
        // Every access up to the URL lookup uses safe calls, so a null content leaves videoId null
        // and the id empty.
        val contentId = intent.getIntExtra("contentId", 0)

        dbHandler = SQLiteHandler(this)
        content = dbHandler!!.getContentByContentId(contentId)
        val scrollPosition = intent.getIntExtra("scrollPosition", 0)
        // Set on the in-memory content object, which is later passed to the database calls in
        // finishWithSuccess.
        content?.scrollPosition = scrollPosition
        content?.timeStamp = CommonMethods.getTimeStamp()

        sp = getSharedPreferences("user_data", Context.MODE_PRIVATE)

        loader = findViewById<View>(R.id.player_loader) as ProgressBar
        changeLoader(true)

        playerView = findViewById<View>(R.id.video_view) as PlayerView
        val videoId = content?.getUrl()

        // Both URL shapes reduce to the text after the fixed prefix; for the hosted page only the
        // part before the first & is kept, so ...clplayer.php?v=12345&x=1 gives 12345. Any other
        // URL leaves the id empty.
        var videoIdVimeo = ""
        if (videoId != null && videoId.contains("https://player.vimeo.com/video/")) {
            videoIdVimeo = videoId.replace("https://player.vimeo.com/video/".toRegex(), "")
        } else if (videoId != null && videoId.contains("https://video.lessonhost.example/clplayer.php?")) {
            videoIdVimeo = videoId.replace("https://video.lessonhost.example/clplayer.php?v=".toRegex(), "")
                .replace("https://video.lessonhost.example/clplayer.php?v=", "")
                .split("&").get(0)
        }

          // A non-numeric or empty id throws here and shows a toast. The loader is hidden and no
          // request is made.
          try {
              videoIdVimeo.trim { it <= ' ' }.toInt().let { getVideoVimeo(it) }
          } catch (e: Exception){
              Toast.makeText(this,"Video Format Exception Connect With support",Toast.LENGTH_SHORT).show()
              e.printStackTrace()
              changeLoader(false)
          }
    }


    /**
     * Requests the Vimeo config for the id with the loader shown; on success the callback turns
     * the progressive stream list into URLs and starts playback, and on a network or HTTP failure
     * onPlayerErrorEx shows the error dialog.
     */
    private fun getVideoVimeo(vimeoId: Int) {
        changeLoader(true)
        // Declared outside the callback's try so the catch can check whether any stream was
        // collected.
        val arr = ArrayList<java.util.HashMap<String, String>>()
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, "https://player.vimeo.com/video/$vimeoId/config",
            // Collect the progressive stream URLs and start playback
            { response ->
                try {
                    val oneObject = response.getJSONObject("request").getJSONObject("files")
                    val streamsArray = JSONArray(oneObject.getString("progressive"))
                    for (j1 in 0 until streamsArray.length()) {
                        val stream = streamsArray.getJSONObject(j1)
                        val map = java.util.HashMap<String, String>()
                        map["url"] = stream.getString("url")
                        arr.add(map)
                    }
                    // Throws when no stream was returned
                    try {
                        arr[3]["url"]
                    } catch (e: Exception) {
                        arr[0]["url"]
                    }
                    // Uses the fourth stream when at least four exist and otherwise the first:
                    // with five entries index 3 plays, with two the index 3 lookup throws and
                    // index 0 plays. With none, the second lookup throws too and control moves to
                    // the outer catch.
                    try {
                        playerInitView(arr[3]["url"])
                    } catch (e: Exception){
                        playerInitView(arr[0]["url"])
                        e.printStackTrace()
                    }
                    if (arr.isEmpty()){
                        finish()
                        goToWebView(vimeoId.toString(), "Video Player")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Reached when the JSON lacks the expected keys or no stream exists; with an
                    // empty list the activity closes and opens the hosted player page in
                    // MyWebView. The loader is hidden below in either case.
                    if (arr.isEmpty()){
                        changeLoader(true)
                        finish()
                        goToWebView(vimeoId.toString(), "Video Player")
                    }
                }
                changeLoader(false)
            },
            { onPlayerErrorEx() }
        )//20 second timeout, no retries
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(20000, 0, 1f)
        VolleyHandler.getInstance(this).addToRequestQueue(jsonObjectRequest)
        // Kept so onDestroy can cancel it; a cancelled Volley request delivers no response to the
        // destroyed activity.
        vimeoRequest = jsonObjectRequest
    }

    /**
     * Attaches a player for the stream URL to the view and decides whether playback starts at
     * once, resumes from the saved time, or waits on the resume dialog.
     */
    private fun playerInitView(urlVimeo: String?) {

        // A fresh listener is created on each call, before initializeExoPlayer registers it.
        exoPlayerListener = ExoPlayerListener()
        videoUrl = urlVimeo.toString()

        // Below API 24 a player is built on every call; from API 24 only when none exists yet.
        if ((Util.SDK_INT < 24 || player == null)) {
            initializeExoPlayer(urlVimeo.toString())
        }

        playerView?.player = player
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        playerView?.keepScreenOn = true
        playerView!!.requestFocus()

        if (urlVimeo != null) {
            if (urlVimeo.contains(".mp3")) {
                // For .mp3 URLs a non-positive timeout keeps the playback controls visible instead
                // of auto-hiding them.
                playerView!!.controllerShowTimeoutMs = -1
            }
        }

        // The preference holds ASK_USER, RESUME or START_OVER and defaults to ASK_USER. Example:
        // saved time 30000 with RESUME seeks to 30 s and plays; a saved time of 0 plays at once
        // whatever the preference.
        val defaultValue = sp!!.getInt("video_default", ASK_USER)
        // The resume choice only applies when a saved time exists.
        if (content!!.getVideoTime() > 0 && defaultValue != START_OVER) {
            when (defaultValue) {
                ASK_USER -> {
                    // initializeExoPlayer already set playWhenReady, so it is cleared here to hold
                    // playback until a dialog choice is made.
                    player!!.playWhenReady = false
                    val ab = androidx.appcompat.app.AlertDialog.Builder(this)
                    ab.setCancelable(false)
                    val li = layoutInflater
                    val v = li.inflate(R.layout.dialog_resume, parent, false)
                    val tv_resume = v.findViewById<View>(R.id.tv_dia_resume) as CustomTextView
                    val tv_start = v.findViewById<View>(R.id.tv_dia_start) as CustomTextView
                    val cb_default = v.findViewById<View>(R.id.cb_dia_default) as AppCompatCheckBox
                    val tv_header = v.findViewById<View>(R.id.tv_dia_header) as CustomTextView
                    tv_header.text = content!!.getName()
                    tv_resume.setOnClickListener {
                        player!!.seekTo(content!!.getVideoTime())
                        player!!.playWhenReady = true
                        // A ticked box stores the choice, so later videos skip the dialog.
                        if (cb_default.isChecked) {
                            val editor = sp!!.edit()
                            editor.putInt("video_default", RESUME)
                            editor.apply()
                        }
                        ad!!.dismiss()

                    }
                    tv_start.setOnClickListener {
                        player!!.playWhenReady = true
                        if (cb_default.isChecked) {
                            val editor = sp!!.edit()
                            editor.putInt("video_default", START_OVER)
                            editor.apply()
                        }
                        ad!!.dismiss()
                    }
                    ab.setView(v)
                    ad = ab.create()
                    ad!!.show()
                }
                RESUME -> {
                    player!!.seekTo(content!!.getVideoTime())
                    player!!.playWhenReady = true
                }
            }
        } else
            player!!.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()

        if (player != null){
            player!!.playWhenReady = false
        }
        // Portrait is requested while paused and landscape again in onResume, on API 27 and later
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * Registered through addListener(this) in initializeExoPlayer. Reaching the end passes the
     * full duration, which finishWithSuccess treats as a completed watch.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                changeLoader(true)
            }
            Player.STATE_READY -> {
                prepared = true
                changeLoader(false)
            }
            Player.STATE_ENDED -> {
                finishWithSuccess(player!!.duration)
            }
        }
    }

    /**
     * Opens MyWebView on the hosted player page for the id, asking it through the bundle to show
     * an exit dialog.
     */
    private fun goToWebView(autoLoginURL: String, header: String) {
        val intent = Intent(this, MyWebView::class.java)
        val b = Bundle()
        b.putString("what", "URL")
        b.putString("url", "https://video.lessonhost.example/clplayer.php?v=" + autoLoginURL)
        b.putBoolean("ShowExitDialog", true)
        b.putString("header", "Video Player")
        intent.putExtra("Bundle", b)
        startActivity(intent)
    }

    /**
     * The player is prepared at the item index, position and play state that releasePlayer saved,
     * so a rebuild after onStop resumes there.
     */
    private fun initializeExoPlayer(urlVimeo: String) {
        player = ExoPlayer.Builder(this).build()
        if (player != null) {
            player!!.addListener(exoPlayerListener)
            player!!.addListener(this)
            playerView?.player = player
            player!!.setMediaSource(buildMediaSource(urlVimeo))
            player!!.playWhenReady = playPauseState
            player!!.seekTo(currentWindow, playbackPosition)
            player!!.prepare()
        }
    }

    private fun buildMediaSource(videoUrl: String): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUrl))
        // Wrapping the single source keeps the playlist at one item, so the saved item index is 0.
        return ConcatenatingMediaSource(videoSource)
    }

    private fun changeLoader(visibility: Boolean) {
        if (visibility) {
            loader!!.visibility = View.VISIBLE
        } else {
            loader!!.visibility = View.GONE
        }
    }
    /**
     * Progress is saved only once the player has reached ready; before that, or after a release,
     * the activity closes without touching the database.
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
     * Receives the full duration on end or the current position on back press.
     */
    private fun finishWithSuccess(videoTime: Long) {
        val duration = player!!.duration
        // Reaching the end resets the saved time to 0, so the next open starts from the beginning
        // without the resume dialog.
        if (duration == videoTime) {
            content!!.setVideoTime(0)
        } else {
            content!!.setVideoTime(videoTime)
        }

        // Float division keeps the fraction: 48500 of 60000 ms gives 80.8, which passes the 80
        // check below.
        val percentage = videoTime * 100f / duration

        // Content is marked read only if it is not read yet and more than 80 percent was watched,
        // and only that path sets RESULT_OK with Success. Otherwise just the position and time are
        // updated, which includes content already read.
        if (content!!.getRead() <= 0 && percentage > 80.0f) {
            dbHandler!!.markContentAsRead(content)
            val intent = Intent()
            intent.putExtra("Success", true)
            setResult(Activity.RESULT_OK, intent)
        } else {
            dbHandler!!.updatePositionAndTimeOfVideo(content)
        }
        finish()
    }

    /**
     * Shared failure path for the config request and player errors; the activity closes when the
     * dialog's OK is pressed.
     */
    fun onPlayerErrorEx() {
        changeLoader(false)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.unable_to_stream)
        builder.setMessage(R.string.playback_failure)
        builder.setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            finish()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * Saves state for initializeExoPlayer before release, then clears prepared so onBackPressed
     * does not read the released player.
     */
    private fun releasePlayer() {
        if (player != null) {
            player!!.removeListener(exoPlayerListener)
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentMediaItemIndex
            playPauseState = player!!.playWhenReady
            player!!.release()
        }
        player = null
        prepared = false
    }

    /**
     * From API 24 the player lives between onStart and onStop; on earlier versions it is kept
     * until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24 && player == null && videoUrl != null) {
            initializeExoPlayer(videoUrl!!)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        vimeoRequest?.cancel()
        releasePlayer()
        super.onDestroy()
    }

    inner class ExoPlayerListener: Player.Listener {
        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {
        }

        /**
         * Hides the loader as soon as playback actually runs, alongside the ready-state hide in
         * onPlayerStateChanged.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying){
                changeLoader(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            onPlayerErrorEx()
        }
    }

    /**
     * Values stored under the "video_default" preference key.
     */
    companion object{
        private const val ASK_USER = 0
        private const val RESUME = 1
        private const val START_OVER = 2
    }

    /**
     * Left empty; only state, playing and error callbacks drive the UI.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }

    @Deprecated("Deprecated in Java")
    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) { }
}
