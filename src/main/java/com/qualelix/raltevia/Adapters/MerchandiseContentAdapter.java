/*
 * Lists a course's content items in a RecyclerView and opens each one according to the extension
 * of its title: ".mp4" goes to the video player, ".pdf" to an outside viewer, and ".xml" to the
 * quiz screen. Files are found in one of two ways. If the "valid_for_uri" preference is set, they
 * are looked up through the saved tree URI with DocumentFile. Otherwise they are read from the
 * path Model.appPath/<MD5 of courseId>/<key>. For a video, PlayVideoFileAsync finds a companion
 * file named "LgGo"+key, writes its bytes over the start of the video, and then starts
 * MerchandiseExoPlayer. When the content folder can't be used in place, FileHandlerAsync first
 * copies the video elsewhere, then chains PlayVideoFileAsync with deleteAtEnd set to true.
 */
package com.qualelix.raltevia.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.MerchandiseExoPlayer;
import com.qualelix.raltevia.Activities.Quiz_Activity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.SdcardData;
import com.qualelix.raltevia.Utilities.Model;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class MerchandiseContentAdapter extends RecyclerView.Adapter<MerchandiseContentAdapter.MerchandiseContentHolder> {

    AlertDialog ad;
    private final Context mContext;
    private final ArrayList<SdcardData> list;
    private SQLiteHandler dbHandler;
    private LinearLayoutManager layoutManager;
    /**
     * The last toast shown by showToast, kept so the next call can cancel it instead of queueing a
     * new message behind it.
     */
    private Toast toast;
    /**
     * Course whose folder is searched; every lookup uses Model.getMD5 of this id, turned into a
     * string, as the folder name.
     */
    private int courseId;


    public MerchandiseContentAdapter(Context mContext, ArrayList<SdcardData> list, LinearLayoutManager layoutManager, int crsId) {
        this.mContext = mContext;
        this.list = list;
        dbHandler = new SQLiteHandler(mContext);
        this.layoutManager = layoutManager;
        this.courseId = crsId;
    }

    @NonNull
    @Override
    public MerchandiseContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row_view = inflater.inflate(R.layout.inflate_my_course_content, parent, false);
        final MerchandiseContentHolder holder = new MerchandiseContentHolder(row_view);
        // The listener is attached once per holder and reads the position at click time, so a
        // recycled row opens the item it now shows.
        holder.module_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                SdcardData data = list.get(position);
                onContentClicked(data);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseContentHolder holder, int position) {
        SdcardData data = list.get(position);

        holder.tv_modName.setText(data.getTitle());
        if (data.getTitle() != null) {
            // Only reached when the title is non-null; the icon is picked from the title's
            // extension by getProperImageResource.
            Picasso.with(mContext).load(getProperImageResource(data)).into(holder.iv_modicon);
        }
        if (data.hasRead()) {
            holder.iv_read.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without the
            // marker line up.
            holder.iv_read.setVisibility(View.INVISIBLE);
        }

    }

    private void onContentClicked(SdcardData data) {
        // A null title becomes "" and falls through to the unknown-format toast; lowercasing makes
        // "Intro.MP4" route to the video player.
        String t = data.getTitle() == null ? "" : data.getTitle().toLowerCase();

        if (t.endsWith(".mp4")) {
            openVideoPlayer(data);
        } else if (t.endsWith(".pdf")) {
            String filePath = getFilePath(data.getKey());
            if (filePath != null) {
                showFile(filePath);
            }
        } else if (t.endsWith(".xml")) {
            openQuizFile(data);
        } else {
            Toast.makeText(mContext, "Unknown file format.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a content URI string when "valid_for_uri" is set, and a file path otherwise. It
     * returns null, after showing a toast, when the file itself is missing. In URI mode it also
     * returns null, after a toast, when the course folder is missing.
     */
    private String getFilePath(String key) {
        String contentUri = null;
        // Mode 0 is Context.MODE_PRIVATE; the "user_data" file is the same one the video tasks
        // read.
        SharedPreferences prefs = mContext.getSharedPreferences("user_data", 0);
        boolean isValidForUri = prefs.getBoolean("valid_for_uri", false);
        if (isValidForUri) {
            String uriStringData = prefs.getString("content_uri", "");
            Uri uri = Uri.parse(uriStringData);

            // findFile lists the directory and matches by name, first the course folder, then the
            // key inside it.
            DocumentFile pickedDir = DocumentFile.fromTreeUri(mContext, uri);
            DocumentFile course = pickedDir.findFile(Model.getMD5("" + courseId));
            if (course != null) {
                DocumentFile contentFile = course.findFile(key);
                if (contentFile != null) {
                    contentUri = contentFile.getUri().toString();
                } else {
                    Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            // For example, a course id of 7 gives appPath + "/" + getMD5("7") + "/" + key.
            String pdfPath = Model.appPath + "/" + Model.getMD5("" + courseId) + "/" + key;
            File pdfFile = new File(pdfPath);
            if (pdfFile.exists()) {
                contentUri = pdfFile.getAbsolutePath();
            } else {
                Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        return contentUri;
    }

    private void openQuizFile(SdcardData data) {
        // The result is used only to check that the file exists (and to show its toasts); the
        // "path" extra below is always built in the appPath form, even in URI mode.
        String path = getFilePath(data.getKey());
        if (path != null) {
            Intent i = new Intent(mContext, Quiz_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", Model.appPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey());
            bundle.putString("name", data.getTitle());
            bundle.putString("id", data.getFileId());
            bundle.putString("course_id", "" + courseId);
            // Request code 200 is the same one the video player launch uses.
            i.putExtra("Quiz", bundle);
            ((AppCompatActivity) mContext).startActivityForResult(i, 200);
        }
    }


    private void showFile(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);


        // In URI mode the path is already the document's content URI.
        intent.setDataAndType(path.startsWith("content:") ? Uri.parse(path) : FileProvider.getUriForFile(mContext, "com.raltevia.android.provider", new File(path)), "application/pdf");
        // setFlags replaces any earlier flags, so it comes before the addFlags calls; NEW_TASK
        // lets the start work from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the viewer read access to the FileProvider or document URI for this launch.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Thrown when no installed app handles application/pdf.
            Toast.makeText(mContext, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void openVideoPlayer(SdcardData data) {

        SharedPreferences prefs = mContext.getSharedPreferences("user_data", 0);
        boolean isValidForUri = prefs.getBoolean("valid_for_uri", false);

        String mainFolderPath = Model.appPath;

        // From KitKat on, getExternalFilesDirs is available to work out the shared-storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                if (!isValidForUri) {
                    // For example, "/storage/emulated/0/Android/data/<pkg>/files" becomes
                    // "/storage/emulated/0/Raltevia". If the path has no "Android", substring
                    // throws, and the catch below shows the load error toast.
                    String path = mContext.getExternalFilesDirs(null)[0].getAbsolutePath();

                    String resultPath = path.substring(0, path.lastIndexOf("Android") - 1);
                    resultPath += "/Raltevia";

                    // The folder is used in place if it sits directly beside "Android" as
                    // "Raltevia", or, on M and later, if it is writable; such a file is played
                    // without a copy and is not deleted.
                    if (resultPath.equals(mainFolderPath) || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && new File(mainFolderPath).canWrite())) {
                        String videoPath = mainFolderPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey();

                        File file = new File(videoPath);
                        if (file.exists()) {
                            new PlayVideoFileAsync(mContext, videoPath, data, false).execute();
                        } else {
                            showToast("File not found. Please contact support team.");
                        }
                    } else {
                        String videoPath = mainFolderPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey();
                        File file = new File(videoPath);
                        if (file.exists()) {
                            // The folder can't be used in place, so the video is copied into
                            // resultPath first, and that copy is played and marked for deletion.
                            new FileHandlerAsync(mContext, mainFolderPath, resultPath, data).execute();
                        } else {
                            showToast("File not found. Please contact support team.");
                        }
                    }

                } else {
                    // In URI mode no path is passed; the task finds the video and its header
                    // through DocumentFile itself.
                    new PlayVideoFileAsync(mContext, null, data, false).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(mContext.getString(R.string.unable_to_load_file));
            }
        } else {
            try {
                File file = new File(mainFolderPath);

                if (file.exists()) {
                    if (file.canWrite()) {
                        String videoPath = mainFolderPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey();
                        // Unlike the KitKat branch, the file's existence is not checked here;
                        // PlayVideoFileAsync checks it before doing anything.
                        new PlayVideoFileAsync(mContext, videoPath, data, false).execute();
                    } else {
                        if (new File(mainFolderPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey()).exists()) {
                            File internalStorageDir = Environment.getExternalStorageDirectory();
                            // Copies to the root of external storage; if the video is missing,
                            // nothing happens and no message is shown.
                            new FileHandlerAsync(mContext, mainFolderPath, internalStorageDir.getAbsolutePath(), data).execute();
                        }
                    }
                } else {
                    showToast("File not found. Please contact support team.");
                }

            } catch (Exception e) {
                // On this branch a failure is only logged, with no toast.
                e.printStackTrace();
            }
        }
    }

    private void showToast(String message) {
        // Cancelling first means repeated taps replace the message instead of stacking long
        // toasts. Background threads reach this through a main-looper Handler.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Accepts null and swallows close errors, so a cleanup in a finally block can't hide the
     * exception that is already in flight.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * An inner (non-static) class, because it uses the outer courseId and showToast. onPreExecute,
     * doInBackground and onPostExecute run in that order, and they share dialog and copied.
     */
    public class FileHandlerAsync extends AsyncTask<Void, String, Void> {

        private final Context mContext;
        private final SdcardData data;
        private String mainFolderPath, internalStoragePath;
        ProgressDialog dialog;
        /**
         * Set only after the whole copy has been flushed and closed; onPostExecute reads it to
         * decide whether to play.
         */
        boolean copied = false;

        public FileHandlerAsync(Context mContext, String mainFolderPath, String internalStoragePath, SdcardData data) {
            this.mContext = mContext;
            this.data = data;
            this.mainFolderPath = mainFolderPath;
            this.internalStoragePath = internalStoragePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(mContext);
            dialog.setTitle(R.string.parsing_video);
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the user can't leave while the copy is half written.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String videoPath = mainFolderPath + "/" + Model.getMD5("" + courseId) + "/" + data.getKey();

            //Copy the video into the internal storage path.
            File file = new File(videoPath);
            // Read before copying. A zero-length file makes the first read return -1, so the
            // division below never runs with fLen at 0.
            long fLen = file.length();
            FileInputStream in = null;
            FileOutputStream out = null;
            try {

                in = new FileInputStream(file);

                // The copy is placed directly under internalStoragePath with the same key, with no
                // course folder.
                out = new FileOutputStream(new File(internalStoragePath + "/" + data.getKey()));

                byte[] buffer = new byte[1024];
                int read;
                long totalCount = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    totalCount += read;

                    //Publish the copied percentage
                    int pval = (int) ((totalCount * 100) / (fLen));
                    // Published after every 1 KB chunk, even when the percentage hasn't changed.
                    publishProgress("" + pval);
                }
                out.flush();
                out.close();
                copied = true;


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
                // Calling close again after the explicit close in the try block does no harm for
                // these streams.
                closeQuietly(out);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            dialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismiss the progress dialog
            dialog.dismiss();
            // A failed copy stops here, so playback is never started on a partial file.
            if (!copied) {
                showToast(mContext.getString(R.string.unable_to_load_file));
                return;
            }
            String path = internalStoragePath + "/" + data.getKey();
            // deleteAtEnd is true because this file is a temporary copy; the player receives it as
            // "Delete".
            new PlayVideoFileAsync(mContext, path, data, true).execute();
        }
    }

    /**
     * Checks that both the video and its "LgGo" header exist, writes the header over the start of
     * the video with mergeFile, then starts MerchandiseExoPlayer. mfile and mheader hold either
     * file paths or content URI strings, depending on the mode.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlayVideoFileAsync extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;

        private final Context mContext;
        private final String videoPath;
        String mheader = "", mfile = "";
        private final SdcardData data;
        /**
         * Set true only once both files are found; it gates both the merge and the launch.
         */
        boolean allow = false;
        private final boolean deleteAtEnd;

        public PlayVideoFileAsync(Context mContext, String videoPath, SdcardData data, boolean deleteAtEnd) {
            this.mContext = mContext;
            this.videoPath = videoPath;
            this.data = data;
            this.deleteAtEnd = deleteAtEnd;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                dialog = new ProgressDialog(mContext);
                dialog.setMessage(mContext.getString(R.string.preparing_video));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences prefs = mContext.getSharedPreferences("user_data", 0);
            // The mode is read again here so the task works whether or not it was given a
            // videoPath.
            boolean isValidForUri = prefs.getBoolean("valid_for_uri", false);
            if (isValidForUri) {
                String uriStringData = prefs.getString("content_uri", "");
                Uri uri = Uri.parse(uriStringData);

                DocumentFile pickedDir = DocumentFile.fromTreeUri(mContext, uri);
                DocumentFile course = pickedDir.findFile(Model.getMD5("" + courseId));
                DocumentFile videoFile = null, encryFile = null;
                if (course != null) {
                    videoFile = course.findFile(data.getKey());
                    // The header sits in the same course folder, named "LgGo" followed by the
                    // video's key; for example, "a.mp4" pairs with "LgGoa.mp4".
                    String headerFileName = "LgGo" + data.getKey();
                    encryFile = course.findFile(headerFileName);
                }
                if (videoFile != null && encryFile != null) {
                    allow = true;
                    mfile = videoFile.getUri().toString();
                    mheader = encryFile.getUri().toString();
                } else {
                    // Toasts must be shown on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("File not found. Please contact support team.");
                        }
                    });
                }
            } else {
                String mheader_file = "LgGo" + data.getKey();
                // The header is always taken from the appPath course folder, while mfile may be a
                // copy somewhere else, made by FileHandlerAsync.
                mheader = Model.appPath + "/" + Model.getMD5("" + courseId) + "/" + mheader_file;
                mfile = videoPath;
                File fileHeader = new File(mheader);
                File mfileObj = new File(mfile);
                if (fileHeader.exists() && mfileObj.exists()) {
                    allow = true;
                }
            }

            if (allow) {
                try {
                    mergeFile(mfile, mheader);
                } catch (Exception e) {
                    // allow stays true after a failed merge, so onPostExecute still starts the
                    // player.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // dismiss runs on the main thread, after doInBackground has finished.
            dialog.dismiss();
            if (allow) {
                Intent intent = new Intent(mContext, MerchandiseExoPlayer.class);

                intent.putExtra("Path", mfile);
                intent.putExtra("Delete", deleteAtEnd);
                intent.putExtra("CourseId", courseId);
                intent.putExtra("FileId", data.getFileId());
                intent.putExtra("Name", data.getTitle());

                ((AppCompatActivity) mContext).startActivityForResult(intent, 200);
            }
        }

        /**
         * In file mode it reads the whole header into memory and writes it at offset 0 of the
         * video. RandomAccessFile "rw" does not truncate, so only the first header-length bytes
         * change.
         */
        private void mergeFile(String decnFile, String enFile) throws Exception {
            SharedPreferences prefs = mContext.getSharedPreferences("user_data", 0);
            boolean isValidForUri = prefs.getBoolean("valid_for_uri", false);
            if (!isValidForUri) {
                File mfile = new File(enFile);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                FileInputStream fis = new FileInputStream(mfile);
                try {
                    byte[] buf = new byte[2048];
                    int n;
                    //Reading file content to byte array using standard api
                    while (-1 != (n = fis.read(buf)))
                        bos.write(buf, 0, n);
                } finally {
                    fis.close();
                }
                byte[] newbytes = bos.toByteArray();
                RandomAccessFile raf = new RandomAccessFile(new File(decnFile), "rw");
                try {
                    raf.seek(0);

                    raf.write(newbytes, 0, newbytes.length);
                } finally {
                    raf.close();
                }
            } else {
                ParcelFileDescriptor pfd = null;
                FileOutputStream fos = null;
                try {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The video's URI is stored under "video_uri" before the write.
                    editor.putString("video_uri", decnFile);
                    editor.apply();
                    ContentResolver contentResolver = mContext.getContentResolver();

                    Uri videoUri = Uri.parse(decnFile);

                    pfd = contentResolver.openFileDescriptor(videoUri, "rw");

                    fos = new FileOutputStream(pfd.getFileDescriptor());
                    FileChannel outPutChannel = fos.getChannel();
                    // Writing starts at position 0 of the document, the same way the file mode
                    // seeks to 0.
                    outPutChannel.position(0);

                    Uri encUri = Uri.parse(enFile);
                    byte[] bytes = readTextFromUri(encUri);
                    // The buffer is fixed at 2048 bytes: a header longer than that makes put throw
                    // BufferOverflowException, which the catch below rethrows.
                    ByteBuffer buffer = ByteBuffer.allocate(2048);
                    buffer.put(bytes);
                    buffer.flip();
                    outPutChannel.write(buffer);

                    outPutChannel.close();
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown so that doInBackground's catch posts the error toast.
                    throw e;
                } finally {
                    closeQuietly(fos);
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }

        /**
         * Reads the whole stream behind the URI into a byte array, in 2048-byte chunks.
         */
        private byte[] readTextFromUri(Uri uri) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream inputStream =
                    mContext.getContentResolver().openInputStream(uri);

            try {
                byte[] buf = new byte[2048];

                int n;
                while (-1 != (n = inputStream.read(buf)))
                    bos.write(buf, 0, n);
                return bos.toByteArray();
            } finally {
                closeQuietly(inputStream);
            }
        }
    }

    private int getProperImageResource(SdcardData data) {
        String title = data.getTitle();
        // A null or empty title, or one with no dot, gets the folder icon.
        if (title == null || (title.isEmpty()) || title.lastIndexOf(".") < 0) {
            return R.drawable.folder2;
        }
        // The extension starts at the last dot and is lowercased; for example, "Lesson.1.PDF"
        // gives ".pdf" and the pdf_new icon.
        String extention = data.getTitle().substring(data.getTitle().lastIndexOf(".")).toLowerCase();
        switch (extention) {
            case ".mp4":
                return R.drawable.ic_video;
            case ".pdf":
                return R.drawable.pdf_new;
            case ".xml":
                return R.drawable.ic_quiz;
            default:
                return R.drawable.folder2;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The field initializers run after super(itemView), so itemView is already set when
     * findViewById is called.
     */
    public static class MerchandiseContentHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_modName = itemView.findViewById(R.id.content_title);
        LinearLayout module_layout = itemView.findViewById(R.id.content_layout);
        ImageView iv_modicon = itemView.findViewById(R.id.content_modicon);
        ImageView iv_read = itemView.findViewById(R.id.iv_content_read);

        public MerchandiseContentHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
