/*
 * Shows a course dashboard: it uploads the learning data recorded on the device, then fetches
 * per-subject syllabus progress and, separately, overall course progress followed by the learner's
 * XP and level. initialize starts two chains. In the first, syncLearningData leads to
 * getLearningStatsNew, either directly on success or through Handler message 3 and
 * onSyncingFailed; on that failure path a copy cached in the dashboard_data preferences can be
 * shown instead. In the second, CourseProgress leads to LearnerBadgeandXPData only once a Progress
 * value has been shown. The Handler h switches between the sync overlay and the analytics layout,
 * subjects_list carries parsed subjects to the analytics screens, and LMSID is shared statically
 * with other classes.
 */
package com.qualelix.raltevia.DashBoard

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.raltevia.android.R
import com.qualelix.raltevia.Activities.AnalyitcsActivity
import com.qualelix.raltevia.Activities.XPInfoActivity
import com.qualelix.raltevia.CustomUI.CustomButton
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DataBase.SQLiteHandler
import com.qualelix.raltevia.Gamification.GamificationScoreBoardActivity
import com.qualelix.raltevia.Interfaces.UploadInterface
import com.qualelix.raltevia.Model.CourseContentAnalytics
import com.qualelix.raltevia.Model.RootAnalytics
import com.qualelix.raltevia.Model.Subject
import com.qualelix.raltevia.Redesign.UniversityDetails
import com.qualelix.raltevia.Utilities.API
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.Values
import com.qualelix.raltevia.Utilities.VolleyHandler
import com.qualelix.raltevia.analyitcs.ProgressBarActivity

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements UploadInterface so the upload result arrives through onSuccessfullyUpdated and
 * onSyncingFailed, which here are also reached from syncLearningData's listener and the Handler.
 */
class FragmentLearningDashBoardNew : Fragment(), View.OnClickListener, UploadInterface {

    private var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Preferences file dashboard_data; its learning_data key caches the last syllabus response so
     * onSyncingFailed can redraw without the network, and onSuccessfullyUpdated clears the whole
     * file.
     */
    var sp: SharedPreferences? = null
    var d_learning: LinearLayout? = null
    var d_statistics: LinearLayout? = null
    var d_performance: LinearLayout? = null
    var d_LeaderBoard: LinearLayout? = null
    var pb_syllabus: ProgressBar? = null
    var syncDialog: LinearLayout? = null
    var analytics_layout: LinearLayout? = null
    var tv_uni_name: CustomTextView? = null
    var tv_course_name: CustomTextView? = null
    var tv_percentage: CustomTextView? = null
    var tv_text: CustomTextView? = null
    var bt_skip: CustomButton? = null
    private var dbHandler: SQLiteHandler? = null
    /**
     * Last progress text put in tv_percentage, such as "45%" or "100%"; shown again when the XP
     * response reports IsSuccess false, since on success tv_percentage shows the level instead.
     */
    var ProgressPer = ""
    var info: TextView? = null
    /**
     * Created empty in initialize and filled only by parseDataNew, so the analytics fragments get
     * an empty list until a syllabus body has been parsed.
     */
    var subjects_list: ArrayList<Subject>? = null
    var account: UniversityDetails? = null
    /**
     * True only when the University argument has a universityUserId above zero.
     */
    var isUniversityUser = false
    /**
     * Message codes: 1 shows the sync overlay, 2 hides it, 3 runs the failure fallback. Any other
     * code matches no branch and only counts as handled.
     */
    var h = Handler { msg ->
        when (msg.what) {
            1 -> showSyncDialog()
            2 -> hideSyncDialog()
            3 -> onSyncingFailed()
        }
        true
    }
    /**
     * Enrolled course row read from SQLiteHandler by account.courseId; null makes the learning
     * card do nothing and getLearningStatsNew show a toast instead of fetching.
     */
    var course: CourseContentAnalytics? = null
    var card_Progress: CardView? = null
    var card_Ladder: CardView? = null
    var dash_text_cc: TextView? = null
    var dash_text_progress: TextView? = null
    var dash_Progress: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_learningo_dashboard, container, false)
        // Must exist before initialize, which reads the course and the local analytics from it.
        dbHandler = SQLiteHandler(activity)
        // When arguments are present the University parcelable is required, as account!! throws if
        // it is absent.
        if (arguments != null) {
            account = arguments.getParcelable("University")
            if (account!!.universityUserId > 0) isUniversityUser = true
        }
        // The shared AnalyitcsActivity counter is reset to 1 here and again in onDestroy.
        AnalyitcsActivity.Count = 1
        initialize(v)
        return v
    }

    private fun initialize(v: View) {
        // Created before any request is queued so parseDataNew can always clear and add to it.
        subjects_list = ArrayList()
        d_learning = v.findViewById(R.id.dash_learning)
        d_statistics = v.findViewById(R.id.dash_statistics)
        d_performance = v.findViewById(R.id.dash_performance)
        d_LeaderBoard = v.findViewById(R.id.dash_LeaderBoard)
        pb_syllabus = v.findViewById(R.id.pb_syllabus)
        tv_uni_name = v.findViewById(R.id.tv_db_uni_name)
        tv_course_name = v.findViewById(R.id.tv_db_course_name)

        card_Progress = v.findViewById(R.id.card_Progress)
        dash_Progress = v.findViewById(R.id.dash_Progress)
        card_Ladder = v.findViewById(R.id.card_Ladder)
        dash_text_cc = v.findViewById(R.id.dash_text_cc)
        dash_text_progress = v.findViewById(R.id.dash_text_progress)
        info = v.findViewById(R.id.info)

        // The progress card and its inner layout, and the learning area and the syllabus bar,
        // share click branches in onClick.
        dash_Progress?.setOnClickListener(this)
        card_Progress?.setOnClickListener(this)
        d_learning?.setOnClickListener(this)
        d_statistics?.setOnClickListener(this)
        d_performance?.setOnClickListener(this)
        d_LeaderBoard?.setOnClickListener(this)
        pb_syllabus?.setOnClickListener(this)
        info?.setOnClickListener(this)

        syncDialog = v.findViewById(R.id.analytics_sync_dialog)
        analytics_layout = v.findViewById(R.id.analytics_layout)
        tv_text = v.findViewById(R.id.tv_sync_text)
        bt_skip = v.findViewById(R.id.bt_sync_skip)
        swipeContainer = v.findViewById(R.id.swipeContainer)
        // Pull-to-refresh re-fetches only the syllabus; it does not re-upload local data or
        // refresh course progress and XP.
        swipeContainer?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { getLearningStatsNew() })
        swipeContainer?.setColorSchemeResources(
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        tv_percentage = v.findViewById(R.id.tv_percentage)
        // Set before syncLearningData, whose failure path reads learning_data from it.
        sp = activity.getSharedPreferences("dashboard_data", Context.MODE_PRIVATE)

        // Exceptions here are logged and swallowed; for example with no University argument
        // account is null and CourseProgress throws at account!!, after syncLearningData has
        // already queued its upload.
        try {
            if (account != null) {
                tv_uni_name?.text = account!!.universityShortName
                tv_course_name?.text = account!!.universityCourseName
                // courseId goes through toString().toInt(), so a value that is not a decimal
                // integer aborts the block before syncLearningData runs.
                course = dbHandler!!.getEnrolledFromCourseId(account!!.courseId.toString().toInt())
            }
            // The two chains are queued back to back and may finish in any order; they touch
            // separate views, the sync chain the overlay, spinner and subjects_list, the progress
            // chain tv_percentage, pb_syllabus and the XP card.
            syncLearningData()
            CourseProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main_menu, menu)
        menu.findItem(R.id.home_menu).isVisible = true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home_menu) {
            // Selecting home only shows a toast; the super result is returned, so the selection is
            // not reported as consumed here.
            Toast.makeText(activity, "sem menu", Toast.LENGTH_SHORT).show()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.card_Progress, R.id.dash_Progress -> {
                try {
                    // LMSID is set before ProgressBarActivity starts; a null course or account
                    // throws here and is caught, so the click does nothing.
                    LMSID = course!!.lmsCouseId.toString()
                    val intent = Intent(activity, ProgressBarActivity::class.java)
                    intent.putExtra("courseId", "" + account!!.courseId)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Passes account.courseId under UnivCourseId; account!! throws if no University
            // argument was given.
            R.id.dash_LeaderBoard -> startActivity(
                Intent(
                    activity,
                    GamificationScoreBoardActivity::class.java
                ).putExtra("UnivCourseId", account!!.courseId)
            )
            // Type 2 courses use the Raltevia-specific analytics fragment and all others use the
            // generic one. Both receive subjects_list as it stands, which stays empty until
            // parseDataNew has run.
            R.id.dash_learning, R.id.pb_syllabus -> if (course == null) return else if (course!!.type == 2) {
                val frg = Fragment_Learning_AnalyticsForRaltevia()
                val b = Bundle()
                b.putString("courseId", "" + account!!.courseId)
                b.putParcelableArrayList("subjects", subjects_list)
                frg.arguments = b
                Model.setFragment(activity, frg, "Fragment_Learning_AnalyticsForRaltevia")
            } else {
                val frg = Fragment_Learning_Analytics()
                val b = Bundle()
                b.putString("courseId", "" + account!!.courseId)
                b.putParcelableArrayList("subjects", subjects_list)
                frg.arguments = b
                Model.setFragment(activity, frg, "Fragment_Learning_Analytics")
            }
            R.id.dash_statistics -> {
                val frg3 = Fragment_Learning_Statistics()
                val b3 = Bundle()
                // Statistics receives the whole University parcelable, null or not, rather than a
                // course id.
                b3.putParcelable("University", account)
                frg3.arguments = b3
                Model.setFragment(activity, frg3, "Fragment_Learning_Statistics")
            }
            R.id.info -> startActivity(Intent(activity, XPInfoActivity::class.java))
        }
    }

    override fun onDestroy() {
        AnalyitcsActivity.Count = 1
        // Destroying this fragment also finishes its hosting activity.
        activity!!.finish()
        super.onDestroy()
    }

    private fun getLearningStatsNew() {
        // The overlay is shown through the Handler while its text and skip button are changed
        // directly below.
        h.sendEmptyMessage(1)
        val url: String
        tv_text!!.text = "Setting up analytics for you"
        bt_skip!!.visibility = View.GONE
        // The pull-to-refresh spinner stops at once because the overlay now shows progress
        // instead.
        swipeContainer!!.isRefreshing = false
        val reqString3: String
        // Needs both the University argument and its course row; without either, message 2 hides
        // the overlay and a toast explains why.
        if (account != null && course != null) {
            val jsonObject3 = JSONObject()
            try {
                // Payload values come from the course row and the stored user id; ProductId is
                // always the string "0".
                jsonObject3.put("CourseId", course!!.product_id)
                jsonObject3.put("BatchId", course!!.batch_id)
                jsonObject3.put("UnivId", course!!.university_id)
                jsonObject3.put("UserId", Values.getUserId(activity))
                jsonObject3.put("UnivUserId", course!!.uni_user_id)
                jsonObject3.put("ProductId", "0")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The JSON is encrypted with generateKey's key and hex-encoded into the data query
            // parameter; if that throws, the request is still sent with an empty data value.
            reqString3 = try {
                EncryptDecrypt.toHex(jsonObject3.toString()?.let {
                    EncryptDecrypt.encryptMsg(
                        it,
                        EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")
                    )
                })

            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            url = "https://api2.learnhub.example/api/university/GetSyllabusByCourseIdWithSemId?data=" + reqString3
            if (API.isDebug) Log.e("API_URL", url)
            // The raw body is cached under learning_data before parsing so a later failed upload
            // can redraw from it; the overlay is hidden whether or not parsing succeeds.
            val request = StringRequest(Request.Method.GET, url, Response.Listener { response: String? ->
                try {
                    val editor = sp!!.edit()
                    editor.putString("learning_data", response)
                    editor.apply()
                    parseDataNew(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hideSyncDialog()
            }, Response.ErrorListener { hideSyncDialog() })
            // One attempt with a 30-second timeout, since a retry count of 0 makes Volley send the
            // request only once.
            request.retryPolicy = DefaultRetryPolicy(
                30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // Goes through the VolleyHandler singleton, like the other two requests.
            VolleyHandler.getInstance(activity).addToRequestQueue(request)
        } else {
            h.sendEmptyMessage(2)
            Toast.makeText(activity, R.string.cant_find_associate_university_account, Toast.LENGTH_SHORT).show()
        }
    }

    private fun parseDataNew(data: String?) {
        // Earlier subjects are dropped so a refresh replaces the list rather than appending to it.
        if (!subjects_list!!.isEmpty()) subjects_list!!.clear()
        var progress: Int
        var percentage = 0
        progress = 0
        try {
            val json = JSONObject(data)
            // Semesters is read as a string and parsed again, which accepts either a JSON array or
            // a string holding array text; subjects is read the same way.
            val semesters = JSONArray(json.getString("Semesters"))
            Log.e("Sem Size", "" + semesters.length())
            for (i in 0 until semesters.length()) {
                val sem = semesters.getJSONObject(i)
                val subjects = JSONArray(sem.getString("subjects"))
                Log.e("subjects Size", "" + subjects.length())
                // A subject lacking any key read below throws and ends the whole parse, keeping
                // only the subjects added before it.
                for (k in 0 until subjects.length()) {
                    val subject = subjects.getJSONObject(k)
                    Log.e("subject_name", subject.getString("subject_name") + "")
                    val model = Subject()
                    model.subjectId = subject.getInt("SubjectId")
                    // fullName joins subject and semester names, e.g. "Algebra" and "Sem 1" give
                    // "Algebra (Sem 1) " with a trailing space.
                    model.fullName = (subject.getString("subject_name") + " ("
                            + sem.getString("SemesterName") + ") ")
                    model.percentage = subject.getInt("progress_percent")
                    // Both module counts are fixed at 10 rather than read from the response.
                    model.totalModule = 10
                    model.totalViewedModule = 10
                    progress++
                    percentage += model.percentage.toInt()
                    subjects_list!!.add(model)
                }
            }
            percentage /= progress
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the try block, so the refresh spinner stops even when parsing fails.
        swipeContainer!!.isRefreshing = false
    }

    override fun onSuccessfullyUpdated() {
        // Clears every key in dashboard_data, including learning_data, before fetching fresh data;
        // if that fetch fails, no cached copy exists until a later fetch succeeds.
        val sp = activity.getSharedPreferences("dashboard_data", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        editor.apply()
        getLearningStatsNew()
    }

    /**
     * Uploads the learning data recorded on this device (LmsSync), from which the server computes
     * the figures, and tells this UploadInterface how it ended: both ways the syllabus is fetched.
     */
    private fun syncLearningData() {
        h.sendEmptyMessage(1)
        // The upload body is this RootAnalytics object serialized by Gson and wrapped in a
        // JSONObject.
        val root = RootAnalytics()
        root.setUserid(Values.getUserId(activity))
        root.setModel(Build.MODEL)
        root.setBrand(Build.BRAND)
        root.setOS(Build.VERSION.RELEASE)
        root.setAppVersion(Model.getAppVersion(activity))
        // Timestamp in whole seconds, e.g. 12,345,678 ms becomes 12,345.
        root.setTimestamp(System.currentTimeMillis() / 1000L)
        // Local records from SQLiteHandler; setUploadedSuccessful marks them uploaded only after
        // the server confirms.
        root.setAnalytics(dbHandler!!.getAnalytics(activity))
        root.setContentViewed(dbHandler!!.readAnalytics)
        val request = JsonObjectRequest(Request.Method.POST, API.E_INSERT_UPDATE_LMS, JSONObject(Gson().toJson(root)), Response.Listener { response: JSONObject ->
            if (!response.optBoolean("iserror", true) && response.optInt("result") == 1) {
                dbHandler!!.setUploadedSuccessful()
                onSuccessfullyUpdated()
            } else h.sendEmptyMessage(3)
        }, Response.ErrorListener { h.sendEmptyMessage(3) })
        // One attempt with a 20-second timeout.
        request.retryPolicy = DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        VolleyHandler.getInstance(activity).addToRequestQueue(request)
    }

    /**
     * The overlay and the analytics layout are kept mutually exclusive: after either call exactly
     * one of them is visible.
     */
    private fun showSyncDialog() {
        syncDialog!!.visibility = View.VISIBLE
        analytics_layout!!.visibility = View.GONE
    }

    private fun hideSyncDialog() {
        syncDialog!!.visibility = View.GONE
        analytics_layout!!.visibility = View.VISIBLE
    }

    override fun onSyncingFailed() {
        // A missing or empty cache falls back to a live syllabus fetch; otherwise the cached body
        // is parsed and the overlay hidden with no network call.
        if (sp!!.getString("learning_data", "")!!.isNotEmpty()) {
            parseDataNew(sp!!.getString("learning_data", ""))
            hideSyncDialog()
        } else getLearningStatsNew()
    }

    /**
     * Fetches overall course progress; its successful parse is the only trigger for
     * LearnerBadgeandXPData.
     */
    fun CourseProgress() {
        // The course row is read again even if initialize set it; if it is null, LMSID becomes the
        // text "null", because toString on a null value yields that.
        course = dbHandler!!.getEnrolledFromCourseId(account!!.courseId.toString().toInt())
        LMSID = course?.lmsCouseId.toString()
        val jsonObject12 = JSONObject()
        // Type 2 sends product and LMS ids with zeroed university fields, type 3 sends university,
        // user and batch ids with zeroed product fields; any other type or a null course sends an
        // empty JSON object.
        if (course?.type == 2) {
            try {
                jsonObject12.put("ProductId", course?.product_id)
                jsonObject12.put("LMSCourseId", course?.lmsCouseId)
                jsonObject12.put("CourseId", "0")
                jsonObject12.put("UserId", Model.USER_ID)
                jsonObject12.put("UnivId", PrefrenceServices.getInstance().univId)
                jsonObject12.put("UnivUserId", "0")
                jsonObject12.put("BatchId", "0")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (course?.type == 3) {
            try {
                jsonObject12.put("ProductId", "0")
                jsonObject12.put("LMSCourseId", "0")
                jsonObject12.put("CourseId", course?.product_id)
                jsonObject12.put("UserId", Model.USER_ID)
                jsonObject12.put("UnivId", course?.university_id)
                jsonObject12.put("UnivUserId", course?.uni_user_id)
                jsonObject12.put("BatchId", course?.batch_id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Encrypted and hex-encoded the same way as the syllabus payload, with an empty data value
        // if encryption throws.
        val reqString: String = try {
            EncryptDecrypt.toHex(
                EncryptDecrypt.encryptMsg(
                    jsonObject12.toString(),
                    EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val url = "https://api2.learnhub.example/api/university/GetProgressAllStag?data=" + reqString
        if (API.isDebug) Log.e("API_URL", url)
        val request = StringRequest(Request.Method.GET, url, Response.Listener { response: String? ->
            try {
                val responseObj = JSONObject(response)
                // A missing or null Progress leaves the percentage and bar unchanged and skips the
                // XP request.
                if (!responseObj.isNull("Progress")) {
                    val Prog = responseObj.getString("Progress")
                    // Text and ProgressINT are capped at 100, e.g. "135" shows "100%" and sets 100
                    // while "45" shows "45%"; a non-integer such as "45.5" throws
                    // NumberFormatException, caught below, so nothing is shown and XP is not
                    // requested.
                    if (Prog.toInt() >= 100) {
                        tv_percentage!!.text = "100%"
                        ProgressINT = 100
                    } else {
                        tv_percentage!!.text = "$Prog%"
                        ProgressINT = Prog.toInt()
                    }
                    ProgressPer = tv_percentage!!.text.toString()
                    Log.e("Progress", Prog)
                    // The bar gets the uncapped value; ProgressBar itself limits progress to its
                    // max.
                    pb_syllabus!!.progress = Prog.toInt()
                    // Chained here so the XP response can rely on ProgressINT and ProgressPer
                    // being set.
                    LearnerBadgeandXPData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { obj: VolleyError -> obj.printStackTrace() })
        request.retryPolicy = DefaultRetryPolicy(
            10000, 0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        VolleyHandler.getInstance(activity).addToRequestQueue(request)
    }

    /**
     * Course progress from CourseProgress, at most 100, applied again to pb_syllabus by the XP
     * response.
     */
    var ProgressINT = 0
    /**
     * Set true when the XP response reports IsSuccess and false when it does not; untouched by
     * errors.
     */
    var IsXPSuccess = false
    fun LearnerBadgeandXPData() {
        // Payload: type 2 zeros UnivUserId, type 3 takes it from PrefrenceServices; both send
        // product_id as UnivCourseId and ProductId, and other types send an empty object.
        course = dbHandler!!.getEnrolledFromCourseId(account!!.courseId.toString().toInt())
        LMSID = course?.lmsCouseId.toString()
        val jsonObject13 = JSONObject()
        if (course?.type == 2) {
            try {
                jsonObject13.put("lmsCourseId", "0")
                jsonObject13.put("UnivUserId", "0")
                jsonObject13.put("UnivId", PrefrenceServices.getInstance().univId)
                jsonObject13.put("UnivCourseId", course?.product_id)
                jsonObject13.put("UserId", Model.USER_ID)
                jsonObject13.put("ProductId", course?.product_id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (course?.type == 3) {
            try {
                jsonObject13.put("lmsCourseId", "0")
                jsonObject13.put("UnivUserId", PrefrenceServices.getInstance().univUserId)
                jsonObject13.put("UnivId", PrefrenceServices.getInstance().univId)
                jsonObject13.put("UnivCourseId", course?.product_id)
                // Type 3 takes UserId from Values.getUserId, while type 2 uses Model.USER_ID.
                jsonObject13.put("UserId", Values.getUserId(activity))
                jsonObject13.put("ProductId", course?.product_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val reqString2: String = try {
            EncryptDecrypt.toHex(
                EncryptDecrypt.encryptMsg(
                    jsonObject13.toString(),
                    EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val url = "https://api2.learnhub.example/api/university/getLearnerBadgeandXPStag?data=" + reqString2
        if (API.isDebug) Log.e("API_URL", url)
        val request = StringRequest(Request.Method.GET, url, Response.Listener { response: String? ->
            try {
                // A null body skips every update except resetting the bar to ProgressINT.
                var jsonObject: JSONObject? = null
                if (response != null) {
                    jsonObject = JSONObject(response)
                }
                // Resets the bar to the capped ProgressINT, replacing the uncapped value
                // CourseProgress set.
                pb_syllabus!!.progress = ProgressINT
                if (jsonObject != null) {
                    // True shows the ladder card and replaces the percentage text with the level;
                    // false hides the card and info and shows ProgressPer again in colorPrimary.
                    if (jsonObject.getBoolean("IsSuccess")) {
                        card_Ladder!!.visibility = View.VISIBLE
                        IsXPSuccess = true
                        // With xp "250" the text is the ponits string, then "250 ", then the xp
                        // string; the progress line appends ProgressINT and "%".
                        dash_text_cc!!.text = getString(R.string.ponits) + jsonObject.getString("xp") + " " + getString(
                            R.string.xp
                        )
                        dash_text_progress!!.text = getString(R.string.c_progress) + " " + ProgressINT + "%"
                        tv_percentage!!.text = jsonObject.getString("level")
                        val level = jsonObject.getString("level")
                        // Each level from "1" to "10" picks its own star drawable and colour for
                        // the bar and both texts; any other level keeps its text but changes no
                        // style, so styles from an earlier response remain.
                        if (level.equals("1", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_one)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color1), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color1), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color1))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color1))
                        } else if (level.equals("2", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_two)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color2), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color2), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color2))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color2))
                        } else if (level.equals("3", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_three)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color3), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color3), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color3))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color3))
                        } else if (level.equals("4", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_four)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color4), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color4), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color4))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color4))
                        } else if (level.equals("5", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_five)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color5), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color5), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color5))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color5))
                        } else if (level.equals("6", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_six)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color6), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color6), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color6))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color6))
                        } else if (level.equals("7", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_seven)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color7), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color7), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color7))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color7))
                        } else if (level.equals("8", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_eight)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color8), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color8), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color8))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color8))
                        } else if (level.equals("9", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_nine)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color9), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color9), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color9))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color9))
                        } else if (level.equals("10", ignoreCase = true)) {
                            tv_percentage!!.setBackgroundResource(R.drawable.ic_star_level_ten)
                            pb_syllabus!!.indeterminateDrawable.setColorFilter(
                                resources.getColor(R.color.color10), PorterDuff.Mode.SRC_IN
                            )
                            pb_syllabus!!.progressDrawable.setColorFilter(
                                resources.getColor(R.color.color10), PorterDuff.Mode.SRC_IN
                            )
                            dash_text_cc!!.setTextColor(resources.getColor(R.color.color10))
                            dash_text_progress!!.setTextColor(resources.getColor(R.color.color10))
                        }
                    } else {
                        IsXPSuccess = false
                        // A colour resource replaces any star background left by an earlier
                        // successful response.
                        tv_percentage!!.setBackgroundResource(R.color.white)
                        card_Ladder!!.visibility = View.GONE
                        tv_percentage!!.setTextColor(resources.getColor(R.color.colorPrimary))
                        tv_percentage!!.text = ProgressPer
                        info!!.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { obj: VolleyError -> obj.printStackTrace() })
        request.retryPolicy = DefaultRetryPolicy(
            10000, 0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        VolleyHandler.getInstance(activity).addToRequestQueue(request)
    }

    companion object {
        @JvmField
        var LMSID = ""
    }
}
