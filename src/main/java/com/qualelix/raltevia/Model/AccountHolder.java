/*
 * Looks up the course and university name views of one account-picker row once, so an adapter can
 * fill them without searching the row again.
 */
package com.qualelix.raltevia.Model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;

/** A row of the account picker (inflate_account_selection). */
public class AccountHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;
    public TextView tvCourse;
    public TextView tvUniversity;

    public AccountHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be a LinearLayout, or this cast throws
        // ClassCastException.
        layout = (LinearLayout) itemView;
        // findViewById returns null if the inflated layout lacks these ids.
        tvCourse = itemView.findViewById(R.id.tv_account_course_name);
        tvUniversity = itemView.findViewById(R.id.tv_account_university_name);
    }
}
