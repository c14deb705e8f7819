/*
 * Shows a web page, passed in through the launching intent, in an AdvancedWebView with JavaScript,
 * DOM storage and file access turned on. onCreate reads "url" and "what" from the intent's
 * "Bundle" extra and binds the back and rotate buttons. It then calls WEBViewReload, which applies
 * the settings, installs the clients and loads the URL. A chrome client shows the progress bar
 * while loading and enables the rotate button only near completion, and Callback keeps link
 * navigation inside the same view. The hardware back key asks for confirmation while
 * showExitDialog is true, while the on-screen back button clears and destroys the view before
 * finishing.
 */
package com.qualelix.raltevia.Scorm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.raltevia.android.R;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

import im.delight.android.webview.AdvancedWebView;

public class MyWebViewScrome extends Activity implements android.view.View.OnClickListener {

    AdvancedWebView webView;
    /**
     * Decides whether the hardware back key shows a confirmation dialog; onCreate sets it true and
     * nothing in this class sets it false.
     */
    public boolean showExitDialog = true;
    ProgressBar loader;
    RelativeLayout rlBack, rlRotate;
    /**
     * url is read once in onCreate and loaded again by every WEBViewReload call.
     */
    String url = "", html = "", header, what="";
    ScrollView scroll;

    @Override
    public void onClick(View v) {
        // rlBack goes through onBackPressed, so it gets the same clearing and teardown of the web
        // view as a system back.
        switch (v.getId()) {
            case R.id.rlBack:
                onBackPressed();
                break;
            // Rotate whitens the scroll background, reloads and wipes form data, history, cache,
            // focus and find matches, then WEBViewReload loads url again and the screen is forced
            // to sensor landscape; showLoader disables this button while a page loads, so it only
            // fires once progress reaches 99.
            case R.id.rlRotate:
                scroll.setBackgroundResource(R.color.white);
                webView.reload();
                webView.clearFormData();
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearFocus();
                webView.clearMatches();
                WEBViewReload();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences, Crashlytics and the crash handler are set up before any view work so later
        // failures are captured; an exception here is only printed, so the screen still opens.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.my_webview_scorm_activity);

        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        // The launching intent must carry a bundle under "Bundle"; without it bundle is null and
        // the next line throws.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        what = bundle.getString("what");
        url = bundle.getString("url");
        Log.e("DevLog", "URL : " + url);



        header = "Back";
        showExitDialog = true;

        // loader and rlRotate must be bound before WEBViewReload, because showLoader and the
        // clients it installs use them.
        loader = (ProgressBar) findViewById(R.id.webview_loader);

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlRotate = (RelativeLayout) findViewById(R.id.rlRotate);

        rlBack.setOnClickListener(this);
        rlRotate.setOnClickListener(this);

        webView = (AdvancedWebView) findViewById(R.id.web);
        scroll = (ScrollView) findViewById(R.id.scroll);

        WEBViewReload();
    }

    /**
     * Loads every requested URL into this same view and returns true, so a link is never handed to
     * another app; the loader is hidden at once, and the chrome client shows it again as progress
     * arrives.
     */
    public class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.loadUrl(url);
                showLoader(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (true);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingURL) {
            // Any load error only shows a short toast; the page is not retried.
            Toast.makeText(getApplicationContext(), R.string.failed_loading_page, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Settings are re-applied on each call, so the rotate path and onCreate end up with the same
     * configuration.
     */
    private void WEBViewReload() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The returned value is discarded; this getter changes nothing.
        webView.getRendererPriorityWaivedWhenNotVisible();

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Compatibility mode lets an HTTPS page pull in some HTTP subresources instead of blocking
        // all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // The client is installed before loadUrl so the first navigation already goes through
        // Callback.
        webView.setWebViewClient(new Callback());
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // 99 counts as done: progress 98 shows the loader and disables rotate, while
                    // 99 or 100 hides it and enables rotate.
                    if (newProgress >= 99) {
                        showLoader(false);
                    } else {
                        showLoader(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rotate is enabled exactly when the loader is hidden, so a reload cannot be started mid-load.
     */
    private void showLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
            rlRotate.setEnabled(false);
        } else {
            loader.setVisibility(View.GONE);
            rlRotate.setEnabled(true);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the view is cleared and destroyed; after destroy() the webView
        // must not be touched again.
        super.onBackPressed();
        webView.clearFormData();
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFocus();
        webView.destroy();
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key down here skips the base handler, so the hardware back key does not
        // reach onBackPressed and its clearing steps.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (showExitDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.exit);
                builder.setMessage(R.string.do_you_want_to_exit);
                builder.setCancelable(true);

                builder.setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes destroys the view and finishes without clearing cache,
                                // history or form data.
                                dialog.dismiss();
                                webView.destroy();
                                finish();
                            }
                        });

                builder.setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            } else {
                // With the dialog off, the activity finishes directly and the web view is not
                // destroyed here.
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
