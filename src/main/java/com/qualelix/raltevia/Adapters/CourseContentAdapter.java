/*
 * RecyclerView adapter that shows a course's content items as rows (title, type icon, read tick)
 * and routes a tapped item by its file type. Videos go to player activities, resources to the PDF
 * viewer or a DownloadManager download, other links and folders to the browser, labels to an
 * in-app text dialog, and the remaining types to web-view activities. Read state is written
 * through the SQLite handler. A download stores its enqueue id in the static downloadReference,
 * opens a progress dialog whose cancel button uses that id, and passes this adapter to
 * Download_Receiver so that onDownloadCompleted can close the dialog.
 */
package com.qualelix.raltevia.Adapters;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.qualelix.raltevia.Activities.ExoPlayerActivity;
import com.qualelix.raltevia.Activities.ExoPlayerForVimeoActivity;
import com.qualelix.raltevia.Activities.ILTActivity;
import com.qualelix.raltevia.Activities.LiveSessionActivity;
import com.qualelix.raltevia.Activities.MyWebView;
import com.qualelix.raltevia.Activities.MyWebViewQuiz;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Interfaces.OnDownloadingCompleted;
import com.qualelix.raltevia.Receivers.Download_Receiver;
import com.qualelix.raltevia.Redesign.CourseContent;
import com.qualelix.raltevia.Scorm.MyWebViewScrome;
import com.qualelix.raltevia.Utilities.Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ContentHolder> implements OnDownloadingCompleted {

    /**
     * Created once per adapter in the constructor; every "mark as read" in this class goes through
     * it.
     */
    private final SQLiteHandler dbHandler;
    private final ArrayList<CourseContent> list;
    private final LinearLayoutManager layoutManager;
    /**
     * Holds only the latest download dialog; onDownloadCompleted dismisses whichever one this
     * points to.
     */
    private ProgressDialog pd;
    /**
     * Keeps the last offline toast so a repeated tap cancels it instead of stacking a new one.
     */
    private Toast toast;
    private final Context mContext;
    /**
     * Static, so it is shared by all instances and overwritten on each enqueue; the cancel button
     * removes whatever id is stored here when it is pressed.
     */
    public static long downloadReference;
    /**
     * Set by showTextDialog; the close button's listener reads it at click time, after it has been
     * assigned.
     */
    AlertDialog ad;

    /**
     * The list is kept by reference, so changes made here (such as a label's read flag) are seen
     * by the caller's list too; the layout manager is only read to get the first visible row.
     */
    public CourseContentAdapter(Context context, ArrayList<CourseContent> courseContentArrayList, LinearLayoutManager layoutManager) {
        this.mContext = context;
        this.list = courseContentArrayList;
        dbHandler = new SQLiteHandler(mContext);
        this.layoutManager = layoutManager;
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mInflate.inflate(R.layout.inflate_my_course_content, parent, false);
        ContentHolder holder = new ContentHolder(view);
        // The listener is attached once per holder and reads the holder's current position when
        // clicked, so a recycled row opens the item it now shows; a holder with no position makes
        // list.get throw, and the catch below swallows it.
        holder.module_layout.setOnClickListener(v -> {
            try {
                int position = holder.getAdapterPosition();
                CourseContent content = list.get(position);
                onContentClicked(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {
        CourseContent content = list.get(position);
        // Line breaks are removed before getTrimmedName runs, so its cut-at-first-line-break logic
        // returns this text unchanged.
        String name = content.getName().replace("\n", "").replace("\r", "");
        holder.tv_modName.setText(getTrimmedName(name.trim()));
        // With no file type the icon is left untouched, and getProperImageResource is never called
        // with a null type.
        if (content.getFileType() != null) {
            Picasso.with(mContext).load(getProperImageResource(content)).into(holder.iv_modicon);
        }


        // The constant is compared first, so a null type counts as "not a label" instead of
        // throwing.
        @NonNull String type = content.getFileType();
        if ("label".equalsIgnoreCase(type)) {
            holder.LL_modIcon.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.LL_modIcon.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }
        // The read tick needs a read value of at least 1 and is never shown for labels, whose rows
        // also hide the icon column and divider.
        if (content.getRead() >= 1) {
            if ("label".equalsIgnoreCase(content.getFileType())) {
                holder.iv_read.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_read.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_read.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Keeps only the first line: the text is cut at the first "\r", or at the first "\n" if there
     * is no "\r"; a null name becomes "No Name".
     */
    private String getTrimmedName(String name) {
        if (name == null)
            return "No Name";

        if (name.contains("\r")) {
            if (name.startsWith("\r\n"))
                name = name.substring(4);
            name = name.substring(0, name.indexOf("\r"));
        } else if (name.contains("\n")) {
            if (name.startsWith("\n"))
                name = name.substring(2);
            name = name.substring(0, name.indexOf("\n"));
        }
        return name;
    }

    private int getProperImageResource(CourseContent content) {
        // The type is lowercased, so "Quiz" and "quiz" get the same icon; types not listed here,
        // such as "scorm" or "page", get the folder2 icon.
        switch (content.getFileType().toLowerCase()) {
            case "url":
                return R.drawable.ic_video_content;
            case "folder":
                return R.drawable.ic_solution;
            case "resource":
                // Chosen by a substring anywhere in the URL: "a/b.mp3" gives the mp3 icon,
                // "notes.docx" matches "doc" and gives the doc icon, and anything else, including
                // a null URL, gives the PDF icon.
                if (content.getUrl() != null && content.getUrl().contains("mp3"))
                    return R.drawable.ic_mp3;
                else if (content.getUrl() != null && (content.getUrl().contains("docx") || content.getUrl().contains("doc")))
                    return R.drawable.ic_doc;
                return R.drawable.pdf_new;
            case "facetoface":
                return R.drawable.ic_ilt;
            case "zoom":
                return R.drawable.zm_ic_setting_zoom;
            case "quiz":
                return R.drawable.ic_quiz;
            case "label":
                return R.drawable.label_icon;
            case "assign":
                return R.drawable.ic_assign;
            case "chat":
                return R.drawable.ic_chat;
            default:
                return R.drawable.folder2;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void onContentClicked(CourseContent content) {
        // The first visible row is stored on the item and sent to the players, so the list can be
        // scrolled back to that point.
        int scrollPosition = layoutManager.findFirstVisibleItemPosition();
        content.setScrollPosition(scrollPosition);
        try {
            // A null file type throws here and ends in the catch at the bottom, which shows the
            // generic error toast.
            String type = content.getFileType().toLowerCase();
            if (type.equalsIgnoreCase("url") || type.equalsIgnoreCase("folder") || type.equalsIgnoreCase("resource")) {
                // Videos and resources open in the app; other links and folders go to the browser
                if (!((type.equals("url") && !content.getUrl().contains(".mp4") && !content.getUrl().contains("player.vimeo.com") && !content.getUrl().contains("/clplayer.php")) || type.equals("folder"))) {
                    switch (type.toLowerCase()) {
                        case "resource":
                            // A ".docx" URL also contains ".doc", so this single check sends both
                            // to a download, and every other resource goes to the PDF viewer.
                            if (content.getUrl().contains(".docx")
                                    || content.getUrl().contains(".doc")) {
                                downloadFileDoc(content);
                            } else {
                                // If launching the viewer throws, the same URL is downloaded
                                // through DownloadManager instead.
                                try {
                                    goToDocView(content, content.getUrl(), content.getUrl(), content.getName());
                                } catch (Exception e) {
                                    downloadFile(content);
                                    e.printStackTrace();
                                    Log.e("download ", "hjvvgjvujh ");
                                }
                            }

                            break;
                        case "url":
                            Intent player = null;
                            if (content.getUrl().contains(".mp4")) {
                                player = new Intent(mContext, ExoPlayerActivity.class);
                            } else if (content.getUrl().contains("https://player.vimeo.com")) {
                                player = new Intent(mContext, ExoPlayerForVimeoActivity.class);
                            } else if (content.getUrl().contains("https://video.lessonhost.example/clplayer.php")) {
                                player = new Intent(mContext, ExoPlayerForVimeoActivity.class);
                            } else
                                player = new Intent(mContext, ExoPlayerActivity.class);
                            // Only the content id and scroll position go in the intent, not the
                            // URL.
                            player.putExtra("contentId", content.getContentId());
                            player.putExtra("scrollPosition", scrollPosition);
                            mContext.startActivity(player);
                            break;
                    }
                } else {
                    if (content.getRead() <= 0) {
                        dbHandler.markContentAsRead(content);
                    }

                    String contentUrl = content.getUrl();
                    dbHandler.markContentAsRead(content);
                    // ACTION_VIEW lets the system choose the app for the URL; the item is marked
                    // read before that app opens.
                    Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
                    defaultBrowser.setData(Uri.parse(contentUrl));
                    mContext.startActivity(defaultBrowser);

                }
            } else {
                // Only this branch checks connectivity, and labels are exempt because their text
                // is already held on the item and shown locally.
                if (!Model.isConnectedToInternet(mContext, false) && !type.equals("label")) {
                    if (toast != null)
                        toast.cancel();
                    toast = Toast.makeText(mContext, R.string.need_internet_connection, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    switch (type.toLowerCase()) {
                        case "facetoface":
                            dbHandler.markContentAsRead(content);
                            // Face-to-face and zoom pass the file id under the "contentId" key,
                            // while the video players get the content id.
                            Intent ilt = new Intent(mContext, ILTActivity.class);
                            ilt.putExtra("contentId", content.getFileId());
                            mContext.startActivity(ilt);
                            break;

                        // Unlike the other cases here, a quiz is not marked read when opened.
                        case "quiz":
                            goToWebViewQuiz(content.getAutoLoginURL(), content.getUrl());
                            break;
                        case "assign":
                            dbHandler.markContentAsRead(content);
                            goToWebView(content.getAutoLoginURL(), content.getUrl(), true);
                            break;
                        case "scorm":
                            dbHandler.markContentAsRead(content);
                            goToWebViewscorm(content.getAutoLoginURL(), content.getUrl(), content.getName());
                            break;
                        case "label":
                            dbHandler.markContentAsRead(content);
                            // The in-memory flag is set as well as the database row, so the rebind
                            // that runs when the dialog closes sees the item as read.
                            content.setRead(1);
                            // The lookup returns -1 when no item has this id, and the list is then
                            // left as it is.
                            if (getPositionOfContentFromList(content.getContentId()) >= 0) {
                                list.set(getPositionOfContentFromList(content.getContentId()), content);
                            }
                            showTextDialog(content.getDescription());
                            break;
                        case "zoom":
                            dbHandler.markContentAsRead(content);
                            Intent liveContent = new Intent(mContext, LiveSessionActivity.class);
                            liveContent.putExtra("contentId", content.getFileId());
                            mContext.startActivity(liveContent);
                            break;
                        case "page":
                            dbHandler.markContentAsRead(content);
                            goToWebView(content.getAutoLoginURL(), content.getUrl(), false);
                            break;
                        default:
                            dbHandler.markContentAsRead(content);
                            // The item is still marked read when both URLs are null; only the web
                            // view launch is skipped.
                            if (!(content.getAutoLoginURL() == null && content.getUrl() == null))
                                goToWebView(content.getAutoLoginURL(), content.getUrl(), true);
                            break;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from the routing above ends here with a short error toast instead of a
            // crash.
            e.printStackTrace();
            Toast.makeText(mContext, R.string.error_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The PDF is loaded from s, with name as the title; the item is marked read only after
     * startActivity returns, so a failed launch leaves it unread and the caller falls back to
     * downloadFile.
     */
    private void goToDocView(CourseContent content, String s, String url, String name) {

        Intent intent = PdfViewerActivity.Companion.launchPdfFromUrl(mContext,
                s,
                name,
                com.rajat.pdfviewer.util.saveTo.DOWNLOADS,
                false, new java.util.HashMap<>());

        mContext.startActivity(intent);
        dbHandler.markContentAsRead(content);
    }

    /**
     * Looks up the row's views once, so binding does not repeat the findViewById calls.
     */
    public static class ContentHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_modName;
        LinearLayout module_layout, main, LL_modIcon;
        ImageView iv_modicon;
        ImageView iv_read;
        TextView line;

        public ContentHolder(View itemView) {
            super(itemView);

            tv_modName = itemView.findViewById(R.id.content_title);
            module_layout = itemView.findViewById(R.id.content_layout);
            iv_modicon = itemView.findViewById(R.id.content_modicon);
            iv_read = itemView.findViewById(R.id.iv_content_read);
            main = itemView.findViewById(R.id.main);
            LL_modIcon = itemView.findViewById(R.id.LL_modIcon);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * A linear scan that returns the first index whose content id matches, or -1 if none does.
     */
    private int getPositionOfContentFromList(int contentId) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getContentId() == contentId)
                return i;
        return -1;
    }

    /**
     * Same bundle layout as the other web-view helpers: the auto-login URL is used when it is
     * non-empty, otherwise the plain URL; here the item's name is the header and the exit dialog
     * is off.
     */
    private void goToWebViewscorm(String autoLoginURL, String url, String name) {
        Intent webViewIntent = new Intent(mContext, MyWebViewScrome.class);
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString("what", "URL");
        if (autoLoginURL != null && autoLoginURL.length() > 0)
            webViewBundle.putString("url", autoLoginURL);
        else
            webViewBundle.putString("url", url);
        webViewBundle.putBoolean("ShowExitDialog", false);
        webViewBundle.putString("header", name);
        webViewIntent.putExtra("Bundle", webViewBundle);
        mContext.startActivity(webViewIntent);
    }

    /**
     * The URL is chosen as in the other helpers: an auto-login URL of "" or null falls back to the
     * plain URL. The quiz view gets the exit dialog and no header.
     */
    private void goToWebViewQuiz(String autoLoginURL, String url) {
        Intent webViewIntent = new Intent(mContext, MyWebViewQuiz.class);
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString("what", "URL");
        if (autoLoginURL != null && autoLoginURL.length() > 0)
            webViewBundle.putString("url", autoLoginURL);
        else
            webViewBundle.putString("url", url);
        webViewBundle.putBoolean("ShowExitDialog", true);
        webViewIntent.putExtra("Bundle", webViewBundle);
        mContext.startActivity(webViewIntent);
    }

    private void showTextDialog(String description) {

        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog provides the container.
        View alertLayout = li.inflate(R.layout.dialog_show_text,
                null);
        CustomTextView content_text = (CustomTextView) alertLayout.findViewById(R.id.tv_dialog_label_text);
        content_text.setText(description);
        CustomTextView tv_close = (CustomTextView) alertLayout.findViewById(R.id.tv_text_dialog_close);
        tv_close.setOnClickListener(view -> ad.dismiss());
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(mContext);
        adBuilder.setCancelable(true);
        adBuilder.setView(alertLayout);
        ad = adBuilder.create();
        // Rebinding every row when the dialog closes picks up the read flag set before it opened.
        ad.setOnDismissListener(dialogInterface -> notifyDataSetChanged());
        ad.show();
    }

    /**
     * Shared by assign, page and the default case: the header is a single space, and the
     * exit-dialog flag comes from the caller (true for assign and default, false for page).
     */
    private void goToWebView(String autoLoginURL, String url, boolean showExitDialog) {
        Intent webViewIntent = new Intent(mContext, MyWebView.class);
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString("what", "URL");
        if (autoLoginURL != null && autoLoginURL.length() > 0)
            webViewBundle.putString("url", autoLoginURL);
        else
            webViewBundle.putString("url", url);
        webViewBundle.putString("header", " ");
        webViewBundle.putBoolean("ShowExitDialog", showExitDialog);
        webViewIntent.putExtra("Bundle", webViewBundle);
        mContext.startActivity(webViewIntent);
    }

    private void downloadFile(CourseContent content) {

        // Saved to the public Downloads folder under the item's name, which is also the
        // notification title.
        Uri uri = Uri.parse(content.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription("Course Library").setTitle(content.getName());  // Title for notification.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, content.getName());  // Storage directory path

        request.setVisibleInDownloadsUi(false);
        DownloadManager manager;
        try {
            manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The enqueue id is stored in the static field before the dialog opens, so the cancel
            // button can remove this download; if enqueue throws, the error is only logged and no
            // dialog appears.
            downloadReference = manager.enqueue(request);  // This will start downloading
            showDownloadingDialog(manager, content, "pdf");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Excption", e + " ");
        }


    }

    /**
     * Unlike downloadFile, enqueue runs outside the try here, so a failure there reaches
     * onContentClicked's catch and shows the error toast.
     */
    private void downloadFileDoc(CourseContent content) {
        Uri uri = Uri.parse(content.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription("Course Library").setTitle(content.getName());  // Title for notification.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, content.getName());  // Storage directory path

        request.setVisibleInDownloadsUi(false);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadReference = manager.enqueue(request);  // This will start downloading

        try {
            showDownloadingDialog(manager, content, "doc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so it closes only through CANCEL or
     * onDownloadCompleted. The "pdf" or "doc" tag is passed on to Download_Receiver unchanged.
     */
    private void showDownloadingDialog(DownloadManager manager, CourseContent content, String doc) {

        pd = new ProgressDialog(mContext);
        pd.setMessage("Downloading " + content.getName());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        // set the CANCEL button and its click listener
        final String CANCEL = "CANCEL";
        pd.setButton(CANCEL, (dialog, i) -> {
            // Removes the download whose id is in downloadReference when CANCEL is pressed, which
            // is the latest one enqueued by any instance.
            manager.remove(downloadReference);
            pd.dismiss();
        });

        pd.show();

        try {
            // Passes this adapter, the item and the type tag to Download_Receiver; a failure here
            // is only logged, and the dialog stays open.
            Download_Receiver.setListener(this, content, doc);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Excption1", e + " ");
        }

    }

    @Override
    public void onDownloadCompleted(CourseContent content) {
        try {
            if (pd != null) {
                pd.dismiss();
            }
            // Marks the item only if it is still unread; null when the file wasn't opened.
            if (content != null && content.getRead() <= 0) {
                dbHandler.markContentAsRead(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
