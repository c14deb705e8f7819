/*
 * Watches incoming SMS broadcasts and acts only on messages whose sender address contains either
 * of two fixed strings. Each message part is decoded from its PDU and checked on its own. Bodies
 * mentioning "OTP" or "verification" pass their first six characters to this instance's
 * OTPListener. Bodies containing "Activation" notify the static activation listener instead. The
 * activation listener is shared by every receiver instance, while the OTP listener reaches only
 * the instance it was set on.
 */
package com.qualelix.raltevia.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.raltevia.android.R;
import com.qualelix.raltevia.Interfaces.OnActivationMessageReceived;

public class SMS_Receiver extends BroadcastReceiver {

    /**
     * Static, so the last listener set stays referenced and is used by all instances until it is
     * replaced.
     */
    public static OnActivationMessageReceived messageReceived;
    OTPListener listener;

    public static void setActivationListener(OnActivationMessageReceived listener) {
        messageReceived = listener;
    }

    public void setOTPListener(OTPListener otpListener) {
        this.listener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //---get the SMS message passed in---
        Bundle bundle = null;
        String sms_from = "";
        String msg_body = "";
        if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            bundle = intent.getExtras();

            if (bundle != null) {
                //---retrieve the SMS message received---
                try {
                    // Each entry of "pdus" holds the raw bytes of one message part. A long SMS
                    // arrives as several parts, and each part is matched separately, not joined.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    SmsMessage[] msgs = new SmsMessage[pdus.length];

                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        sms_from = msgs[i].getOriginatingAddress();
                        msg_body = msgs[i].getMessageBody();

                        if (sms_from.contains("LURNGO") || sms_from.contains("56161")) {
                            if (msg_body.contains("OTP") || msg_body.contains("verification")) {
                                // The code is taken as the body's first six characters. A body
                                // shorter than six characters throws here, and the outer catch
                                // handles it.
                                String OTP = msg_body.substring(0, 6);
                                if (listener != null)
                                    listener.onOTPReceived(OTP);
                            } else if (msg_body.contains("Activation")) {
                                int address = msg_body.indexOf(" ");
                                String activationCode = msg_body.substring(0, address);
                                try {
                                    // If no activation listener has been set, this throws a
                                    // NullPointerException, and the invalid-code toast is shown
                                    // instead.
                                    messageReceived.messageReceived();
                                } catch (Exception e) {
                                    Toast.makeText(context, R.string.invalid_code, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure in any part stops processing of the remaining parts of this
                    // broadcast.
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OTPListener {
        void onOTPReceived(String message);
    }
}
