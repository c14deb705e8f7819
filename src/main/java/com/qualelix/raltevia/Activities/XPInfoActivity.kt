/*
 * Static information screen: it loads its layout, titles the toolbar from the xp_info string and
 * shows an up arrow, and both up and back simply finish the activity.
 */
package com.qualelix.raltevia.Activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.raltevia.android.R
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.PrefrenceServices

class XPInfoActivity : AppCompatActivity() {
    var homeLayout: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        setContentView(R.layout.activity_xp_info)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! relies on the toolbar just set; if R.id.toolbar is absent from the layout, the
        // action bar is null and this line throws.
        supportActionBar!!.title = getString(R.string.xp_info)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        homeLayout = findViewById(R.id.home_layout)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        finish()
    }



}
