/*
 * Turns a push message's data map into a posted system notification. sendNotification copies the
 * known keys into a NotificationContent and sends a local broadcast when a VideoId is present. The
 * public notify then fetches the optional poster, picks the screen to open from GoTo, and chooses
 * a big-picture or big-text style. It creates the channel on Android O and later, then posts
 * through the private notify. Every post uses the same tag and id, so a new notification replaces
 * one still showing.
 */
package com.qualelix.raltevia.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.MessageDetailsActivity;
import com.qualelix.raltevia.Activities.MessagesActivity;
import com.qualelix.raltevia.Model.NotificationContent;
import com.qualelix.raltevia.Utilities.RedirectionManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MessageNotification {

    /**
     * Used to build the target intents and the local broadcast; the public notify uses its own
     * context argument for resources, channel and posting.
     */
    Context mContext;
    private final String NOTIFICATION_CHANNEL_ID = "raltevia_channel";
    private final String NOTIFICATION_CHANNEL_NAME = "Raltevia";
    /**
     * Paired with the fixed id 0 in the private notify, so each post overwrites the previous
     * notification rather than stacking.
     */
    private final String NOTIFICATION_TAG = "digivarsity";
    // GoTo values whose screens are opened through HomeActivity
    private int[] fragmentActivity =  new int[] {0, 1, 3, 6, 8, 9, 10, 42};

    public MessageNotification(Context context) {
        mContext = context;
    }

    private void notify(final Context context, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION_TAG, 0, notification);
    }

    /**
     * title and detail are copied even when absent, leaving null. A non-numeric GoTo or MessageId
     * makes Integer.parseInt throw NumberFormatException, which is not caught here, so no
     * notification is posted.
     */
    public void sendNotification(RemoteMessage remoteMessage) {
        NotificationContent content = new NotificationContent();
        content.setTitle(remoteMessage.getData().get("title"));
        content.setBody(remoteMessage.getData().get("detail"));
        if (remoteMessage.getData().containsKey("url"))
            content.setUrl(remoteMessage.getData().get("url"));
        if (remoteMessage.getData().containsKey("poster"))
            content.setPoster(remoteMessage.getData().get("poster"));
        if (remoteMessage.getData().containsKey("GoTo"))
            content.setGoTo(Integer.parseInt(remoteMessage.getData().get("GoTo")));

        if (remoteMessage.getData().containsKey("VideoId")) {
            content.setVideoId(remoteMessage.getData().get("VideoId"));
            // The broadcast goes out before the notification is built, so listeners hear of the
            // video even if posting later fails.
            sendBroadCast(content.getVideoId());
        }

        if (remoteMessage.getData().containsKey("MessageId"))
            content.setMessageId(Integer.parseInt(remoteMessage.getData().get("MessageId")));

        notify(mContext, content);
    }

    /**
     * Blocks the calling thread on the network. Any exception yields null, and decodeStream also
     * yields null when the bytes are not an image. Either way the caller falls back to the text
     * style.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Delivered only to in-process receivers registered with LocalBroadcastManager for the
     * "LIVE_STREAMING" action.
     */
    public void sendBroadCast(String id){

        Intent intent = new Intent("LIVE_STREAMING");
        intent.putExtra("VideoId", id);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void notify(Context context, NotificationContent content) {
        Bitmap bitmap = null;
        // A null or empty poster skips the download and keeps bitmap null.
        if (content.getPoster() != null && content.getPoster().length() > 0)
            bitmap = getBitmapfromUrl(content.getPoster());
        Bitmap bitmap_round = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.digivarsity_round_logo);

        // Default target, with no extras, for a GoTo that is neither in fragmentActivity nor
        // matched by the switch below.
        Intent intent = new Intent(mContext, HomeActivity.class);

        NotificationCompat.Style style = null;
        // For example, GoTo 6 is in the list, so HomeActivity opens carrying GoTo=6 and decides
        // the screen itself.
        if (isFromDrawerActivity(content.getGoTo())) {
            intent = new Intent(mContext, HomeActivity.class);
            intent.putExtra("GoTo", content.getGoTo());
        }

        // Runs after the list check and replaces whatever intent it chose, so these two cases win
        // even for a value that is also in fragmentActivity.
        switch (content.getGoTo()) {
            // messages list
            case RedirectionManager.MESSAGES_ACTIVITY:
               intent = new Intent(mContext, MessagesActivity.class);
                break;

            // single message
            case RedirectionManager.MESSAGE_DETAILS:
                // Only a positive id opens one message. Zero or a negative id falls back to the
                // list screen.
                if (content.getMessageId() > 0) {
                    intent = new Intent(mContext, MessageDetailsActivity.class);
                    intent.putExtra("MessageId", content.getMessageId());
                    intent.putExtra("GoTo", content.getGoTo());
                } else {
                    intent = new Intent(mContext, MessagesActivity.class);
                }
                break;
        }

        if (bitmap != null)
            style = new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(content.getBody())
                    .setBigContentTitle(content.getTitle());
        else
            style = new NotificationCompat.BigTextStyle()
                    .bigText(content.getBody())
                    .setBigContentTitle(content.getTitle());

        // CLEAR_TOP brings an existing instance of the target activity forward and drops the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder;
        // Creating a channel with an id that already exists does not change its importance, so
        // repeating this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }


        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are replaced by the latest. FLAG_IMMUTABLE is required on
        // Android 12 and later.
        builder
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.digivarsity_logo)
                .setContentTitle(content.getTitle())
                .setContentText(content.getBody())
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(bitmap_round)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(style)
                .setAutoCancel(true);

        Notification notification = builder.build();
        // Assignment replaces the flags build() set, leaving exactly auto-cancel and alert-once.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

        notify(context, notification);
    }

    /**
     * Linear scan of fragmentActivity: 42 gives true, 2 gives false.
     */
    private boolean isFromDrawerActivity(int value) {
        boolean activity = false;
        for (int i : fragmentActivity) {
            if (i == value) {
                activity = true;
                break;
            }
        }
        return activity;
    }
}
