/*
 * Drives a course browser that drills down through an SdcardData tree inside a single
 * RecyclerView. Clicking a folder row records its position in
 * MerchandiseCourseActivity.childPositions, then replaces the contents of the caller's list with
 * that item's children in place. Rows titled "Video", "pdf" or "quiz" open
 * MerchandiseContentActivity with their children. Rows ending in ".txt" are read from the saved
 * tree URI or from Model.appPath and shown in a dialog, without their first line.
 */
package com.qualelix.raltevia.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.MerchandiseContentActivity;
import com.qualelix.raltevia.Activities.MerchandiseCourseActivity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.SdcardData;
import com.qualelix.raltevia.Utilities.Model;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

public class MerchandiseCourseAdapter extends RecyclerView.Adapter<MerchandiseCourseAdapter.ViewHolder> {

    /**
     * The text dialog currently shown; the close button and the dismiss listener both act on it.
     */
    private AlertDialog ad;
    Context mContext;
    ArrayList<SdcardData> list;
    /**
     * Turned into the course folder name through Model.getMD5, the same as in
     * MerchandiseContentAdapter.
     */
    private int courseId;


    public MerchandiseCourseAdapter(Context mContext, ArrayList<SdcardData> list, int courseId) {
        this.mContext = mContext;
        this.list = list;
        this.courseId = courseId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewcon = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_mycoursesmodule, parent, false);
        final ViewHolder holder = new ViewHolder(viewcon);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SdcardData childData = list.get(holder.getAdapterPosition());
                ArrayList<SdcardData> grandChild = childData.children;
                // The match is on the whole title, ignoring case: "PDF" matches but "pdfs" does
                // not.
                if (childData.title.equalsIgnoreCase("Video") || childData.title.equalsIgnoreCase("pdf") || childData.title.equalsIgnoreCase("quiz")) {
                    // This level stays shown, so no position is pushed: Back walks up from here.
                    Intent intent = new Intent(mContext, MerchandiseContentActivity.class);
                    intent.putExtra("CourseId", courseId);
                    intent.putParcelableArrayListExtra("ContentList", childData.children);
                    mContext.startActivity(intent);
                } else {
                    // Here any title ending in ".txt" is treated as text, the same as the icon
                    // check in isThisTextFile.
                    if (isThisTextFile(childData.title)) {

                        FileInputStream is = null;
                        ParcelFileDescriptor pfd = null;
                        try {
                            SharedPreferences prefs = mContext.getSharedPreferences("user_data", 0);
                            boolean isValidForUri = prefs.getBoolean("valid_for_uri", false);
                            if (isValidForUri) {
                                String uriStringData = prefs.getString("content_uri", "");
                                Uri uri = Uri.parse(uriStringData);

                                // A null tree makes requireNonNull throw, and the catch below
                                // turns that into the file-not-found toast.
                                DocumentFile pickedDir = Objects.requireNonNull(DocumentFile.fromTreeUri(mContext, uri));
                                DocumentFile course = pickedDir.findFile(Model.getMD5("" + courseId));
                                if (course != null) {
                                    DocumentFile textFile = course.findFile(childData.key);
                                    if (textFile != null) {
                                        // The descriptor is opened "rw" but is only read through
                                        // the FileInputStream.
                                        pfd =
                                                mContext.getContentResolver().
                                                        openFileDescriptor(textFile.getUri(), "rw");
                                        is = new FileInputStream(Objects.requireNonNull(pfd).getFileDescriptor());

                                    }
                                }
                            } else {
                                File textFile = new File(Model.appPath + "/" + Model.getMD5("" + courseId) + "/" + childData.key);
                                if (textFile.exists()) {
                                    is = new FileInputStream(textFile);
                                }
                            }
                            // is stays null when the course folder or the file is missing, which
                            // leads to the file-not-found toast.
                            if (is != null) {
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                // The first line is skipped
                                boolean skipLine = true;
                                while ((line = reader.readLine()) != null) {
                                    if (!skipLine) {
                                        sb.append(line);
                                        // Each kept line is followed by a blank line; for example,
                                        // "Title\nA\nB" shows as "A\n\nB\n\n".
                                        sb.append("\n\n");
                                    } else {
                                        skipLine = false;
                                    }
                                }
                                String text = sb.toString();
                                // Closing the reader also closes is; the finally block closes it
                                // again and ignores any error.
                                reader.close();
                                showTextDialog(text);
                            } else {
                                Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                        } finally {
                            try {
                                if (is != null) is.close();
                            } catch (IOException ignored) {
                            }
                            try {
                                if (pfd != null) pfd.close();
                            } catch (IOException ignored) {
                            }
                        }

                    } else {
                        // The clicked position is pushed before the list is replaced, because
                        // after the swap the adapter no longer holds that row.
                        MerchandiseCourseActivity.childPositions.add(holder.getAdapterPosition());
                        list.clear();
                        list.addAll(grandChild);
                        // The whole list is replaced, so a full refresh is needed rather than
                        // item-level notifications.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SdcardData childData = list.get(position);
        holder.module_title.setText(childData.title);
        if (isThisTextFile(childData.getTitle())) {
            Picasso.with(mContext).load(R.drawable.label_icon).into(holder.iv_icon);
        } else {
            Picasso.with(mContext).load(R.drawable.folder2).into(holder.iv_icon);
        }
    }

    private void showTextDialog(String text) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_show_text, null);
        CustomTextView tv_label = (CustomTextView) view.findViewById(R.id.tv_dialog_label_text);
        tv_label.setText(text);

        CustomTextView tv_close = (CustomTextView) view.findViewById(R.id.tv_text_dialog_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setView(view);

        // ad is reassigned for each dialog, so the close button dismisses the dialog it belongs
        // to.
        ad = builder.create();
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Rebinds every row once the dialog closes, whether by the close button or by
                // cancelling.
                notifyDataSetChanged();
            }
        });

        ad.show();
    }

    /**
     * Case-sensitive: "notes.TXT" is not treated as text, so clicking it acts as a folder.
     */
    private boolean isThisTextFile(String title) {
        if (title == null) {
            return false;
        }
        return title.endsWith(".txt");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView module_title;
        LinearLayout cardView;
        ImageView iv_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids must exist in inflate_mycoursesmodule, or these fields are null and binding
            // fails.
            module_title = itemView.findViewById(R.id.module_title);
            cardView = itemView.findViewById(R.id.module_cnt);
            iv_icon = itemView.findViewById(R.id.module_modicon);
        }
    }
}
