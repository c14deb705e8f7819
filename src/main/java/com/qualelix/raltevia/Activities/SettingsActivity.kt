/*
 * Settings screen that routes thirteen rows through one click handler and keeps the user's choices
 * in the private "user_data" preferences. onCreate sets up crash reporting and an
 * uncaught-exception handler, then initialize binds the views, restores the SAF switch from saved
 * state and shows the app version. Storage access runs from the switch, through the
 * writePermission getter's guide dialog, to the document-tree picker, whose result comes back to
 * onActivityResult under request code 20. A custom path restarts the app through its launch
 * intent. The token row sends an encrypted device record over Volley and reports the reply in a
 * toast.
 */
package com.qualelix.raltevia.Activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.documentfile.provider.DocumentFile

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomButton
import com.qualelix.raltevia.CustomUI.CustomEditText
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.University.Activities.ManageDefaultUniversityAccountActivity
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.LogoutHandler
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.RatingHandler
import com.qualelix.raltevia.Utilities.Values
import com.qualelix.raltevia.Utilities.VolleyHandler

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the single onClick below serves every row registered in
 * initialize, dispatching on the view id.
 */
class SettingsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds whichever dialog was created last, either the directory dialog or the SAF guide. The
     * directory dialog's buttons dismiss through this field, so it is assigned right after create
     * and before any of them can be tapped.
     */
    var ad: AlertDialog? = null
    /**
     * Used only by the What's new dialog, whose OK button dismisses it through this field.
     */
    private var ad1: AlertDialog? = null
    /**
     * sp and editor are set in initialize; onClick, the dialogs and onActivityResult dereference
     * them with !!, so they must run after initialize.
     */
    var sp: SharedPreferences? = null
    var pd: ProgressDialog? = null
    var tv_app_version: CustomTextView? = null

    var tv_rate_app: CustomTextView? = null
    var tv_app_info: CustomTextView? = null
    var tv_app_whats_new: CustomTextView? = null
    var editor: SharedPreferences.Editor? = null
    var safSwitch: SwitchCompat? = null
    /**
     * Mirrors the saved "valid_for_uri" flag. The SAF row toggles the switch relative to this
     * value, not relative to the switch's own state.
     */
    var isSAFEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Errors while setting up crash reporting are caught so that the layout is still set and
        // initialize still runs.
        try {
            PrefrenceServices.init(this)
            val mContext: Context = this
            CommonMethods.AddFirebaseCrashlytics(mContext)
            // Replaces the default handler for every thread of the process each time this activity
            // is created.
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_settings)
        initialize()
    }

    private fun initialize() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.account)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        pd = ProgressDialog(this)
        pd!!.setMessage(getString(R.string.updating_token))
        pd!!.setCancelable(false)
        // showWhatsNewDialog opens this same "user_data" file, so both write to one store.
        sp = getSharedPreferences("user_data", MODE_PRIVATE)
        editor = sp?.edit()
        safSwitch = findViewById(R.id.pref_saf)
        // The comparison with true turns a missing preference object into false instead of null.
        isSAFEnabled = sp?.getBoolean("valid_for_uri", false) == true
        safSwitch?.isChecked = isSAFEnabled
        val r_default_path = findViewById<View>(R.id.path_layout)
        val r_updatetoken = findViewById<View>(R.id.update_token_layout)
        val r_reset_video = findViewById<View>(R.id.reset_video_layout)
        val r_feedback = findViewById<View>(R.id.feedback_layout)
        val r_manage_account = findViewById<View>(R.id.manage_account_layout)
        val manageProfile = findViewById<View>(R.id.manage_Profile)
        val manageChangesPassword = findViewById<View>(R.id.manage_changes_password)
        val setting_saf_layout = findViewById<LinearLayout>(R.id.setting_saf_layout)
        tv_app_info = findViewById(R.id.tv_app_info)
        tv_app_whats_new = findViewById(R.id.tv_app_whats_new)
        val r_rate_us = findViewById<View>(R.id.tv_rate_us)
        val r_settings_logout = findViewById<View>(R.id.settings_logout_layout)
        val r_app_info = findViewById<View>(R.id.app_version_layout)
        tv_app_version = findViewById(R.id.tv_settings_app_version)
        r_default_path.setOnClickListener(this)
        r_updatetoken.setOnClickListener(this)
        r_reset_video.setOnClickListener(this)
        r_feedback.setOnClickListener(this)
        r_manage_account.setOnClickListener(this)
        manageChangesPassword.setOnClickListener(this)
        manageProfile.setOnClickListener(this)
        setting_saf_layout.setOnClickListener(this)
        tv_app_info?.setOnClickListener(this)
        tv_app_whats_new?.setOnClickListener(this)
        r_rate_us.setOnClickListener(this)
        r_settings_logout.setOnClickListener(this)
        r_app_info.setOnClickListener(this)

        // Turning SAF on asks for directory access, turning it off forgets the stored uri
        safSwitch?.setOnCheckedChangeListener { _, isChecked -> if (isChecked) writePermission else {
            // In the checked branch, reading writePermission runs its getter, which shows the
            // guide dialog; the property keeps no value. In this branch both keys are removed, so
            // the next start reads the flag as false.
            editor?.remove("valid_for_uri")
            editor?.remove("content_uri")
            editor?.apply()
            isSAFEnabled = false
        } }

        // Model.getAppVersion also supplies the version used in feedback mail and the token
        // request.
        tv_app_version?.text = Model.getAppVersion(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Builds the framework AlertDialog, not the appcompat one that Logout uses. On Yes the OTP
     * screen receives a bundle under "b" carrying the mobile number and "from" set to "CHANGE".
     */
    private fun changePasswordDialog() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(R.string.change_password)
        builder.setMessage(R.string.want_to_change_password)
        builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            val intent = Intent(this@SettingsActivity, OTPActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Number", Values.getMobileNumber(this@SettingsActivity))
            bundle.putString("from", "CHANGE")
            intent.putExtra("b", bundle)
            startActivity(intent)
        }
        builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.path_layout -> setUpDirectoryPath()
            R.id.reset_video_layout ->
            {
                // commit writes synchronously, unlike the apply calls elsewhere, so the key is
                // already gone when the toast appears.
                editor!!.remove("video_default")
                editor!!.commit()
                Toast.makeText(this, R.string.reset_video_player_settings_successfully, Toast.LENGTH_SHORT).show()
            }
            R.id.feedback_layout -> sendFeedback()
            R.id.manage_account_layout -> {
                val i = Intent(this@SettingsActivity, ManageDefaultUniversityAccountActivity::class.java)
                startActivity(i)
            }
            R.id.manage_Profile -> {
                val i2 = Intent(this@SettingsActivity, Raltevia_Profile_Activity::class.java)
                startActivity(i2)
            }
            R.id.manage_changes_password -> {
                changePasswordDialog()
            }
            R.id.update_token_layout -> {
                val token = PrefrenceServices.getInstance().fcmToken
                // Nothing happens and no message is shown when no FCM token is stored. The
                // connectivity check runs first and short-circuits the token test.
                if (Model.isConnectedToInternet(this, true) && token != null) updateToken()
            }
            R.id.settings_logout_layout -> Logout()
            // Shows whatever text initialize put in the version view.
            R.id.app_version_layout -> Toast.makeText(this@SettingsActivity, "Version : " + tv_app_version!!.text, Toast.LENGTH_SHORT).show()

            R.id.tv_rate_us -> RatingHandler(this).showRatingDialog()
            R.id.tv_app_info -> {
                val i3 = Intent(this@SettingsActivity, AppInfoActivity::class.java)
                startActivity(i3)
            }
            R.id.tv_app_whats_new -> showWhatsNewDialog()

            // Setting the switch fires its checked-change listener, so tapping the row follows the
            // same path as toggling the switch. Example: with isSAFEnabled false the switch
            // becomes checked and the guide dialog opens.
            R.id.setting_saf_layout -> safSwitch!!.isChecked = !isSAFEnabled
        }
    }

    private fun showWhatsNewDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setCancelable(true)
        val dialogView = layoutInflater.inflate(R.layout.dialog_whats_new, null)
        val whats_new_text = dialogView.findViewById<CustomTextView>(R.id.tv_new_text)
        // The HTML markup inside the string resource is rendered as styled text in the dialog.
        whats_new_text.text = Html.fromHtml(getString(R.string.whats_new))
        val okBtn = dialogView.findViewById<CustomButton>(R.id.bt_new_ok)
        okBtn.setOnClickListener { ad1!!.dismiss() }
        builder.setView(dialogView)
        ad1 = builder.create()
        ad1!!.show()
        ad1!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Stores 1 under "whats_new_count" each time the dialog is shown, whatever value it held
        // before.
        editor.putInt("whats_new_count", 1)
        editor.apply()
    }

    private fun Logout() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.are_you_sure_you_want_to_log_out)
        // The logout itself happens only after confirmation and is left to LogoutHandler.
        builder.setPositiveButton(R.string.yes) { _, _ -> LogoutHandler(this).LogoutDirect() }
        builder.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }

    // Lets the user set a custom path of the Raltevia directory
    private fun setUpDirectoryPath() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        val directory_view = layoutInflater.inflate(R.layout.inflate_directory_path, null)
        val et_directory_path = directory_view.findViewById<CustomEditText>(R.id.et_directory_path)
        // Prefills the field with the saved path, or leaves it empty when none is saved.
        et_directory_path.setText(sp!!.getString("user_defined_path", ""))
        val tv_submit_path = directory_view.findViewById<CustomTextView>(R.id.tv_dir_submit)
        val tv_default_path = directory_view.findViewById<CustomTextView>(R.id.tv_dir_delete)
        val tv_cancel = directory_view.findViewById<CustomTextView>(R.id.tv_dir_cancel)
        builder.setView(directory_view)
        tv_submit_path.setOnClickListener {
            val userDir = et_directory_path.text.toString()
            // The text only has to contain "Raltevia" somewhere, case-sensitive:
            // "/storage/x/Raltevia/a" passes, "/storage/x/raltevia" is rejected.
            if (userDir.isNotEmpty() && userDir.contains("Raltevia")) {
                try {
                    // exists() is true for any existing file or directory at that path. Example:
                    // "/storage/x/Raltevia" is saved only if something exists there; otherwise the
                    // "not valid" toast is shown.
                    val dir = File(et_directory_path.text.toString())
                    if (dir.exists()) {
                        editor!!.putString("user_defined_path", et_directory_path.text.toString())
                        editor!!.apply()
                        Toast.makeText(this, R.string.restarting_application, Toast.LENGTH_SHORT).show()
                        // The dialog is dismissed before the restart launches the app's entry
                        // activity.
                        ad!!.dismiss()
                        restartApp()
                    } else Toast.makeText(this, R.string.given_path_is_not_valid, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this,R.string.given_path_is_not_valid,Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, R.string.please_provide_path_of_raltevia_directory, Toast.LENGTH_SHORT).show()
            }
        }
        // Resets to the default directory path
        tv_default_path.setOnClickListener {
            // Removing the key brings back the default path on the next start.
            editor!!.remove("user_defined_path")
            editor!!.apply()
            Toast.makeText(this, R.string.restarting_application, Toast.LENGTH_SHORT).show()
            restartApp()
            ad!!.dismiss()
        }
        tv_cancel.setOnClickListener { ad!!.dismiss() }
        ad = builder.create()
        ad!!.show()
    }

    private fun sendFeedback() {
        val appVersion = Model.getAppVersion(this)
        // The body starts with blank lines so the user writes above the separator, and the device
        // details below it stay together.
        val messageBody = "\n\n\n\n-----------------------------"
        val text = "$messageBody\nPlease don't remove this information\n User ID : ${Model.USER_ID}"
        val deviceBody = """$text
 Device OS: Android 
 Device OS version: ${Build.VERSION.RELEASE}
 App Version: $appVersion
 Device Brand: ${Build.BRAND}
 Device Model: ${Build.MODEL}
 Device Manufacturer: ${Build.MANUFACTURER}"""
        // ACTION_SENDTO with a bare "mailto:" uri limits the chooser to email apps. Recipient,
        // subject and body arrive as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        val to = arrayOf("help@support.example")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
        val subject = "Feedback for Digivarsity app"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, deviceBody)
        startActivity(Intent.createChooser(emailIntent, "Choose Email App"))
    }

    // Asks the user to pick the Raltevia directory of the SD card through SAF
    private val writePermission: Unit
        get() {
            // The dialog cannot be cancelled, so the user has to pick OK or Cancel. Cancel
            // unchecks the switch, which runs the listener's unchecked branch and clears both
            // stored keys.
            val mBuilder = AlertDialog.Builder(this)
            mBuilder.setCancelable(false)
            val vi = layoutInflater.inflate(R.layout.saf_guide, null)
            val instruction = vi.findViewById<CustomTextView>(R.id.settings_instruction)
            instruction.text = "Please choose \"Raltevia\" directory of SDCard to grant us permission to operate"
            mBuilder.setView(vi)
            mBuilder.setPositiveButton(R.string.ok) { dialog, _ ->
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // The request code 20 is what onActivityResult matches to recognise this picker.
                startActivityForResult(intent, 20)
                dialog.dismiss()
            }
            mBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                safSwitch!!.isChecked = false
            }
            ad = mBuilder.create()
            ad!!.show()
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Directory picked through SAF for storage access
        if (resultCode == RESULT_OK && requestCode == 20) {
            // The returned uri names the picked tree. Its root's display name is read next.
            val uri = data!!.data!!
            val tempDirectory = DocumentFile.fromTreeUri(this, uri)
            val directoryName = tempDirectory!!.name!!
            // Case is ignored here, so "RALTEVIA" is accepted, unlike the case-sensitive check
            // on typed paths.
            if (directoryName.equals("Raltevia", ignoreCase = true)) {
                try {
                    // The switch is already on from the user's tap, so setting it to true fires no
                    // change and does not reopen the guide. The uri and the flag are saved
                    // together.
                    editor!!.putString("content_uri", uri.toString())
                    editor!!.putBoolean("valid_for_uri", true)
                    editor!!.apply()
                    safSwitch!!.isChecked = true
                    isSAFEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(false)
                    builder.setMessage(R.string.please_select_raltevia_directory)
                    builder.setTitle(R.string.folder_not_detected)
                    // The retry reopens the picker with the same request code, so its result comes
                    // back to this method again.
                    builder.setPositiveButton(R.string.please_try_again) { dialog, _ ->
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        startActivityForResult(intent, 20)
                        dialog.dismiss()
                    }
                    builder.setNegativeButton(R.string.go_back) { dialog, _ ->
                        safSwitch!!.isChecked = false
                        isSAFEnabled = false
                        editor!!.putBoolean("valid_for_uri", false)
                        editor!!.apply()
                        dialog.dismiss()
                    }
                    val dialog = builder.create()
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 20) {
            // Leaving the picker without a choice turns the switch back off
            safSwitch!!.isChecked = false
        }
    }

    private fun restartApp() {
        // Starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP. This screen is not
        // finished here.
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Back always opens HomeActivity and then finishAffinity closes this task's activities, so
     * back never returns to an earlier screen.
     */
    override fun onBackPressed() {
        val i = Intent(this@SettingsActivity, HomeActivity::class.java)
        startActivity(i)
        finishAffinity()
    }

    private fun updateToken() {
        // The progress dialog is dismissed in both the success and the error callback below.
        pd!!.show()
        val token = PrefrenceServices.getInstance().fcmToken
        val appVersion = Model.getAppVersion(this)
        // Device and user details make up the payload. A JSONException only skips the remaining
        // puts, and the request is still sent.
        val jObject = JSONObject()
        try {
            jObject.put("gcm_registration_id", token)
            jObject.put("user_id", Values.getUserId(this@SettingsActivity))
            jObject.put("app", "RalteviaApp")
            jObject.put("app_version", appVersion)
            jObject.put("brand", Build.BRAND)
            jObject.put("os", "Android")
            jObject.put("device_id", Build.DEVICE)
            jObject.put("model", Build.MODEL)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The JSON text is encrypted and hex-encoded. If encryption throws, encr stays empty and
        // the request still goes out.
        val jsonObject = jObject.toString()
        var encr = ""
        try {
            val key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")
            encr = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(jsonObject, key))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hex output uses only 0-9 and a-f, so it can be appended to the query string without
        // escaping.
        val url = "https://api.lms.example/api/university/UpdateFCMCheckNETAP?data=" + encr
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, { response ->
            try {
                // The success toast appears only when UpdateFCMToken.result equals 1. Any other
                // value, or a missing field, just closes the progress dialog.
                val th = response.getJSONObject("UpdateFCMToken")
                val re = th.getInt("result")
                if (re == 1) Toast.makeText(this@SettingsActivity, R.string.token_updated_successfully, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            pd!!.dismiss()
        }, { Toast.makeText(this@SettingsActivity, R.string.unable_to_update_token_for_notification, Toast.LENGTH_SHORT).show()
            pd!!.dismiss() })
        // Sets a 20000 ms timeout with zero retries, so one slow or failed attempt goes straight
        // to the error toast.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // The request runs on the shared queue that VolleyHandler provides for this context.
        val vol = VolleyHandler.getInstance(this)
        vol.addToRequestQueue(jsonObjectRequest)
    }
}
