/*
 * Static helpers used across the app: a timestamp in seconds, a network check that can prompt the
 * user with a settings dialog, date reformatting, applying the saved language, detecting an
 * unauthorized server reply, and tagging crash reports with user details. The dialog is kept in a
 * static field so that its Exit button can dismiss it.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltevia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CommonMethods {

    private static AlertDialog alertDialog;

    public static long getTimeStamp() {
        // Integer division drops the milliseconds: 1234567 ms gives 1234 s.
        long currenttime= (System.currentTimeMillis()/1000);

        return currenttime;
    }

    public static boolean isConnectedToInternet(final Context mContext, boolean goto_settings) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null result means there is no active network. Both that case and a network that is
            // not connected fall through to false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null)
                if (info.isConnected())
                    return true;
            if(goto_settings){goToSetting(mContext);}
            return false;

        }
        catch(Exception e)
        {
            // Any failure, such as a missing connectivity service, is treated as connected.
            e.printStackTrace();
            return  true;
        }
    }



    // for asking to turn on internet access

    private static void goToSetting(final Context mContext)
    {
        // mContext must be able to show a dialog, as an Activity can. Each call replaces the
        // static alertDialog, so Exit dismisses only the latest one.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.no_internet);
        builder.setMessage(R.string.network_connection);

        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public static String getDateInFormat(String date, String oldDateFormat, String formatToConvert) {
        try {
            // Both patterns use the default locale, and if parsing fails the original string is
            // returned unchanged. For example, "dd/MM/yyyy" to "yyyy-MM-dd" turns day-month-year
            // text into year-month-day.
            SimpleDateFormat oldDateFormats = new SimpleDateFormat(oldDateFormat);
            Date d = oldDateFormats.parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatToConvert);
            date = dateFormat.format(d);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static void setLanguage(Context mContext) {
        String language = "en";
        // A stored language of "2" selects Hindi; any other value keeps English.
        if(PrefrenceServices.instance().getLanguage().equalsIgnoreCase("2"))
            language = "hi";
        Locale locale = new Locale(language);
        // Sets the JVM default locale as well as this context's resources, so later default-locale
        // formatting follows the choice.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
    }

    public static boolean goToLogout(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Boolean isSuccess = jsonObject.getBoolean("IsSuccess");
            String message = jsonObject.getString("Message");
            // True only when IsSuccess is false and Message is exactly "Unauthorized". Invalid
            // JSON or a missing key is logged and gives false.
            if(!isSuccess && message.equals("Unauthorized")){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void AddFirebaseCrashlytics(Context mContext){
        // Applies the saved language first, then sets crash-report keys for the FCM token and the
        // user's name, id and email.
        setLanguage(mContext);
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKey("FCM Key", PrefrenceServices.getInstance().getFCMToken());
        firebaseCrashlytics.setCustomKey("UserName", Values.getFullName(mContext));
        firebaseCrashlytics.setCustomKey("UserID", Values.getUserId(mContext));
        firebaseCrashlytics.setCustomKey("UserEmail", Values.getEmailId(mContext));
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(Values.getUserId(mContext)));
    }

}
