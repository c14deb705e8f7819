// Stand-in for Google's sign-in token service (GoogleAuthUtil of Play services, which can't reach Google here): hands
// the Calendar client's credential a bearer token for a Google account that is on the device, which the stand-in
// server's Calendar API (stubs/server/standin/CalendarEndpoints) accepts. It takes the place of the served class.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {}

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        for (Account a : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE))
            if (a.name.equals(accountName)) return "stand-in-token." + accountName;
        throw new GoogleAuthException("BadUsername");
    }
}
