/*
 * A RecyclerView adapter that lists certificates by course name, with show, download and share
 * actions on each row. Each action runs only when the storage permission check passes. It then
 * maps the course name to a PDF path in a Certificates folder on external storage. If that file
 * already exists, the action runs on it at once. Otherwise a DownloadCertificateAsync is started
 * with a type code (0 show, 1 download, 2 share), and when the download finishes the same action
 * runs on the new file. A failed download removes the partial file, so only complete files are
 * reused on later taps.
 */
package com.qualelix.raltevia.Adapters;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.Certificate;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateHolder> {
    Context mContext;
    ArrayList<Certificate> list;
    PermissionHandler permissionHandler;
    /**
     * Request code handed to the permission check, shared by all three row actions.
     */
    public static final int CERTIFICATE_CODE = 1;
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public CertificateAdapter(Context mContext, ArrayList<Certificate> list) {
        this.mContext = mContext;
        this.list = list;
        permissionHandler = new PermissionHandler(mContext, mContext);
    }

    @Override
    public CertificateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.inflate_certificates, parent, false);
        // The holder is final so each listener reads getAdapterPosition() at click time, not the
        // position at bind time, and a row that has moved still resolves to its current
        // certificate.
        final CertificateHolder holder = new CertificateHolder(v);

        holder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, the tap does nothing further here.
                if (permissionHandler.checkPermissions(CERTIFICATE_CODE, STORAGE_PERMISSION)) {
                    Certificate ct = list.get(holder.getAdapterPosition());
                    // The file path comes only from the course name, so two certificates with the
                    // same course name resolve to the same local PDF.
                    File cfile = new File(getFilePath(ct.getCourseName()));
                    if (!cfile.exists())
                        new DownloadCertificateAsync(mContext, ct, 0).execute();
                    else {
                        showCertificate(cfile.getAbsolutePath());
                    }
                }
            }
        });

        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionHandler.checkPermissions(CERTIFICATE_CODE, STORAGE_PERMISSION)) {
                    Certificate ct = list.get(holder.getAdapterPosition());
                    // Type 1 below means that after downloading, only the success dialog is shown.
                    File cfile = new File(getFilePath(ct.getCourseName()));
                    if (!cfile.exists())
                        new DownloadCertificateAsync(mContext, ct, 1).execute();
                    else {
                        showDownloadSuccessful(cfile.getAbsolutePath());
                    }
                }
            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionHandler.checkPermissions(CERTIFICATE_CODE, STORAGE_PERMISSION)) {
                    Certificate ct = list.get(holder.getAdapterPosition());
                    // Type 2 shares the PDF once it has been downloaded.
                    File cfile = new File(getFilePath(ct.getCourseName()));
                    if (!cfile.exists())
                        new DownloadCertificateAsync(mContext, ct, 2).execute();
                    else {
                        shareCertificate(cfile.getAbsolutePath());
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(CertificateHolder holder, int position) {
        // Only the name is bound; the click handlers look up the certificate themselves.
        Certificate ct = list.get(position);
        holder.tv_name.setText(ct.getCourseName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class CertificateHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_name, tv_download, tv_show, tv_share;

        public CertificateHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.cert_tv_course_name);
            tv_download = itemView.findViewById(R.id.tv_certificate_download);
            tv_show = itemView.findViewById(R.id.tv_certificate_show);
            tv_share = itemView.findViewById(R.id.tv_certificate_share);
        }
    }

    /**
     * Builds the local PDF path and creates the Certificates folder if it is missing; the mkdirs
     * result is not checked. Separator characters become underscores so a course name cannot point
     * into a subfolder, e.g. "Java/Android" gives ".../Certificates/Java_Android.pdf". A null name
     * gives "null.pdf" through String.valueOf.
     */
    private String getFilePath(String CourseName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path += "/Certificates";
        File f = new File(path);
        if (!f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.mkdirs();
        }
        return path + "/" + String.valueOf(CourseName).replace(File.separatorChar, '_') + ".pdf";
    }

    /**
     * An inner class rather than a static one, so that it can call the adapter's getFilePath and
     * its show, dialog and share methods. The type field picks which of these runs after a
     * successful download.
     */
    public class DownloadCertificateAsync extends AsyncTask<Void, Integer, String> {
        Context mContext;
        Certificate ct;
        ProgressDialog pd;
        int type = 0;

        public DownloadCertificateAsync(Context mContext, Certificate ct, int type) {
            this.mContext = mContext;
            this.ct = ct;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it,
            // whether the download succeeded or failed.
            pd = new ProgressDialog(mContext);
            pd.setMessage(mContext.getString(R.string.downloading_certificate));
            pd.setCancelable(false);
            pd.setProgress(0);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... strings) {
            // Computed again on the background thread, which also makes sure the folder exists
            // before the output stream opens.
            String filePath = getFilePath(ct.getCourseName());
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream fileOutput = null;
            try {
                // The certificate's getFilePath() value is used as the remote URL to fetch.
                URL url = new URL(ct.getFilePath());
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                input = connection.getInputStream();
                fileOutput = new FileOutputStream(filePath);

                //total file size
                int length = connection.getContentLength();
                // The file is copied in 2048-byte chunks.
                byte[] buffer = new byte[2048];
                int byteRead = 0;
                int total = 0;

                //Read till input end, write in output stream
                while ((byteRead = input.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, byteRead);
                    total += byteRead;
                    // Percent of the reported content length, e.g. 1024 of 4096 bytes gives 25.
                    publishProgress((total * 100) / length);
                }
                // Closed before returning so the bytes are on disk before the path reaches the UI;
                // the second close in finally has no effect on an already closed stream.
                fileOutput.close();
                return filePath;
            } catch (Exception ex) {
                // Any exception, including a bad URL or an I/O failure, ends in a null result.
                ex.printStackTrace();
                // a partial file would count as downloaded on the next tap
                new File(filePath).delete();
                return null;
            } finally {
                // Each resource is closed in its own try, so a failure closing one still lets the
                // others close.
                try {
                    if (fileOutput != null) fileOutput.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread with the percent passed to publishProgress.
            pd.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);
            // The dialog is dismissed first, so the follow-up activity or dialog is not shown over
            // it.
            pd.dismiss();
            if (file != null) {
                // A type other than 0, 1 or 2 finishes silently after a successful download.
                switch (type) {
                    case 0:
                        showCertificate(file);
                        break;
                    case 1:
                        showDownloadSuccessful(file);
                        break;
                    case 2:
                        shareCertificate(file);
                        break;
                }
            } else {
                // A null path means doInBackground caught an exception.
                Toast.makeText(mContext, R.string.unable_to_download_the_certificate_please_try_again, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDownloadSuccessful(String file) {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle(R.string.downloaded_successfully);
        // The substring keeps the leading slash, so "/Java_Android.pdf" is appended to the message
        // text.
        b.setMessage(mContext.getString(R.string.the_certificate_has_been_downloaded_successfully_at_internal_storage_certificates) + file.substring(file.lastIndexOf("/")));
        b.setCancelable(true);

        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    private void showCertificate(String file) {
        File cfile = new File(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving viewer read the content URI handed to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.raltevia.android.provider", cfile);
            intent.setDataAndType(photoURI, "application/pdf");
        } else {
            intent.setDataAndType(Uri.fromFile(cfile), "application/pdf");
        }

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String googleDocPackageName = "com.google.android.apps.docs";
            Model.openPlayStore(mContext, googleDocPackageName);
        }
    }

    private void shareCertificate(String cpath) {
        File file = new File(cpath);
        // ACTION_SEND with the PDF as EXTRA_STREAM, using the same N-and-above FileProvider split
        // as showCertificate.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.raltevia.android.provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        mContext.startActivity(shareIntent);
    }
}
