/*
 * Payment screen that loads a web payment page for one order and sends the user to a result screen
 * based on where the page navigates. onCreate reads the order id from the intent and the user
 * details from the "user_data" preferences, logs an analytics row, and loads a URL built from
 * them. The WebViewClient watches for two custom-scheme URLs that end the flow, and the
 * WebChromeClient shows or hides the shared progress dialog as the page loads. Back and Up both go
 * through a confirmation dialog before leaving for HomeActivity.
 */
package com.qualelix.raltevia.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.Model;

public class Payment_Activity extends AppCompatActivity
{
/**
 * Shared by onCreate and the chrome client: shown before loading starts and toggled from the
 * page's load progress.
 */
CustomProgressDialog pd;
/**
 * Read once in onCreate and used three ways: in the analytics row, in the URL path, and as the
 * "orderID" extra for Payment_Status_Activity.
 */
int orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Replaces the default handler for every thread in the process, not only for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.payment_activity);
        overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate);
        final WebView web=(WebView) findViewById(R.id.web);
        Toolbar toolbar=(Toolbar)findViewById(R.id.pay_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Falls back to -1 when the intent carries no "order_id" extra.
        orderId=getIntent().getIntExtra("order_id",-1);
        SharedPreferences sp=getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // When the preferences lack these keys, the defaults "-1" and -1 go into the URL as they
        // are.
        String number=sp.getString("number","-1");
        long useId=sp.getLong("userid",-1);
        pd=new CustomProgressDialog(this);
        pd.setMessage(getString(R.string.loading_payment_Page_Please_wait));
        pd.setCancelable(false);
        // It is not cancelable, so it stays up until onProgressChanged dismisses it.
        pd.show();
        if (Build.VERSION.SDK_INT >= 19) {
            // enable hardware acceleration
            web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        SQLiteController controller=new SQLiteController(this);
        // Model.USER_ID becomes a string through concatenation with the empty string.
        controller.insertIntoAnalytics(""+Model.USER_ID,"PAYMENT",6,1,null,orderId);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setScrollbarFadingEnabled(true);
        // The path segments are order id, user id, number, then the Model.getMD5 result of the
        // number plus a fixed suffix. For example, order 42 and user 7 give
        // ".../AtomPay/42/7/<number>/<hash>".
        web.loadUrl("http://www.edu-portal.example/AtomPay/"+orderId+"/"+useId+"/"+number+"/"+Model.getMD5(number+"ysz1cmzqenz"));
        web.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is exact, so any variation of these URLs, such as an added query, falls
                // through to the default handling.
                if(url.equals("payapp://payment_success"))
                {
                    Intent i=new Intent(Payment_Activity.this,Payment_Status_Activity.class);
                    i.putExtra("orderID",orderId);
                    startActivity(i);
                    // The activity finishes so that Back from the status screen does not return to
                    // the payment page.
                    finish();
                    return true;
                }
                else
                if(url.equals("payapp://payment_failure"))
                {

                    // Unlike the cancel path in onBackPressed, no CLEAR_TOP flag is added here.
                    Intent i=new Intent(Payment_Activity.this,HomeActivity.class);
                    startActivity(i);
                    finish();
                    return true;
                }
                // The default returns false, so the WebView loads every other URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view,newProgress);
                try
                {
                    // A threshold of 99 rather than 100 still hides the dialog when a load reports
                    // 99. Progress below it, such as when the next page starts loading, shows the
                    // dialog again if it is hidden.
                    if(newProgress>=99)
                    {
                        pd.dismiss();
                    }
                    else
                    {
                        if(!pd.isShowing())
                        {
                            pd.show();
                        }
                    }
                }
                catch(Exception e)
                {
                    // An exception from showing or dismissing is printed and ignored, so progress
                    // updates keep coming.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Routes the toolbar Up button through the same confirmation as the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder build=new AlertDialog.Builder(this);
        build.setTitle(R.string.payment);
        build.setMessage(R.string.are_you_sure_you_want_to_cancel_the_payment_and_go_back);
        build.setCancelable(true);
        build.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent i=new Intent(Payment_Activity.this,HomeActivity.class);
                // CLEAR_TOP removes any activities above an existing HomeActivity instance in the
                // back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                dialog.dismiss();
                // Reuses the transition pair from onCreate for the exit.
                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                finish();
            }
        });
        build.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

}
