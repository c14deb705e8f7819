/*
 * Runs the account settings screen: each row of the layout goes to one click handler, and choices
 * are kept in the private "user_data" preferences through the shared fields sp and editor.
 * initialize() binds every view and listener once, and onClick then dispatches by view id to
 * dialogs, other activities, an email chooser or a server request. The storage-access switch goes
 * through getWritePermission, which opens a document-tree picker with request code 20, and then
 * onActivityResult, which stores the picked tree URI only when the folder name matches. Logout
 * clears several preference files, static caches and local tables, then returns to LoginActivity.
 */
package com.qualelix.raltevia.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.RatingHandler;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    SwitchCompat safSwitch;
    /**
     * Mirrors the "valid_for_uri" preference. The switch listener and onActivityResult update it
     * so that a click on the row knows which way to flip the switch.
     */
    boolean isSAFEnabled = false;
    /**
     * Holds the most recently created directory-path or permission dialog. The path dialog's
     * buttons dismiss through this field, so whichever dialog last assigned it is the one they
     * close.
     */
    AlertDialog ad;
    SharedPreferences sp;
    /**
     * One editor is created in initialize and reused by every handler. Each handler ends its own
     * changes with apply or commit.
     */
    SharedPreferences.Editor editor;
    CustomTextView tv_app_version, tv_app_info, tv_app_whats_new, tv_rate_app;
    /**
     * Non-cancelable progress dialog for the token update. Both the success and the error callback
     * of updateToken dismiss it.
     */
    ProgressDialog pd;
    /**
     * Kept in a field so the OK button lambda in showWhatsNewDialog can dismiss the dialog that is
     * created after the lambda.
     */
    private AlertDialog ad1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run after setContentView, because every findViewById call in initialize needs the
        // inflated layout.
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call just
        // above.
        this.getSupportActionBar().setTitle(getString(R.string.account));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.updating_token));
        pd.setCancelable(false);


        sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        editor = this.sp.edit();

        safSwitch = findViewById(R.id.pref_saf);

        // Defaults to false when the key is absent, so a fresh install shows the switch off.
        isSAFEnabled = sp.getBoolean("valid_for_uri", false);

        // The state is restored before the change listener is attached further down, so setting it
        // here does not open the permission dialog.
        safSwitch.setChecked(isSAFEnabled);

        findViewById(R.id.path_layout).setOnClickListener(this);

        findViewById(R.id.update_token_layout).setOnClickListener(this);

        findViewById(R.id.reset_video_layout).setOnClickListener(this);
        findViewById(R.id.feedback_layout).setOnClickListener(this);
        findViewById(R.id.manage_account_layout).setOnClickListener(this);
        findViewById(R.id.manage_changes_password).setOnClickListener(this);
        findViewById(R.id.manage_Profile).setOnClickListener(this);

        LinearLayout linearLayout = findViewById(R.id.setting_saf_layout);
        // ACTION_OPEN_DOCUMENT_TREE needs API 21, so on older devices the row is hidden and gets
        // no click listener.
        if (Build.VERSION.SDK_INT < 21) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setOnClickListener(this);
        }

        tv_app_info = findViewById(R.id.tv_app_info);
        tv_app_whats_new = findViewById(R.id.tv_app_whats_new);
        findViewById(R.id.tv_rate_us).setOnClickListener(this);

        /**
         ** for logout button
         */
        findViewById(R.id.settings_logout_layout).setOnClickListener(this);

        findViewById(R.id.app_version_layout).setOnClickListener(this);

        /**
         * Setting App Version
         */
        tv_app_version = findViewById(R.id.tv_settings_app_version);

        tv_app_info.setOnClickListener(this);
        tv_app_whats_new.setOnClickListener(this);

        // Checking only opens the guide dialog; the stored flag becomes true later, in
        // onActivityResult, once a valid folder is picked. Unchecking at once drops both the flag
        // and the stored tree URI.
        safSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                getWritePermission();
            } else {
                editor.remove("valid_for_uri");
                editor.remove("content_uri");
                editor.apply();
                isSAFEnabled = false;
            }
        });
        tv_app_version.setText(Model.getAppVersion(this));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the overridden onBackPressed, which goes to HomeActivity instead of
        // the previous screen.
        onBackPressed();
        return true;
    }

    /**
     * Uses the framework AlertDialog rather than AppCompat. Yes opens OTPActivity with a bundle
     * under key "b" that carries the stored mobile number and from="CHANGE".
     */
    private void showChangePasswordDialog() {
        android.app.AlertDialog.Builder logoutDialog = new android.app.AlertDialog.Builder(this);
        logoutDialog.setCancelable(true);
        logoutDialog.setTitle(R.string.change_password);
        logoutDialog.setMessage(R.string.want_to_change_password);
        logoutDialog.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            Intent intent = new Intent(this, OTPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Number", Values.getMobileNumber(this));
            bundle.putString("from", "CHANGE");
            intent.putExtra("b", bundle);
            startActivity(intent);
        });
        logoutDialog.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss());
        android.app.AlertDialog ad = logoutDialog.create();
        ad.show();
    }


    @Override
    public void onClick(View v) {
        // Each clickable view registered in initialize has a case here; an id without a case is
        // ignored.
        switch (v.getId()) {
            case R.id.app_version_layout:
                Toast.makeText(this, "Version : " + tv_app_version.getText().toString(), Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_app_whats_new:
                showWhatsNewDialog();
                break;

            case R.id.tv_app_info:
                Intent intent1 = new Intent(this, AppInfoActivity.class);
                startActivity(intent1);
                break;

            case R.id.tv_rate_us:
                RatingHandler ratingHandler = new RatingHandler(this);
                ratingHandler.showRatingDialog();
                break;

            case R.id.setting_saf_layout:
                // A click on the row only flips the switch; the switch listener then does the real
                // work for either direction.
                if (!isSAFEnabled) {
                    safSwitch.setChecked(true);
                } else {
                    safSwitch.setChecked(false);
                }
                break;

            case R.id.path_layout:
                setUpDirectoryPath();
                break;

            case R.id.reset_video_layout:
                // commit writes synchronously, unlike the apply calls elsewhere, so the reset is
                // on disk before the toast appears.
                editor.remove("video_default");
                editor.commit();
                Toast.makeText(this, R.string.reset_video_player_settings_successfully, Toast.LENGTH_SHORT).show();
                break;

            case R.id.feedback_layout:
                sendFeedback();
                break;

            case R.id.manage_account_layout:
                Intent intent = new Intent(this, ManageDefaultUniversityAccountActivity.class);
                startActivity(intent);
                break;

            case R.id.manage_changes_password:
                showChangePasswordDialog();
                break;

            case R.id.manage_Profile:
                Intent intent4 = new Intent(this, Raltevia_Profile_Activity.class);
                startActivity(intent4);
                break;

            case R.id.update_token_layout:
                // The update runs only when the device is online and Firebase has already issued a
                // token; otherwise nothing is sent.
                String iiidToken = FirebaseInstanceId.getInstance().getToken();
                if (Model.isConnectedToInternet(this, true) && iiidToken!=null) {
                    updateToken();
                }
                break;
            case R.id.settings_logout_layout:
                showLogOutDialog();
                break;

        }
    }

    private void showWhatsNewDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);

        View innerView = getLayoutInflater().inflate(R.layout.dialog_whats_new, null);
        CustomTextView tv_whats_new = innerView.findViewById(R.id.tv_new_text);
        tv_whats_new.setText(Html.fromHtml(getString(R.string.whats_new)));

        CustomButton bt_whats_new = innerView.findViewById(R.id.bt_new_ok);
        // ad1 is assigned a few lines below, before the dialog is shown, so it is set by the time
        // the button can be tapped.
        bt_whats_new.setOnClickListener(view -> ad1.dismiss());

        alertDialog.setView(innerView);

        ad1 = alertDialog.create();
        ad1.show();
        // getWindow is non-null once the dialog is shown. The transparent background lets the
        // custom layout's own shape show instead of the default dialog frame.
        Objects.requireNonNull(ad1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SharedPreferences sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Marks the what's-new text as seen. Logout removes this key again.
        editor.putInt("whats_new_count", 1);
        editor.apply();
    }


    private void showLogOutDialog() {
        AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this);

        logoutDialog.setMessage("Are you sure you want to log out?");

        logoutDialog.setPositiveButton("Yes", (dialogInterface, i) -> {
            SharedPreferences preferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            // Only the listed keys are removed. Others in "user_data", such as video_default,
            // valid_for_uri and user_defined_path, remain after logout.
            preferencesEditor.remove("authorized");
            preferencesEditor.remove("number");
            preferencesEditor.remove("userid");
            preferencesEditor.remove("email");
            preferencesEditor.remove("first_name");
            preferencesEditor.remove("last_name");
            preferencesEditor.remove("app_uses_count");
            preferencesEditor.remove("profile_pic_json");
            preferencesEditor.remove("content_uri");
            preferencesEditor.remove("candidate_details");
            preferencesEditor.remove("whats_new_count");
            preferencesEditor.remove("UNIVERSITY_DATA");
            preferencesEditor.apply();

            SharedPreferences productID_preferences = getSharedPreferences("ProductId", MODE_PRIVATE);
            SharedPreferences.Editor productID_preferences_Editor = productID_preferences.edit();
            productID_preferences_Editor.remove("ProductId");
            productID_preferences_Editor.apply();

            SharedPreferences courseid_preferences = getSharedPreferences("CourseId", MODE_PRIVATE);
            SharedPreferences.Editor courseid_preferences_Editor = courseid_preferences.edit();
            courseid_preferences_Editor.remove("UnivId");
            courseid_preferences_Editor.remove("UnivUserId");
            courseid_preferences_Editor.remove("Course_Name");
            courseid_preferences_Editor.apply();

            // Static state outlives the activity, so it is reset here to make the next login load
            // fresh course and job data.
            EnrolledCoursesActivity.checkedEnrolledCourses = false;

            Model.jobList = null;

            Values.invalidateValues();

            SQLiteHandler sqLiteHandler = new SQLiteHandler(this);
            // Local database tables are cleared before LoginActivity starts, so the next account
            // does not see the previous user's rows.
            sqLiteHandler.clearTablesForLogOut();

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

            // finishAffinity closes every activity of this task beneath this one too. The else
            // branch finishes only this screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAffinity();
            } else {
                finish();
            }
        });

        logoutDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        logoutDialog.setCancelable(true);
        logoutDialog.create().show();
    }

    public void setUpDirectoryPath() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);

        View innerView = getLayoutInflater().inflate(R.layout.inflate_directory_path, null);
        final CustomEditText et_path = innerView.findViewById(R.id.et_directory_path);
        // Prefills the field with the saved override, or leaves it empty if none exists.
        String userProvidedPath = sp.getString("user_defined_path", "");
        et_path.setText(userProvidedPath);
        CustomTextView submitView = innerView.findViewById(R.id.tv_dir_submit);
        CustomTextView deleteView = innerView.findViewById(R.id.tv_dir_delete);
        CustomTextView cancelView = innerView.findViewById(R.id.tv_dir_cancel);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = et_path.getText().toString();
                // Three checks run in order: the text must be non-empty, must contain the
                // directory name, and must exist on disk. For example, an empty string gives the
                // "provide path" toast, and a matching name that does not exist gives "not valid".
                // Only a path that passes all three is saved, after which the app restarts.
                if (path.length() > 0 && path.contains("Raltevia")) {
                    try {
                        File file = new File(et_path.getText().toString());
                        if (file.exists()) {
                            editor.putString("user_defined_path", et_path.getText().toString());
                            editor.apply();
                            Toast.makeText(SettingsActivity.this, R.string.restarting_application, Toast.LENGTH_SHORT).show();
                            ad.dismiss();
                            restartApp();
                        } else {
                            Toast.makeText(SettingsActivity.this, R.string.given_path_is_not_valid, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(SettingsActivity.this, R.string.given_path_is_not_valid, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, R.string.please_provide_path_of_raltevia_directory, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Delete removes the override and restarts, so the app falls back to its default
        // directory.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.remove("user_defined_path");
                editor.apply();
                Toast.makeText(SettingsActivity.this, R.string.restarting_application, Toast.LENGTH_SHORT).show();
                restartApp();
                ad.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

        alertDialog.setView(innerView);

        ad = alertDialog.create();
        ad.show();
    }

    public void sendFeedback() {
        String version = Model.getAppVersion(this);

        // Blank lines come first so the user types the message above the diagnostic footer that
        // identifies the user, OS, app version and device.
        String detail_information = "\n\n\n\n\n-----------------------------" +
                "\nPlease don't remove this information" +
                "\n User ID : " + Model.USER_ID +
                "\n Device OS: Android " +
                "\n Device OS version: " + Build.VERSION.RELEASE +
                "\n App Version: " + version +
                "\n Device Brand: " + Build.BRAND +
                "\n Device Model: " + Build.MODEL +
                "\n Device Manufacturer: " + Build.MANUFACTURER;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type makes the chooser offer apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"appfeedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Raltevia app");
        intent.putExtra(Intent.EXTRA_TEXT, detail_information);
        startActivity(Intent.createChooser(intent, "Choose Email App"));
    }

    public void getWritePermission() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick OK or Cancel; Cancel unchecks the switch, which
        // runs the listener's removal branch.
        alertDialog.setCancelable(false);

        View innerView = getLayoutInflater().inflate(R.layout.saf_guide, null);

        CustomTextView tv = innerView.findViewById(R.id.settings_instruction);
        tv.setText("Please choose \"Raltevia\" directory of SDCard to grant us permission to operate");

        alertDialog.setView(innerView);

        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Request code 20 is the value onActivityResult matches to recognise the picker
                // result.
                startActivityForResult(intent, 20);
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                safSwitch.setChecked(false);
            }
        });

        ad = alertDialog.create();
        ad.show();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only an OK result from request 20 is examined; a cancelled picker reaches the else-if
        // below.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            Uri treeUri = resultData.getData();
            DocumentFile pickedFile = DocumentFile.fromTreeUri(this, treeUri);
            // The match ignores case, so a folder named in any casing of the expected name is
            // accepted; any other folder opens the retry dialog.
            if (pickedFile.getName().equalsIgnoreCase("Raltevia")) {
                editor.putString("content_uri", treeUri.toString());
                editor.putBoolean("valid_for_uri", true);
                editor.apply();
                // The switch is already checked at this point, so this call changes nothing and
                // fires no listener.
                safSwitch.setChecked(true);
                isSAFEnabled = true;
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setCancelable(false);
                alertDialog.setMessage(R.string.please_select_raltevia_directory);
                alertDialog.setTitle(R.string.folder_not_detected);
                alertDialog.setPositiveButton(R.string.please_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        // Retry reopens the picker with the same request code, so its result comes
                        // back through this method again.
                        startActivityForResult(intent, 20);
                        dialogInterface.dismiss();
                    }
                });

                alertDialog.setNegativeButton(R.string.go_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        safSwitch.setChecked(false);
                        isSAFEnabled = false;
                        // Writes false rather than removing the key, so initialize later restores
                        // the switch as off.
                        editor.putBoolean("valid_for_uri", false);
                        editor.apply();
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog ad = alertDialog.create();
                ad.show();
            }
        } else if (requestCode == 20) {
            // A cancelled or failed picker unchecks the switch, whose listener then removes both
            // stored keys.
            safSwitch.setChecked(false);
        }
    }

    private void restartApp() {
        // Starts the app's launcher activity with CLEAR_TOP so the new directory setting is read
        // from scratch.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back always lands on HomeActivity and clears the task, whichever screen opened settings.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    //Update the Firebase instance ID token on the server.
    public void updateToken() {
        pd.show();

        String iiidToken = FirebaseInstanceId.getInstance().getToken();
        String getVersionName = Model.getAppVersion(this);

        JSONObject jsonObject = new JSONObject();
        try {
            // The payload pairs the current Firebase token with the user id and device details.
            jsonObject.put("gcm_registration_id", iiidToken);
            jsonObject.put("user_id", Values.getUserId(this));
            jsonObject.put("app", "RalteviaApp");
            jsonObject.put("app_version", getVersionName);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("os", "Android");
            jsonObject.put("device_id", Build.DEVICE);
            jsonObject.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        String dataToSend = "";
        try {
            // The JSON is encrypted, hex-encoded and sent as a query parameter. If encryption
            // throws, the parameter is sent empty.
            String enDataText = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
            dataToSend = enDataText;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = "https://api.app.example/api/university/UpdateFCMCheckNETAP?data=" + dataToSend;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Success is shown only when UpdateFCMToken.result equals 1. Any other
                            // value or a parse failure just closes the progress dialog.
                            JSONObject jo = response.getJSONObject("UpdateFCMToken");
                            int res = jo.getInt("result");
                            if (res == 1) {
                                Toast.makeText(SettingsActivity.this, R.string.token_updated_successfully, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SettingsActivity.this, R.string.unable_to_update_token_for_notification, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });

        // Sets a 20-second timeout with zero retries and a backoff multiplier of 1, so a slow
        // server fails once and the error toast appears.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));

        VolleyHandler.getInstance(this).addToRequestQueue(req);
    }
}
