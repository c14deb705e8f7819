package com.qualelix.raltevia.Activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raltevia.android.R;
import com.raltevia.android.databinding.MyWebviewActivityBinding;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

// Shows the page (what "URL") or the HTML (what "HTML") of the "Bundle" extra under its header.
public class MyWebView extends AppCompatActivity {

    protected Toolbar toolbar;
    protected WebView webView;
    protected ProgressBar loader;
    protected TextView tvHeader;
    boolean showExitDialog = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(inflateViews());
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle b = getIntent().getBundleExtra("Bundle");
        String url = b.getString("url");
        tvHeader.setText(b.getString("header", header(url)));
        showExitDialog = b.getBoolean("ShowExitDialog", false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loader.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loader.setVisibility(View.GONE);
                Toast.makeText(MyWebView.this, R.string.failed_loading_page, Toast.LENGTH_SHORT).show();
            }
        });
        if ("HTML".equalsIgnoreCase(b.getString("what")))
            webView.loadDataWithBaseURL(null, b.getString("html", ""), "text/html", "UTF-8", null);
        else
            webView.loadUrl(url);
    }

    protected View inflateViews() {
        MyWebviewActivityBinding binding = MyWebviewActivityBinding.inflate(getLayoutInflater());
        toolbar = binding.payToolbar;
        webView = binding.web;
        loader = binding.webviewLoader;
        tvHeader = binding.webviewToolbar;
        return binding.getRoot();
    }

    /**
     * Header shown when the bundle names none.
     */
    protected String header(String url) {
        return "";
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (showExitDialog) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exit)
                    .setMessage(R.string.do_you_want_to_exit)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            finish();
        }
    }
}
