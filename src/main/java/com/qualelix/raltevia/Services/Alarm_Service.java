/*
 * Handles an alarm intent by lowering, by one, the stored duration of each enrolled course for the
 * mobile number saved in shared preferences.
 */
package com.qualelix.raltevia.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.EnrolledCourses;

import java.util.ArrayList;

public class Alarm_Service extends IntentService {

    public Alarm_Service() {
        // Names the worker thread on which IntentService runs onHandleIntent.
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            // Only intents whose action is "ACTION_ALARM" change any data.
            if (action.equals("ACTION_ALARM")) {
                SharedPreferences pref = getSharedPreferences("user_data", Context.MODE_PRIVATE);
                // If no number has been saved, the lookup uses "0".
                String mobile_no = pref.getString("number", "0");
                SQLiteController controller = new SQLiteController(this);
                ArrayList<EnrolledCourses> arrayList = controller.getExpiryWithProducts(mobile_no);
                if (arrayList.size() > 0){
                    for (int i = 0; i < arrayList.size(); i++){
                        int remainingDate = arrayList.get(i).duration;
                        remainingDate = remainingDate - 1;
                        // A course with duration 3 is written back as 2, while one already at 0
                        // would become -1 and is left unchanged.
                        if (remainingDate >= 0){
                            controller.updateExpiry(arrayList.get(i).product_id, remainingDate, mobile_no);
                        }
                    }
                }
            }
        }
    }

}
