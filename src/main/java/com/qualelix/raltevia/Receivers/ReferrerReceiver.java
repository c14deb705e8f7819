/*
 * Handles the install-referrer broadcast. It turns the hex-style referrer extra into bytes with
 * EncryptDecrypt.toByte and decrypts it with a key built by EncryptDecrypt.generateKey. It parses
 * the result as JSON and stores TLConnectId, JWT and From, with a has_referrer flag, in private
 * "referral_pref" preferences. It then sends a local "ACTION_UPDATE_DATA" broadcast so in-app
 * listeners reload.
 */
package com.qualelix.raltevia.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualelix.raltevia.Utilities.EncryptDecrypt;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class ReferrerReceiver extends BroadcastReceiver {
    private static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (intent.getAction().equals(ACTION_INSTALL_REFERRER)) {
                String referrer = intent.getExtras().getString("referrer");

                // A null or empty referrer is ignored and nothing is stored.
                if (referrer != null && referrer.length() > 0) {
                    try {
                        SecretKey key = EncryptDecrypt.generateKey("REFERRER_KEY_PLACEHOLDER");
                        String decryptedReffer = EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(referrer), key);
                        JSONObject jsonObject = new JSONObject(decryptedReffer);
                        // getString throws JSONException for a missing key. All three reads happen
                        // before the editor opens, so a bad payload stores nothing and sends no
                        // broadcast.
                        String tlConnectId = jsonObject.getString("TLConnectId");
                        String jwtValue = jsonObject.getString("JWT");
                        String from = jsonObject.getString("From");

                        SharedPreferences preferences = context.getSharedPreferences("referral_pref",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("has_referrer",true);
                        editor.putString("TLConnectId", tlConnectId);
                        editor.putString("JWT", jwtValue);
                        editor.putString("From", from);
                        // apply writes asynchronously, but reads in this process see the new
                        // values at once.
                        editor.apply();

                        // Sent only after the values are stored, so receivers can read them right
                        // away.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
