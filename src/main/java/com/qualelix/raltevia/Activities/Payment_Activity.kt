/*
 * Shows a payment web page for one order in a WebView and turns the page's custom-scheme result
 * URLs into navigation. The order id comes from the "order_id" extra, and the mobile number and
 * user id come from the "user_data" preferences; all three plus a hash go into the page URL. A
 * non-cancelable progress dialog appears before loading, and the WebChromeClient hides or re-shows
 * it as page progress changes. Success opens Payment_Status_Activity and failure opens
 * HomeActivity, each finishing this screen, while back and up both ask for confirmation first.
 */
package com.qualelix.raltevia.Activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomProgressDialog
import com.qualelix.raltevia.DataBase.SQLiteController
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import java.util.Objects

@Suppress("DEPRECATION")
class Payment_Activity: AppCompatActivity()
{
    /**
     * A missing extra leaves -1, which then goes into the URL, the analytics row and the status
     * screen.
     */
    var orderId:Int=0
    /**
     * Created in onCreate before any WebView callback can use it, which the !! calls in
     * onProgressChanged rely on.
     */
    var pd:CustomProgressDialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setContentView(R.layout.payment_activity)
        overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate)

        val mWebView: WebView =findViewById<View>(R.id.web) as WebView
        val toolbar = findViewById<View>(R.id.pay_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // Objects.requireNonNull throws if there is no action bar, so the safe call never sees
        // null.
        Objects.requireNonNull(supportActionBar)?.setDisplayHomeAsUpEnabled(true)

        orderId=intent.getIntExtra("order_id",-1)
        val pref=getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // Missing preferences give "-1" and -1, which are still put into the URL.
        val mobile_no=pref.getString("number","-1")
        val user_id=pref.getLong("userid",-1)

        pd= CustomProgressDialog(this)
        pd!!.setMessage(getString(R.string.loading_payment_Page_Please_wait) )
        pd!!.setCancelable(false)
        pd!!.show()

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Logs a "PAYMENT" analytics row tied to this order id.
        SQLiteController(this).insertIntoAnalytics(Model.USER_ID.toString()+ "","PAYMENT",6,1,null,orderId)
        val webSettings: WebSettings =mWebView.settings
        webSettings.javaScriptEnabled=true
        webSettings.loadWithOverviewMode= true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled=true
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mWebView.isScrollbarFadingEnabled = true

        // The path segments are order id, user id, mobile number and an MD5 from Model.getMD5 of
        // the mobile number joined with a fixed suffix.
        mWebView.loadUrl("http://www.coursehub.example/AtomPay/"+orderId+"/"+user_id+"/"+mobile_no+"/"+Model.getMD5("$mobile_no"+"" +"YOUR_SALT"))

        // The payment page signals its result through these custom-scheme URLs
        mWebView.webViewClient = object : WebViewClient()
        {
           override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
               // Only exact matches are handled; every other URL falls through to the default
               // WebView loading.
               if (url.equals("hrupin://payment_success"))
               {
                   val intent = Intent(this@Payment_Activity, Payment_Status_Activity::class.java)
                   // The key "orderID" is the one Payment_Status_Activity reads, not the
                   // "order_id" key this screen received.
                   intent.putExtra("orderID",orderId)
                   startActivity(intent)
                   finish()

                   return true
               }
               else if (url.equals("hrupin://payment_failure"))
               {
                   val intent = Intent(this@Payment_Activity, HomeActivity::class.java)
                   startActivity(intent)
                   finish()

                   return true
               }
               return super.shouldOverrideUrlLoading(view, url)
           }
        }

        mWebView.webChromeClient=object: WebChromeClient(){

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                try {
                    // Progress of 99 or 100 hides the dialog; a later load reporting, say, 40
                    // shows it again.
                    if (newProgress >= 99) {
                        pd!!.dismiss()
                    } else {
                        // The isShowing check keeps show from being called on a dialog that is
                        // already visible.
                        if (!pd!!.isShowing) {
                            pd!!.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

  /**
   * Routes the toolbar up arrow through the same confirmation dialog as the back key.
   */
  override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.payment)
        builder.setMessage(R.string.are_you_sure_you_want_to_cancel_the_payment_and_go_back)
            .setCancelable(true)
            .setPositiveButton(R.string.yes) { dialog, which ->
                val home = Intent(this@Payment_Activity, HomeActivity::class.java)
                // CLEAR_TOP removes activities above an existing HomeActivity in the task, so that
                // home returns to the top.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(home)
                dialog.dismiss()
                overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate)
                finish()
            }
            .setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }
}
