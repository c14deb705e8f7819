/*
 * Exercises push message handling. Host.push delivers a payload of key=value pairs joined by &,
 * Host.notification reads back the posted notification, and tap() gives the intent its content
 * PendingIntent would send. The tests check the notification's channel, texts, picture and
 * immutability, and that GoTo picks the screen the tap opens, with 99 leading to Home. The last
 * test checks that a token delivered before the preferences are set up is still stored.
 */
package com.qualelix.raltevia.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.MessageDetailsActivity;
import com.qualelix.raltevia.Activities.MessagesActivity;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.raltevia.android.R;
import org.junit.Test;
import standin.Host;

public class PushMessagesTest extends SignInScreens {

    /** The intent that tapping the posted notification sends. */
    private static Intent tap() { return shadowOf(Host.notification().contentIntent).getSavedIntent(); }

    @Test
    public void pushMessageOpensThatMessage() throws Exception {
        Host.push("title=Fee receipt&detail=Your receipt is ready.&GoTo=12&MessageId=2&poster=https://api2.learnhub.example/files/timetable.png");
        // The poster URL in the payload becomes the big picture checked below, and title and
        // detail become the notification's title and text.
        Notification n = Host.notification();
        assertEquals("raltevia_channel", n.getChannelId());
        assertEquals("Fee receipt", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your receipt is ready.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(shadowOf(n.contentIntent).isImmutable()); // Android 12+ refuses one without a mutability flag
        // Opening the details screen with the tapped intent must show the pushed message; the
        // scroll view turns visible once it has loaded.
        MessageDetailsActivity details = open(MessageDetailsActivity.class, tap());
        await(() -> details.findViewById(R.id.messages_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("Fee receipt", ((TextView) details.findViewById(R.id.tv_msg_det_title)).getText().toString());
    }

    @Test
    public void goToNamesTheScreen() {
        // Each push replaces the notification that tap() reads, so each assertion checks the
        // intent of the push just before it.
        Host.push("title=New messages&detail=Two new messages&GoTo=7");
        assertEquals(MessagesActivity.class.getName(), tap().getComponent().getClassName());
        Host.push("title=Hello&detail=From a newer app version&GoTo=99");
        assertEquals(HomeActivity.class.getName(), tap().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredForTheDeviceRegistration() {
        PrefrenceServices.init(null); // the process was started for the token: no screen has set the preferences up
        Host.token("token-2");
        // Re-initialising with the application lets the stored token be read back; the assertion
        // shows that a token received while the preferences were uninitialised is kept.
        PrefrenceServices.init(app());
        assertEquals("token-2", PrefrenceServices.getInstance().getFCMToken());
    }
}
