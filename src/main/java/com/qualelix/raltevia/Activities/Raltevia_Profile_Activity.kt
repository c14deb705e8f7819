/*
 * Shows the signed-in user's profile and lets them pick a new avatar, change their password, sign
 * out, switch the app language or open university account management. Picking an image runs
 * through onActivityResult: the chosen stream is decoded and scaled by resizeBitmap, which also
 * writes a JPEG copy to external storage when write permission is granted. The scaled image is
 * shown at once as a preview, then Base64-encoded and posted by uploadProfile. The "user_data"
 * preferences hold "profile_pic_path": a successful upload replaces it with the server's path, and
 * on failure the stored picture is reloaded over the preview.
 */
package com.qualelix.raltevia.Activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomProgressDialog
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.LogoutHandler
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PermissionHandler
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.Values
import com.qualelix.raltevia.Utilities.VolleyHandler
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.HashMap

import org.json.JSONObject

class Raltevia_Profile_Activity : AppCompatActivity(), View.OnClickListener {
    /**
     * Request code that ties the chooser started in onClick to the result checked in
     * onActivityResult; results carrying any other code are ignored.
     */
    val CHOOSE_PROFILE = 107
    var iv_profile: CircleImageView? = null
    var iv_camera: CircleImageView? = null
    /**
     * The "user_data" preferences. They are fetched again in several places, always from the same
     * file, and are read here for "profile_pic_path".
     */
    var sp: SharedPreferences? = null
    var tv_change_language: TextView? = null

    var edit: SharedPreferences.Editor? = null
    var pd: CustomProgressDialog? = null
    var tv_Lname: TextView? = null
    /**
     * Used only to check WRITE_EXTERNAL_STORAGE before the local copy is written; without that
     * permission the copy is skipped with no message.
     */
    var permissionHandler: PermissionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures are caught and printed, so the layout and views below still load.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The layout must be set before initialize and the toolbar lookup, because both resolve
        // views with findViewById.
        setContentView(R.layout.fragment_raltevia_profile)
        initialize()
        setSupportActionBar(findViewById(R.id.toolbar))
        // The non-null assertion relies on the toolbar having just been installed by
        // setSupportActionBar.
        supportActionBar!!.setTitle(getString(R.string.profile_details))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * The toolbar's up arrow acts like the back button and closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initialize() {
        val context = this@Raltevia_Profile_Activity
        pd = CustomProgressDialog(context)
        pd!!.setMessage(getString(R.string.please_wait))
        pd!!.setCancelable(false)
        sp = getSharedPreferences("user_data", MODE_PRIVATE)
        edit = sp?.edit()
        permissionHandler = PermissionHandler(context, this)
        val tv_Fname = findViewById<EditText>(R.id.tv_profile_name)
        tv_Lname = findViewById(R.id.tv_Lname)
        val tv_userName: CustomTextView = findViewById(R.id.dashboard_name)
        val name: String = Model.firstName + " " + Model.lastName
        tv_Fname.setText(Model.firstName)
        tv_Lname?.setText(Model.lastName)
        tv_userName.setText(name)
        val tv_mobileNumber = findViewById<EditText>(R.id.tv_mobile_number)
        // The number is always shown with a fixed "+91-" prefix, whatever is stored.
        tv_mobileNumber.setText("+91-" + Values.getMobileNumber(context))
        val tv_email = findViewById<EditText>(R.id.tv_profile_email)
        val email = Values.getEmailId(context)
        // A null or empty email is shown as "N/A".
        tv_email.setText(if (email == null || email.isEmpty()) "N/A" else email)
        val tv_manage_account_text: CustomTextView = findViewById(R.id.tv_manage_account_text)
        val content_message_manage_account: String =
            getString(R.string.change_university_account)
        val spannableString_manage_account_text =
            SpannableString(content_message_manage_account)
        // The span runs from 0 to the full length, so the whole text is underlined; the two blocks
        // below do the same for the password and sign-out texts.
        spannableString_manage_account_text.setSpan(
            UnderlineSpan(),
            0,
            content_message_manage_account.length,
            0
        )
        tv_manage_account_text.setText(spannableString_manage_account_text)
        val tv_change_psw_text: CustomTextView = findViewById(R.id.tv_change_psw_text)
        val content_message_password: String = getString(R.string.change_password)
        val spannableString_password = SpannableString(content_message_password)
        spannableString_password.setSpan(
            UnderlineSpan(),
            0,
            content_message_password.length,
            0
        )
        tv_change_psw_text.setText(spannableString_password)
        val tv_sign_out_text: CustomTextView = findViewById(R.id.tv_sign_out_text)
        val content_message_sign_out: String = getString(R.string.log_out)
        val spannableString_sign_out = SpannableString(content_message_sign_out)
        spannableString_sign_out.setSpan(
            UnderlineSpan(),
            0,
            content_message_sign_out.length,
            0
        )
        tv_sign_out_text.setText(spannableString_sign_out)
        val layout_change_password = findViewById<View>(R.id.layout_change_password)
        val layout_sign_out = findViewById<View>(R.id.layout_sign_out)
        // Every clickable view registered here is routed to onClick, which dispatches by view id.
        layout_change_password.setOnClickListener(this)
        layout_sign_out.setOnClickListener(this)
        iv_profile = findViewById(R.id.iv_home_user_profile)
        iv_camera = findViewById(R.id.iv_home_profile_camera)
        tv_change_language = findViewById(R.id.tv_change_language)
        iv_camera?.setOnClickListener(this)
        iv_profile?.setOnClickListener(this)
        tv_change_language?.setOnClickListener(this)
        tv_manage_account_text.setOnClickListener(this)
        // A stored language of "2", compared ignoring case, shows the Hindi label. Any other
        // value, including none, shows English.
        if (PrefrenceServices.getInstance().getLanguage().equals("2", ignoreCase = true)) {
            tv_change_language?.setText(R.string.hindi)
        } else {
            tv_change_language?.setText(R.string.english)
        }
        try {
            sp = getSharedPreferences("user_data", MODE_PRIVATE)
            // Same path that savedProfilePicture writes: the ".LProfile" folder, with the file
            // Profile_<USER_ID>.jpg.
            val file = File(
                Environment
                    .getExternalStorageDirectory().toString() + "/.LProfile/Profile_" + Model.USER_ID + ".jpg"
            )
            // The local copy is decoded synchronously and shown first. loadStoredPicture then
            // starts an asynchronous load that replaces it whenever a path is stored.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                iv_profile?.setImageBitmap(bitmap)
            }
            // The result is ignored here; when nothing is stored, the local file or the layout's
            // default image stays in place.
            loadStoredPicture()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Loads the stored profile picture, a local file or a web address; false when none is stored. */
    private fun loadStoredPicture(): Boolean {
        val imageURL = sp?.getString("profile_pic_path", null)
        if (imageURL == null || imageURL.isEmpty()) return false
        // Any value not starting with "http" is treated as a file path. A file load falls back to
        // user2 only on error, while a web load shows user2 as a placeholder until the image
        // arrives.
        if (!imageURL.startsWith("http")) {
            Picasso.with(this).load(Uri.fromFile(File(imageURL)))
                .error(R.drawable.user2).into(iv_profile)
        } else {
            Picasso.with(this).load(imageURL)
                .placeholder(R.drawable.user2).into(iv_profile)
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The avatar and the camera icon both open the same chooser for any image type. The
            // pick returns to onActivityResult under CHOOSE_PROFILE.
            R.id.iv_home_user_profile, R.id.iv_home_profile_camera -> {
                val avatarIntent = Intent()
                avatarIntent.type = "image/*"
                avatarIntent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(
                        avatarIntent,
                        "Select Photo"
                    ), CHOOSE_PROFILE
                )
            }

            R.id.layout_change_password -> showChangePasswordDialog()
            R.id.layout_sign_out -> showLogOutDialog()
            R.id.tv_change_language -> showLanguagePopUp()
            // Opens account management on top of this screen without finishing it.
            R.id.tv_manage_account_text -> {
                val intent = Intent(this, ManageDefaultUniversityAccountActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Overwrites the single per-user file on each call (append is false) at JPEG quality 70.
     * Exceptions from opening or writing the stream propagate to resizeBitmap, which catches them.
     */
    private fun savedProfilePicture(b2: Bitmap) {
        if (permissionHandler!!.onlyCheckPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val folder = File(
                Environment
                    .getExternalStorageDirectory().toString() + "/.LProfile"
            )
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(folder.path + "/Profile_" + Model.USER_ID + ".jpg")
            val out = FileOutputStream(file, false)
            b2.compress(Bitmap.CompressFormat.JPEG, 70, out)
            out.flush()
            out.close()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes do nothing.
        if (requestCode == CHOOSE_PROFILE && resultCode == RESULT_OK) {
            val uri = data!!.data
            var bmp: Bitmap? = null
            try {
                // use closes the stream even if decoding throws. decodeStream returns null for
                // data it cannot decode, and then nothing is shown or uploaded.
                bmp = contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                if (bmp != null) {
                    bmp = resizeBitmap(bmp)
                    iv_profile!!.setImageBitmap(bmp)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            if (bmp != null) {
                val base64 = getBase64(bmp)
                val map = HashMap<String, String>()
                map["ImgStr"] = base64
                map["UserId"] = "" + Model.USER_ID
                // Produces a body such as {"ImgStr":"<base64>","UserId":"42"}; the user id is sent
                // as a string.
                val JSON = JSONObject(map as Map<*, *>).toString()
                uploadProfile(JSON)
            }
        }
    }

    /**
     * Encodes the given bitmap as JPEG at quality 100; from onActivityResult that is the scaled
     * image, at most 480 px on its longer side. If compression throws, an empty string is returned
     * and still uploaded. Base64.DEFAULT inserts line breaks into the output.
     */
    private fun getBase64(bmp: Bitmap): String {
        var base64 = ""
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return base64
    }

    private fun uploadProfile(json: String) {
        // Posts the JSON string as the request body. The response is read as a JSON object with
        // "Success" and, when successful, "ProfilePicPath".
        val postRequest = JsonObjectRequest(
            Request.Method.POST, "https://api2.app-backend.example/api/university/SaveImage", json,
            Response.Listener { response ->
                try {
                    // A missing key throws JSONException, which is caught below; the preview then
                    // stays and no message is shown.
                    val isSesssessful = response.getBoolean("Success")
                    if (isSesssessful) {
                        // Stores whatever path the server returns. loadStoredPicture later chooses
                        // a file or web load depending on whether that path starts with "http".
                        sp = getSharedPreferences("user_data", MODE_PRIVATE)
                        val editor = sp?.edit()
                        editor?.putString(
                            "profile_pic_path",
                            response.getString("ProfilePicPath")
                        )
                        editor?.apply()
                        Toast.makeText(
                            this@Raltevia_Profile_Activity,
                            R.string.picture_uploaded_successfully, Toast.LENGTH_SHORT
                        ).show()
                        // Removes "profile_pic_json" in a second apply, after the new path has
                        // already been applied.
                        editor?.remove("profile_pic_json")
                        editor?.apply()
                    } else {
                        // Any response with Success false shows the size-limit message. The stored
                        // picture is then reloaded with Glide, using the same file-or-web rule as
                        // loadStoredPicture; if no path is stored, the preview stays.
                        Toast.makeText(
                            this@Raltevia_Profile_Activity,
                            " Maximum file size allowed is 1.5 MB only", Toast.LENGTH_SHORT
                        ).show()
                        val imageURL = sp?.getString("profile_pic_path", null)
                        if (imageURL != null && imageURL.isNotEmpty()) {
                            if (!imageURL.startsWith("http")) {
                                if (iv_profile != null) {
                                    Glide.with(this@Raltevia_Profile_Activity).load(Uri.fromFile(File(imageURL)))
                                        .error(R.drawable.user2).into(iv_profile!!)
                                }
                            } else {
                                if (iv_profile != null) {
                                    Glide.with(this@Raltevia_Profile_Activity).load(imageURL)
                                        .placeholder(R.drawable.user2).into(iv_profile!!)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                Toast.makeText(
                    this@Raltevia_Profile_Activity,
                    "Picture upload failed, please try again", Toast.LENGTH_SHORT
                ).show()
                // On a network error or timeout, the stored picture replaces the preview, or the
                // default user2 image if none is stored.
                if (!loadStoredPicture()) {
                    iv_profile?.setImageResource(R.drawable.user2)
                }
            }
        )

        // 20 s timeout with zero retries, so the upload POST is never sent a second time. Failures
        // show a message and restore the last stored picture in place of the preview.
        postRequest.retryPolicy = DefaultRetryPolicy(
            20000,
            0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Queued on the shared VolleyHandler queue. Volley delivers both listeners on the main
        // thread, so they can touch the views directly.
        VolleyHandler.getInstance(this@Raltevia_Profile_Activity).addToRequestQueue(postRequest)
    }

    // Scales the longer side down to 480 px and stores a local copy of the picture
    private fun resizeBitmap(original: Bitmap): Bitmap {
        // Examples: 400x300 is returned unchanged. 1200x900 takes the last branch, giving a ratio
        // of 2.5 and 480x360. 800x1000 takes the portrait branch, giving a ratio of about 2.083
        // and 384x480. A 600x600 square misses the first three tests and becomes 480x480.
        val MAX_QUALITY_SIZE = 480
        var bmp = original
        var destWidth = 0
        var destHeight = 0
        try {
            val originalWidth = bmp.width
            val originalHeight = bmp.height
            if (originalHeight >= originalWidth && originalHeight <= MAX_QUALITY_SIZE) {
                savedProfilePicture(bmp)
                return bmp
            } else if (originalHeight < originalWidth && originalWidth <= MAX_QUALITY_SIZE) {
                savedProfilePicture(bmp)
                return bmp
            } else if (originalHeight > originalWidth) {
                destHeight = MAX_QUALITY_SIZE
                val ratio = originalHeight.toFloat() / destHeight
                destWidth = (originalWidth / ratio).toInt()
            } else {
                destWidth = MAX_QUALITY_SIZE
                val ratio = originalWidth.toFloat() / destWidth
                destHeight = (originalHeight / ratio).toInt()
            }
            // A failure while writing the local copy is caught below after bmp is reassigned, so
            // the caller still gets the scaled bitmap back.
            val scaled = Bitmap.createScaledBitmap(bmp, destWidth, destHeight, false)
            bmp = scaled
            savedProfilePicture(scaled)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bmp
    }

    /**
     * Yes opens OTPActivity with a bundle under the key "b" holding "Number" (Model.MOBILE_NUMBER)
     * and "from" = "CHANGE"; this screen stays open underneath.
     */
    private fun showChangePasswordDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(R.string.change_password)
        builder.setMessage(R.string.want_to_change_password)
        builder.setPositiveButton(
            getString(R.string.yes)
        ) { dialogInterface, i ->
            val otpActivityIntent = Intent(
                this,
                OTPActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("Number", Model.MOBILE_NUMBER)
            bundle.putString("from", "CHANGE")
            otpActivityIntent.putExtra("b", bundle)
            startActivity(otpActivityIntent)
        }
        builder.setNegativeButton(
            getString(R.string.no)
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Uses the androidx dialog builder, unlike the other two dialogs. Yes hands sign-out to
     * LogoutHandler.LogoutDirect; No or tapping outside only closes the dialog.
     */
    private fun showLogOutDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(R.string.are_you_sure_you_want_to_log_out)
        builder.setPositiveButton(R.string.yes) { dialog, which ->
            val logoutHandler = LogoutHandler(this)
            logoutHandler.LogoutDirect()
        }
        builder.setNegativeButton(R.string.no) { dialog, which ->
            dialog.dismiss()
        }
        builder.setCancelable(true)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Choices are matched by their exact label text. Hindi saves "2" and English saves "1", the
     * same codes initialize reads. Either choice then starts HomeActivity in a new, cleared task
     * and finishes this screen, so the whole stack is rebuilt with the new language.
     */
    private fun showLanguagePopUp() {
        val lang =
            arrayOf<CharSequence>("हिंदी", "English")
        val builder =
            AlertDialog.Builder(this)
        builder.setItems(lang) { dialog, item ->
            if (lang[item] == "हिंदी") {
                PrefrenceServices.getInstance().setLanguage("2")
                tv_change_language!!.setText(R.string.hindi)
                startActivity(
                    Intent(
                        applicationContext,
                        HomeActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            } else if (lang[item] == "English") {
                PrefrenceServices.getInstance().setLanguage("1")
                tv_change_language!!.setText(R.string.english)
                startActivity(
                    Intent(
                        applicationContext,
                        HomeActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            }
        }
        builder.show()
    }
}
