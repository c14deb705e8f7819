/*
 * Shows the user's enrolled courses in a RecyclerView and sends each tap down a path chosen by
 * course type. "C" and "U" courses store the chosen course's ids in shared preferences and open a
 * course screen. "M" courses either open their content or lead into activation. Activation runs
 * through dialogs that all share the single `ad` field, so each new dialog replaces the reference
 * that earlier buttons dismiss. Online activation posts to a server with Volley, while manual and
 * SMS activation compare a typed code with keys built on the device from the device id, user id
 * and course id; each path that activates reloads the list from the local database.
 */
package com.qualelix.raltevia.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.CourseSectionActivity;
import com.qualelix.raltevia.Activities.CourseSemestersActivity;
import com.qualelix.raltevia.Activities.MerchandiseCourseActivity;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.CustomUI.RoundedCornersTransform;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class MyCoursesAdapter extends RecyclerView.Adapter<MyCoursesAdapter.ViewHolder> {

    /**
     * Backing rows, held as the caller's list object; online and manual activation clear and
     * refill it in place, so a caller holding the same reference sees the reloaded courses.
     */
    private ArrayList<EnrolledCourse> list;
    /**
     * The most recently created dialog. Every dialog's buttons dismiss through this field, so they
     * act on whichever dialog was created last, not on the one they belong to.
     */
    private AlertDialog ad;
    /**
     * Source of `getEnrolledCourses` for every reload and of `activateCourse` for online
     * activation.
     */
    private SQLiteHandler dbHandler;
    private final Context mContext;
    /**
     * One blocking progress dialog reused by every online activation; it is not cancelable, so the
     * list can't be tapped while a request is pending, and both Volley callbacks dismiss it.
     */
    private final ProgressDialog pd;

    public MyCoursesAdapter(Context context, ArrayList<EnrolledCourse> courses) {
        mContext = context;
        list = courses;
        dbHandler = new SQLiteHandler(mContext);
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);

    }

    /**
     * Posts the user, device and product ids plus a token to the activation endpoint as JSON. The
     * course is marked activated in the local database only when the response has `isError` false
     * and `success` true. The server's message is shown and the list is reloaded whenever the
     * response parses.
     */
    private void activateMerchandise(EnrolledCourse course) {
        pd.show();
        // ANDROID_ID is both sent to the server and stored with the local activation, tying the
        // activation to this device.
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + Model.USER_ID);
        params.put("deviceId", androidId);
        params.put("productId", "" + course.getCourseId());
        // The token depends only on the user id, so it is the same on every request for that user.
        params.put("token", Model.getMD5(Model.USER_ID + "TOKEN_SALT"));
        params.put("isActivate", "true");
        String url = "https://api.courseportal.example/api/university/OnlineActivationStag";
        Log.e("Api", url + " ");
        // `new JSONObject(params)` turns the map into string fields, so `isActivate` is sent as
        // the string "true", not a JSON boolean.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), response -> {
            try {
                String message = response.getString("message");
                // A missing `message`, `isError` or `success` key throws a JSONException; the
                // catch below then skips the toast and the reload.
                if (!response.getBoolean("isError")) {
                    if (response.getBoolean("success")) {
                        dbHandler.activateCourse(course.getCourseId(), androidId);
                    }
                }
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                // Clearing and refilling keeps the same list object rather than replacing it.
                list.clear();
                list.addAll(dbHandler.getEnrolledCourses());
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try/catch so the progress dialog closes even when parsing fails.
            pd.dismiss();
        }, error -> {
            // A network failure or timeout changes nothing locally; only a toast is shown.
            Toast.makeText(mContext, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();
        });
        // 20-second timeout with zero retries, so Volley sends this POST at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(mContext).addToRequestQueue(request);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per holder, not on every bind. It reads the holder's
        // current position at click time, so a recycled holder resolves to the row it now shows.
        View v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_mycourses, parent, false);
        // Captured by the listener below; only the "M" branch reads it.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        ViewHolder holder = new ViewHolder(v);
        // Replaces the constructor's "Please wait..." message once any row has been created.
        pd.setMessage(mContext.getString(R.string.activating));
        holder.cardlayout.setOnClickListener(view -> {
            // `getAdapterPosition` returns -1 while the data is being refreshed or the row is
            // removed; such taps are ignored.
            if (holder.getAdapterPosition() >= 0) {
                EnrolledCourse course = list.get(holder.getAdapterPosition());

                // The type is upper-cased first, so "c" also matches "C". Unknown types reach
                // `default` and do nothing.
                switch (course.getType().toUpperCase()) {
                    case "C":
                        // Only an activation flag of exactly 1 opens the course; any other value
                        // shows the key-entry dialog.
                        if (course.getIsActivate() == 1) {
                            // A "C" course has no university, so UnivId and UnivUserId are stored
                            // as "0". CourseId holds the LMS course id and ProductId the course
                            // id. Each value goes into its own preferences file named after its
                            // key.
                            SharedPreferences.Editor editor2 = mContext.getSharedPreferences("UnivId", Context.MODE_PRIVATE).edit();
                            editor2.putString("UnivId", "0");
                            editor2.apply();

                            SharedPreferences.Editor editor3 = mContext.getSharedPreferences("UnivUserId", Context.MODE_PRIVATE).edit();
                            editor3.putString("UnivUserId", "0");
                            editor3.apply();

                            SharedPreferences.Editor editor4 = mContext.getSharedPreferences("CourseId", Context.MODE_PRIVATE).edit();
                            editor4.putString("CourseId", "" + course.getLmsCourseId());
                            editor4.apply();

                            SharedPreferences.Editor editor7 = mContext.getSharedPreferences("ProductId", Context.MODE_PRIVATE).edit();
                            editor7.putString("ProductId", "" + course.getCourseId());
                            editor7.apply();

                            SharedPreferences.Editor editor5 = mContext.getSharedPreferences("Course_Name", Context.MODE_PRIVATE).edit();
                            editor5.putString("Course_Name", "" + course.getName());
                            editor5.apply();

                            // Both ids travel as extras as well as in preferences.
                            Intent courseicent = new Intent(mContext, CourseSectionActivity.class);
                            courseicent.putExtra("CourseId", course.getCourseId());
                            courseicent.putExtra("LMSCourseId", course.getLmsCourseId());
                            courseicent.putExtra("CourseName", course.getName());
                            mContext.startActivity(courseicent);
                        } else {
                            showActivationBox(course);
                        }
                        break;
                    case "U":
                        // Without a connection nothing opens and no preference is written.
                        if (Model.isConnectedToInternet(mContext, true)) {
                            // Unlike the "C" branch, CourseId here holds `getCourseId`, not the
                            // LMS id, and the university ids are real values.
                            SharedPreferences.Editor editor2 = mContext.getSharedPreferences("UnivId", Context.MODE_PRIVATE).edit();
                            editor2.putString("UnivId", "" + course.getUniversityId());
                            editor2.apply();

                            SharedPreferences.Editor editor3 = mContext.getSharedPreferences("UnivUserId", Context.MODE_PRIVATE).edit();
                            editor3.putString("UnivUserId", "" + course.getUniversityUserId());
                            editor3.apply();

                            SharedPreferences.Editor editor4 = mContext.getSharedPreferences("CourseId", Context.MODE_PRIVATE).edit();
                            editor4.putString("CourseId", "" + course.getCourseId());
                            editor4.apply();

                            SharedPreferences.Editor editor7 = mContext.getSharedPreferences("ProductId", Context.MODE_PRIVATE).edit();
                            editor7.putString("ProductId", "" + course.getCourseId());
                            editor7.apply();

                            SharedPreferences.Editor editor5 = mContext.getSharedPreferences("Course_Name", Context.MODE_PRIVATE).edit();
                            editor5.putString("Course_Name", "" + course.getName());
                            editor5.apply();
                            // A failure to launch the screen is only logged.
                            try {
                                Intent courseicent = new Intent(mContext, CourseSemestersActivity.class);
                                courseicent.putExtra("CourseId", course.getCourseId());
                                mContext.startActivity(courseicent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "M":
                        String androidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        String prod_name = androidID.substring(0, 4).toUpperCase() + androidID.substring(androidID.length() - 4).toUpperCase();
                        // The content folder is named by the MD5 of the decimal course id, the
                        // same name that `onBindViewHolder` checks.
                        String course_folder_name = Model.getMD5(course.getCourseId() + "");
                        if (sharedPreferences.getBoolean("valid_for_uri", false)) {
                            String content_uri = sharedPreferences.getString("content_uri", "");
                            DocumentFile appDir = DocumentFile.fromTreeUri(mContext, Uri.parse(content_uri));
                            Objects.requireNonNull(appDir);
                            appDir = appDir.findFile(course_folder_name);
                        } else {
                            File appDir = new File(Model.appPath + "/" + course_folder_name);
                            appDir.exists();
                        }
                        // An already activated offline course opens its content tree
                        if (!course.getDeviceId().equals("null") && course.getIsActivate() != 0) {
                            // A device id equal to the text "null" counts as not activated even
                            // when the flag is set; both conditions are needed to open the
                            // content.
                            Intent merchandiseIntent = new Intent(mContext, MerchandiseCourseActivity.class);
                            merchandiseIntent.putExtra("CourseId", course.getCourseId());
                            mContext.startActivity(merchandiseIntent);
                            // This `break` leaves the switch, so the activation choice below is
                            // not shown.
                            break;
                        }
                        // Passes the index, not the course; the dialog reads `list` at that index
                        // only when an option is tapped.
                        showActivationType(holder.getAdapterPosition());
                        break;
                    default:
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // "U" rows hide the progress views and show an online status. Other rows show progress,
        // and "M" rows also check whether their content folder exists and colour the status circle
        // to match.
        EnrolledCourse course = list.get(position);
        holder.title.setText(course.getName());
        // The status circle's background must be a GradientDrawable, or this cast throws.
        GradientDrawable bgShape = (GradientDrawable) holder.status_circle.getBackground();
        if (course.getType().equals("U")) {
            holder.pb.setVisibility(View.GONE);
            holder.percentage.setVisibility(View.GONE);
            holder.status.setText(mContext.getString(R.string.online_available));
            bgShape.setColor(Color.parseColor("#00B16A"));
            holder.duration.setText(mContext.getString(R.string.university_course));
            // Progress values are written even though the views are hidden.
            holder.pb.setProgress(course.getProgress());
            holder.percentage.setText(course.getProgress() + "%");
        } else {
            holder.pb.setVisibility(View.VISIBLE);
            holder.percentage.setVisibility(View.VISIBLE);

            if (course.getType().equals("M")) {
                String course_folder_name = Model.getMD5(course.getCourseId() + "");
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                boolean contentExists;
                // When `valid_for_uri` is set, content is looked up under the stored document-tree
                // URI; otherwise it is looked up under `Model.appPath`.
                if (sharedPreferences.getBoolean("valid_for_uri", false)) {
                    DocumentFile treeDir = DocumentFile.fromTreeUri(mContext, Uri.parse(sharedPreferences.getString("content_uri", "")));
                    // A null tree or a missing folder both count as content not found.
                    contentExists = treeDir != null && treeDir.findFile(course_folder_name) != null;
                } else {
                    File appDir = new File(Model.appPath + "/" + course_folder_name);
                    contentExists = appDir.exists();
                }
                if (contentExists) {
                    holder.status.setText(R.string.offline_available);
                    bgShape.setColor(Color.parseColor("#78909c"));
                } else {
                    holder.status.setText(R.string.offline_content_not_found);
                    bgShape.setColor(Color.parseColor("#FFD32F2F"));
                }
            } else {
                holder.status.setText(R.string.online_available);
                bgShape.setColor(Color.parseColor("#00B16A"));
            }
            int percent = course.getProgress();
            // A value over 100 is shown as "100%": for example, 130 shows "100%". The bar still
            // receives 130, and ProgressBar clamps it to its max.
            if (percent >= 100) {
                holder.percentage.setText(100 + "%");
            } else {
                holder.percentage.setText(percent + "%");
            }
            holder.pb.setProgress(percent);
            holder.duration.setText("Expiry not mention");
        }
        // Picasso loads the image asynchronously, rounds its corners, resizes it to 200×200 px,
        // and shows the logo while loading and on error. A null or empty image URL skips loading.
        if (course.getImage() != null && !course.getImage().isEmpty()) {
            Picasso.with(mContext)
                    .load(course.getImage())
                    .transform(new RoundedCornersTransform())
                    .resize(200, 200)
                    .placeholder(R.drawable.digivarsity_round_logo)
                    .error(R.drawable.digivarsity_round_logo)
                    .into(holder.civ);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from `list`, so each change to it must be followed by a notify call,
        // as the activation paths do.
        return list.size();
    }

    /**
     * Looks up the row's views from `inflate_mycourses` once, so binds and clicks reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView title, duration, percentage, status;
        View status_circle;
        ProgressBar pb;
        ImageView civ;
        LinearLayout cardlayout;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.course_title);
            duration = itemView.findViewById(R.id.course_duration);
            percentage = itemView.findViewById(R.id.course_percentage);
            pb = itemView.findViewById(R.id.course_progress);
            civ = itemView.findViewById(R.id.mycourse_logo);
            cardlayout = itemView.findViewById(R.id.course_card_layout);
            status = itemView.findViewById(R.id.tv_course_status);
            status_circle = itemView.findViewById(R.id.course_status_color);
        }
    }

    /**
     * Offers online or manual activation for the course at `position`. Online calls
     * `activateMerchandise`; manual opens the manual-key dialog with the course id and name. Both
     * buttons dismiss through `ad`, which holds this dialog once it is assigned below.
     */
    private void showActivationType(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setCancelable(true);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marchandise_activation_type, null);
        CustomTextView head = view.findViewById(R.id.act_box_head);
        head.setText(R.string.select_activation_mode);
        CardView online_mode = view.findViewById(R.id.mode_online);
        CardView manual_mode = view.findViewById(R.id.mode_manually);
        online_mode.setOnClickListener(view1 -> {
            activateMerchandise(list.get(position));
            // Dismissing after starting the request is fine because the progress dialog is a
            // separate window.
            ad.dismiss();
        });
        manual_mode.setOnClickListener(view1 -> {
            EnrolledCourse course = list.get(position);
            // Dismiss comes before the new dialog is built, because building it reassigns `ad`.
            ad.dismiss();
            showManualActivationBox(course.getCourseId(), course.getName());
        });

        alertDialog.setView(view);
        ad = alertDialog.create();
        // `getWindow()` is non-null once `create()` has run.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ad.show();
    }

    /**
     * Key-entry dialog for courses that are not yet activated. "C" shows three key fields. "M"
     * hides them and, once the terms are accepted, starts SMS activation. A "not activated" toast
     * appears with it.
     */
    private void showActivationBox(EnrolledCourse course) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(null);
        alertDialog.setTitle(null);
        alertDialog.setCancelable(true);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_activation_layout, null);
        LinearLayout key_layout = view.findViewById(R.id.activation_key_layout);
        CustomTextView heading = view.findViewById(R.id.activation_heading);
        CustomTextView act_proceed_text = view.findViewById(R.id.tv_sms_activation);
        CustomTextView sms_activate = view.findViewById(R.id.act_sms_text);
        if (course.getType().equals("C")) {
            key_layout.setVisibility(View.VISIBLE);
            act_proceed_text.setVisibility(View.GONE);
            sms_activate.setVisibility(View.GONE);
            heading.setText(R.string.enter_the_activation_key);
        } else if (course.getType().equals("M")) {
            key_layout.setVisibility(View.GONE);
            heading.setText(R.string.offline_activation);
        }
        CustomTextView tncText = view.findViewById(R.id.act_tnc_text);
        AppCompatCheckBox act_tnc = view.findViewById(R.id.active_tnc);
        tncText.setText(Html.fromHtml(mContext.getString(R.string.tnc)));
        CustomButton act_proceed = view.findViewById(R.id.act_proceed);
        act_proceed.setTransformationMethod(null);
        act_proceed.setOnClickListener(v -> {
            if (course.getType().equals("C")) {
                CustomEditText productKey1 = view.findViewById(R.id.et_product_key1);
                CustomEditText productKey2 = view.findViewById(R.id.et_product_key2);
                CustomEditText productKey3 = view.findViewById(R.id.et_product_key3);
                // Each of the three segments must be exactly 4 characters. `&&` stops at the first
                // bad segment, so only one invalid-key toast appears.
                if (isValidCode(productKey1) && isValidCode(productKey2) && isValidCode(productKey3)) {
                    if (act_tnc.isChecked()) {
                        String enteredKey = productKey1.getText().toString() + productKey2.getText().toString() + productKey3.getText().toString();
                        if (ad != null) {
                            ad.dismiss();
                        }

                    } else {
                        Toast.makeText(mContext, R.string.please_check_our_terms_and_conditions, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (course.getType().equals("M")) {
                // "M" needs the terms box checked before the dialog closes and the SMS request
                // starts.
                if (act_tnc.isChecked()) {
                    ad.dismiss();
                    sendSMS(course.getCourseId());
                } else {
                    Toast.makeText(mContext, R.string.please_check_our_terms_and_conditions, Toast.LENGTH_LONG).show();
                }
            }
        });

        alertDialog.setView(view);
        ad = alertDialog.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ad.show();
        Toast.makeText(mContext, R.string.not_activated, Toast.LENGTH_LONG).show();
    }

    /**
     * Counts characters only, so any 4 characters pass. Shows the invalid-key toast itself when
     * returning false. Throws if the field's text is null.
     */
    private boolean isValidCode(CustomEditText editText) {
        Objects.requireNonNull(editText.getText());
        if (editText.getText().length() == 4) {
            return true;
        } else {
            Toast.makeText(mContext, R.string.invalid_product_key, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows an auth code generated for the course and accepts an 8-character key typed back. It
     * cannot be cancelled by tapping outside; only Cancel or a successful activation closes it.
     */
    private void showManualActivationBox(int courseId, String courseName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(null);
        alertDialog.setTitle(null);
        alertDialog.setCancelable(false);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_activate_manually, null);
        CustomTextView actCode = view.findViewById(R.id.tv_auth_code);
        CustomTextView manualActivationHead = view.findViewById(R.id.manual_activation_head);
        CustomTextView headerText = view.findViewById(R.id.man_header);
        headerText.setText(R.string.activation);
        CustomTextView callText = view.findViewById(R.id.man_desc);
        callText.setText(R.string.manually_calltext);
        CustomButton activate_btn = view.findViewById(R.id.bt_manually_activate);
        activate_btn.setText(R.string.activate);
        CustomButton cancel_btn = view.findViewById(R.id.bt_manually_cancel);
        activate_btn.setTransformationMethod(null);
        cancel_btn.setTransformationMethod(null);
        CustomEditText activationCode = view.findViewById(R.id.et_act_code);
        activationCode.setHint(R.string.enter_activation_key_here);
        manualActivationHead.setText(mContext.getString(R.string.request_code_for) + courseName);
        actCode.setText(Model.generateAuthCode(mContext, courseId));
        activate_btn.setOnClickListener(v -> {
            String actualCode = Model.getActivationKey(mContext, courseId, true).toLowerCase();
            // The typed key must be exactly 8 characters and appear somewhere inside the expected
            // key, ignoring case. For example, if the expected key were "ab12cd34ef56", typing
            // "12CD34EF" would pass.
            if (activationCode.length() > 0 && activationCode.length() == 8 && actualCode.contains(activationCode.getText().toString().toLowerCase())) {
                try {
                    String androidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The activation is written through SQLiteController, while the reload below
                    // reads through `dbHandler`.
                    SQLiteController controller = new SQLiteController(mContext);
                    controller.activateCourse(courseId, androidID);
                    list.clear();
                    list.addAll(dbHandler.getEnrolledCourses());
                    notifyDataSetChanged();
                    // The column name comes from the string resource `R.string.titie`.
                    String mcoursesTitle = controller.getFieldFromEnrolled("" + courseId, mContext.getString(R.string.titie));
                    Toast.makeText(mContext, mcoursesTitle + mContext.getString(R.string.has_been_activated_successfully), Toast.LENGTH_SHORT).show();
                    // Reached only if the database calls succeed; on an exception the generic
                    // error shows and the dialog stays open.
                    ad.dismiss();
                } catch (Exception e) {
                    Toast.makeText(mContext, R.string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, R.string.please_enter_valid_activation_key, Toast.LENGTH_SHORT).show();
            }
        });
        cancel_btn.setOnClickListener(v -> ad.dismiss());
        alertDialog.setView(view);
        ad = alertDialog.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ad.show();
    }

    /**
     * Opens the SMS app with an activation request, then shows a dialog where the reply code is
     * entered and checked by `checkCode`.
     */
    private void sendSMS(int courseId) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The body is a fixed prefix followed by Base64 of device id, user id, course id and token
        // joined by underscores. `Base64.DEFAULT` adds line breaks, including a trailing newline.
        String msg = "LURN ACT " + Base64.encodeToString((androidId + "_" + Model.USER_ID + "_" + courseId + "_" + Model.getMD5(androidId + "TOKEN_SALT")).getBytes(), Base64.DEFAULT);
        SharedPreferences spref = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The recipient number comes from the `sms_code` preference, with a fixed fallback when it
        // is unset.
        String sms_msg = spref.getString("sms_code", "12345");
        // Opens the SMS app prefilled with the activation request
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type targets the platform's SMS compose screen, which reads the `address` and
        // `sms_body` extras.
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", sms_msg);
        intent.putExtra("sms_body", msg);
        mContext.startActivity(intent);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setCancelable(false);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activation_box, null);
        CustomEditText sms_key = view.findViewById(R.id.sms_key);
        CustomButton sms_submit = view.findViewById(R.id.sms_submit);
        CustomButton sms_cancel = view.findViewById(R.id.sms_cancel);
        // A blank field shows "Invalid Code". Otherwise the trimmed code goes to `checkCode`,
        // which shows its own result; this handler then reloads the list and closes the dialog.
        sms_submit.setOnClickListener(v -> {
            Objects.requireNonNull(sms_key.getText());
            if (sms_key.getText().length() > 0) {
                String code = sms_key.getText().toString().trim();
                try {
                    checkCode(courseId, code);
                    list.clear();
                    list = dbHandler.getEnrolledCourses();
                    notifyDataSetChanged();
                    ad.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, "Invalid Code", Toast.LENGTH_SHORT).show();
            }

        });
        sms_cancel.setOnClickListener(v -> ad.dismiss());
        alertDialog.setView(view);
        ad = alertDialog.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ad.show();
    }

    /**
     * Accepts three forms of code. The first is the MD5 of user id, ANDROID_ID, course id, token
     * and 1 joined by underscores. The second is the same hash with the 8-character product id in
     * place of ANDROID_ID. The third is any 8-character piece of the upper-cased offline key. The
     * user id comes from the `userid` preference, or -1 if absent. On a match it activates locally
     * and clears the stored product key.
     */
    private void checkCode(int courseId, String code) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String userId = "" + preferences.getLong("userid", -1);
        String androidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = Model.getMD5(userId + "TOKEN_SALT");
        String key = Model.getMD5(userId + "_" + androidID + "_" + courseId + "_" + token + "_" + 1);
        // The first and last four characters of ANDROID_ID, upper-cased: for example,
        // "0123456789abcdef" gives "0123CDEF". An id shorter than four characters makes
        // `substring` throw.
        String k2 = androidID.substring(0, 4).toUpperCase() + androidID.substring(androidID.length() - 4).toUpperCase(); //Product ID
        String key2 = Model.getMD5(userId + "_" + k2 + "_" + courseId + "_" + token + "_" + 1);
        String offline_key = Model.getActivationKey(mContext, courseId, true).toUpperCase();
        // The hash comparisons are case-sensitive. In the offline branch only the expected key is
        // upper-cased, so a typed code with lower-case letters does not match it.
        if (code.equals(key) || code.equals(key2) || (code.length() == 8 && offline_key.contains(code))) {
            SQLiteController controller = new SQLiteController(mContext);
            controller.activateCourse(courseId, androidID);
            // Here the column name is the literal "title".
            String title_replace = controller.getFieldFromEnrolled("" + courseId, "title");
            Toast.makeText(mContext, "" + title_replace + mContext.getString(R.string.has_been_activated_successfully), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = preferences.edit();
            // Removes `Activation_Prod_Key` only after a successful activation.
            editor.remove("Activation_Prod_Key");
            editor.apply();
        } else {
            Toast.makeText(mContext, R.string.activation_key_is_not_valid, Toast.LENGTH_SHORT).show();
        }
    }

}
