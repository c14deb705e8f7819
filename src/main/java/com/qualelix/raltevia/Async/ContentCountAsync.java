package com.qualelix.raltevia.Async;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.SdcardData;
import com.qualelix.raltevia.Utilities.Model;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Counts the playable files (children of the Video, pdf and quiz folders) in an SD-card course's
 * index file, read as MerchandiseCourseActivity reads it, and stores the count for the course.
 */
public class ContentCountAsync extends AsyncTask<Void, Void, Void> {

    private final Context mContext;
    private final int courseId;

    public ContentCountAsync(Context context, int courseId) {
        this.mContext = context.getApplicationContext();
        this.courseId = courseId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String id = Model.getMD5("" + courseId);
        SharedPreferences sp = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        try {
            InputStream stream = null;
            if (sp.getBoolean("valid_for_uri", false)) {
                DocumentFile tree = DocumentFile.fromTreeUri(mContext, Uri.parse(sp.getString("content_uri", "")));
                DocumentFile folder = tree == null ? null : tree.findFile(id);
                DocumentFile index = folder == null ? null : folder.findFile(id);
                if (index != null)
                    stream = mContext.getContentResolver().openInputStream(index.getUri());
            } else {
                File index = new File(Model.appPath + "/" + id + "/" + id);
                if (index.exists())
                    stream = new FileInputStream(index);
            }
            if (stream == null)
                return null;
            ArrayList<SdcardData> tree;
            try (Reader reader = new InputStreamReader(stream)) {
                tree = new Gson().fromJson(reader, new TypeToken<ArrayList<SdcardData>>() {
                }.getType());
            }
            new SQLiteHandler(mContext).insertCountInEnrolledTable(count(tree), courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private int count(ArrayList<SdcardData> nodes) {
        int count = 0;
        if (nodes == null)
            return 0;
        for (SdcardData node : nodes) {
            if (node.title != null && (node.title.equalsIgnoreCase("Video") || node.title.equalsIgnoreCase("pdf") || node.title.equalsIgnoreCase("quiz")))
                count += node.children == null ? 0 : node.children.size();
            else
                count += count(node.children);
        }
        return count;
    }
}
