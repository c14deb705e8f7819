/*
 * Holds the signed-in user's details in static fields that every screen in the process shares, and
 * offers stateless helpers for hashing, the app version, fragment swaps, storage paths, file-type
 * codes and per-device course codes. getActivationKey builds on generateAuthCode, which builds on
 * getMD5.
 */
package com.qualelix.raltevia.Utilities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.University.Lib.Util;
import com.raltevia.android.BuildConfig;
import com.raltevia.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Signed-in user's details and small helpers shared by the screens. */
public class Model {
    /**
     * The ID starts at -1 and the strings start empty, so code that reads them before they are
     * filled gets these defaults rather than null.
     */
    public static long USER_ID = -1;
    public static String EMAIL_ID = "", MOBILE_NUMBER = "", firstName = "", lastName = "", appPath = "";
    public static String subjectId = "0";
    public static List<?> jobList;

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // A positive BigInteger over the digest, printed with zero padding, always yields 32
            // lowercase hex digits, even when the digest begins with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static boolean isConnectedToInternet(Context context, boolean showSettings) {
        return CommonMethods.isConnectedToInternet(context, showSettings);
    }

    public static boolean isOutsideIndia() {
        String zone = TimeZone.getDefault().getID();
        // Either ID for India's zone counts as inside; every other default zone counts as outside.
        return !zone.equals("Asia/Kolkata") && !zone.equals("Asia/Calcutta");
    }

    public static void setFragment(Activity activity, Fragment fragment, String tag) {
        // Replaces what the frame container holds and pushes the swap onto the back stack under
        // the tag, so Back restores the earlier fragment; the activity's layout must contain that
        // container.
        activity.getFragmentManager().beginTransaction().replace(R.id.frame, fragment, tag).addToBackStack(tag).commit();
    }

    public static void setResumeFragment(Activity activity, Fragment fragment, String tag) {
        activity.getFragmentManager().beginTransaction().replace(R.id.resume_container, fragment, tag).addToBackStack(tag).commit();
    }

    public static boolean isFragmentOnForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static ArrayList<UniversityDetails> getDashBoardAccountsList(Context context) {
        return Util.getAccounts(context);
    }

    public static void openPlayStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    public static void setStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable. Example:
        // "/storage/emulated/0/Android/data/x/files" is cut at "/Android" to give
        // "/storage/emulated/0/Raltevia"; when no "/Android" occurs past index 0, "/Raltevia" is
        // appended to the whole path.
        String path = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        int cut = path.lastIndexOf("/Android");
        appPath = (cut > 0 ? path.substring(0, cut) : path) + "/Raltevia";
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("applocation", appPath).apply();
    }

    public static String getSubjectId() {
        return subjectId;
    }

    public static void replaceHeader(Context context, String path) {
        File video = new File(path);
        File header = new File(video.getParentFile(), "LgGo" + video.getName());
        // Does nothing unless both the file and its "LgGo"-prefixed companion in the same folder
        // exist.
        if (!video.exists() || !header.exists()) return;
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // Overwrites the start of the file with zero bytes, as many as the shorter file holds:
            // a 1024-byte companion and a 5000-byte file zero the first 1024 bytes, and the length
            // never changes. Failures are only printed.
            file.write(new byte[(int) Math.min(header.length(), file.length())]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getTypeId(int kind, String value) {
        // Lowercasing with Locale.ROOT keeps the mapping independent of the device language; null
        // becomes "" and maps to 0.
        String v = value == null ? "" : value.toLowerCase(Locale.ROOT);
        if (kind == 1) {
            // For kind 1 only the first letter counts: "Course" gives 2, and an unmatched or empty
            // value gives 0.
            return v.startsWith("m") ? 1 : v.startsWith("c") ? 2 : v.startsWith("u") ? 3 : 0;
        }
        // Any other kind maps an extension without its dot, so "MP4" gives 2 while ".mp4" gives 0.
        switch (v) {
            case "pdf": return 1;
            case "mp4": case "3gp": case "mkv": case "webm": return 2;
            case "xml": case "quiz": return 3;
            case "doc": case "docx": return 4;
            case "mp3": return 5;
            default: return 0;
        }
    }

    public static String generateAuthCode(Context context, int courseId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Joins the device ID, the user ID and the course ID with underscores, then keeps the
        // first 8 MD5 hex digits in upper case, so the code stays fixed for a given device, user
        // and course.
        return getMD5(androidId + "_" + Values.getUserId(context) + "_" + courseId).substring(0, 8).toUpperCase(Locale.ROOT);
    }

    public static String getActivationKey(Context context, int courseId, boolean activate) {
        // Appends "_1_" or "_0_" and a fixed suffix to the auth code and keeps the first 8 digits
        // in lower case, so activating and deactivating give different keys.
        return getMD5(generateAuthCode(context, courseId) + (activate ? "_1_" : "_0_") + "ACTIVATION_SALT_PLACEHOLDER").substring(0, 8);
    }
}
