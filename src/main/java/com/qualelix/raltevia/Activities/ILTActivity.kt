/*
 * Shows the signed-in learner's upcoming instructor-led sessions in a list and checks once, on
 * creation, whether the account is still valid. onCreate builds the views and adapter and fires
 * the health check; onResume then fetches the session list every time the screen returns to the
 * front. Both requests send an encrypted, hex-encoded JSON body as a query parameter through the
 * shared Volley queue. The session response is flattened from courses, modules and sessions into
 * the one list the adapter already holds, so the adapter only needs notifyDataSetChanged.
 */
package com.qualelix.raltevia.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.raltevia.android.R
import com.qualelix.raltevia.Adapters.ILTAdapter
import com.qualelix.raltevia.DataBase.SQLiteHandler
import com.qualelix.raltevia.Model.ILT
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.LogoutHandler
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.Values
import com.qualelix.raltevia.Utilities.VolleyHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both Back and the toolbar Up arrow leave through HomeActivity rather than returning to the
 * previous screen.
 */
class ILTActivity : AppCompatActivity() {

    /**
     * Empty-state layout, shown when the parsed list is empty or the request fails.
     */
    private var no_certificate: LinearLayout? = null
    private var fab_PreviousSession: TextView? = null
    var recyclerView: RecyclerView? = null
    /**
     * The same instance is handed to ILTAdapter, so it must be cleared and refilled in place,
     * never replaced, or the adapter would keep showing the old list.
     */
    var list: ArrayList<ILT>? = null
    var adapter: ILTAdapter? = null
    var dbHandler: SQLiteHandler? = null
    var loader: ProgressBar? = null
    var product_id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures are only printed, so the screen still opens even if preferences or crash
        // reporting cannot start.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            // Replaces the process-wide default handler for uncaught exceptions, not just the one
            // for this activity.
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.ilt_activity)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar!!.setTitle(getString(R.string.upcoming_ilt))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Must run before onResume, because loadILT dereferences the adapter, list and views with
        // !! and they are only assigned here.
        initialize()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initialize() {
        dbHandler = SQLiteHandler(this)
        recyclerView = findViewById(R.id.certificates_recycle_view)
        no_certificate = findViewById(R.id.layout_no_certificates)
        list = ArrayList()
        loader = findViewById(R.id.pb_certificate_loader)
        fab_PreviousSession = findViewById(R.id.fab_PreviousSession)
        // The adapter is created with the empty list, and later loads fill that same list.
        adapter = ILTAdapter(this, list!!)
        recyclerView!!.setLayoutManager(LinearLayoutManager(this))
        recyclerView!!.setAdapter(adapter)
        fab_PreviousSession!!.setOnClickListener(View.OnClickListener { startActivity(Intent(this@ILTActivity, ILTHistoryActivity::class.java)) })
        // The account check runs only once per activity creation, while the session list reloads
        // on every resume.
        GetUserLearnerStatus()
    }

    private fun showLoader(bool: Boolean) {
        loader!!.setVisibility(if (bool) View.VISIBLE else View.GONE)
    }

    /**
     * Builds the request body from the user and university ids and fetches the course array. On
     * success the list is cleared and rebuilt, the empty view is toggled, and the adapter is
     * refreshed. On failure a toast is shown and the empty view appears while the old list stays
     * in place.
     */
    private fun loadILT() {
        showLoader(true)
        var json = JSONObject()
        try {
            json.put("UserId", Model.USER_ID)
            json.put("UnivId", PrefrenceServices.getInstance().univId)
            json.put("UnivUserId", PrefrenceServices.getInstance().univUserId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var data = ""
        try {
            // If key generation or encryption throws, data stays empty and the request is still
            // sent without it.
            data = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(json.toString(), EncryptDecrypt.generateKey("YOUR_SECRET_KEY")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val url = "https://api.example/api/university/GetILTCourses?data=" + data
        val jsonarray = object : JsonArrayRequest(url, Response.Listener<JSONArray> { response ->
            list!!.clear()
            // The response is turned back into a string and parsed again by parseDataNew rather
            // than read directly from the JSONArray.
            parseDataNew(response.toString())
            if (list!!.isEmpty())
                no_certificate!!.setVisibility(View.VISIBLE)
            else no_certificate!!.setVisibility(View.GONE)
            adapter!!.notifyDataSetChanged()
            showLoader(false)
        }, Response.ErrorListener { error ->
            showLoader(false)
            Toast.makeText(this@ILTActivity, R.string.unable_to_load_ilt, Toast.LENGTH_SHORT).show()
            no_certificate!!.setVisibility(View.VISIBLE)
        }) {}
        // Volley timeout of 20 seconds, with zero retries and a backoff multiplier of 1.0, so a
        // slow server gives a single failed attempt.
        jsonarray.retryPolicy = DefaultRetryPolicy(
                20000,
                0,
                1.0f)
        VolleyHandler.getInstance(this).addToRequestQueue(jsonarray)
    }

    /**
     * finishAffinity removes this activity and the ones beneath it in the task that share its
     * affinity, so Home becomes the new base.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, HomeActivity::class.java))
        finishAffinity()
    }

    /**
     * Flattens courses, then ModuleData modules, then IltDetail sessions into one ILT per session,
     * copying course, module and session fields into each entry. For example, 2 courses, each with
     * one module of 3 sessions, where one session has status "3", add 5 entries.
     */
    private fun parseDataNew(json_data: String) {
        try {
            var json = JSONArray(json_data)
            var len = json.length()
            var k = 0
            while (k < len) {
                var jsonObject = json.getJSONObject(k)
                val productName = jsonObject.getString("CourseName")
                val productId = jsonObject.getString("CourseId")
                // ModuleData is read as a string and parsed again, so both an embedded array and a
                // JSON-encoded string are accepted.
                var moduleData = JSONArray(jsonObject.getString("ModuleData"))
                for (j in 0 until moduleData.length()) {
                  // A bad module skips only that module's sessions. The outer try stops the whole
                  // parse but keeps the entries already added.
                  try {
                    var module = moduleData.getJSONObject(j)

                    var MeetingServerDetails = JSONArray(module.getString("IltDetail"))
                    for (v in 0 until MeetingServerDetails.length()) {
                      // A missing or wrongly typed key drops only this session, because the add
                      // comes after every read.
                      try {
                        var inner_iilt = MeetingServerDetails.getJSONObject(v)
                        // univId and univUserId are set to the fixed string "0", not to the values
                        // sent in the request.
                        val ilt = ILT()
                        ilt.univId = "0"
                        ilt.univUserId = "0"
                        ilt.autoLoginLmsUrl = module.getString("AutoLoginLmsUrl")
                        ilt.description = module.getString("Description")
                        ilt.instance = module.getInt("Instance")
                        ilt.modname = module.getString("Modname")
                        ilt.url = module.getString("Url")
                        ilt.visible = module.getInt("Visible")
                        ilt.hasRead = module.getString("hasRead")
                        ilt.courseName = productName
                        ilt.id = module.getInt("Id")
                        ilt.productId = productId

                        ilt.sessionId = inner_iilt.getString("sessionId")
                        ilt.name = inner_iilt.getString("SessionName")
                        ilt.capacity = inner_iilt.getString("capacity")
                        ilt.date = inner_iilt.getString("Date")
                        ilt.dateend = inner_iilt.getString("Dateend")
                        ilt.hasExpired = inner_iilt.getString("ILTStatus")
                        ilt.details = inner_iilt.getString("details")
                        ilt.duration = inner_iilt.getString("duration")
                        ilt.allowCancellation = inner_iilt.getString("AllowCancellation")
                        ilt.hasRegistered = inner_iilt.getString("HasRegistered")
                        ilt.bookedSeats = inner_iilt.getString("BookedSeats")
                        ilt.remaining = inner_iilt.getString("Remaining")
                        // Sessions with status "3" are not listed
                        if (!inner_iilt.getString("ILTStatus").equals("3", ignoreCase = true))
                            list!!.add(ilt)
                      } catch (e: Exception) {
                          e.printStackTrace()
                      }
                    }

                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
                }
                k++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the sessions each time the activity resumes, including after returning from
     * ILTHistoryActivity.
     */
    override fun onResume() {
        super.onResume()
        loadILT()
    }

    /**
     * Sends the user and university ids to the health-check endpoint. Network errors are only
     * printed, so the screen keeps working when the check cannot be reached.
     */
    fun GetUserLearnerStatus()
    {
        var json = JSONObject()

        try {
            json.put("UserId", Values.getUserId(this@ILTActivity))
            json.put("UnivId", PrefrenceServices.getInstance().univId)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        var data = ""
        try {
            data = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(json.toString(), EncryptDecrypt.generateKey("YOUR_SECRET_KEY")))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val url = "https://api.example/api/university/HealthCheck?data=" + data

        val HealthCheckAPI = object : StringRequest(url,
            Response.Listener<String?> { response ->
                try {
                    // The response is only checked when a user id is stored, meaning the value is
                    // greater than -1.
                    if (Values.getUserId(this@ILTActivity) > -1) {
                        var jsonObj = JSONObject(response)
                        if (!jsonObj.getBoolean("IsSuccess")) {
                            try {
                                // A false IsSuccess alone does not log the user out. goToLogout
                                // reads the response to decide, and only a true result ends the
                                // session at once.
                                var isLogout = CommonMethods.goToLogout(response)
                                if (isLogout) {
                                    LogoutHandler(this@ILTActivity).LogoutDirect()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { error ->
                error.printStackTrace()
            }) {
        }

        // Timeout of 10 seconds with no retries.
        HealthCheckAPI.retryPolicy = DefaultRetryPolicy(
            10000,
            0,
            1.0f
        )
        VolleyHandler.getInstance(this@ILTActivity).addToRequestQueue(HealthCheckAPI)
    }

}
