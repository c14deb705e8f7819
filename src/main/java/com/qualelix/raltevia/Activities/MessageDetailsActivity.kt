/*
 * Shows the details of one message. The message comes either as a parcelable extra in the
 * launching intent or as an id that is fetched from the server with a Volley JSON GET. Both paths
 * fill msg and then call initialize(), which binds it to the views. changeDisplay switches the
 * screen between loader, details and error states. cameFromNotification decides whether going back
 * first opens MessagesActivity.
 */
package com.qualelix.raltevia.Activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.raltevia.android.R
import com.qualelix.raltevia.Async.FileDownloader
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Model.Message
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler
import com.squareup.picasso.Picasso

import java.util.Locale

class MessageDetailsActivity : AppCompatActivity(), View.OnClickListener{


    /**
     * Holds the message being shown; it must be set before initialize() or onClick() run, since
     * both dereference it with !!.
     */
    var msg: Message? = null

    //loader components
    var loader: ProgressBar? = null
    var scrollView: ScrollView? = null
    var tv_error: CustomTextView? = null
    /**
     * Starts true and becomes false only when a full Message arrives in the intent, so launches by
     * id or with no extras count as coming from a notification.
     */
    var cameFromNotification = true


    /**
     * Only SHOW_ERROR touches tv_error; the other two modes leave its visibility as it is and only
     * swap the loader and the scroll view.
     */
    private fun changeDisplay(flag: Int) {
        when (flag) {
            SHOW_DETAILS -> {
                loader!!.visibility = View.GONE
                scrollView!!.visibility = View.VISIBLE
            }
            SHOW_LOADER -> {
                loader!!.visibility = View.VISIBLE
                scrollView!!.visibility = View.INVISIBLE
            }
            SHOW_ERROR -> {
                tv_error!!.visibility = View.VISIBLE
                loader!!.visibility = View.GONE
                scrollView!!.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures here are only printed, so the layout still loads even if preferences or
        // crash reporting cannot start.
        try {
            //Initialize PrefrenceService & FirebaseCrashlytics
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The views must be looked up before any changeDisplay call below, because changeDisplay
        // dereferences them with !!.
        setContentView(R.layout.activity_message_details)

        //Initialising Loader components
        scrollView = findViewById(R.id.messages_scrollview)
        tv_error = findViewById(R.id.tv_message_details_error)
        loader = findViewById(R.id.message_notification_loader)

        if (intent != null) {
            // A full Message extra takes priority over a MessageId extra; with neither, the error
            // state is shown straight away.
            if (intent.hasExtra("Message")) {
                msg = intent.getParcelableExtra("Message")
                initialize()
                changeDisplay(SHOW_DETAILS)
                cameFromNotification = false
            } else if (intent.hasExtra("MessageId")) {
                changeDisplay(SHOW_LOADER)
                // The 0 default is only a fallback because hasExtra already confirmed the key.
                val messageId = intent.getIntExtra("MessageId", 0)
                getMessageDetailsFromServer(messageId)
            } else {
                changeDisplay(SHOW_ERROR)
            }
        }
    }

    override fun onBackPressed() {
        // When the screen was opened by id, the messages list is started before finishing, so back
        // leads somewhere in the app.
        if (cameFromNotification) {
            val intent = Intent(this, MessagesActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    private fun getMessageDetailsFromServer(messageId: Int) {
        val url =
                "https://api2.campus-portal.example/api/university/getParticularMessageDetails/$messageId"
        val request = JsonObjectRequest(
                Request.Method.GET, url, { response ->
            try {
                // A fresh Message replaces any earlier one. A missing "id" makes getInt throw,
                // which the catch below turns into the error state.
                msg = Message()
                msg!!.messageId = response.getInt("id")
                // An id of 0 or less is taken as "no such message" and shows the error instead of
                // the details.
                if (msg!!.messageId > 0) {
                    msg!!.messageType = response.getString("message_type")
                    msg!!.title = response.getString("title")
                    msg!!.description = response.getString("description")
                    msg!!.date = response.getString("date")
                    msg!!.universityName =
                            response.getString("university_name")
                    msg!!.courseName = response.getString("course_name")
                    msg!!.attachment = response.getString("attachment")
                    // Fetched messages always get this fixed tag color, since the response carries
                    // none.
                    msg!!.tagColor = "#f95b4c"
                    initialize()
                    changeDisplay(SHOW_DETAILS)
                } else {
                    changeDisplay(SHOW_ERROR)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                changeDisplay(SHOW_ERROR)
            }

        }) {
            Toast.makeText(this, "Unable to fetch notification details.`", Toast.LENGTH_SHORT)
                    .show()
            changeDisplay(SHOW_ERROR)
        }
        // Uses a 20000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a single slow
        // attempt fails after 20 seconds.
        request.retryPolicy = DefaultRetryPolicy(20000, 0, 1.0f)
        VolleyHandler.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Binds msg to the toolbar and views; it assumes msg is non-null and fully populated.
     */
    private fun initialize() {
        val toolbar = findViewById<Toolbar>(R.id.message_details_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Details"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        //Getting different views
        val tv_title = findViewById<CustomTextView>(R.id.tv_msg_det_title)
        val tv_description = findViewById<CustomTextView>(R.id.tv_msg_det_description)
        val tv_attachmentName = findViewById<CustomTextView>(R.id.tv_msg_det_attachment_name)
        val tv_university = findViewById<CustomTextView>(R.id.tv_msg_det_university)
        val tv_attachmentLabel = findViewById<CustomTextView>(R.id.tv_attachment_label)
        val attachment_card = findViewById<CardView>(R.id.msg_det_attachment_card)
        val iv_attachmentImage = findViewById<ImageView>(R.id.iv_msg_det_image)

        //Setting values of the views
        tv_title.text = Html.fromHtml(msg!!.title)
        tv_description.text = Html.fromHtml(msg!!.description)
        var university = ""
        // Course and university are joined only when each one is non-null, non-empty and not the
        // literal text "null" in any case. For example, "Physics" and "North Univ" give "Physics,
        // North Univ"; only "North Univ" gives "North Univ"; neither hides the view.
        if (msg!!.courseName != null && msg!!.courseName!!.isNotEmpty() && !msg!!.courseName!!.equals("null", ignoreCase = true)) {
            university += msg!!.courseName
        }
        if (msg!!.universityName != null && msg!!.universityName!!.isNotEmpty() && !msg!!.universityName!!.equals("null", ignoreCase = true)) {
            if (university.isEmpty()) {
                university += msg!!.universityName
            } else {
                university += ", " + msg!!.universityName
            }
        }
        if (university.isNotEmpty()) {
            tv_university.setText(university)
        } else {
            tv_university.visibility = View.GONE
        }
        if (msg!!.attachment != null && msg!!.attachment!!.isNotEmpty() && !msg!!.attachment!!.equals(
                        "null",
                        ignoreCase = true
                )) {
            // The extension check ignores case, so "photo.JPG" loads as an image while "notes.pdf"
            // takes the download branch.
            if (msg!!.attachment!!.toLowerCase(Locale.getDefault())
                            .endsWith(".jpg") || msg!!.attachment!!.toLowerCase(Locale.getDefault())
                            .endsWith(".png") || msg!!.attachment!!.toLowerCase(Locale.getDefault())
                            .endsWith(".jpeg")
            ) {
                //setting attachment image
                Picasso.with(this).load(msg!!.attachment).placeholder(R.drawable.placeholder)
                        .into(iv_attachmentImage)

                //setting views
                attachment_card.visibility = View.GONE
                tv_attachmentLabel.visibility = View.GONE
            } else {
                iv_attachmentImage.visibility = View.GONE
                // Takes the text after the last slash, e.g. "files/report.pdf" gives "report.pdf".
                // With no slash, lastIndexOf returns -1, so the whole string is used.
                val attachmentName = msg!!.attachment!!.substring(msg!!.attachment!!.lastIndexOf("/") + 1)
                tv_attachmentName.text = attachmentName
                // The click listener is set only in this non-image branch, so onClick runs only
                // when attachment is non-null.
                attachment_card!!.setOnClickListener(this)
            }
        } else {
            // With no usable attachment, the card, the image and the label are all hidden.
            attachment_card.visibility = View.GONE
            iv_attachmentImage.visibility = View.GONE
            tv_attachmentLabel.visibility = View.GONE
        }
    }

    /**
     * The toolbar up arrow follows the same path as back, including the possible jump to
     * MessagesActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onClick(v: View) {
        // Passes the attachment path to FileDownloader and starts it. This is reached only from
        // the attachment card click.
        val fd = FileDownloader(this@MessageDetailsActivity, msg!!.attachment)
        fd.execute()
    }

    /**
     * Mode flags for changeDisplay; any other value leaves every view unchanged.
     */
    companion object {
        private const val SHOW_DETAILS = 1
        private const val SHOW_LOADER = 2
        private const val SHOW_ERROR = 3
    }
}
