package com.qualelix.raltevia.Services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.qualelix.raltevia.Utilities.Model;

import java.io.File;

/**
 * Cleans up after an offline video is played: deletes the playable copy at "Path" when
 * "DeleteVideo" is set, otherwise puts its protective header back when "UseService" is set.
 */
public class ClearContentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent == null ? null : intent.getStringExtra("Path");
        if (path == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        boolean delete = intent.getBooleanExtra("DeleteVideo", false);
        boolean restoreHeader = intent.getBooleanExtra("UseService", false);
        new Thread(() -> {
            try {
                if (delete) {
                    Uri uri = Uri.parse(path);
                    File file = new File("file".equals(uri.getScheme()) ? uri.getPath() : path);
                    file.delete();
                } else if (restoreHeader) {
                    Model.replaceHeader(this, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
