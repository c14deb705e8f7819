/*
 * Process-wide handler for uncaught exceptions. It builds a text report from the stack trace, the
 * user id, device build fields and the app version, and saves it under "error_report_data" in the
 * "error_report" preferences. It then starts LoginActivity and kills the process. The context
 * given to the constructor is used for the version lookup, the preferences and the activity
 * launch.
 */
package com.qualelix.raltevia.Services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.Utilities.Model;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    Context mContext;

    public ExceptionHandler(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        String errorReport = "";

        String stat = Log.getStackTraceString(ex);

        ex.printStackTrace();

        // Any exception thrown by this lookup or the lines below escapes the handler before the
        // report is saved.
        String appVersion = Model.getAppVersion(mContext);

        String lineSeperator = "\n\n";

        errorReport = errorReport + "CAUSE OF ERROR" + lineSeperator + stat + lineSeperator + "User ID : " + Model.USER_ID + "\nDEVICE INFORMATION" + "\nBrand: " + Build.BRAND + "\nDevice: " + Build.DEVICE + "\nModel: " + Build.MODEL + "\nProduct: " + Build.PRODUCT + "\nFIRMWARE" + "\nSDK: " + Build.VERSION.SDK_INT + "\nRelease: " + Build.VERSION.RELEASE + "\n App Version" + " : " + appVersion;

        SharedPreferences reportcrash;
        reportcrash = mContext.getSharedPreferences("error_report", 0);
        SharedPreferences.Editor editor = reportcrash.edit();
        editor.putString("error_report_data", errorReport);
        // commit() writes synchronously, so the report is on disk before the process is killed two
        // steps later.
        editor.commit();

        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);

        // killProcess ends the process; System.exit only runs if it returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

}
