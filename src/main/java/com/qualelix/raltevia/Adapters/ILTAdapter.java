/*
 * Lists instructor-led sessions and lets the user register for a session or cancel a booking.
 * Binding maps each item's registration flag and expiry code to labels, colours and visibility. A
 * register or cancel tap calls sendRegistredDta, which sends an encrypted GET request; on the
 * response it updates the item's registration flag in list and rebinds that row. A successful
 * registration then opens the calendar editor through addToCalendar. Both actions first pass
 * checkPermissions for the storage and calendar permissions: cancel checks when tapped, register
 * checks at bind time and gets no listener if the check fails.
 */
package com.qualelix.raltevia.Adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ILT;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ILTAdapter extends RecyclerView.Adapter<ILTAdapter.ILTHolder> {

    /**
     * Permissions passed to checkPermissions before either action; the calendar pair is needed for
     * adding the event.
     */
    private static final String[] STORAGE_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    Context mContext;
    ArrayList<ILT> list;
    private PermissionHandler permissionHandler;
    /**
     * Request code given to checkPermissions along with the permission list.
     */
    private static final int ILT_CODE = 1;

    public ILTAdapter(Context mContext, ArrayList<ILT> list) {
        this.mContext = mContext;
        this.list = list;
        permissionHandler = new PermissionHandler(mContext, mContext);
    }

    /**
     * ACTION_EDIT with the event item type opens the calendar app's event editor prefilled; the
     * begin and end times are epoch milliseconds and the title gets an "ILT-" prefix.
     */
    private static void addToCalendar(Context mContext, String title, long startDate, long endDate, String location) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.RRULE, "FREQ=ONCE");
        intent.putExtra("startTime", startDate);
        intent.putExtra("hasAlarm", 1);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        intent.putExtra(CalendarContract.Events.TITLE, "ILT-" + title);
        mContext.startActivity(intent);
    }

    @NonNull
    @Override
    public ILTHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inflate_ilt, viewGroup, false);
        return new ILTHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ILTHolder holder, final int i) {

        // Final so the click lambdas below can capture the item bound at this position.
        final ILT ilt = list.get(i);

        holder.tv_module_name.setText(ilt.getName());

        holder.txt_course_Name.setText(ilt.getCourseName());

        // Details arrive as HTML; stripHtml turns them into plain text before display.
        holder.txt_venue.setText("Details : " + stripHtml(ilt.getDetails()));

        holder.tv_available.setText("Seats available : " + ilt.getRemaining());

        String strStartDate = ilt.getDate();

        Date date = null;
        // Session dates are expected as "dd-MM-yyyy hh:mm:ss" plus an AM/PM marker, parsed in
        // English; if parsing fails, date stays null and the raw string is shown unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aaa", Locale.ENGLISH);
//to convert String to Date


        try {
            date = formatter.parse(strStartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This pattern uses the default locale and ends with a trailing space, e.g. "hh:mm AM, dd
        // MMM yyyy ".
        SimpleDateFormat endformatter = new SimpleDateFormat("hh:mm aaa, dd MMM yyyy ");
        String dateStr = date != null ? endformatter.format(date) : strStartDate;
        System.out.println(dateStr);

        holder.tv_StartDate.setText("Date : " + dateStr);

        // The flag is compared to "true" or "false" ignoring case; any other value gets the same
        // "Register" text as false.
        if (ilt.getHasRegistered().equalsIgnoreCase("true")) {
            holder.tv_attend.setText("Registered");
            holder.tv_attend.setTextColor(mContext.getResources().getColor(R.color.green));
        } else if (ilt.getHasRegistered().equalsIgnoreCase("false")) {
            holder.tv_attend.setText("Register");
            holder.tv_attend.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.tv_attend.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tv_attend.setText("Register");
        }

        // Cancel shows only when cancellation is allowed and the user is registered; the expiry
        // block below can hide it again.
        if(ilt.getAllowCancellation().equalsIgnoreCase("True") & ilt.getHasRegistered().equalsIgnoreCase("true"))
        {
            holder.tv_Cancel.setVisibility(View.VISIBLE);
            holder.view_cancel.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv_Cancel.setVisibility(View.GONE);
            holder.view_cancel.setVisibility(View.GONE);

        }
                // Set on every bind so a reused holder's old listener is replaced; the lambda
                // captures this bind's position i and item ilt.
                holder.tv_Cancel.setOnClickListener(v -> {
                    if (permissionHandler.checkPermissions(ILT_CODE, STORAGE_PERMISSION)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(R.string.ilt_booking_title);
                        builder.setMessage(R.string.ilt_cancel_booking_msg);
                        builder.setCancelable(true);

                        builder.setPositiveButton(R.string.yes, (dialog, id) -> {
                            dialog.dismiss();
                            // The two fixed times only reach sendRegistredDta's calendar step,
                            // which runs only for type "R", so a cancel ("C") never uses them.
                            sendRegistredDta(i, "C", ilt.getSessionId(), ilt.getProductId(), ilt.getUnivId(), ilt.getUnivUserId(), ilt.getCourseName(), 1583996153L, 1583996453L, ilt.getDetails());
                        });
                        builder.setNegativeButton(R.string.no, ((dialog, which) -> dialog.dismiss()));
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });


        // Expiry code "3" is the one shown as "Session over" below; for such sessions these texts
        // override the Register/Registered labels set above.
        if (ilt.getHasRegistered().equalsIgnoreCase("false") & ilt.getHasExpired().equalsIgnoreCase("3")) {
            holder.tv_attend.setText("Not Attended");
            holder.tv_attend.setTextColor(Color.RED);
        } else if (ilt.getHasRegistered().equalsIgnoreCase("true") & ilt.getHasExpired().equalsIgnoreCase("3")) {
            holder.tv_attend.setText("Attended");
            holder.tv_attend.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tv_BookingStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }

        // Codes "1", "2" and "3" map to booking labels; any other code blanks the status text.
        if (ilt.getHasExpired().equalsIgnoreCase("1")) {
            holder.tv_BookingStatus.setText("Booking Open");
        } else if (ilt.getHasExpired().equalsIgnoreCase("2")) {
            holder.tv_BookingStatus.setText("In progress");
            holder.tv_BookingStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        } else if (ilt.getHasExpired().equalsIgnoreCase("3")) {
            holder.tv_BookingStatus.setText("Session over");
            // Once the session is over, cancel is hidden even for a registered user who could
            // otherwise cancel.
            holder.tv_Cancel.setVisibility(View.GONE);
            holder.view_cancel.setVisibility(View.GONE);

            if (ilt.getHasRegistered().equalsIgnoreCase("false")) {
                holder.tv_BookingStatus.setTextColor(Color.RED);
            } else if (ilt.getHasRegistered().equalsIgnoreCase("true")) {
                holder.tv_BookingStatus.setTextColor(mContext.getResources().getColor(R.color.green));
            }
        } else {
            holder.tv_BookingStatus.setText("");
        }

        // Clears any listener left by a reused holder, so only rows not yet over, with permissions
        // already granted, can be tapped to register.
        holder.tv_attend.setOnClickListener(null);
        if (!ilt.getHasExpired().equalsIgnoreCase("3")) {
            if (permissionHandler.checkPermissions(ILT_CODE, STORAGE_PERMISSION)) {
                holder.tv_attend.setOnClickListener(v -> {
                    String strStartDate1 = ilt.getDate();
                    String strEndDate = ilt.getDateend();
                    long startDate = 0;
                    long endDate = 0;
                    Date date1 = null;
                    Date date2 = null;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aaa", Locale.ENGLISH);
//to convert String to Date

                    try {
                        // Both start and end must parse; if either fails, the catch skips the
                        // request entirely and the tap does nothing visible.
                        date1 = formatter1.parse(strStartDate1);
                        date2 = formatter1.parse(strEndDate);
                        startDate = date1.getTime();
                        endDate = date2.getTime();
                        sendRegistredDta(i, "R", ilt.getSessionId(), ilt.getProductId(), ilt.getUnivId(), ilt.getUnivUserId(), ilt.getCourseName(), startDate, endDate, ilt.getDetails());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

    }

    /**
     * Uses the flag-taking fromHtml on API 24 and later and the single-argument form on older
     * versions; both give the text without tags.
     */
    private String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Sends a register ("R") or cancel ("C") request for one session, then updates the row at pos
     * from the server reply. UnivId and UnivUserId in the payload come from PrefrenceServices, not
     * from the parameters.
     */
    private void sendRegistredDta(int pos, String type, String sessionid, String productId, String univID, String UniversityUserId, String courseName, long mStartTime, long mEndTime, String mDetail) {
        String params1 = "";
        String jsonStr = "";

        // Stays empty, so the request body is an empty JSON object; all request data travels in
        // the URL's data parameter.
        HashMap<String, Object> params = new HashMap<>();


        JSONObject jParams1 = new JSONObject();
        try {
            jParams1.put("UserId", Model.USER_ID);
            jParams1.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            jParams1.put("UnivUserId", PrefrenceServices.getInstance().getUnivUserId());
            jParams1.put("ProductId", productId);
            jParams1.put("Type", type);
            jParams1.put("Note", "Register API");
            jParams1.put("SessionId", sessionid);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The payload is serialized, encrypted with a key from EncryptDecrypt, then hex-encoded
        // for the URL.
        jsonStr = jParams1.toString();
        String Encryptstring = "";
        try {

            byte[] code = EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY");
            byte[] encJsonString = EncryptDecrypt.encryptMsg(jsonStr, code);
            String hexCode = EncryptDecrypt.toHex(encJsonString);
            Encryptstring = hexCode;
        } catch (Exception e) {

            e.printStackTrace();
        }
        params1 = "https://api.example/api/university/RegisterorCancelILT?";

        String url1 = params1 + "data=" + Encryptstring;


        // On IsSuccess the row is first marked registered and rebound; a register then opens the
        // calendar, while a cancel sets the flag back to "false", so a successful cancel ends
        // unregistered. On failure only a cancel resets the flag to "false"; a failed register
        // leaves the item unchanged. Either way the server's Message is shown.
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url1, new JSONObject(params), response -> {
            try {
                if (response.getBoolean("IsSuccess")) {
                    Toast.makeText(mContext, response.getString("Message"), Toast.LENGTH_SHORT).show();

                    ILT ilt = list.get(pos);
                    ilt.setHasRegistered("true");
                    notifyItemChanged(pos);

                    if (type.equalsIgnoreCase("R"))
                        addToCalendar(mContext, courseName, mStartTime, mEndTime, mDetail);

                    if (type.equalsIgnoreCase("C")) {
                        ilt.setHasRegistered("false");
                        notifyItemChanged(pos);
                    }

                } else {
                    if (type.equalsIgnoreCase("C")) {
                        ILT ilt = list.get(pos);
                        ilt.setHasRegistered("false");
                        notifyItemChanged(pos);
                    }
                    Toast.makeText(mContext, response.getString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // A network or server error only shows a toast; the item and row stay as they were.
            Toast.makeText(mContext, R.string.unable_to_contact_to_server_please_try_again, Toast.LENGTH_SHORT).show();
        });

        //Retry Policy to avoid Query to Execute Multiple Times
        jr.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued with a 20-second timeout and zero retries, so the server gets one register or
        // cancel call per tap.
        VolleyHandler.getInstance(mContext).addToRequestQueue(jr);

    }

    /**
     * Caches every view the ILT row binds, including the divider hidden together with the cancel
     * button.
     */
    static class ILTHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_module_name, tv_attend, txt_course_Name,
                tv_StartDate, txt_venue, tv_Cancel, tv_BookingStatus, tv_available;
        View view_cancel;

        ILTHolder(@NonNull View itemView) {
            super(itemView);
            tv_module_name = itemView.findViewById(R.id.tv_module_name);
            txt_course_Name = itemView.findViewById(R.id.txt_course_Name);
            tv_attend = itemView.findViewById(R.id.tv_attend);
            tv_StartDate = itemView.findViewById(R.id.tv_StartDate);
            tv_Cancel = itemView.findViewById(R.id.tv_Cancel);
            tv_BookingStatus = itemView.findViewById(R.id.tv_BookingStatus);
            txt_venue = itemView.findViewById(R.id.txt_venue);
            tv_available = itemView.findViewById(R.id.tv_available);
            view_cancel = itemView.findViewById(R.id.view_cancel);
        }
    }


}
