/*
 * Signs the user out by clearing stored account data and sending them back to the login screen.
 * Clearing removes keys from two SharedPreferences files, resets values held by PrefrenceServices,
 * a static flag on EnrolledCoursesActivity and Values, and empties database tables through
 * SQLiteHandler. A private dialog method repeats the same steps from its button's click handler.
 * The context passed in must be an Activity, because the final steps cast it to start the login
 * screen and close the current task.
 */
package com.qualelix.raltevia.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.EnrolledCoursesActivity;
import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.DataBase.SQLiteHandler;

public class LogoutHandler {
    private Context mContext;
    private AlertDialog ad;
    private SharedPreferences userPrefs;
    private SharedPreferences coursePrefs;

    public LogoutHandler(Context context) {
        mContext = context;
        // Both preference files are opened once here and shared by the direct logout path and the
        // dialog path.
        userPrefs = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        coursePrefs = mContext.getSharedPreferences("CourseId", Context.MODE_PRIVATE);
    }

    /**
     * Clearing runs only when CommonMethods.goToLogout returns true for the given name; otherwise
     * nothing changes.
     */
    public void Logout(String stateOrDistrict_name) {
        if (CommonMethods.goToLogout(stateOrDistrict_name)) {
            SetLogout();
        }
    }

    /**
     * Runs in a fixed order: preferences, then in-memory and static values, then the database, and
     * only then navigation, so the login screen opens after local data has been cleared.
     */
    private void SetLogout() {
        SharedPreferences.Editor userEditor = userPrefs.edit();
            userEditor.remove("authorized");
            userEditor.remove("number");
            userEditor.remove("userid");
            userEditor.remove("email");
            userEditor.remove("first_name");
            userEditor.remove("last_name");
            userEditor.remove("app_uses_count");
            userEditor.remove("profile_pic_json");
            userEditor.remove("content_uri");
            userEditor.remove("candidate_details");
            userEditor.remove("whats_new_count");
            userEditor.remove("UNIVERSITY_DATA");
            // apply() writes asynchronously, so the removals are visible in memory at once even if
            // the disk write finishes later.
            userEditor.apply();


        SharedPreferences.Editor editor = coursePrefs.edit();
        editor.remove("UnivId");
        editor.remove("UnivUserId");
        editor.remove("ProductId");
        editor.remove("Course_Name");
        editor.remove("CourseId");
        editor.apply();

        // PrefrenceServices is a singleton, so its values outlive this object and have to be reset
        // here explicitly.
        PrefrenceServices.getInstance().setEnrolledCourseCount("0");
        PrefrenceServices.getInstance().setUnivId("-1");
        PrefrenceServices.getInstance().setIsFirstTime(false);
        PrefrenceServices.getInstance().setIsFirstTimeLogin(false);
        PrefrenceServices.getInstance().setZoomResponse("");
        PrefrenceServices.getInstance().setEnrolledCourseTeams("");
        // This static field outlives any single activity, so it is reset by hand.
        EnrolledCoursesActivity.checkedEnrolledCourses = false;
        Values.invalidateValues();
        SQLiteHandler obj = new SQLiteHandler(mContext);
        obj.clearTablesForLogOut();
        API.isDocUploadAppOpen = true;

        Intent refresh = new Intent(mContext, LoginActivity.class);
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return to screens from the signed-in session.
        mContext.startActivity(refresh);
        ((Activity) mContext).finishAffinity();
    }

    /**
     * Skips the goToLogout check and always clears and navigates.
     */
    public void LogoutDirect(){
        SetLogout();
    }

    private void showReviewDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // The cast throws ClassCastException if the context is not an Activity.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_logout_msg, null);
        CustomButton logout = dialogView.findViewById(R.id.bt_dialog_review_submit);
        // The click handler repeats the clearing steps inline instead of calling SetLogout.
        logout.setOnClickListener(v -> {
            SharedPreferences.Editor userEditor = userPrefs.edit();
            userEditor.remove("authorized");
            userEditor.remove("number");
            userEditor.remove("userid");
            userEditor.remove("email");
            userEditor.remove("first_name");
            userEditor.remove("last_name");
            userEditor.remove("app_uses_count");
            userEditor.remove("profile_pic_json");
            userEditor.remove("content_uri");
            userEditor.remove("candidate_details");
            userEditor.remove("whats_new_count");
            userEditor.remove("UNIVERSITY_DATA");
            userEditor.apply();



            SharedPreferences.Editor editor = coursePrefs.edit();
            editor.remove("UnivId");
            editor.remove("UnivUserId");
            editor.remove("ProductId");
            editor.remove("Course_Name");
            editor.remove("CourseId");
            editor.apply();

            PrefrenceServices.getInstance().setEnrolledCourseCount("0");
            PrefrenceServices.getInstance().setUnivId("-1");
            PrefrenceServices.getInstance().setIsFirstTime(false);
            EnrolledCoursesActivity.checkedEnrolledCourses = false;
            Values.invalidateValues();
            SQLiteHandler obj = new SQLiteHandler(mContext);
            obj.clearTablesForLogOut();
            PrefrenceServices.getInstance().setUnivId("");
            PrefrenceServices.getInstance().setIsFirstTimeLogin(false);
            PrefrenceServices.getInstance().setZoomResponse("");
            PrefrenceServices.getInstance().setEnrolledCourseTeams("");
            Intent refresh = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(refresh);
            ((Activity) mContext).finishAffinity();
        });


        dialogBuilder.setView(dialogView);
        ad = dialogBuilder.create();
        ad.show();
        // Set after show(); with it false, the back key or a touch outside cannot dismiss the
        // dialog, so the button is the only action the layout exposes.
        ad.setCancelable(false);
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Replaces the window's default background so the inflated layout supplies the dialog's
        // visible shape.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
