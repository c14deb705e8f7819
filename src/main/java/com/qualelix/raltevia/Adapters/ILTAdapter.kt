/*
 * Binds each ILT session record to a list row that shows the course, plain-text details, seats
 * left, a reformatted start date, a register label and a booking status. Two string fields drive
 * the row's state: hasRegistered ("true"/"false") and hasExpired ("1" open, "2" in progress, "3"
 * over). The register and cancel buttons both go through sendRegistredDta. It encrypts a small
 * JSON payload into a hex query parameter and sends it through the shared Volley queue. On success
 * it changes hasRegistered on the ILT object in the list and rebinds that position, and a
 * successful registration also opens the calendar editor through addToCalendar.
 */
package com.qualelix.raltevia.Adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Model.ILT
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PermissionHandler
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * list is indexed by adapter position, and its ILT objects are changed in place when the server
 * accepts a request, so whoever holds the same list sees the new hasRegistered value.
 */
class ILTAdapter(var mContext: Context, var list: ArrayList<ILT>) : RecyclerView.Adapter<ILTAdapter.ILTHolder>() {

    /**
     * The context is passed for both constructor arguments. The same request code and permission
     * array are checked at bind time and again when cancel is tapped.
     */
    private val permissionHandler: PermissionHandler = PermissionHandler(mContext, mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ILTHolder {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without adding the view itself, because the RecyclerView adds it.
        val view = inflater.inflate(R.layout.inflate_ilt, parent, false)
        return ILTHolder(view)
    }

    override fun onBindViewHolder(holder: ILTHolder, position: Int) {
        val model = list[position]
        holder.tv_module_name.setText(model.name)

        holder.txt_course_Name.setText(model.courseName)
        holder.txt_venue.text = "Details : " + stripHtml(model.details)
        holder.tv_available.text = "Seats available : " + model.remaining

        val datestartLocal = model.date
        // Dates arrive as day-month-year with a 12-hour time, seconds and an AM/PM marker, parsed
        // with the English locale. That locale is needed so the AM/PM text matches whatever the
        // device language is.
        val incomingFormat = "dd-MM-yyyy hh:mm:ss aaa"
        val formatter = SimpleDateFormat(incomingFormat, Locale.ENGLISH)
        var StartDate: Date? = null
        try {
            StartDate = formatter.parse(datestartLocal)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // If parsing failed, the raw string is shown unchanged. The output pattern uses the
        // default locale and ends with a trailing space.
        val OutgoingStartDate = if (StartDate != null) SimpleDateFormat("hh:mm aaa, dd MMM yyyy ").format(StartDate) else datestartLocal
        System.out.println(OutgoingStartDate)

        holder.tv_StartDate.text = "Date : " + OutgoingStartDate

        // All three branches use green, and any value other than "true" shows "Register". For
        // finished sessions these labels are replaced again further down.
        if (model.hasRegistered.equals("true",true)) {
            holder.tv_attend.setText("Registered")
            holder.tv_attend.setTextColor(mContext.resources.getColor(R.color.green))
        } else if (model.hasRegistered.equals("false",true)) {
            holder.tv_attend.setText("Register")
            holder.tv_attend.setTextColor(mContext.resources.getColor(R.color.green))
        }else{
            holder.tv_attend.setTextColor(mContext.resources.getColor(R.color.green))
            holder.tv_attend.setText("Register")
        }

        // The infix and evaluates both sides. Cancel shows only when cancellation is allowed and
        // the user is registered, both compared case-insensitively. The hasExpired "3" branch
        // below hides it again.
        if ((model.allowCancellation.equals("True",true)) and (model.hasRegistered.equals("true",true))) {
            holder.tv_Cancel.setVisibility(View.VISIBLE)
            holder.view_cancel.setVisibility(View.VISIBLE)
        } else {
            holder.tv_Cancel.setVisibility(View.GONE)
            holder.view_cancel.setVisibility(View.GONE)
        }

        // The listener is replaced on each bind and captures this bind's position.
        // sendRegistredDta later uses that position to read and notify the row.
        holder.tv_Cancel.setOnClickListener {
            // The confirmation dialog opens only when checkPermissions returns true. Otherwise the
            // tap does nothing here.
            if (permissionHandler.checkPermissions(ILT_CODE, STORAGE_PERMISSION)) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                builder.setTitle(mContext.resources.getString(R.string.ilt_booking_title))
                builder.setMessage(mContext.resources.getString(R.string.ilt_cancel_booking_msg))
                builder.setCancelable(true)
                builder.setPositiveButton(mContext.resources.getString(R.string.yes)) { dialog, which ->
                    dialog.dismiss()

                    val SessionId = model.sessionId
                    val ProductId = model.productId
                    val UnivId = model.univId
                    val UnivUserId = model.univUserId
                    val CourseName = model.courseName

                    val details = model.details

                    // the times are only used for registrations, not for cancellations
                    sendRegistredDta(position, "C", SessionId, ProductId, UnivId, UnivUserId, CourseName,1583996153L,1583996453L, details)


                }

                builder.setNegativeButton(mContext.resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }

                val alert11: AlertDialog = builder.create()
                alert11.show()
            }

        }
        // Finished sessions override the earlier label: red "Not Attended" when unregistered,
        // green "Attended" when registered.
        if ((model.hasRegistered.equals("false",true))and(model.hasExpired.equals("3",true))) {
            holder.tv_attend.setText("Not Attended")
            holder.tv_attend.setTextColor(Color.RED)
        }else if((model.hasRegistered.equals("true",true))and(model.hasExpired.equals("3",true))){
            holder.tv_attend.setText("Attended")
            holder.tv_attend.setTextColor(mContext.resources.getColor(R.color.green))
            holder.tv_BookingStatus.setTextColor(mContext.resources.getColor(R.color.green))
        }

        //--------Session and Booking status----------//

        holder.tv_BookingStatus.setTextColor(holder.bookingStatusColors)

        // The status colour was reset just above to the holder's original colours, so a recycled
        // row never keeps red or green from its earlier item. State 1 keeps that default colour,
        // while states 2 and 3 set their own.
        if(model.hasExpired.equals("1",true)){
            holder.tv_BookingStatus.setText("Booking Open")
        }
        else if(model.hasExpired.equals("2",true)){
            holder.tv_BookingStatus.setText("In progress")
            holder.tv_BookingStatus.setTextColor(mContext.resources.getColor(R.color.green))
        } else if(model.hasExpired.equals("3",true)){
            holder.tv_BookingStatus.setText("Session over")
            // Cancellation is hidden for finished sessions even when the check above showed it.
            holder.tv_Cancel.setVisibility(View.GONE)
            holder.view_cancel.setVisibility(View.GONE)
            if(model.hasRegistered.equals("false",true)){
                holder.tv_BookingStatus.setTextColor(Color.RED)
            }else if(model.hasRegistered.equals("true",true)){
                holder.tv_BookingStatus.setTextColor(mContext.resources.getColor(R.color.green))
            }

        }else{
            // Unknown codes clear the text so a recycled row shows no stale status.
            holder.tv_BookingStatus.setText("")
        }

        //Register code for particular session

        if (!model.hasExpired.equals("3",true) && permissionHandler.checkPermissions(ILT_CODE, STORAGE_PERMISSION)) {
            // Registering is wired only for sessions that are not over and only when the
            // permission check passes at bind time. In every other case the listener is cleared
            // below, so a recycled row cannot keep an old handler.
            holder.tv_attend.setOnClickListener {

                val dateStart = model.date
                val dateend = model.dateend

                val incomingFormat = "dd-MM-yyyy hh:mm:ss aaa"
                val formatter = SimpleDateFormat(incomingFormat, Locale.ENGLISH)
                var StartDate: Date? = null
                var endDate: Date? = null
                try {
                    // If either date fails to parse, the ParseException skips the request
                    // entirely. Nothing is sent and no calendar entry is made.
                    StartDate = formatter.parse(dateStart)
                    endDate = formatter.parse(dateend)

                    // Epoch milliseconds, later used as the calendar event's start and end times.
                    val dtstart = StartDate.time
                    val dtend = endDate.time


                    val SessionId = model.sessionId
                    val ProductId = model.productId
                    val UnivId = model.univId
                    val UnivUserId = model.univUserId
                    val CourseName = model.courseName

                    val details = model.details
                    sendRegistredDta(position, "R", SessionId, ProductId, UnivId, UnivUserId, CourseName, dtstart, dtend, details)

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

        } else {
            holder.tv_attend.setOnClickListener(null)
        }

    }

    private fun stripHtml(html: String): String {
        // API 24 and above need an explicit parse mode. Older versions only have the one-argument
        // form. toString drops the styling spans and keeps the text.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(html).toString()
        }
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    /**
     * Looks up each child view once per holder so binding reuses the references.
     */
    class ILTHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_module_name: CustomTextView
        var txt_course_Name: CustomTextView
        var txt_venue: CustomTextView
        var tv_available: CustomTextView
        var tv_StartDate: CustomTextView
        var tv_attend: CustomTextView
        var tv_Cancel: CustomTextView
        var view_cancel: View
        var tv_BookingStatus: CustomTextView

        init {
            tv_module_name = itemView.findViewById(R.id.tv_module_name)
            txt_course_Name = itemView.findViewById(R.id.txt_course_Name)
            tv_attend = itemView.findViewById(R.id.tv_attend)
            tv_StartDate = itemView.findViewById(R.id.tv_StartDate)
            tv_Cancel = itemView.findViewById(R.id.tv_Cancel)
            tv_BookingStatus = itemView.findViewById(R.id.tv_BookingStatus)

            txt_venue = itemView.findViewById(R.id.txt_venue)
            tv_available = itemView.findViewById(R.id.tv_available)
            view_cancel = itemView.findViewById(R.id.view_cancel)
        }

        /**
         * Must stay below init, because initializers run top to bottom and tv_BookingStatus is
         * only assigned inside init. It records the layout's own colours so onBindViewHolder can
         * restore them.
         */
        val bookingStatusColors = tv_BookingStatus.textColors
    }

    /**
     * type is "R" to register or "C" to cancel. dtstart and dtend only feed addToCalendar, and the
     * payload reads the user and university ids from Model and PrefrenceServices.
     */
    private fun sendRegistredDta(position: Int, type: String, SessionId: String, ProductId: String, UnivId: String, UnivUserId: String,
                                 CourseName: String, dtstart: Long, dtend: Long, details: String) {

        var param = HashMap<String, Any>()
        var dataObj = JSONObject()
        // If a put fails, the exception is only logged and the payload goes out with whatever
        // fields were added.
        try {
            dataObj.put("UserId", Model.USER_ID)
            dataObj.put("UnivId", PrefrenceServices.getInstance().univId)
            dataObj.put("UnivUserId", PrefrenceServices.getInstance().univUserId)
            dataObj.put("ProductId", ProductId)
            dataObj.put("Type", type)
            dataObj.put("Note", "Register API")
            dataObj.put("SessionId", SessionId);
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The serialized JSON is encrypted and then hex-encoded so it can travel as a single
        // query-string value.
        var dataToEncrypt = dataObj.toString()
        var encryptedToken = ""
        try {
            var encryptedToken11 = EncryptDecrypt.encryptMsg(dataToEncrypt, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER"))
            encryptedToken = EncryptDecrypt.toHex(encryptedToken11)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val REG_CANCEL_URL = "https://api.portal.example/api/university/RegisterorCancelILT?data=" + encryptedToken
        // param is never filled, so the request carries an empty JSON object.
        var postParam = JSONObject(param)
        val objectRequest = JsonObjectRequest(Request.Method.GET, REG_CANCEL_URL, postParam, Response.Listener { response ->
            try {
                // The response must contain IsSuccess and Message. If either is missing, a
                // JSONException is thrown and then caught and logged at the bottom of this
                // listener.
                val IsSuccess = response.getBoolean("IsSuccess")
                if (IsSuccess) {
                    Toast.makeText(mContext, response.getString("Message"), Toast.LENGTH_SHORT).show()
                    // Every accepted request first marks the row registered. For "C" the later
                    // assignment wins, so a cancelled row ends as "false" and is rebound.
                    val model = list.get(position)
                    model.hasRegistered = "true"
                    notifyItemChanged(position)
                    if (type.equals("R",true)) {
                        // Opens the calendar editor only after the server accepted a registration.
                        addToCalendar(mContext, CourseName, dtstart, dtend, details)
                    }
                    if (type.equals("C",true)) {
                        val model = list.get(position)
                        model.hasRegistered = "false"
                        notifyItemChanged(position)
                    }
                } else {
                    // A refused register or cancel leaves hasRegistered as it was.
                    Toast.makeText(mContext, response.getString("Message"), Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            Toast.makeText(mContext, R.string.unable_to_contact_to_server_please_try_again, Toast.LENGTH_SHORT).show()
        })

        // 20-second timeout, zero retries and a backoff multiplier of 1, so each tap sends exactly
        // one attempt.
        objectRequest.retryPolicy = DefaultRetryPolicy(20000, 0, 1.0f)
        // Volley delivers the listener callbacks on the main thread, which is why they can show
        // toasts and notify the adapter directly.
        VolleyHandler.getInstance(mContext).addToRequestQueue(objectRequest)
    }

    companion object {
        /**
         * Request code and permission set shared by both checkPermissions calls in
         * onBindViewHolder.
         */
        private val ILT_CODE = 1
        private val STORAGE_PERMISSION = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /**
         * Opens the system event editor prefilled with the session, and the user confirms the save
         * there. Times are epoch milliseconds, the details text becomes the location, the title
         * gets an "ILT-" prefix, and the rule limits the event to a single occurrence.
         */
        private fun addToCalendar(ctx: Context, title: String, dtstart: Long, dtend: Long, details: String) {
            val intent = Intent(Intent.ACTION_EDIT)
            intent.type = "vnd.android.cursor.item/event"
            intent.putExtra("beginTime", dtstart)
            intent.putExtra("allDay", false)
            intent.putExtra("rrule", "FREQ=DAILY;COUNT=1")
            intent.putExtra("startTime", dtstart)
            intent.putExtra("hasAlarm", 1)
            intent.putExtra("endTime", dtend)
            intent.putExtra("eventLocation", details)
            intent.putExtra("title", "ILT-" + title)
            ctx.startActivity(intent)

        }
    }
}
