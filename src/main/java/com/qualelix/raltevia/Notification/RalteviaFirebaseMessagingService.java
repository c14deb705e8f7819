package com.qualelix.raltevia.Notification;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

import java.util.Map;

public class RalteviaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> dataMessage = remoteMessage.getData();
        sendNotification(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        PrefrenceServices.init(this);
        PrefrenceServices.getInstance().setFCMToken(s);
    }


    private void sendNotification(RemoteMessage message) {
        MessageNotification notify = new MessageNotification(this);
        notify.sendNotification(message);
    }
}
