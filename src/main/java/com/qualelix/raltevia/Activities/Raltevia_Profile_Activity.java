/*
 * Profile screen that shows the user's name, mobile number and email from in-memory and stored
 * values, and offers links to change password, manage the university account, switch language and
 * log out. The profile picture is shown first from a JPEG cached on external storage, then fetched
 * from a URL in the "user_data" preferences once per process. A picture picked from the gallery is
 * scaled to at most 480 pixels on its longer side, written to the same cache file, and posted as
 * Base64 JSON through the Volley queue. Logging out clears stored preferences, static state and
 * database tables, then opens the login screen.
 */
package com.qualelix.raltevia.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class Raltevia_Profile_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this screen. It is set after the first download task returns a
     * picture. From then on, reopening the screen in the same process reuses
     * the cached file and does not fetch the picture again.
     */
    private static boolean avoidCheckingProfilePic = false;
    CustomProgressDialog pd;
    /**
     * The "user_data" preferences, read for "profile_pic_path" during setup and edited after a
     * successful upload.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    TextView  tv_Lname, tv_change_language;
    CircleImageView iv_camera, iv_profile;
    PermissionHandler permissionHandler;
    /**
     * Request code that links the image chooser opened in onClick to the branch in
     * onActivityResult.
     */
    public final int CHOOSE_PROFILE = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_raltevia_profile);
        initialize();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // initialize runs first, so the toolbar is installed only after the views are filled in;
        // requireNonNull holds because setSupportActionBar has just set an action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.profile_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initialize() {
        pd = new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        sp=getSharedPreferences("user_data", Context.MODE_PRIVATE);
        edit=sp.edit();
        permissionHandler = new PermissionHandler(this,this);
        EditText tv_Fname = findViewById(R.id.tv_profile_name);
        tv_Lname = findViewById(R.id.tv_Lname);
        CustomTextView tvName = findViewById(R.id.dashboard_name);
        String fullName = Model.firstName + " " + Model.lastName;
        tv_Fname.setText(Model.firstName);
        tv_Lname.setText(Model.lastName);
        tvName.setText(fullName);

        EditText mobileNumber = findViewById(R.id.tv_mobile_number);
        mobileNumber.setText("+91-" + Values.getMobileNumber(this));


        String email = Values.getEmailId(this);
        EditText emailId = findViewById(R.id.tv_profile_email);
        // Both a null and an empty stored email show "N/A".
        if (email != null && !email.isEmpty()) {
            emailId.setText(email);
        }
        else
        {
            emailId.setText("N/A");
        }
        CustomTextView tv_manage_account_text = findViewById(R.id.tv_manage_account_text);
        String acc=getString(R.string.change_university_account);
        SpannableString content = new SpannableString(acc);
        // The underline spans the whole string, from 0 to its length, so the text reads like a
        // link; the same is done for the password and logout labels.
        content.setSpan(new UnderlineSpan(), 0, acc.length(), 0);
        tv_manage_account_text.setText(content);

        CustomTextView tv_change_psw_text = findViewById(R.id.tv_change_psw_text);
        String change=getString(R.string.change_password);
        SpannableString content2 = new SpannableString(change);
        content2.setSpan(new UnderlineSpan(), 0, change.length(), 0);
        tv_change_psw_text.setText(content2);

        CustomTextView tv_sign_out_text = findViewById(R.id.tv_sign_out_text);
        String logout=getString(R.string.log_out);
        SpannableString content1 = new SpannableString(logout);
        content1.setSpan(new UnderlineSpan(), 0, logout.length(), 0);
        tv_sign_out_text.setText(content1);

        findViewById(R.id.layout_change_password).setOnClickListener(this);
        findViewById(R.id.layout_sign_out).setOnClickListener(this);
        iv_profile = (CircleImageView) findViewById(R.id.iv_home_user_profile);
        iv_camera = (CircleImageView) findViewById(R.id.iv_home_profile_camera);
        tv_change_language = (TextView) findViewById(R.id.tv_change_language);
        iv_camera.setOnClickListener(this);
        iv_profile.setOnClickListener(this);
        tv_change_language.setOnClickListener(this);
        tv_manage_account_text.setOnClickListener(this);
        // Code "2" shows the Hindi label and any other value English, matching the "2" and "1"
        // codes saved by showLanguagePopUp.
        if (PrefrenceServices.getInstance().getLanguage().equalsIgnoreCase("2"))
        {
            tv_change_language.setText(R.string.hindi);
        }
        else
        {
            tv_change_language.setText(R.string.english);
        }
        // Any failure in loading or fetching the picture is printed and skipped; as the last step
        // of setup, it leaves the rest of the screen working.
        try {
             sp = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            // Same path that savedProfilePicture writes, Profile_ plus the user id under
            // .LProfile, so a picture is visible before any download ends.
            if(new File(Environment.getExternalStorageDirectory()+"/.LProfile/Profile_"+Model.USER_ID+".jpg").exists())
            {
                File f=new File(Environment.getExternalStorageDirectory()+"/.LProfile/Profile_"+Model.USER_ID+".jpg");
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                iv_profile.setImageBitmap(bitmap);
            }
            // The default "" stands for no stored URL, and the length check below then skips the
            // download.
            String profilePicPath = sp.getString("profile_pic_path", "");
            if (Model.isConnectedToInternet(this,false)) {
                // The download runs only while online and only until one fetch in this process has
                // returned a picture.
                if (!avoidCheckingProfilePic) {
                    if (Objects.requireNonNull(profilePicPath).length() > 0) {
                        DownloadProfileAsync downloadProfile = new DownloadProfileAsync(profilePicPath);
                        downloadProfile.execute();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the picture on a background thread, writes it to the cache file there, and shows it
     * on the UI thread in onPostExecute.
     */
    public class DownloadProfileAsync extends AsyncTask<Void, Void, Bitmap> {
        String profile_url = "";

        DownloadProfileAsync(String url) {
            profile_url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // A bad URL or failed connection is caught and null returned. If decoding worked
                // but saving threw, the decoded bitmap is still returned and shown.
                URL url = new URL(profile_url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream gives null for data it cannot decode. A null bitmap is not saved,
                // and null is returned.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                // Called here so the file write happens off the UI thread.
                savedProfilePicture(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap keeps the current picture and leaves a later retry possible.
            if (bitmap != null) {
                iv_profile.setImageBitmap(bitmap);
                avoidCheckingProfilePic = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_change_password:
                showChangePasswordDialog();
                break;
            case R.id.layout_sign_out:
                showLogOutDialog();
                break;
            case R.id.tv_manage_account_text:
                startActivity(new Intent(this, ManageDefaultUniversityAccountActivity.class));
                break;
            case R.id.iv_home_profile_camera:
            // The camera icon and the picture itself both open a chooser for any image type.
            case R.id.iv_home_user_profile: {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Photo"), CHOOSE_PROFILE);
                break;
            }
            case R.id.tv_change_language:
            {
                showLanguagePopUp();
                break;
            }
        }
    }


    /**
     * Writes only for a non-null bitmap and when onlyCheckPermission reports write permission,
     * replacing any earlier file as JPEG at quality 70. The finally block closes the stream even
     * if compress throws, and exceptions pass to the caller.
     */
    private void savedProfilePicture(Bitmap b) throws Exception {
        if (b != null && permissionHandler.onlyCheckPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            File file = new File(Environment.getExternalStorageDirectory() + "/.LProfile");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1=new File(file.getPath()+"/Profile_"+Model.USER_ID+".jpg");
            FileOutputStream fos = new FileOutputStream(file1, false);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled pick.
        if (requestCode == CHOOSE_PROFILE && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;

            // From KitKat on, the picked URI is read through the ContentResolver, since a content
            // URI need not map to a file path; try-with-resources closes the stream. Older
            // versions decode straight from the URI's path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri filePath = data.getData();

                try (InputStream is = getContentResolver().openInputStream(Objects.requireNonNull(filePath))) {
                    bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap != null) {
                        // resizeBitmap also writes the cache file, so the newly shown picture is
                        // what the next visit loads.
                        bitmap = resizeBitmap(bitmap);
                        iv_profile.setImageBitmap(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(Objects.requireNonNull(data.getData()).getPath());
                if (bitmap != null) {
                    bitmap = resizeBitmap(bitmap);
                    iv_profile.setImageBitmap(bitmap);
                }
            }
            // Upload only happens when decoding worked; the JSON body carries ImgStr and UserId,
            // both as strings.
            if (bitmap != null) {
                String Base64Image = getBase64(bitmap);
                Map<String, String> params1 = new HashMap<>();
                params1.put("ImgStr", Base64Image);
                params1.put("UserId", Model.USER_ID + "");
                JSONObject jsonObject = new JSONObject(params1);
                String jsonStr = jsonObject.toString();
                uploadProfile(jsonStr);
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps lines. On any
     * failure it returns "", and that empty string is what gets uploaded.
     */
    private String getBase64(Bitmap bitmap) {
        String strBase64 = "";
        try {

            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            strBase64 = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strBase64;
    }

    private void uploadProfile(String jsonStr) {
        // A missing "Success" key makes getBoolean throw, which is caught, so only an explicit
        // true shows the toast and clears "profile_pic_json".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api2.learning-portal.example/api/university/SaveImage", jsonStr, response -> {
            try {
                if (response.getBoolean("Success")) {
                    // A local editor that shadows the field of the same name.
                    SharedPreferences.Editor edit = sp.edit();
                    Toast.makeText(Raltevia_Profile_Activity.this, R.string.picture_uploaded_successfully, Toast.LENGTH_SHORT).show();
                    edit.remove("profile_pic_json");
                    edit.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // 20 second timeout with 0 retries, so a timed-out upload is sent only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Scales the longer side down to 480 and keeps the aspect ratio. A 1200x800 photo gets width
     * 480 and height 800*480/1200 = 320. A 600x600 photo falls to the width branch and becomes
     * 480x480. Photos whose longer side is already 480 or less are returned as they are. Every
     * path saves the result first. If saving throws after scaling, the catch hands back the
     * unscaled original.
     */
    private Bitmap resizeBitmap(Bitmap photo) {
        int maxSize = 480;
        int width = 0;
        int height = 0;
        try {
            int widthActual = photo.getWidth();
            int heightActual = photo.getHeight();
            if (heightActual >= widthActual && heightActual <= maxSize) {
                savedProfilePicture(photo);
                return photo;
            } else if (heightActual < widthActual && widthActual <= maxSize) {
                savedProfilePicture(photo);
                return photo;
            }
            if (heightActual > widthActual) {
                height = maxSize;
            } else {
                width = maxSize;
            }
            // Scale the other side to keep the aspect ratio
            if (height != 0) {
                // The product is done in long, so large sizes cannot overflow int before the
                // division.
                width = (int) ((long) widthActual * height / heightActual);
            } else {
                height = (int) ((long) heightActual * width / widthActual);
            }
            Bitmap scaled = Bitmap.createScaledBitmap(photo, width, height, false);
            savedProfilePicture(scaled);
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * Yes opens OTPActivity with a bundle under "b" holding the stored mobile number and the mode
     * "CHANGE"; no only dismisses.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setTitle(R.string.change_password);
        alertDialog.setMessage(R.string.want_to_change_password);
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            Intent intent = new Intent(Raltevia_Profile_Activity.this, OTPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Number", Model.MOBILE_NUMBER);
            bundle.putString("from", "CHANGE");
            intent.putExtra("b", bundle);
            startActivity(intent);
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void showLogOutDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.are_you_sure_you_want_to_log_out);
        alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> {

            // Removes the user's keys from "user_data" and the product and course keys from their
            // own preference files, then resets in-memory statics, which outlive this activity.
            SharedPreferences spref = getSharedPreferences("user_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            editor.remove("authorized");
            editor.remove("number");
            editor.remove("userid");
            editor.remove("email");
            editor.remove("first_name");
            editor.remove("last_name");
            editor.remove("app_uses_count");
            editor.remove("profile_pic_json");
            editor.remove("content_uri");
            editor.remove("candidate_details");
            editor.remove("whats_new_count");
            editor.remove("UNIVERSITY_DATA");
            editor.apply();
            SharedPreferences.Editor editor1 = getSharedPreferences("ProductId", Context.MODE_PRIVATE).edit();
            editor1.remove("ProductId");
            editor1.apply();
            SharedPreferences.Editor editor0 = getSharedPreferences("CourseId", Context.MODE_PRIVATE).edit();
            editor0.remove("UnivId");
            editor0.remove("UnivUserId");
            editor0.remove("Course_Name");
            editor0.remove("CourseId");
            editor0.apply();
            EnrolledCoursesActivity.checkedEnrolledCourses = false;
            Model.jobList = null;
            Values.invalidateValues();
            SQLiteHandler db = new SQLiteHandler(Raltevia_Profile_Activity.this);
            // Tables are cleared before the login screen starts, so no data from the previous user
            // is left.
            db.clearTablesForLogOut();
            startActivity(new Intent(Raltevia_Profile_Activity.this, LoginActivity.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // finishAffinity closes this and the activities below it in the task, so Back
                // cannot return to logged-in screens; before Lollipop only this screen is
                // finished.
                finishAffinity();
            } else {
                finish();
            }
        });
        alertDialog.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
    /**
     * Stores "2" for the Hindi entry or "1" for English, then restarts HomeActivity with
     * CLEAR_TASK and NEW_TASK so the back stack is dropped and screens are rebuilt in the chosen
     * language. The branches compare item labels, so the items array and these checks must change
     * together. Dismissing the list changes nothing.
     */
    private void showLanguagePopUp() {

        final CharSequence[] items={"हिंदी","English"};
        android.app.AlertDialog.Builder alertDialog= new android.app.AlertDialog.Builder(this);
        alertDialog.setItems(items, (dialog, which) -> {
            if(items[which].equals("हिंदी")) {
                PrefrenceServices.getInstance().setLanguage("2");
                tv_change_language.setText(R.string.hindi);
                Intent i = new Intent(getApplicationContext(),
                        HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
            else if(items[which].equals("English")){
                PrefrenceServices.getInstance().setLanguage("1");
                tv_change_language.setText(R.string.english);
                Intent i = new Intent(getApplicationContext(),
                        HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        alertDialog.show();
    }

}
