/*
 * Confirmation screen reached after a successful payment. It shows the order id from the "orderID"
 * extra and the mobile number stored in the "user_data" preferences, and it logs a "PAYMENT
 * STATUS" analytics row. The return button and the back key both open HomeActivity and finish this
 * screen.
 */
package com.qualelix.raltevia.Activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomButton
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DataBase.SQLiteController
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices

class Payment_Status_Activity : Activity()
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.payment_status_activity)

        // Defaults to -1 when the extra is missing, which then shows as "Order Id #-1".
        val order_id=intent.getIntExtra("orderID",-1)
        val tv_order =findViewById<CustomTextView>(R.id.tv_order_id)
        val tv_mobile =findViewById<CustomTextView>(R.id.tv_mobilenum)
        val btn_return =findViewById<CustomButton>(R.id.btn_return)

        val pref=getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // Falls back to "1" when no number is stored.
        val mobile_no=pref.getString("number","1")
        tv_mobile.text = mobile_no+""
        tv_order.text="Order Id #"+order_id



        SQLiteController(this).insertIntoAnalytics(Model.USER_ID.toString()+ "","PAYMENT STATUS",7,1,"true",order_id)

        btn_return.setOnClickListener {
            val home = Intent(this@Payment_Status_Activity, HomeActivity::class.java)
            startActivity(home)
            overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate)
            finish()

        }

    }

    /**
     * Back behaves like the return button and opens HomeActivity instead of returning to whatever
     * activity lies below.
     */
    override fun onBackPressed() {
        val home = Intent(this@Payment_Status_Activity, HomeActivity::class.java)
        startActivity(home)
        overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate)
        finish()
    }
}
