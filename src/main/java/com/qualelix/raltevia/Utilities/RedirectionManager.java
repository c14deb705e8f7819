/*
 * Defines integer codes for app screens and keeps a context; the class has no methods besides its
 * constructor.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;

public class RedirectionManager {

    /**
     * The codes skip numbers such as 2, 4 and 5, so compare against the named constants rather
     * than assuming a range.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int COURSE_FRAGMENT = 1;
    public static final int GET_HIRED_FRAGMENT = 3;
    public static final int SETTINGS_FRAGMENT = 6;
    public static final int MESSAGES_ACTIVITY = 7;
    public static final int MANAGE_ACCOUNT_FRAGMENT = 8;
    public static final int PROFILE_FRAGMENT = 9;
    public static final int CERTIFICATES_FRAGMENT = 10;
    public static final int MESSAGE_DETAILS = 12;
    public static final int LIVE_STEAM_FRAGMENT = 42;

    Context mContext;

    public RedirectionManager(Context context) {
        this.mContext = context;
    }
}
