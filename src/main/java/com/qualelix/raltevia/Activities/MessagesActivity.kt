/*
 * Loads the user's messages from the server and shows them in a ViewPager, with one tab for all
 * messages and one tab per distinct message type. `initialize` builds the toolbar and the pager,
 * then queues two independent Volley requests. The first request posts user and first-account ids,
 * and `parseMessageDetails` fills the shared `messagesList` from the reply. `takeLabelList` then
 * derives `pagerList`, and `notifyDataSetChanged` makes the adapter rebuild its tabs from that
 * list. The second request sends an encrypted, hex-encoded payload of the user and university ids,
 * and can log the user out based on the reply.
 */
package com.qualelix.raltevia.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.google.android.material.tabs.TabLayout
import com.raltevia.android.R
import com.qualelix.raltevia.Fragments.Fragment_Messages
import com.qualelix.raltevia.Interfaces.OnMessageListChanged
import com.qualelix.raltevia.Model.Message
import com.qualelix.raltevia.Redesign.UniversityDetails
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.University.Lib.Util
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.LogoutHandler
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.Values
import com.qualelix.raltevia.Utilities.VolleyHandler

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MessagesActivity : AppCompatActivity() {

    var tabLayout: TabLayout? = null
    var pagerAdapter: MessagePagerAdapter? = null
    var loader: ProgressBar? = null
    /**
     * Holds one Message per distinct messageType, in first-seen order; its size plus one is the
     * adapter's tab count.
     */
    var pagerList: ArrayList<Message>? = null
    /**
     * Set to the last fragment passed to getItemPosition.
     */
    var onMessageListChanged: OnMessageListChanged? = null
    var no_messages_layout: LinearLayout? = null

    companion object {
        @JvmField
        var messagesList: ArrayList<Message>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures here are only printed, so the layout still loads.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            // Replaces the process-wide default handler for uncaught exceptions on all threads
            // with one bound to this activity.
            Thread.setDefaultUncaughtExceptionHandler(
                ExceptionHandler(
                    this
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_messages)
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale)
        initialize()
    }

    private fun initialize() {
        val toolbar = findViewById<Toolbar>(R.id.messages_toolbar)
        loader = findViewById(R.id.pb_messages_loader)
        no_messages_layout = findViewById(R.id.no_messages_layout)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.messages)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Both lists must exist before the adapter is attached, because getCount dereferences
        // pagerList, and parseMessageDetails and takeLabelList cast these lists.
        messagesList = ArrayList()
        pagerList = ArrayList()
        tabLayout = findViewById(R.id.messages_tabs)
        val pager: ViewPager = findViewById(R.id.messages_viewpager)
        pagerAdapter = MessagePagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        // Tab titles come from MessagePagerAdapter.getPageTitle.
        findViewById<TabLayout>(R.id.messages_tabs).setupWithViewPager(pager)
        // The two requests run independently, so their responses may arrive in either order.
        getMessageDetails()

        GetUserLearnerStatus()
    }

    /**
     * Builds JSON with UserId and UnivId, encrypts it with a key from EncryptDecrypt.generateKey,
     * hex-encodes the ciphertext and sends it as the data query parameter of a GET request.
     */
    fun GetUserLearnerStatus()
    {
        val json = JSONObject()
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever was added.
        try {
            json.put("UserId", Values.getUserId(this))
            json.put("UnivId", PrefrenceServices.getInstance().univId)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        var PostString = json.toString()
        var decrypt = ""
        try {
            val plainText: String = PostString
            val encryptionKey: String = "ENCRYPTION_KEY_PLACEHOLDER"
            val key =EncryptDecrypt.generateKey(encryptionKey)
            val chiperText: ByteArray =
                EncryptDecrypt.encryptMsg(plainText, key)
            decrypt = EncryptDecrypt.toHex(chiperText)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val url = "https://api.example/api/university/HealthCheck?data=$decrypt"

        val stringRequest =
            StringRequest(Request.Method.GET, url,
            Response.Listener<String> { response ->

                try {
                    // Logout happens only when the stored user id is above -1, the reply's
                    // IsSuccess is false, and CommonMethods.goToLogout accepts the reply; any
                    // parse error is only printed.
                    if (Values.getUserId(this) > -1 && !JSONObject(response).getBoolean("IsSuccess")) {
                        try {
                            if (CommonMethods.goToLogout(response)) {
                                val logoutHandler : LogoutHandler  = LogoutHandler(this)
                                logoutHandler.LogoutDirect()
                            }
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }


            },
                Response.ErrorListener { error -> error.printStackTrace() })

        // Uses a 10-second timeout, no retries and a backoff multiplier of 1.0.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            0,
            1.0f
        )


        VolleyHandler.getInstance(this).addToRequestQueue(stringRequest)

    }



    /**
     * Up navigation goes through onBackPressed, so it also returns to HomeActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showLoader(state: Boolean) {
        loader!!.visibility = if (state) View.VISIBLE else View.GONE
    }

    /**
     * Every id defaults to "-1" and is replaced from the first stored account when one exists;
     * with no accounts, only UserId carries a real value.
     */
    private fun getMessageDetails() {
        showLoader(true)
        val paramas = HashMap<String, String?>()
        paramas["UnivUserId"] = "-1"
        paramas["UserId"] = "" + Values.getUserId(this)
        paramas["UnivId"] = "-1"
        paramas["BatchId"] = "-1"
        paramas["CourseId"] = "-1"
        val accounts: ArrayList<UniversityDetails> = Util.getAccounts(this)
        if (!accounts.isEmpty()) {
            val account: UniversityDetails = accounts[0]
            paramas["UnivUserId"] = "" + account.universityUserId
            paramas["UnivId"] = "" + account.universityId
            paramas["BatchId"] = "" + account.batchId
            paramas["CourseId"] = "" + account.courseId
        }

        // Logs the full parameter map at error level.
        Log.e("param", "" + paramas)
        val `object` = JSONObject(paramas as Map<*, *>)
        val listener = Response.Listener<JSONObject> { response ->
            parseMessageDetails(response)
            showLoader(false)
        }
        // On a network error, the empty-state layout is shown, but the lists and tabs are left as
        // they were.
        val error = Response.ErrorListener {
            showLoader(false)
            no_messages_layout!!.visibility = View.VISIBLE
            Toast.makeText(this@MessagesActivity, "Unable to load messages", Toast.LENGTH_SHORT).show()
        }
        val request = JsonObjectRequest(
            Request.Method.POST,
            "https://api.example/api/university/GetMessagesList",
            `object`,
            listener,
            error
        )
        // Uses a 20-second timeout with no retries.
        request.retryPolicy = DefaultRetryPolicy(
            20000,
            0,
            1.0f
        )
        VolleyHandler.getInstance(this).addToRequestQueue(request)
    }

        /**
         * Reads the Success flag, turns each message_list entry into a Message with a tag color
         * chosen by its type, then updates tab and empty-state visibility and refreshes the pager.
         */
        private fun parseMessageDetails(response: JSONObject) {
        // The shared list is cleared before parsing, so a failed or unsuccessful response leaves
        // it empty. A JSONException partway through also leaves it empty.
        val messageList: MutableList<Message> = messagesList as MutableList<Message>
        messageList.clear()
        try {
            val result: Boolean = response.getBoolean("Success")
            when {
                result -> {
                    val jsonArray: JSONArray = response.getJSONArray("message_list")
                    val length: Int = jsonArray.length()
                    for (i in 0 until length) {
                        val jobj: JSONObject = jsonArray.getJSONObject(i)
                        val msg: Message = Message()
                        // A missing key makes getInt or getString throw JSONException, which
                        // discards every message parsed so far.
                        msg.messageId = (jobj.getInt("id"))
                        msg.messageType = (jobj.getString("message_type"))
                        msg.title = (jobj.getString("title"))
                        msg.description = (jobj.getString("description"))
                        msg.date = (jobj.getString("date"))
                        msg.universityName = (jobj.getString("university_name"))
                        msg.courseName = (jobj.getString("course_name"))
                        msg.attachment = (jobj.getString("attachment"))
                        // An empty type becomes "Other" with the default color. Known types match
                        // case-insensitively in the default locale, but messageType keeps its
                        // server casing. For example, "Announcement" gets the announcement color
                        // and its tab reads "Announcement".
                        when (msg.messageType) {
                            null -> {
                                msg.messageType = ("Other")
                                msg.tagColor = ("#404040")
                            }
                            "" -> {
                                msg.messageType = ("Other")
                                msg.tagColor = ("#404040")
                            }
                            else -> when (msg.messageType!!.toLowerCase(Locale.getDefault())) {
                                "announcement" -> msg.tagColor = ("#DE8D3E")
                                "notification" -> msg.tagColor = ("#f95b4c")
                                "communication" -> msg.tagColor = ("#E91E63")
                                else -> msg.tagColor = ("#404040")
                            }
                        }
                        messageList.add(msg)
                    }
                    when {
                        // takeLabelList runs only when at least one message was parsed.
                        messageList.isNotEmpty() -> {
                            tabLayout!!.visibility = View.VISIBLE
                            no_messages_layout!!.visibility = View.GONE
                            takeLabelList()
                        }
                        else -> {
                            tabLayout!!.visibility = View.GONE
                            no_messages_layout!!.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    tabLayout!!.visibility = View.GONE
                    no_messages_layout!!.visibility = View.VISIBLE
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            messageList.clear()
            // Running takeLabelList on the cleared list empties pagerList, so the adapter shows
            // only the "ALL" tab.
            takeLabelList()
            tabLayout!!.visibility = View.GONE
            no_messages_layout!!.visibility = View.VISIBLE
            Toast.makeText(this@MessagesActivity, "Unable to load messages", Toast.LENGTH_SHORT).show()
        }
        // This makes the ViewPager call getItemPosition on each existing fragment.
        pagerAdapter!!.notifyDataSetChanged()
        showLoader(false)
    }



    /**
     * Keeps the first message of each distinct messageType, compared with equals, so the match is
     * case-sensitive. For example, types [A, B, A, C] keep messages 0, 1 and 3, which gives the
     * tabs ALL, A, B and C.
     */
    private fun takeLabelList() {
        val workingList: MutableList<Message> = pagerList as MutableList<Message>
        workingList.clear()
        val typeList: MutableList<String?> = ArrayList<String?>()
        for (i in 0 until messagesList!!.size) {
            if (!typeList.contains(messagesList!![i].messageType)) {
                workingList.add(messagesList!![i])
                typeList.add(messagesList!![i].messageType)
            }
        }
    }

    /**
     * Opens HomeActivity and finishes every activity in this task below and including this one.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        startActivity(Intent(this@MessagesActivity, HomeActivity::class.java))
        finishAffinity()
    }

    /**
     * Declared inner so it can read pagerList and set onMessageListChanged; a null FragmentManager
     * throws at construction.
     */
    inner class MessagePagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        /**
         * Position 0 maps to "ALL", and position n maps to the type of pagerList[n-1]. For
         * example, with types [announcement, notification], the count is 3 and position 2 yields
         * "notification".
         */
        override fun getItem(position: Int): Fragment {
            var tag: String? = null
            tag = when {
                position != 0 -> pagerList!![position - 1].messageType
                else -> "ALL"
            }
            // A new fragment is created for each call, and it receives its type through the
            // "ViewType" argument.
            val fragment: Fragment = Fragment_Messages()
            val bundle = Bundle()
            bundle.putString("ViewType", tag)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return pagerList!!.size + 1
        }

        /**
         * Uses the same position-to-type mapping as getItem, so each tab title matches its
         * fragment's ViewType.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            var tag: String? = null
            tag = if (position != 0) {
                pagerList!![position - 1].messageType
            } else {
                "ALL"
            }
            return tag
        }

        /**
         * The cast requires every pager fragment to implement OnMessageListChanged; any other
         * fragment type throws ClassCastException here.
         */
        override fun getItemPosition(`object`: Any): Int {
            onMessageListChanged = `object` as OnMessageListChanged
            // Refresh the UI changes in fragment if data changes is received from api
            onMessageListChanged!!.onMessageListChanged()
            // POSITION_NONE makes the ViewPager drop and recreate every page after each
            // notifyDataSetChanged.
            return POSITION_NONE
        }
    }
}
