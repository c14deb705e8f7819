/*
 * Gives static access to the stored university accounts and to string values in the app's default
 * shared preferences.
 */
package com.qualelix.raltevia.University.Lib;

import android.content.Context;
import android.preference.PreferenceManager;

import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;

import java.util.ArrayList;

/** University accounts of the signed-in user and the university area's saved settings. */
public class Util {

    public static ArrayList<UniversityDetails> getAccounts(Context context) {
        return new SQLiteHandler(context).getUniversityDetails();
    }

    public static String loadPref(Context context, String key) {
        // The default passed is null, so a key that was never saved reads as null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
