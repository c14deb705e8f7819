/*
 * Binds a list of Message objects to card rows in a RecyclerView. Tapping a card opens
 * MessageDetailsActivity with that Message as an extra, and tapping the download label runs
 * FileDownloader on its attachment. Binding decodes HTML in the title and description, joins
 * course and university names, tints the tag background with the message's colour, hides the
 * download row when there is no attachment and reformats the date, falling back to the raw text on
 * failure.
 */
package com.qualelix.raltevia.Adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevia.android.R
import com.qualelix.raltevia.Activities.MessageDetailsActivity
import com.qualelix.raltevia.Async.FileDownloader
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Model.Message
import java.text.SimpleDateFormat

/**
 * The list is public and mutable; replacing or editing it needs a matching notify call for the
 * rows to update.
 */
class MessagesAdapter(private val mContext: Context, var list: ArrayList<Message>) :
    RecyclerView.Adapter<MessagesAdapter.MessageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {

        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = layoutInflater.inflate(R.layout.inflate_messages, parent, false)

        val finalViewHolder = MessageHolder(view)

        // Listeners are attached once per holder and read adapterPosition at click time, so
        // recycled holders open the message they currently show; getOrNull ignores position -1.
        finalViewHolder.view.setOnClickListener {

            val currentMessage = list.getOrNull(finalViewHolder.adapterPosition) ?: return@setOnClickListener

            val i = Intent(mContext, MessageDetailsActivity::class.java)

            // The Message must be a type Intent extras accept, such as Serializable or Parcelable.
            i.putExtra("Message", currentMessage)

            mContext.startActivity(i)
        }

        // An invalid position such as -1 throws here; the exception is caught and only printed.
        finalViewHolder.tv_download.setOnClickListener {

            try {

                val currentMessage = list[finalViewHolder.adapterPosition]

                val downloader = FileDownloader(mContext, currentMessage.attachment)

                downloader.execute()

            } catch (e: Exception) {

                e.printStackTrace()

            }

        }

        return finalViewHolder
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {

        val currentMessage = list[position]

        holder.tv_view_name.text = currentMessage.messageType

        holder.tv_title.text = Html.fromHtml(currentMessage.title)

        holder.tv_description.text = Html.fromHtml(currentMessage.description)

        var universityInfo = ""

        // Empty strings and the text "null" in any case count as missing; e.g. course "Math" plus
        // university "X" gives "Math, X", and university alone gives "X".
        if (currentMessage.courseName != null && currentMessage.courseName.isNotEmpty() && !currentMessage.courseName.equals(
                "null",
                true
            )
        ) {

            universityInfo = currentMessage.courseName

        }

        if (currentMessage.universityName != null && currentMessage.universityName.isNotEmpty() && !currentMessage.universityName.equals(
                "null",
                true
            )
        ) {

            if (universityInfo.isEmpty()) {

                universityInfo = currentMessage.universityName

            } else {

                universityInfo += ", " + currentMessage.universityName

            }

        }

        // With neither name present, the row is hidden with GONE so it takes no space.
        if (universityInfo.isNotEmpty()) {
            holder.tv_university.text = universityInfo

            holder.tv_university.visibility = View.VISIBLE

        } else {

            holder.tv_university.visibility = View.GONE

        }

        try {

            // Color.parseColor throws on a malformed or null colour; the catch then leaves the
            // label's previous background in place.
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.tag_style)!!

            // MULTIPLY tints the tag shape with the message's colour.
            drawable.colorFilter = PorterDuffColorFilter(
                Color.parseColor(currentMessage.tagColor),
                PorterDuff.Mode.MULTIPLY
            )

            holder.tv_view_name.setBackgroundDrawable(drawable)

        } catch (e: Exception) {

            e.printStackTrace()

        }

        // Without an attachment the download label is removed, while the divider becomes INVISIBLE
        // and so still keeps its space.
        if (currentMessage.attachment == null || currentMessage.attachment.isEmpty() || currentMessage.attachment.equals(
                "null",
                true
            )
        ) {

            holder.tv_download.visibility = View.GONE

            holder.divider.visibility = View.INVISIBLE

        } else {

            holder.tv_download.visibility = View.VISIBLE

            holder.divider.visibility = View.VISIBLE
        }
        try {

            // Parses a dd/MM/yyyy value and rewrites it with a weekday and full month name in the
            // default locale; parsing and formatting happen again on every bind.
            val serverDateFormat = SimpleDateFormat("dd/MM/yyyy")

            val finalDateFormat = SimpleDateFormat("EEE, dd MMMM yyyy")

            val finalDateValue = finalDateFormat.format(serverDateFormat.parse(currentMessage.date))

            holder.tv_date.text = finalDateValue

        } catch (e: Exception) {

            // Any parse failure, including a null date, shows the raw string instead.
            holder.tv_date.text = currentMessage.date

        }

    }

    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Every lookup uses !!, so a layout missing any of these ids fails as soon as the holder is
     * created.
     */
    class MessageHolder(v: View) : RecyclerView.ViewHolder(v) {

        var tv_view_name = v.findViewById<CustomTextView>(R.id.tv_messages_view_name)!!

        var tv_title = v.findViewById<CustomTextView>(R.id.tv_academic_title)!!

        var tv_description = v.findViewById<CustomTextView>(R.id.tv_messages_description)!!

        var tv_date = v.findViewById<CustomTextView>(R.id.tv_messages_date)!!

        var tv_download = v.findViewById<CustomTextView>(R.id.tv_messages_download)!!

        var divider = v.findViewById<View>(R.id.messages_divider)!!

        var tv_university = v.findViewById<CustomTextView>(R.id.tv_messages_university)!!

        /**
         * The card view is the target of the open-details click listener.
         */
        var view = v.findViewById<CardView>(R.id.message_card_view)!!
    }
}
