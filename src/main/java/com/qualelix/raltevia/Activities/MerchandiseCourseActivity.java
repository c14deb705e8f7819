/*
 * Shows the contents of one course as a navigable tree and lets the user deactivate that course.
 * On creation the course's data file is opened either through a saved document-tree URI or from a
 * plain path. A background task then parses the file into a list of SdcardData items, which the
 * adapter displays. Two lists are kept: backUpList holds the whole parsed root, and sdcardDataList
 * is the level currently shown; the static childPositions index path links them so Back can
 * rebuild a parent level. Deactivation runs either online through a Volley POST or manually by
 * matching an entered key, and on success returns to the enrolled-courses screen.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.MerchandiseCourseAdapter;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.SdcardData;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MerchandiseCourseActivity extends AppCompatActivity {

    int courseId;
    /**
     * Index path from the root list to the level on screen; each entry picks a child at its depth.
     * Being static, it is shared across instances and is reset in initialize.
     */
    public static ArrayList<Integer> childPositions;
    /**
     * List the adapter is bound to; it is cleared and refilled in place so the adapter sees each
     * change.
     */
    ArrayList<SdcardData> sdcardDataList;
    MerchandiseCourseAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar loader;
    /**
     * Full parsed root list, never trimmed after loading, used to walk back down childPositions.
     */
    ArrayList<SdcardData> backUpList;
    SharedPreferences sp;
    String courseName = "";
    SQLiteHandler dbHandler;
    /**
     * Whichever dialog was built last; the click handlers dismiss through this field, so it must
     * be assigned before they run.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_course);
        // Defaults to 0 when the launching intent carries no CourseId.
        courseId = getIntent().getIntExtra("CourseId", 0);
        initialize();
    }

    private void initialize()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.merchandise_course_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        dbHandler = new SQLiteHandler(this);
        courseName = dbHandler.getCourseNameFromCourseId(courseId);
        String courseName = dbHandler.getCourseNameFromCourseId(courseId);
        getSupportActionBar().setTitle(courseName);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_merchandise_course);
        loader = (ProgressBar)findViewById(R.id.merchandise_course_loader);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerDecor = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerDecor);
        // Static, so it is emptied here; a path left by an earlier instance would otherwise be
        // applied to this course's list.
        childPositions = new ArrayList<>();
        sdcardDataList = new ArrayList<>();
        backUpList = new ArrayList<>();
        // Reading starts only after the lists exist, because the async task fills them.
        loadFile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadFile() {

        // The same hash names both the folder and the file inside it, giving a path of the form
        // root/hash/hash.
        String id = Model.getMD5("" + courseId);
        FileInputStream stream = null;
        try {
            // valid_for_uri selects access through a persisted tree URI instead of a direct file
            // path.
            boolean check = sp.getBoolean("valid_for_uri", false);
            boolean fileExists = false;
            if (check == true) {

                Uri contentUri = Uri.parse(sp.getString("content_uri", ""));
                DocumentFile documentFile = DocumentFile.fromTreeUri(MerchandiseCourseActivity.this, contentUri);
                DocumentFile courseFolder = documentFile.findFile(id);
                // A missing folder short-circuits to null, so the file-not-found branch runs
                // instead of a null dereference.
                DocumentFile childDocument = courseFolder != null ? courseFolder.findFile(id) : null;
                if (childDocument != null) {
                    fileExists = true;
                    // The descriptor is wrapped in an AutoCloseInputStream, which is a
                    // FileInputStream and closes the descriptor when the stream closes.
                    ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(childDocument.getUri(), "rw");
                    stream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                }
            } else {

                File f = new File(Model.appPath + "/" + id + "/" + id);
                if (f.exists()) {
                    fileExists = true;
                    stream = new FileInputStream(f);
                }

            }
            // The task takes ownership of the stream and closes it in its finally block.
            if (fileExists) {
                new LoadSdcardDataAsync(MerchandiseCourseActivity.this, stream).execute();

            } else {
                Toast.makeText(MerchandiseCourseActivity.this, R.string.File_not_found, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failure while opening the file is only logged; no task runs and the list stays
            // empty.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.merchandise_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.deactivate_merchandise) {
            showActivationType();
            return true;
        }
        else if (id == R.id.merchandise_home) {
            startActivity(new Intent(MerchandiseCourseActivity.this, EnrolledCoursesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the whole stream as text off the main thread, parses it as a JSON array of SdcardData,
     * then binds the adapter on the main thread.
     */
    public class LoadSdcardDataAsync extends AsyncTask<Void, Void, Void> {

        private final Context mContext;
        private final FileInputStream stream;
        /**
         * Set on a read or parse error or a null result, so onPostExecute can warn the user after
         * binding the adapter.
         */
        private boolean loadFailed;

        public LoadSdcardDataAsync(Context context, FileInputStream fis) {
            mContext = context;
            stream = fis;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner appears only when nothing is listed yet.
            showLoader(sdcardDataList.isEmpty());
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(stream));

                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are rejoined with a newline so the text keeps its line breaks, which Gson
                // ignores as whitespace.
                while ((line = reader.readLine()) != null)
                    sb.append(line).append("\n");
                String jdata = sb.toString();
                reader.close();
                Type jsonType = new TypeToken<ArrayList<SdcardData>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                // Cleared before parsing so a reload does not append to stale items.
                sdcardDataList.clear();
                ArrayList<SdcardData> parsedList = gson.fromJson(jdata, jsonType);
                // Gson returns null for empty or blank input, which is treated as a failure rather
                // than an empty course.
                if (parsedList == null) {
                    loadFailed = true;
                } else {
                    sdcardDataList.addAll(parsedList);
                    // Both lists receive the same item objects; sdcardDataList is later replaced
                    // level by level while backUpList keeps the root.
                    backUpList.addAll(parsedList);
                }
            } catch (Exception ex) {
                loadFailed = true;
                ex.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void a) {
            super.onPostExecute(a);
            // The adapter is built even after a failure, so an empty list is shown instead of
            // none.
            adapter = new MerchandiseCourseAdapter(MerchandiseCourseActivity.this, sdcardDataList, courseId);
            recyclerView.setAdapter(adapter);
            showLoader(false);
            if (loadFailed) {
                Toast.makeText(MerchandiseCourseActivity.this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a recorded path, Back pops one level by rebuilding the parent from the root; with
        // an empty path it leaves for the enrolled-courses screen.
        if (childPositions.size() > 0) {
            ArrayList<SdcardData> backUplocalList = new ArrayList<SdcardData>();
            int count = childPositions.size();
            backUplocalList.clear();
            // Starts from the full root because the shown list holds only the current level.
            backUplocalList.addAll(backUpList);
            // Example: path [2, 0] becomes [2], and the loop then shows the children of root item
            // 2 under item 2's title. From a one-entry path the loop does not run, the root is
            // shown and the title falls back to the course name.
            childPositions.remove(count - 1);
            String actionBarTitle = "";
            try {
                // Walk the remaining path from the root to reach the parent level
                for (int i = 0; i < count - 1; i++) {
                    actionBarTitle = backUplocalList.get(childPositions.get(i)).getTitle();
                    backUplocalList = backUplocalList.get(childPositions.get(i)).getChildren();
                }
                sdcardDataList.clear();
                sdcardDataList.addAll(backUplocalList);
                // An empty title means the root was reached, so the course name is shown.
                if (actionBarTitle.equalsIgnoreCase("")) {
                    actionBarTitle = courseName;
                }
                // The adapter keeps the same list object, so notifying it is enough to redraw.
                adapter.notifyDataSetChanged();
                getSupportActionBar().setTitle(actionBarTitle);
            } catch (Exception ex) {
                // An index that no longer fits the parsed data lands here and only shows the
                // message.
                Toast.makeText(MerchandiseCourseActivity.this, "Error : " + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            startActivity(new Intent(MerchandiseCourseActivity.this, EnrolledCoursesActivity.class));
            finish();
        }
    }

    private void showLoader(boolean show) {
        if (show)
            loader.setVisibility(View.VISIBLE);
        else
            loader.setVisibility(View.GONE);
    }

    /**
     * Sends a deactivation request for this course on this device; the course is deactivated
     * locally only after the server reports success.
     */
    public void deactivateMerchandise() {
        showLoader(true);
        // ANDROID_ID identifies the device to the server, together with the user and product ids.
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + Model.USER_ID);
        params.put("deviceId", deviceId);
        params.put("productId", "" + courseId);
        // The token is the MD5 of the user id joined with a fixed salt string.
        params.put("token", Model.getMD5(Model.USER_ID + "TOKEN_SALT_PLACEHOLDER"));
        // isActivate false marks this call to the endpoint as a deactivation.
        params.put("isActivate", "false");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://api.example/api/university/OnlineActivationStag", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Both flags must agree: isError false and success true.
                            if (response.getBoolean("isError") == false && response.getBoolean("success") == true) {
                                dbHandler.deactivateCourse(courseId);
                                SharedPreferences prfs = getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor ed = prfs.edit();
                                // Removes the stored activation key along with the database
                                // change; commit writes synchronously.
                                ed.remove("Activation_Prod_Key");
                                ed.commit();
                                Toast.makeText(MerchandiseCourseActivity.this, R.string.deactivated_successfully, Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(MerchandiseCourseActivity.this, EnrolledCoursesActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // Shows the server's message when present, else a generic error.
                                Toast.makeText(MerchandiseCourseActivity.this, response.optString("message", getString(R.string.something_went_wrong_please_try_again)), Toast.LENGTH_LONG).show();
                            }
                            showLoader(false);
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MerchandiseCourseActivity.this, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
                showLoader(false);
            }
        });
        // 20 second timeout, no retries, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
        VolleyHandler.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Shared by both cards in the deactivation-type dialog; the chooser is dismissed before the
     * chosen flow opens its own dialog or request.
     */
    View.OnClickListener type_listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
            switch (view.getId())
            {
                case R.id.mode_online:
                    deactivateMerchandise();
                    break;
                case R.id.mode_manually:
                    showManualDeactivationBox();
                    break;
            }
        }
    };

    /**
     * Builds the chooser between online and manual deactivation and stores it in dialog so
     * type_listener can close it.
     */
    private void showActivationType()
    {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        final View dialogView = inflater.inflate(R.layout.marchandise_activation_type, null);
        ((CustomTextView)dialogView.findViewById(R.id.act_box_head)).setText(R.string.select_deactivation);
        CardView online_type = (CardView)dialogView.findViewById(R.id.mode_online);
        CardView manually_type = (CardView)dialogView.findViewById(R.id.mode_manually);
        online_type.setOnClickListener(type_listener);
        manually_type.setOnClickListener(type_listener);
        alertDialogBuilder.setView(dialogView);
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Shows an auth code for this course and checks an entered key against the course's
     * deactivation key, reusing the manual activation layout with deactivation texts.
     */
    private void showManualDeactivationBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(null);
        builder.setTitle(null);
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_activate_manually, null);
        CustomTextView tv_auth_code = (CustomTextView) view.findViewById(R.id.tv_auth_code);
        final CustomTextView man_header = (CustomTextView) view.findViewById(R.id.manual_activation_head);
        ((CustomTextView)view.findViewById(R.id.man_header)).setText(R.string.deactivation);
        ((CustomTextView)view.findViewById(R.id.man_desc)).setText(R.string.manually_calltext_deact);
        CustomButton bt_manually_activate = view.findViewById(R.id.bt_manually_activate);
        bt_manually_activate.setText(R.string.deactivate);
        CustomButton bt_manually_cancel = view.findViewById(R.id.bt_manually_cancel);
        // A null transformation keeps the button text in its given case instead of all caps.
        bt_manually_activate.setTransformationMethod(null);
        bt_manually_cancel.setTransformationMethod(null);

        final CustomEditText et_act_code = view.findViewById(R.id.et_act_code);
        et_act_code.setHint(R.string.enter_deactivation_key);
        man_header.setText(getString(R.string.request_code_deactivation) + courseName);
        // Integer.parseInt of the id's own string yields courseId unchanged.
        tv_auth_code.setText(Model.generateAuthCode(this, Integer.parseInt(""+courseId)));
        bt_manually_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only keys of exactly 8 characters are checked; any other length keeps the dialog
                // open and shows an error.
                if (et_act_code.length() > 0 && et_act_code.length() == 8) {
                    try {
                        // The match is case-insensitive and succeeds when the expected key
                        // contains the entered text.
                        if (Model.getActivationKey(MerchandiseCourseActivity.this, courseId, false).toLowerCase().contains(et_act_code.getText().toString().toLowerCase())) {
                            dbHandler.deactivateCourse(courseId);
                            Toast.makeText(MerchandiseCourseActivity.this, courseName + getString(R.string.has_been_deactivated_successfully), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(MerchandiseCourseActivity.this, EnrolledCoursesActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(MerchandiseCourseActivity.this, R.string.enter_valid_deactivation_key, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MerchandiseCourseActivity.this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show();
                    }
                    // Closes the dialog after every checked attempt, matched or not; after a match
                    // the activity is already finishing.
                    dialog.dismiss();
                } else {
                    Toast.makeText(MerchandiseCourseActivity.this, R.string.enter_valid_deactivation_key, Toast.LENGTH_SHORT).show();
                }
            }
        });
        bt_manually_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        // The animation style is set on the created dialog before show, so it applies when the
        // dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
