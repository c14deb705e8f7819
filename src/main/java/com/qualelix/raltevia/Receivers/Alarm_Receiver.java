/*
 * Counts down the remaining days of a user's enrolled courses once per day. On an "ACTION_ALARM"
 * broadcast it reads the saved user number from the "user_data" preferences and loads that user's
 * courses with their durations from the local database. It then writes each duration back one
 * lower, never below zero. ActivateAlarm asks AlarmManager to wake the device around 23:58 and
 * repeat about once a day, which keeps the countdown daily.
 */
package com.qualelix.raltevia.Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.EnrolledCourses;

import java.util.ArrayList;
import java.util.Calendar;

public class Alarm_Receiver extends WakefulBroadcastReceiver {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("ACTION_ALARM")){
            Log.d("Devraj", "onReceive: ");
            if(intent.getAction().equals("ACTION_ALARM")) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                // Falls back to "0" when no number has been saved, and that value is still used
                // for the lookup and the updates.
                String number = sharedPreferences.getString("number","0");
                SQLiteController controller = new SQLiteController(context);
                ArrayList<EnrolledCourses> array = controller.getExpiryWithProducts(number);
                if(array.size()>0) {
                    // count down the remaining days of each enrolled course
                    for (int i = 0; i < array.size(); i++) {
                        int duration = array.get(i).duration - 1;
                        // A duration already at 0 gives -1 here and is skipped. So 2 becomes 1, 1
                        // becomes 0, and 0 stays 0.
                        if (duration >= 0)
                            controller.updateExpiry(array.get(i).product_id, duration, number);
                    }
                }
            }
            Log.d("Devraj", "onReceive: Ended");
        }else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
        }
    }

    public void ActivateAlarm(Context context){

        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds and milliseconds keep their current values. If 23:58 has already passed today,
        // the start time lies in the past, and AlarmManager treats such an alarm as due at once.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 58);

        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
