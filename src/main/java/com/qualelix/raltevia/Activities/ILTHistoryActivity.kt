/*
 * Lists ILT training sessions for the signed-in user. On creation it sets up the toolbar and
 * views, then sends one Volley GET whose query carries the user and university identifiers,
 * encrypted. The JSON array in the response is flattened from course to module to session into ILT
 * objects, which fill the list the ILTAdapter shows. The list and adapter are shared between
 * initialize and the response callback. An empty result or a failed request shows the
 * no-certificate layout.
 */
package com.qualelix.raltevia.Activities

import android.os.Bundle
import android.util.Log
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
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.raltevia.android.R
import com.qualelix.raltevia.Adapters.ILTAdapter
import com.qualelix.raltevia.Model.ILT
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ILTHistoryActivity : AppCompatActivity() {
    var recyclerView: RecyclerView? = null
    var no_certificate: LinearLayout? = null
    var ilt_notes: TextView? = null
    var loader : ProgressBar? = null
    var fab_PreviousSession : TextView? = null

    var list: ArrayList<ILT>? = null
    var adapter: ILTAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failure in preference setup, crash reporting or handler installation is only printed,
        // so the screen still loads. PrefrenceServices must be initialised before loadILT reads
        // univId and univUserId from it.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setContentView(R.layout.ilt_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        // The non-null assertion relies on the layout providing R.id.toolbar, which
        // setSupportActionBar turns into the support action bar.
        actionBar!!.setTitle(getString(R.string.history_ilt))

        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        initialize()
    }

    /**
     * The Up arrow reuses back navigation, so both leave the screen the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initialize() {
        recyclerView = findViewById(R.id.certificates_recycle_view)
        no_certificate = findViewById(R.id.layout_no_certificates)
        ilt_notes = findViewById(R.id.ilt_notes)
        list = ArrayList()
        loader = findViewById(R.id.pb_certificate_loader)
        fab_PreviousSession = findViewById(R.id.fab_PreviousSession)
        // The request starts before the adapter exists. This works because list is already created
        // and Volley posts the response to the main thread, which can only happen after initialize
        // returns.
        loadILT()

        adapter = ILTAdapter(this, list!!)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter
        fab_PreviousSession!!.visibility = View.GONE
        ilt_notes!!.text = getString(R.string.no_itl_found_h)
    }

    private fun showLoader(flag : Boolean){
        loader!!.visibility = if(flag) View.VISIBLE else View.GONE
    }

    private fun loadILT() {
        showLoader(true)
        var params = JSONObject()
        try{
            // If a put fails, the exception is printed and the partly filled object is still sent.
            params.put("UserId",Model.USER_ID)
            params.put("UnivId",PrefrenceServices.getInstance().univId)
            params.put("UnivUserId",PrefrenceServices.getInstance().univUserId)

        }catch (e: JSONException) {
            e.printStackTrace()
        }
        var data = params.toString()

        // The request parameters are sent encrypted and hex-encoded in the query string
        val encryptData = try {
            // If encryption throws, the request is still sent, with nothing after data=.
            EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(data, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val url = "https://api2.learning-portal.example/api/university/GetILTCourses?data=" + encryptData
        Log.e("E_GET_ILT_UMS",url+"")
        val request = JsonArrayRequest(
            Request.Method.GET, url,
            { response ->
                list!!.clear()
                // parseDataNew appends to list, and list is cleared just before, so a repeated
                // load does not keep earlier entries.
                parseDataNew(response.toString())
                if (list!!.isEmpty()) {
                    no_certificate!!.visibility = View.VISIBLE
                } else {
                    no_certificate!!.visibility = View.GONE
                }
                adapter!!.notifyDataSetChanged()
                showLoader(false)
            }) { error ->
                showLoader(false)
                Toast.makeText(this, R.string.unable_to_load_ilt, Toast.LENGTH_SHORT).show()
                no_certificate!!.visibility = View.VISIBLE
            }
        // The 20000 ms timeout, zero retries and a backoff multiplier of 1.0 mean a slow server
        // gets a single attempt and then reaches the error branch.
        request.retryPolicy = DefaultRetryPolicy(20000, 0, 1.0f)
        VolleyHandler.getInstance(this).addToRequestQueue(request)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * Expects an array of courses. Each course's ModuleData is a string holding an array of
     * modules, and each module's IltDetail is a string holding an array of sessions. One ILT is
     * built per session from module and session fields. A missing key or bad value throws into the
     * catch, which stops parsing and leaves the entries added so far. For example, 2 courses with
     * 3 modules each and 2 sessions per module give 12 candidates, and only those with status "3"
     * are kept.
     */
    private fun parseDataNew(data: String) {
        try {
            val jsonArray = JSONArray(data)

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)

                var courseName = jsonObject.getString("CourseName")

                // ModuleData arrives as a JSON string, so it is parsed a second time into an
                // array.
                var moduleData = JSONArray(jsonObject.getString("ModuleData"))
                // When there are no modules, 0..-1 is an empty range and the loop body never runs.
                for(i in 0..moduleData!!.length() -1) {

                    var singleModuleObj = moduleData.getJSONObject(i)
                    var iltSessionData = JSONArray(singleModuleObj.getString("IltDetail"))

                    for(j in 0..iltSessionData!!.length() -1) {
                        var iltSingleData = iltSessionData.getJSONObject(j)
                        var ilt = ILT()

                        // Every entry gets "0" here rather than the identifiers read from
                        // preferences for the request.
                        ilt.univId = "0"
                        ilt.univUserId = "0"
                        ilt.autoLoginLmsUrl = singleModuleObj.getString("AutoLoginLmsUrl")
                        ilt.description = singleModuleObj.getString("Description")
                        ilt.instance = singleModuleObj.getInt("Instance")
                        ilt.modname = singleModuleObj.getString("Modname")
                        ilt.url = singleModuleObj.getString("Url")
                        ilt.visible = singleModuleObj.getInt("Visible")
                        ilt.hasRead = singleModuleObj.getString("hasRead")
                        ilt.courseName =courseName
                        ilt.id = singleModuleObj.getInt("Id")


                        ilt.sessionId = iltSingleData.getString("sessionId")
                        ilt.name = iltSingleData.getString("SessionName")
                        ilt.capacity = iltSingleData.getString("capacity")
                        ilt.date = iltSingleData.getString("Date")
                        ilt.dateend = iltSingleData.getString("Dateend")
                        // hasExpired stores the raw ILTStatus string, the same value the filter
                        // below tests.
                        ilt.hasExpired = iltSingleData.getString("ILTStatus")
                        ilt.details = iltSingleData.getString("details")
                        ilt.duration = iltSingleData.getString("duration")
                        ilt.allowCancellation = iltSingleData.getString("AllowCancellation")
                        ilt.hasRegistered = iltSingleData.getString("HasRegistered")
                        ilt.bookedSeats = iltSingleData.getString("BookedSeats")
                        ilt.remaining = iltSingleData.getString("Remaining")

                        // Only sessions with status "3" are shown in the history
                        if(iltSingleData.getString("ILTStatus").equals("3",true)) {
                            list!!.add(ilt)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
