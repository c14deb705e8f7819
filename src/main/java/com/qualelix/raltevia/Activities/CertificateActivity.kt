/*
 * Lists the user's certificates, which it fetches from the university API. onCreate sets up the
 * toolbar and calls initialize. initialize binds the views, creates the empty list, starts
 * loadCertificates, and then attaches CertificateAdapter to that list. loadCertificates encrypts
 * the user and university ids into the query string. On a reply it refills the list, shows or
 * hides the no-certificates layout, and refreshes the adapter; a failed request shows a toast and
 * the same layout. Back always returns to HomeActivity.
 */
package com.qualelix.raltevia.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.raltevia.android.R
import com.qualelix.raltevia.Adapters.CertificateAdapter
import com.qualelix.raltevia.Model.Certificate
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class CertificateActivity : AppCompatActivity() {
    var recyclerView: RecyclerView? = null
    /**
     * initialize creates this list once and hands it to CertificateAdapter. The response handler
     * clears and refills the same instance, then notifies the adapter.
     */
    var list: ArrayList<Certificate>? = null
    var  adapter: CertificateAdapter? = null
    var no_certificate: LinearLayout? = null
    var loader: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.fragment_certificates)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(getString(R.string.certificate))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        initialize()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initialize() {
        recyclerView = findViewById(R.id.certificates_recycle_view)
        no_certificate = findViewById(R.id.layout_no_certificates)
        list = ArrayList<Certificate>()
        loader = findViewById(R.id.pb_certificate_loader)
        // It is fine to start the request before the adapter is set. Volley delivers the reply
        // later on the main thread, after onCreate has finished, and by then adapter is assigned.
        loadCertificates()
        adapter = CertificateAdapter(this, list)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter
    }

    private fun showLoader(status: Boolean) {
        if (status) {
            loader!!.visibility = View.VISIBLE
        } else {
            loader!!.visibility = View.GONE
        }
    }

    private fun loadCertificates() {
        showLoader(true)
        val joA = JSONObject()
        try {
            // A JSONException here is only printed, and the request still goes out with whichever
            // fields were put.
            joA.put("UserId", Model.USER_ID)
            joA.put("UnivId", PrefrenceServices.getInstance().univId)
            joA.put("UnivUserId", PrefrenceServices.getInstance().univUserId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonData = joA.toString()
        // Request parameters are sent encrypted and hex-encoded in the query string
        var encrypt = ""
        try {
            encrypt = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(jsonData, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val url = "https://api2.studyportal.example/api/university/Certificate?data=$encrypt"
        // The reply is expected to be a JSON array. Each element's CertificateName and
        // CertificateUrl become the courseName and filePath of a Certificate.
        val request = JsonArrayRequest(Request.Method.GET, url, { response ->
            list!!.clear()
            val length = response.length()
            for (i in 0 until length) {
                // An element that lacks either key throws, and that element is printed and skipped
                // while the rest still load. For example, three elements with the second missing
                // CertificateUrl give two rows.
                try {
                    val oo_Obj = response.getJSONObject(i)
                    val ud = Certificate()
                    ud.courseName = oo_Obj.getString("CertificateName")
                    ud.filePath = oo_Obj.getString("CertificateUrl")
                    list!!.add(ud)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The no-certificates layout appears for an empty array and also when every element
            // failed to parse.
            if (list!!.isEmpty()) {
                no_certificate!!.visibility = View.VISIBLE
            } else {
                no_certificate!!.visibility = View.GONE
            }
            adapter!!.notifyDataSetChanged()
            showLoader(false)
        }, {
            // A network error or timeout hides the loader, shows a toast, and shows the
            // no-certificates layout; the list is left unchanged.
            showLoader(false)
            Toast.makeText(this, R.string.unable_to_load_certificates, Toast.LENGTH_SHORT).show()
            no_certificate!!.visibility = View.VISIBLE
        })
        // The policy sets a 20-second timeout with no retries and a backoff multiplier of 1, so a
        // single slow attempt ends in the error branch.
        request.retryPolicy = DefaultRetryPolicy(20 * 1000, 0, 1f)
        VolleyHandler.getInstance(this).addToRequestQueue(request)
    }

    override fun onBackPressed() {
        // Back and Up both start HomeActivity and finish this activity together with those of the
        // same affinity below it, instead of returning to the previous screen.
        val i = Intent(this, HomeActivity::class.java)
        startActivity(i)
        finishAffinity()
    }
}
