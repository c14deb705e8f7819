/*
 * Caches the user's id, phone number, email and full name from the "user_data" preferences in
 * static fields. Each getter reads the preferences only while its cached value is unset, then
 * returns the cache until invalidateValues clears it.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class Values {

    private static String MOBILE_NUMBER = "";
    private static String EMAIL_ID = "";
    private static String FULL_NAME = "";
    private static long USER_ID = -1;

    private static SharedPreferences getSharedPreference(Context context)
    {
        return context.getSharedPreferences(
                "user_data", Context.MODE_PRIVATE);
    }

    public static long getUserId(Context context)
    {
        // Only a positive id is cached; while the stored id is -1 or 0, every call reads the
        // preferences again.
        if(USER_ID>0)
            return USER_ID;
        USER_ID = getSharedPreference(context).getLong("userid",-1);
        return USER_ID ;
    }

    public static String getMobileNumber(Context context)
    {
        // An empty value is never cached, so a number saved later is picked up on the next call.
        if(!MOBILE_NUMBER.isEmpty())
            return MOBILE_NUMBER;
        MOBILE_NUMBER = getSharedPreference(context).getString("number","");
        return MOBILE_NUMBER;
    }

    public static String getEmailId(Context context)
    {
        if(!EMAIL_ID.isEmpty())
            return EMAIL_ID;
        EMAIL_ID = getSharedPreference(context).getString("email","");
        return EMAIL_ID;
    }

    /**
     * Call this when the stored user data changes, so that the next getters read the new values.
     */
    public static void invalidateValues()
    {
        USER_ID = -1;
        MOBILE_NUMBER = "";
        EMAIL_ID = "";
        FULL_NAME = "";
    }

    public static String getFullName(Context context) {
        if(!FULL_NAME.isEmpty())
            return FULL_NAME;

        SharedPreferences sharedPreferences = getSharedPreference(context);
        String firstName = sharedPreferences.getString("first_name","");
        String lastName = sharedPreferences.getString("last_name","");

        // A missing first name returns "No Name" without caching it; a missing last name gives
        // "Ann " with a trailing space.
        if(Objects.requireNonNull(firstName).isEmpty())
            return "No Name";
        FULL_NAME = firstName+" "+lastName;
        return FULL_NAME;
    }
}
