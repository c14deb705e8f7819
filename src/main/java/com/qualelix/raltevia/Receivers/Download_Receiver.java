/*
 * Handles a DownloadManager completion broadcast, but only for the download whose id equals
 * CourseContentAdapter.downloadReference. It reads that download's status and reason, opens the
 * file in a viewer when it succeeded, or shows a toast for the failure reason. It then reports to
 * the listener. setListener must run before the broadcast arrives: it fills static fields shared
 * by all instances and read in onReceive and showFile. successfullyOpened is per instance and set
 * only by showFile.
 */
package com.qualelix.raltevia.Receivers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.CourseContentAdapter;
import com.qualelix.raltevia.Interfaces.OnDownloadingCompleted;
import com.qualelix.raltevia.Redesign.CourseContent;

public class Download_Receiver extends BroadcastReceiver {
    public static OnDownloadingCompleted onDownloadingCompleted;

    /**
     * One static slot: a later call overwrites the listener, content and type for any download
     * still pending.
     */
    public static void setListener(OnDownloadingCompleted adapter, CourseContent courseContent, String title) {
        onDownloadingCompleted = adapter;
        content = courseContent;
        TypeOF = title;
    }

    Context mContext;
    static CourseContent content;
    /**
     * Starts as "" so showFile's equalsIgnoreCase works before setListener runs; passing a null
     * title would break that.
     */
    static String TypeOF = "";
    /**
     * Stays false unless startActivity in showFile returns normally.
     */
    boolean successfullyOpened = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Defaults to -1 when the extra is missing, so such a broadcast passes the check only if
        // downloadReference is also -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.e("Excption  status", downloadId + " ");
        if (CourseContentAdapter.downloadReference == downloadId) {
            try {
                // Used only in the insufficient-space toast text.
                String pathToWhereYouWantYourFileSaved = Environment.getExternalStorageDirectory().getAbsolutePath();
                DownloadManager.Query query = new DownloadManager.Query();
                // Filtering by a single id gives at most one row.
                query.setFilterById(downloadId);
                Cursor cursor = mgr.query(query);
                int status;
                int reason;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    status = cursor.getInt(columnIndex);
                    // a failed or paused download tells why in COLUMN_REASON (the ERROR_ and PAUSED_ codes)
                    reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                } finally {
                    // Closed even if reading a column throws; that exception then reaches the
                    // outer catch and its toast.
                    cursor.close();
                }

                Uri local_uri = mgr.getUriForDownloadedFile(downloadId);
                DocumentFile apkFile = DocumentFile.fromSingleUri(mContext, local_uri);

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // showFile may itself toast when no app can open the file; successfullyOpened
                    // then stays false.
                    showFile(apkFile);
                } else switch (reason) {
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();

                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        Toast.makeText(context, R.string.download_failed_File, Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        Toast.makeText(context, R.string.download_failed_UNKNOWN, Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        // Long toast naming the storage root, e.g. the message followed by "
                        // /storage/emulated/0".
                        Toast.makeText(context, context.getString(R.string.unable_error_free) + " " + pathToWhereYouWantYourFileSaved, Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        Toast.makeText(context, "ERROR_TOO_MANY_REDIRECTS ", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        Toast.makeText(context, "ERROR_CANNOT_RESUME ", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                        Toast.makeText(context, " PAUSED_QUEUED_FOR_WIFI", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.PAUSED_WAITING_TO_RETRY:
                        Toast.makeText(context, " PAUSED_WAITING_TO_RETRY", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                        Toast.makeText(context, " PAUSED_WAITING_FOR_NETWORK", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        Toast.makeText(context, " PAUSED_WAITING_FOR_NETWORK", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        Toast.makeText(context, " PAUSED_WAITING_FOR_NETWORK", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Excption2", e + " ");
                Toast.makeText(mContext, R.string.unable_download_file, Toast.LENGTH_SHORT).show();
            }
            // the progress dialog closes either way; only an opened file counts as read
            if (onDownloadingCompleted != null && content != null) {
                onDownloadingCompleted.onDownloadCompleted(successfullyOpened ? content : null);
            }
        } else {
            Log.e("Excption3", "check ");
        }
    }

    /**
     * Chooses the MIME type from TypeOF when it is "pdf", and otherwise from the file name's
     * extension, then starts a viewer.
     */
    private void showFile(DocumentFile apkFile) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (TypeOF.equalsIgnoreCase("pdf"))
            i.setDataAndType(apkFile.getUri(), "application/pdf");
        else {
            // Taken from the file's name, which may hold spaces, e.g. "Ledger worksheet.xlsx" gives "xlsx".
            String name = apkFile.getName();
            String extension = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
            String mimetypeAgain = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // Also covers a name with no dot, which yields an empty extension.
            if (extension.equalsIgnoreCase("") || mimetypeAgain == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                i.setDataAndType(apkFile.getUri(), "application/msword");
            } else {
                i.setDataAndType(apkFile.getUri(), mimetypeAgain);
            }
        }
        // setFlags replaces any earlier flags, and the two addFlags calls then add to it. NEW_TASK
        // is needed because a receiver's context is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the viewer app read the content URI handed over by DownloadManager.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            mContext.startActivity(i);
            successfullyOpened = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext,R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }

    }
}
