/*
 * Restores viewed-content records from a JSON backup string into the local SQLite read table, then
 * clears the "check_backup" preference flag. The constructor opens the "user_data" preferences.
 * onPreExecute creates the database controller and reads the stored number on the UI thread.
 * doInBackground parses the JSON and inserts the rows on a worker thread, and onPostExecute writes
 * the flag once that work ends.
 */
package com.qualelix.raltevia.Async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.ContentViewed;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackUpAsync extends AsyncTask<Void, Void,Void> {
    Context mcontext;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    String mobile;
    SQLiteController controller;
    String json;

    public BackUpAsync(Context mcontext, String json) {
        this.mcontext = mcontext;
        this.json = json;
        sp = mcontext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        controller = new SQLiteController(mcontext);
        // Falls back to "0" when no number is stored, and this value is written into every
        // restored row.
        mobile = sp.getString("number", "0");
    }

    @Override
    protected Void doInBackground(Void... ob) {
        ContentViewed contentViewed;
        try{
            JSONObject jsonObject = new JSONObject(json);
            // A missing "hasBackup" key throws and is caught below, and false skips the restore;
            // in both cases onPostExecute still runs.
            if(jsonObject.getBoolean("hasBackup")){
                JSONArray cv_array = jsonObject.getJSONArray("content_viewed");
                // Each array element becomes one call to addToReadTable.
                for (int i = 0; i < cv_array.length(); i++) {
                    JSONObject obi = cv_array.getJSONObject(i);
                    contentViewed = new ContentViewed();
                    contentViewed.setBatchId(obi.getInt("batch_id"));
                    contentViewed.setTimestamp(obi.getString("timestamp"));
                    contentViewed.setFileId(obi.getInt("file_id"));
                    contentViewed.setFileType(obi.getInt("file_type"));
                    contentViewed.setHitCount(0);
                    contentViewed.setMaxScore((float) obi.getDouble("max_score"));                                                contentViewed.setName(obi.getString("name"));
                    contentViewed.setProductId(obi.getInt("product_id"));
                    contentViewed.setSubjectId(obi.getInt("subject_id"));
                    contentViewed.setType(obi.getInt("type"));
                    contentViewed.setUniversityId(obi.getInt("uni_user_id"));
                    contentViewed.setUniversityId(obi.getInt("university_id"));
                    contentViewed.setVideoTime(obi.getLong("video_time"));
                    // Numeric ids become strings by concatenation with "", so a product_id of 12
                    // is passed as "12".
                    controller.addToReadTable("" + contentViewed.getProduct_id(),
                            "" + contentViewed.getSubject_id(), "" + contentViewed.getFile_id(),
                            mobile, contentViewed.getName(), "", contentViewed.getVideo_time(),
                            contentViewed.getMax_score(), contentViewed.getFile_type(), 1,"");
                }
            }
        }catch (Exception e){
            // Any exception ends the loop, so the elements after the failing one are not inserted.
            e.printStackTrace();
        }
       return null;
    }

    @Override
    protected void onPostExecute(Void ob) {
        super.onPostExecute(ob);
        edit = sp.edit();
        // Runs after doInBackground even if parsing failed, so the flag is cleared either way.
        edit.putBoolean("check_backup", false);
        edit.apply();
    }
}
