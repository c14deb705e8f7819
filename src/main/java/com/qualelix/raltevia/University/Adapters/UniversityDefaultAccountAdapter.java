/*
 * Lists university accounts in a RecyclerView, highlights the one flagged as default, and lets the
 * user make another university the default by tapping its row. A tap builds a JSON body with the
 * user id and university id, encrypts and hex-encodes it, and sends it as a GET query through the
 * shared Volley queue. On a success reply, SwitchDefaultTeam clears cached preference keys and
 * database tables and starts HomeActivity, and the chosen university's details are then saved
 * through PrefrenceServices. One progress dialog, built in onCreateViewHolder, is shown for the
 * request and dismissed on each reply or failure path.
 */
package com.qualelix.raltevia.University.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.EnrolledCoursesActivity;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.UnivDefaultCode;
import com.qualelix.raltevia.University.Activities.UniversityProfileActivity;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversityDefaultAccountAdapter extends RecyclerView.Adapter<UniversityDefaultAccountAdapter.AccountHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<UnivDefaultCode> list;
    /**
     * Replaced on every onCreateViewHolder call, so it holds the latest holder's dialog. A row can
     * only be tapped after a holder exists, so it is set before SetDefaultTeamStatus shows it.
     */
    private CustomProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;

    public UniversityDefaultAccountAdapter(Context mContext, ArrayList<UnivDefaultCode> list) {
        this.mContext = mContext;
        this.list = list;
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = this.mContext.getSharedPreferences("user_data", 0);
    }

    @Override
    public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.account_default_item_layout, parent, false);
        AccountHolder holder = new AccountHolder(view);

        progressDialog = new CustomProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.removing_account));
        progressDialog.setCancelable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountHolder holder, int position) {
        // Reads the record at the holder's current adapter position rather than the position
        // argument.
        final UnivDefaultCode record = list.get(holder.getAdapterPosition());

        holder.universityName.setText(getTitleCase(record.getUnivName()));
        holder.univ_code_name.setText("Univ Code:- " + record.getUnivCode());
        // Picasso shows the launcher icon until the logo loads, and scales it to 200 by 200
        // pixels.
        Picasso.with(mContext)
                .load(record.getUnivImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .resize(200, 200)
                .into(holder.universityLogo);
        // Holders are recycled, so each branch sets the badge, background and menu visibility.
        // Otherwise a reused row could keep another row's default styling.
        if (record.isDefault()) {
            holder.rdoDefault.setVisibility(View.VISIBLE);
            holder.account_layout.setBackgroundResource(R.drawable.default_univ_style);
            holder.popup_menu.setVisibility(View.GONE);
        } else {
            holder.account_layout.setBackgroundResource(R.color.white);
            holder.rdoDefault.setVisibility(View.GONE);
            holder.popup_menu.setVisibility(View.GONE);
        }

        // Every row, including the current default, sends a request on tap. All fields are passed
        // so they can be stored once the server confirms.
        holder.account_layout.setOnClickListener(v->SetDefaultTeamStatus(String.valueOf(record.getUnivId()),
                record.getUnivCode(),record.getSupportEmail(),record.getUnivName(),record.getUnivUserId(),record.getUnivImageUrl()));

        holder.popup_menu.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(mContext, holder.popup_menu, Gravity.CENTER);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

            // Only the view item opens UniversityProfileActivity. Returning true marks any
            // selected item as handled.
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.popup_view) {
                    Intent intent = new Intent(mContext,UniversityProfileActivity.class);
                    intent.putExtra("UniversityUserId",record.getUnivUserId());
                    mContext.startActivity(intent);
                }
                return true;
            });
            popupMenu.show();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById lookups.
     */
    static class AccountHolder extends RecyclerView.ViewHolder {
        CustomTextView universityName,userName,univ_code_name;
        ImageView universityLogo;
        LinearLayout popup_menu;
        RelativeLayout account_layout;
        TextView rdoDefault;

        AccountHolder(View itemView) {
            super(itemView);
            universityName = itemView.findViewById(R.id.universityName);
            userName = itemView.findViewById(R.id.userName);
            univ_code_name = itemView.findViewById(R.id.univ_code_name);
            universityLogo = itemView.findViewById(R.id.university_logo);
            popup_menu = itemView.findViewById(R.id.popup_menu);
            account_layout = itemView.findViewById(R.id.account_layout);
            rdoDefault = itemView.findViewById(R.id.rdoDefault);

        }
    }

    /**
     * Capitalises the first letter of each space-separated word and lower-cases the rest, then
     * turns "Of" into "of". Example: "UNIVERSITY OF DELHI" becomes "University of Delhi " with a
     * trailing space. Empty tokens from repeated spaces are kept as a single space each.
     */
    private String getTitleCase(String str) {
        // Splitting on a single space turns double spaces into empty tokens; a null name would
        // throw here.
        String data[] = str.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String sd : data) {
            if (sd.isEmpty()) { builder.append(" "); continue; }
            builder.append((sd.substring(0, 1).toUpperCase() + (sd.substring(1)).toLowerCase())
                    .replaceAll("^Of$","of"));
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * Shows the progress dialog, then sends the user id from PrefrenceServices and the tapped
     * university id to the SetDefaultUniv endpoint. The university fields are captured by the
     * response lambda and stored only on success.
     */
    private void SetDefaultTeamStatus(String univId,String univCode,String supportEmail,String univName,String univUserId,String univImageUrl) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId());
            jsonObject.put("UnivId", univId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str_json = jsonObject.toString();
        // The request payload is sent encrypted and hex-encoded in the query string
        String encryptedData = "";
        try {
            // The key comes from EncryptDecrypt.generateKey, and the ciphertext is hex-encoded. If
            // any listed exception is thrown, it is printed and encryptedData keeps its initial
            // value.
            encryptedData = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(str_json, EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Hex digits need no URL escaping, so the string is appended to the query as is.
        String url = "https://api2.edu-portal.example/api/university/SetDefaultUniv?data="+encryptedData;

        try {
            StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing IsSuccess or Message field throws JSONException, which the catch
                    // below prints. The dialog is still dismissed after the catch.
                    boolean IsSucces = jObj.getBoolean("IsSuccess");
                    if (IsSucces) {
                        // Old university data is cleared before the new university's identifiers,
                        // name, image and support email are written.
                        SwitchDefaultTeam();
                        PrefrenceServices.getInstance().setUnivId(univId);
                        PrefrenceServices.getInstance().setUnivCode(univCode);
                        PrefrenceServices.getInstance().setUnivUserId(univUserId);
                        PrefrenceServices.getInstance().setUnivName(univName);
                        PrefrenceServices.getInstance().setUnivImageURL(univImageUrl);
                        PrefrenceServices.getInstance().setSupportEmail(supportEmail);
                        Toast.makeText(mContext, jObj.getString("Message"), Toast.LENGTH_SHORT).show();
                        // Set after the new university is stored.
                        PrefrenceServices.getInstance().setIsFirstTime(true);

                    } else
                        Toast.makeText(mContext, jObj.getString("Message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }, error -> {
                error.printStackTrace();
                // Network errors and timeouts show a long toast and close the dialog, so the UI is
                // not left blocked.
                Toast.makeText(mContext, R.string.unable_to_connect_to_server_please_try_again, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            });
            // Twenty-second timeout with zero retries, so Volley sends the request only once.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(mContext).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(mContext, mContext.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears state tied to the previous default university and returns to HomeActivity.
     */
    private void SwitchDefaultTeam(){
        SharedPreferences sp = mContext.getSharedPreferences("user_data", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Three separate preference files are edited, each with apply, which writes to disk
        // asynchronously.
        editor.remove("content_uri");
        editor.remove("UNIVERSITY_DATA");

        editor.apply();

        SharedPreferences sp2 = mContext.getSharedPreferences("CourseId", 0);
        SharedPreferences.Editor editor2 = sp2.edit();

        editor2.remove("UnivId");
        editor2.remove("UnivUserId");
        editor2.remove("Course_Name");
        editor2.remove("CourseId");

        editor2.apply();


        SharedPreferences sp3 = mContext.getSharedPreferences("ProductId", 0);
        SharedPreferences.Editor editor3 = sp3.edit();

        editor3.remove("ProductId");

        editor3.apply();

        // Resets static state held outside preferences so that the flag and Model.jobList do not
        // keep the previous university's values.
        EnrolledCoursesActivity.checkedEnrolledCourses = false;
        Model.jobList = null;
        SQLiteHandler db = new SQLiteHandler(mContext);
        // Clears the SQLite tables through clearTablesForLogOut.
        db.clearTablesForLogOut();

        Intent intent = new Intent(mContext, HomeActivity.class);
        // CLEAR_TOP closes activities above an existing HomeActivity. NEW_TASK lets startActivity
        // run even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
