/*
 * Shows the user's linked university accounts as rows with name, course, logo and a locally stored
 * batch label, and lets the user open a profile or unlink an account. onCreateViewHolder wires the
 * row and popup-menu listeners; both look up the item at click time and either start
 * UniversityProfileActivity with the university user id or build request parameters for
 * removeAccount. removeAccount asks for confirmation, posts the parameters with Volley and, only
 * on a success status, deletes the local records and tells the hosting context through
 * OnAccountRemovedListener. The adapter never edits its own list, so updating the shown rows is
 * left to that listener.
 */
package com.qualelix.raltevia.University.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Interfaces.OnAccountRemovedListener;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.University.Activities.UniversityProfileActivity;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UniversityAccountAdapter extends RecyclerView.Adapter<UniversityAccountAdapter.AccountHolder> {

    Context mContext;
    CustomProgressDialog pd;
    private ArrayList<UniversityDetails> list;
    private SharedPreferences sp;
    private OnAccountRemovedListener onAccountRemovedListener;

    public UniversityAccountAdapter(Context mContext, ArrayList<UniversityDetails> list) {
        this.mContext = mContext;
        this.list = list;
        sp = this.mContext.getSharedPreferences("UNIVERSITY_DATA",Context.MODE_PRIVATE);
        // The context must implement OnAccountRemovedListener; any other context makes this cast
        // throw ClassCastException when the adapter is built.
        onAccountRemovedListener = (OnAccountRemovedListener) mContext;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.account_item_layout, parent, false);
        // The progress dialog is made here, so it exists before any remove can start, since
        // removeAccount is reached only through a created holder's popup menu. It is
        // non-cancelable, so the user waits for the server reply.
        pd = new CustomProgressDialog(mContext);
        pd.setMessage(mContext.getString(R.string.removing_account));
        pd.setCancelable(false);
        final AccountHolder holder = new AccountHolder(view);
        holder.account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so a row that has
                // moved still maps to its current item; NO_POSITION means the row is being removed
                // or laid out, and the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                final UniversityDetails account = list.get(position);
                Intent intent = new Intent(mContext, UniversityProfileActivity.class);
                intent.putExtra("UniversityUserId",account.getUniversityUserId());
                mContext.startActivity(intent);
            }
        });

        holder.popup_menu.setOnClickListener(v-> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            final UniversityDetails account = list.get(position);
            PopupMenu menu = new PopupMenu(mContext,holder.popup_menu,Gravity.CENTER);
            final MenuInflater menuInflater = menu.getMenuInflater();
            menuInflater.inflate(R.menu.popup_menu,menu.getMenu());

            menu.setOnMenuItemClickListener(item-> {

                switch (item.getItemId()) {

                    case R.id.popup_view:
                        Intent intent = new Intent(mContext,UniversityProfileActivity.class);
                        intent.putExtra("UniversityUserId",account.getUniversityUserId());
                        mContext.startActivity(intent);
                        break;

                    case R.id.popup_remove:
                        HashMap<String,String> params = new HashMap<>();
                        // Appending "" gives each value its string form, since the map holds only
                        // strings and becomes the JSON request body.
                        params.put("RalteviaUserId",Model.USER_ID + "");
                        params.put("UniversityUserId",account.getUniversityUserId() + "");
                        params.put("ProductId",account.getCourseId() + "");
                        // The token is the MD5 of the user id followed by a fixed string, as
                        // produced by Model.getMD5.
                        params.put("token",Model.getMD5(Model.USER_ID + "YOUR_TOKEN_SALT"));
                        removeAccount(params,account);
                        break;
                }
                // Returning true marks every menu click as handled, including ids that neither
                // case matches.
                return true;

            });
            menu.show();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {

        final UniversityDetails account = list.get(holder.getAdapterPosition());
        holder.universityName.setText(getTitleCase(account.getUniversityName()));
        holder.universityCourse.setText(account.getUniversityCourseName());
        Picasso.with(mContext).load(account.getUniversityLogo()).placeholder(R.mipmap.ic_launcher).resize(200, 200).into(holder.universityLogo);

        // Holders are recycled, so the label is cleared first; otherwise a row with no stored
        // profile would keep a previous row's batch name.
        holder.userName.setText("");
        try {
            // The profile JSON is stored per account under "user_profile_" plus the university
            // user id. A missing key gives null and the label stays empty; malformed JSON or a
            // missing "batch" field throws and is caught below, also leaving it empty.
            String stringProfile = sp.getString("user_profile_"+account.getUniversityUserId(),null);
            if(stringProfile != null) {
                JSONObject objProfile = new JSONObject(stringProfile);
                String batchName = objProfile.getString("batch");
                holder.userName.setText(batchName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Splits on single spaces, skips the empty pieces that repeated spaces produce, capitalizes
     * each word's first letter and lowercases the rest. For example "STATE  UNIVERSITY OF ARTS"
     * yields "State University of Arts " with a trailing space, because every word is followed by
     * one.
     */
    public String getTitleCase(String title) {
        String[] result = title.split(" ");
        StringBuffer titleCase = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            if (result[i].isEmpty()) continue;
            String str = result[i].substring(0, 1).toUpperCase() +
                    result[i].substring(1).toLowerCase();
            // The anchored pattern changes only the whole word "Of", so a word such as "Office"
            // keeps its capital.
            titleCase.append(str.replaceAll("^Of$", "of") + " ");
        }

        return titleCase.toString();
    }

    /**
     * Nothing is sent until the user confirms; the negative button only closes the dialog.
     */
    public void removeAccount(HashMap<String,String> params, final UniversityDetails account) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.want_delete_account);
        builder.setCancelable(true);
        builder.setPositiveButton(mContext.getString(R.string.yes), (dialog, which) -> {

            pd.show();
            final JsonObjectRequest requestRemoveAccount = new JsonObjectRequest(Request.Method.POST, "https://api2.example/api/university/RemoveLinkAccount",new JSONObject(params), response-> {

                pd.dismiss();
                try {
                    // If "statuscode" is absent, getInt throws, the catch below logs it and no
                    // message is shown.
                    int status = response.getInt("statuscode");

                    if(status == 1) {

                        // Local rows are deleted only after the server reports status 1: first the
                        // enrolled course, then the account link. The listener then gets the
                        // removed university user id so the host can refresh the list.
                        SQLiteHandler handler = new SQLiteHandler(mContext);
                        handler.removeFromEnrolledTable(account.getCourseId());
                        handler.removeFromUniversityAccount(account.getUniversityUserId());
                        dialog.dismiss();
                        Toast.makeText(mContext, R.string.account_removed_successfully, Toast.LENGTH_SHORT).show();
                        onAccountRemovedListener.onAccountRemoved(account.getUniversityUserId());

                    } else {

                        // Any status other than 1 shows the server's own message and leaves local
                        // data untouched.
                        String msg = response.getString("message");
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } ,error -> {
                // Reached on network failure, on a timeout, or on an error status from the server;
                // the dialog is closed so the screen is not left blocked.
                pd.dismiss();
                Toast.makeText(mContext, R.string.It_seems_error_has_encountered_from_server_side_please_try_again_after_some_time, Toast.LENGTH_SHORT).show();
            });

            // The request waits up to 20000 ms and is never retried, so the removal POST is sent
            // at most once.
            requestRemoveAccount.setRetryPolicy(new DefaultRetryPolicy(20000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHandler.getInstance(mContext).addToRequestQueue(requestRemoveAccount);
        });

        builder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Caches the row's views from account_item_layout once per holder; each cast must match the
     * view type in that layout, or construction throws ClassCastException.
     */
    public static class AccountHolder extends RecyclerView.ViewHolder {

        public CustomTextView universityName;
        public CustomTextView userName;
        public CustomTextView universityCourse;
        public ImageView universityLogo;
        public LinearLayout popup_menu;
        public RelativeLayout account_layout;

        public AccountHolder(View itemView) {
            super(itemView);
            universityName = (CustomTextView) itemView.findViewById(R.id.universityName);
            userName = (CustomTextView) itemView.findViewById(R.id.userName);
            universityCourse = (CustomTextView) itemView.findViewById(R.id.course_name);
            universityLogo = (ImageView) itemView.findViewById(R.id.university_logo);
            popup_menu = (LinearLayout) itemView.findViewById(R.id.popup_menu);
            account_layout = (RelativeLayout)itemView.findViewById(R.id.account_layout);
        }
    }
}
