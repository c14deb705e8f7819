/*
 * Shows the app version and, when the licenses text is tapped, opens MyWebView on the bundled
 * licenses page. onCreate sets up preferences and crash reporting, plays the open transition, and
 * fills the version label from Model.getAppVersion. The activity itself acts as the click
 * listener.
 */
package com.qualelix.raltevia.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices

class AppInfoActivity : AppCompatActivity(), View.OnClickListener {
    var tv_licenses: CustomTextView? = null
    var tv_version: CustomTextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_app_info)
        // The custom open and close animations run as this activity appears.
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale)
        tv_version = findViewById(R.id.tv_version)
        tv_version?.text = Model.getAppVersion(this)
        tv_licenses = findViewById(R.id.tv_licenses)
        tv_licenses?.setOnClickListener(this)
    }

    /**
     * Only the licenses view is registered with this listener, so every click opens the licenses
     * page. The values travel in a nested Bundle under the extra named Bundle: what set to URL,
     * the asset path, and the header.
     */
    override fun onClick(v: View) {
        val intent = Intent(this, MyWebView::class.java)
        val bundle = Bundle()
        bundle.putString("what", "URL")
        bundle.putString("url", "file:///android_asset/licenses.html")
        bundle.putString("header", "SOFTWARE LICENSES")
        intent.putExtra("Bundle", bundle)
        startActivity(intent)
    }
}
