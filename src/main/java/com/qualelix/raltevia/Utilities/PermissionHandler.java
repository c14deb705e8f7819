/*
 * Requests only the permissions not yet granted and reports whether all of them were already held;
 * the answer to a request arrives later in the requester's result callback, and
 * hasGrantedAllPermissions evaluates its grant results.
 */
package com.qualelix.raltevia.Utilities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/** Checks runtime permissions and asks through the given activity or platform fragment. */
public class PermissionHandler {
    private final Context context;
    private final Object requester;

    public PermissionHandler(Context context, Object requester) {
        this.context = context;
        this.requester = requester;
    }

    public boolean checkPermissions(int requestCode, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!onlyCheckPermission(context, permission)) missing.add(permission);
        }
        // True means nothing was missing and no dialog was shown; false means a request was sent
        // or, when neither the requester nor the context is a platform Fragment or an Activity,
        // nothing was asked at all.
        if (missing.isEmpty()) return true;
        String[] asked = missing.toArray(new String[0]);
        // The requester is tried as a platform Fragment before it is tried as an Activity, so a
        // fragment receives the result in its own callback.
        if (requester instanceof Fragment) {
            ((Fragment) requester).requestPermissions(asked, requestCode);
        } else if (requester instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) requester, asked, requestCode);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, asked, requestCode);
        }
        return false;
    }

    public boolean hasGrantedAllPermissions(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and the permission names; empty results, as when a request is
        // interrupted, count as denied, and a single denial, as in [granted, denied], gives false.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public boolean onlyCheckPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
