/*
 * Downloads the file at an attachment URL on a background thread into a hidden .Attachment folder
 * under the public Downloads directory, then hands the saved file to another app for viewing.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground streams the
 * response to disk and returns the saved path, or null on failure. onPostExecute dismisses the
 * dialog and calls showFile only when a path came back and the file exists. When the download
 * throws, doInBackground opens the link itself, either through an ACTION_VIEW intent or through
 * the in-app MyWebViewAttachment screen.
 */
package com.qualelix.raltevia.Async;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.qualelix.raltevia.Activities.MyWebViewAttachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader extends AsyncTask<Void, Integer, String> {

    private final Context mContext;
    private final String attachment;
    /**
     * Set in onPreExecute. onPostExecute dismisses it on both the success path and the failure
     * path, because both end by returning from doInBackground.
     */
    private ProgressDialog pd;

    public FileDownloader(Context context, String attachment) {
        this.mContext = context;
        this.attachment = attachment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(mContext);
        pd.setMessage("Downloading Attachment...");
        pd.setCancelable(false);
        pd.show();
    }

    @Override
    protected String doInBackground(Void... arg0) {
        try {
            // Keeps the leading slash. For an attachment ending in /docs/week 1.pdf this gives
            // /week 1.pdf, which getFilePath appends directly to the folder path.
            String fileName=attachment.substring(attachment.lastIndexOf("/"));
            String PATH=getFilePath(fileName);
            URL url;
                // Only spaces are escaped, so week 1.pdf becomes week%201.pdf before the URL is
                // opened.
                url = new URL(attachment.replaceAll(" ", "%20"));

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                conn.connect();

                inputStream = conn.getInputStream();
                outputStream = new FileOutputStream(PATH);

                int lengthOfFile=conn.getContentLength();
                int total = 0;

                int count = 1;
                byte buffer[] = new byte[2048];
                while ((count = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                    total += count;
                    // Progress is the share of bytes read against the Content-Length header: 1024
                    // of 4096 bytes publishes 25.
                    publishProgress(total * 100 / lengthOfFile);
                }
            } finally {
                // The nested finally blocks mean a failed close of the output stream still closes
                // the input stream, and both cases still disconnect.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            // Reached only when every read and close succeeded. Any exception skips this and falls
            // through to return null.
            return PATH;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            // On a certificate mismatch, let an external viewer open the link instead
            if(e.toString().contains("javax.net.ssl.SSLPeerUnverifiedException")){
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                    mContext.startActivity(i);
                }catch (Exception e1){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                    mContext.startActivity(i);
                }
            }else {
                try {
                    Intent intent = new Intent(mContext, MyWebViewAttachment.class);
                    Bundle args = new Bundle();
                    args.putString("what", "URL");
                    args.putString("url", attachment);
                    intent.putExtra("Bundle", args);
                    mContext.startActivity(intent);
                } catch (Exception e1) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                    mContext.startActivity(i);
                }
            }
        }
        // Null tells onPostExecute to skip opening a file.
        return null;
    }

@Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        pd.dismiss();
        if(path != null) {
            File file = new File(path);
            if (file.exists()) {
                showFile(file);
            }
        }
    }

    private void showFile(File file) {
        String mime;
        String fileNme=file.getAbsolutePath();
        // Takes the text after the last dot, so notes.pdf yields pdf, which MimeTypeMap turns into
        // a MIME type for the viewer intent.
        String extension= fileNme.substring(fileNme.lastIndexOf(".")+1);
        MimeTypeMap mime_gur = MimeTypeMap.getSingleton();
        mime = mime_gur.getMimeTypeFromExtension(extension);
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mContext,
                    "com.raltevia.android.provider",
                    file);
            newIntent.setDataAndType(uri, mime);
        } else {
            newIntent.setDataAndType(Uri.fromFile(file), mime);
        }
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving app read the content Uri, which it could not open otherwise.
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            mContext.startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "No app found to open this file.", Toast.LENGTH_SHORT).show();
        }
    }

    private String getFilePath(String  fileName) {
        // The dot-prefixed folder name hides it from ordinary directory listings. mkdirs also
        // creates any missing parent directories.
        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getPath() + "/.Attachment";
        File folder = new File(extStorageDirectory);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return extStorageDirectory + fileName;
    }
}
