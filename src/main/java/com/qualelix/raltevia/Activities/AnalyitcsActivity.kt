/*
 * Lets the user pick one of their courses and then opens the learning dashboard for it. onCreate
 * sets up preferences and crash reporting and builds the toolbar. It then shows a bottom-sheet
 * style dialog that lists the courses from Model.getDashBoardAccountsList. The dialog cannot be
 * cancelled, so it closes only through its cancel text, which goes back, or through a course row,
 * which calls dashBoardClicked. The static Count decides what onBackPressed does: 0 pops the
 * fragment back stack, and 1 returns to HomeActivity.
 */
package com.qualelix.raltevia.Activities

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DashBoard.FragmentLearningDashBoardNew
import com.qualelix.raltevia.Redesign.UniversityDetails
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import java.util.ArrayList
import java.util.Objects

class AnalyitcsActivity : AppCompatActivity() {
    var homeLayout: LinearLayout? = null
     /**
      * The click listeners are built before the dialog exists, so they reach it through this
      * field; showAnalyticsDialog assigns it before showing the dialog, so it is set by the time
      * any listener can run.
      */
     var ad: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure here is only printed, so the screen still loads without preferences or crash
        // reporting.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_analyitcs)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        (Objects.requireNonNull(supportActionBar) as ActionBar?)?.setTitle(getString(R.string.analytics))
        (Objects.requireNonNull(supportActionBar) as ActionBar).setDisplayHomeAsUpEnabled(true)
        (Objects.requireNonNull(supportActionBar) as ActionBar).setDisplayShowHomeEnabled(true)
        homeLayout = findViewById(R.id.home_layout)
        val list = Model.getDashBoardAccountsList(this@AnalyitcsActivity)
        showAnalyticsDialog(list)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the same Count-driven logic as the back key.
        onBackPressed()
        return true
    }
    companion object {
        /**
         * JvmField exposes Count to Java as a plain static field. It starts at 1, so back leads to
         * HomeActivity until something sets it to 0.
         */
        @JvmField
        var Count = 1
    }

    private fun showAnalyticsDialog(list: ArrayList<UniversityDetails>) {
        val alert = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_home_help, null)
        val helpListView: ListView = view.findViewById(R.id.lv_help_home)
        val txt_cancel: CustomTextView = view.findViewById(R.id.help_home_cancel)
        val heading: CustomTextView = view.findViewById(R.id.lv_help_title)
        heading.setText(R.string.please_select_course)
        txt_cancel.setOnClickListener {
            ad!!.dismiss()
            onBackPressed()
        }
        // Each row shows the course name, and a new row view is inflated on every call instead of
        // reusing convertView. Tapping a row closes the dialog before opening the dashboard for
        // that course.
        helpListView.adapter = object : ArrayAdapter<UniversityDetails>(this@AnalyitcsActivity, android.R.layout.simple_list_item_1, list) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                var convertView = convertView
                val current = list[position]
                convertView = layoutInflater.inflate(R.layout.list_item, parent, false)
                val catagory = convertView.findViewById<CustomTextView>(R.id.lblListItem)
                catagory.text = current.universityCourseName
                convertView.setOnClickListener {
                    ad!!.dismiss()
                    dashBoardClicked(current)
                }
                return convertView
            }
        }
        alert.setView(view)
        ad = alert.create()
        ad!!.show()
        // Because the dialog is not cancellable, touching outside it or pressing back leaves it
        // open; the user must choose a course or tap cancel.
        ad!!.setCancelable(false)
        ad!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The window attributes are changed after show(). With the transparent background and
        // bottom gravity, this stretches the dialog to the full display width and pins it to the
        // bottom edge.
        ad!!.window!!.attributes.width = manager.defaultDisplay.width
        ad!!.window!!.attributes.windowAnimations = R.style.DialogAnimation2
        ad!!.window!!.setGravity(Gravity.BOTTOM)
    }

    fun dashBoardClicked(ua: UniversityDetails) {
        // Every entry in dashboard_data is cleared before a course opens, so the dashboard starts
        // without values saved for a course chosen earlier.
        val pref = getSharedPreferences("dashboard_data", MODE_PRIVATE)
        val editor = pref.edit()
        editor.clear()
        editor.apply()

        val fragment: Fragment = FragmentLearningDashBoardNew()
        val args = Bundle()
        args.putParcelable("University", ua)
        fragment.arguments = args

        // The fragment receives the course as its University parcelable argument, and the tag
        // names the fragment for Model.setFragment.
        Model.setFragment(this, fragment, "FragmentLearningDashBoardNew")
    }

    override fun onBackPressed() {
        // The method never calls super, so a Count other than 0 or 1 leaves the back press with no
        // effect.
        if (Count == 0) {

            fragmentManager.popBackStackImmediate()
        } else if (Count == 1) {
            val i = Intent(this, HomeActivity::class.java)
            startActivity(i)
            // finishAffinity finishes this activity and those below it with the same affinity, so
            // going back from HomeActivity does not return to these screens.
            finishAffinity()
        }
    }
}
