/*
 * Builds the user profile screen. It shows the name, mobile number and email held in Model and
 * Values, and offers change-password, log-out, manage-account and profile-picture actions. On
 * creation it first shows a locally cached JPEG of the picture. Then, if the device is online, a
 * stored URL exists and no earlier download has succeeded, DownloadProfileAsync fetches the
 * picture, caches it and displays it. A newly picked picture is decoded, capped to 480 pixels on
 * its longer side and cached by resizeBitmap, then sent as Base64 to the server by uploadProfile.
 */
package com.qualelix.raltevia.Fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.EnrolledCoursesActivity;
import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.Activities.OTPActivity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;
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

import org.json.JSONObject;

public class Fragment_Raltevia_Profile extends Fragment implements View.OnClickListener {
    /**
     * Static, so it outlives this fragment and covers every later instance in the same process. It
     * is set true only after a download decodes successfully, and once true initialize no longer
     * starts a download.
     */
    private static boolean avoidCheckingProfilePic = false;
    /**
     * Request code that tags the image chooser, so onActivityResult can tell this result apart
     * from others.
     */
    public final int CHOOSE_PROFILE = 107;
    CircleImageView iv_profile, iv_camera;
    PermissionHandler permissionHandler;
    /**
     * The "user_data" preferences, assigned in initialize. The upload success listener later uses
     * them to drop the cached "profile_pic_json" entry.
     */
    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_raltevia_profile, container, false);

        //To open option menu in this fragment
        setHasOptionsMenu(true);

        // Makes the host activity rebuild its menu now that setHasOptionsMenu has declared that
        // this fragment adds items.
        getActivity().invalidateOptionsMenu();

        //Initialize whole page when it is opened
        initialize(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initialize(View view) {
        permissionHandler = new PermissionHandler(getActivity(), this);
        CustomTextView tv_profile_name = view.findViewById(R.id.tv_profile_name);
        CustomTextView dashboard_name = view.findViewById(R.id.dashboard_name);
        // Java string concatenation turns a null first or last name into the text "null".
        String name = Model.firstName + " " + Model.lastName;
        tv_profile_name.setText(name);
        dashboard_name.setText(name);

        CustomTextView tv_mobile_number = view.findViewById(R.id.tv_mobile_number);
        // The "+91-" prefix is prepended to the stored number as it is, with no other formatting.
        tv_mobile_number.setText("+91-" + Values.getMobileNumber(getActivity()));

        CustomTextView tv_profile_email = view.findViewById(R.id.tv_profile_email);
        String email_id = Values.getEmailId(getActivity());
        // A null or empty stored email is shown as "N/A".
        if (email_id != null && !email_id.isEmpty())
            tv_profile_email.setText(email_id);
        else
            tv_profile_email.setText("N/A");

        CustomTextView tv_change_psw_text = view.findViewById(R.id.tv_change_psw_text);
        SpannableString content = new SpannableString("Change Password");
        // The end index 15 is the length of "Change Password". It must change with the text,
        // because an end past the text length makes setSpan throw.
        content.setSpan(new UnderlineSpan(), 0, 15, 0);
        tv_change_psw_text.setText(content);

        CustomTextView tv_sign_out_text = view.findViewById(R.id.tv_sign_out_text);
        SpannableString contentOut = new SpannableString("Log Out");
        // The end index 7 is the length of "Log Out", under the same rule as above.
        contentOut.setSpan(new UnderlineSpan(), 0, 7, 0);
        tv_sign_out_text.setText(contentOut);

        view.findViewById(R.id.layout_change_password).setOnClickListener(this);
        view.findViewById(R.id.layout_sign_out).setOnClickListener(this);
        view.findViewById(R.id.layout_manage_account).setOnClickListener(this);

        iv_profile = view.findViewById(R.id.iv_home_user_profile);
        iv_camera = view.findViewById(R.id.iv_home_profile_camera);

        iv_camera.setOnClickListener(this);
        iv_profile.setOnClickListener(this);
        // Any failure in reading preferences, decoding the cache or starting the download is only
        // logged, and the view keeps its default image.
        try {
            sp = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);

            // Same path that savedProfilePicture writes: <external
            // storage>/.LProfile/Profile_<USER_ID>.jpg. The cached copy is shown at once, before
            // any network work.
            File profile = new File(Environment.getExternalStorageDirectory() + "/.LProfile/Profile_" + Model.USER_ID + ".jpg");

            if (profile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(profile.getAbsolutePath());
                iv_profile.setImageBitmap(bitmap);
            }

            // An empty default means no picture URL is stored, so no download is attempted.
            String profile_url = sp.getString("profile_pic_path", "");

            // A download starts only when all three conditions hold: online, not yet successfully
            // downloaded in this process, and a non-empty URL.
            if (Model.isConnectedToInternet(getActivity(), false) && !avoidCheckingProfilePic) {
                if (profile_url.length() > 0) {
                    new DownloadProfileAsync(profile_url).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Both the camera badge and the profile image fall through to the same image picker.
        switch (view.getId()) {
            case R.id.layout_change_password:
                showChangePasswordDialog();
                break;

            case R.id.layout_sign_out:
                showLogoutDialog();
                break;

            case R.id.iv_home_profile_camera:
            case R.id.iv_home_user_profile:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The picked image comes back in onActivityResult under CHOOSE_PROFILE.
                startActivityForResult(Intent.createChooser(intent, "Select Photo"), CHOOSE_PROFILE);
                break;

            case R.id.layout_manage_account:
                startActivity(new Intent(getActivity(), ManageDefaultUniversityAccountActivity.class));
                break;
        }
    }

    /**
     * Writes the cache file only when WRITE_EXTERNAL_STORAGE is already granted; without it the
     * method returns and no file is written. IO errors propagate to the caller, which catches
     * them: resizeBitmap or doInBackground.
     */
    private void savedProfilePicture(Bitmap bitmap) throws Exception {
        if (permissionHandler.onlyCheckPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            File profilefolder = new File(Environment.getExternalStorageDirectory() + "/.LProfile");

            if (!profilefolder.exists())
                profilefolder.mkdirs();

            String profilename = "/Profile_" + Model.USER_ID + ".jpg";

            File profile = new File(profilefolder.getPath() + profilename);

            // The false append flag overwrites any earlier picture of the same user.
            FileOutputStream outputStream = new FileOutputStream(profile, false);
            try {

                // Quality 70 is used for the on-disk copy, while the upload uses 100 in getBase64.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);

                outputStream.flush();
            } finally {

                // Closed in finally so the file handle is released even if compressing or flushing
                // throws.
                outputStream.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's chooser request is handled, and a cancelled pick changes nothing.
        if (requestCode == CHOOSE_PROFILE) {
            if (resultCode == getActivity().RESULT_OK) {
                Bitmap bitmap = null;
                // From KitKat on, the content Uri is read through the ContentResolver. The older
                // branch treats the Uri path as a plain file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Uri selectedImageUri = data.getData();
                    try {
                        InputStream imageStream = getActivity().getContentResolver().openInputStream(selectedImageUri);
                        try {
                            // decodeStream yields null for data that is not an image, and null
                            // skips both the resize and the upload.
                            bitmap = BitmapFactory.decodeStream(imageStream);
                        } finally {
                            if (imageStream != null)
                                imageStream.close();
                        }
                        if (bitmap != null) {
                            // resizeBitmap also writes the local cache file as a side effect,
                            // before the upload is even sent.
                            bitmap = resizeBitmap(bitmap);
                            iv_profile.setImageBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    String FilePath = data.getData().getPath();
                    bitmap = BitmapFactory.decodeFile(FilePath);
                    if (bitmap != null) {
                        bitmap = resizeBitmap(bitmap);
                        iv_profile.setImageBitmap(bitmap);
                    }
                }
                // The upload happens only for a decoded bitmap. The local cache and the image view
                // are already updated whatever the server answers.
                if (bitmap != null) {
                    String imgStr = getBase64(bitmap);

                    Map<String, String> params1 = new HashMap<>();
                    params1.put("ImgStr", imgStr);
                    params1.put("UserId", "" + Model.USER_ID);

                    // Produces a body like {"ImgStr":"<base64>","UserId":"42"}, with UserId sent
                    // as a string.
                    JSONObject jsonObject1 = new JSONObject(params1);

                    uploadProfile(jsonObject1.toString());
                }
            }
        }
    }

    /**
     * Returns an empty string if compressing or encoding throws. Base64.DEFAULT inserts line
     * breaks into the encoded text.
     */
    private String getBase64(Bitmap bitmap) {
        String imgStr = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream1);
            byte[] bytes1 = byteArrayOutputStream1.toByteArray();
            imgStr = Base64.encodeToString(bytes1, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgStr;
    }

    /**
     * POSTs the JSON body to the SaveImage endpoint with a 20-second timeout and no retries,
     * through the shared VolleyHandler queue. On success it shows a toast and removes
     * "profile_pic_json" from preferences; on failure it shows an error toast.
     */
    private void uploadProfile(String body) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://api.eduportal.example/api/university/SaveImage",
                body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getBoolean throws if "Success" is missing or not a boolean. The catch below
                    // logs it, and no toast is shown.
                    boolean isSuccess = response.getBoolean("Success");

                    /* If success and this fragment is available than it will show toast message */
                    if (isSuccess && Model.isFragmentOnForeground(getActivity())) {
                        SharedPreferences.Editor editor = sp.edit();
                        Toast.makeText(getActivity(), R.string.picture_uploaded_successfully, Toast.LENGTH_SHORT).show();

                        /* Once profile is updated we will remove old json url from shared preference */
                        editor.remove("profile_pic_json");
                        editor.apply();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Checks that the fragment is still attached so the toast has a live activity to
                // use.
                if (Model.isFragmentOnForeground(getActivity()))
                    Toast.makeText(getActivity(), "Unable to upload picture, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        //set retrypolicy
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                1.0f));

        //add the request to queue.
        VolleyHandler.getInstance(getActivity()).addToRequestQueue(jsonRequest);
    }

    /**
     * Caps the picture at 480 pixels on its longer side, keeping the aspect ratio, and caches the
     * result. A portrait or square image with height ≤ 480, or a landscape image with width ≤ 480,
     * is kept as is. For example, 1200×800 (w×h) becomes 480×320, and 600×900 becomes 320×480.
     */
    private Bitmap resizeBitmap(Bitmap bitmap) {
        try {
            int DESIREDHEIGHT = 480;
            int DESIREDWIDTH = 480;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (height >= width && height <= DESIREDHEIGHT) { // no loss in original image
                //save bitmap
                savedProfilePicture(bitmap);
                return bitmap;
            } else if (height < width && width <= DESIREDWIDTH) { // no loss in original image
                //save bitmap
                savedProfilePicture(bitmap);
                return bitmap;
            } else {
                Bitmap newBitmap;
                int newWidth = 0;
                int newHeight = 0;

                // A square image over the limit takes the else branch, so 1000×1000 becomes
                // 480×480.
                if (height > width) {
                    newHeight = DESIREDHEIGHT;
                } else {
                    newWidth = DESIREDWIDTH;
                }

                // keep the aspect ratio of the original image
                if (newHeight != 0) {
                    // Multiplying before dividing keeps the integer result precise. For example,
                    // 600*480/900 gives 320, where 600/900*480 would give 0.
                    newWidth = width * newHeight / height;
                } else {
                    newHeight = height * newWidth / width;
                }
                // The false filter flag means nearest-neighbour scaling without smoothing.
                newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                //save bitmap
                savedProfilePicture(newBitmap);
                return newBitmap;
            }
        } catch (Exception e) {
            // On any exception, including a failed cache write after scaling, the original
            // unscaled bitmap is returned.
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Asks for confirmation. Yes opens OTPActivity with a nested Bundle under key "b" that carries
     * the number and from="CHANGE"; No only dismisses.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(R.string.change_password);
        builder.setMessage(R.string.want_to_change_password);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getActivity(), OTPActivity.class);
                Bundle b = new Bundle();
                // The number comes from Model.MOBILE_NUMBER, not from Values.getMobileNumber,
                // which the screen displays.
                b.putString("Number", Model.MOBILE_NUMBER);
                b.putString("from", "CHANGE");
                intent.putExtra("b", b);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showLogoutDialog() {
        // Builds the dialog with the androidx AlertDialog, unlike the framework dialog used for
        // change password.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.are_you_sure_you_want_to_log_out);
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Overwrites the stored identity with blanks and zeros and sets authorized to
                // false. Other keys in "user_data", such as "profile_pic_path", are left in place.
                SharedPreferences sp = getActivity().getSharedPreferences("user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("authorized", false); //set the Authorized to false
                editor.putString("number", "0");
                editor.putLong("userid", 0);
                editor.putString("email", "");
                editor.putString("first_name", "");
                editor.putString("last_name", "");
                editor.apply();

                // In-memory state is reset too: Values, the enrolled-courses flag and the job
                // list, so the next login loads fresh data.
                Values.invalidateValues();

                //Need to reset some default values
                EnrolledCoursesActivity.checkedEnrolledCourses = false;

                //clear the job list
                Model.jobList = null;

                //finish the current activity
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // From Lollipop on, finishAffinity closes every activity in the task affinity so
                // Back cannot return to the signed-in screens; older versions finish only the
                // current activity.
                startActivity(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().finishAffinity();
                } else {
                    getActivity().finish();
                }
            }
        });

        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setCancelable(true);
        androidx.appcompat.app.AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Inner, non-static task that downloads the picture URL on a background thread and caches it
     * there. onPostExecute then shows it on the UI thread through the fragment's iv_profile field.
     */
    public class DownloadProfileAsync extends AsyncTask<Void, Void, Bitmap> {

        String profile_url = "";

        DownloadProfileAsync(String profile_url) {
            this.profile_url = profile_url;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            Bitmap bitmap = null;

            try {
                URL url = new URL(profile_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                // The cache write runs on the background thread and needs the storage permission,
                // as in savedProfilePicture.
                if (bitmap != null)
                    savedProfilePicture(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                iv_profile.setImageBitmap(bitmap);
                // The flag is set only after a successful decode, so a failed download is tried
                // again the next time initialize runs.
                avoidCheckingProfilePic = true;
            }
        }
    }
}
