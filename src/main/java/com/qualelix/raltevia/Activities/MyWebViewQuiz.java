/*
 * Shows either a remote page or an inline HTML string, chosen by the "what" entry of the launch
 * bundle, inside an AdvancedWebView, and connects the page to Android services. onCreate reads the
 * bundle and sets up JavaScript, file access, cookies and the layer type. It then loads the
 * content and installs three handlers: a chrome client that drives the progress bar and answers
 * file-input requests, a client that keeps links inside the view, and a download listener that
 * hands files to DownloadManager. A file request stores its callback in filePathCallback and opens
 * a chooser, and onActivityResult later passes the picked or captured URI to that callback and
 * clears it.
 */
package com.qualelix.raltevia.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.raltevia.android.R;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class MyWebViewQuiz extends Activity implements View.OnClickListener {
    /**
     * Shared cookie store, also read by the download listener so that downloads carry the same
     * cookies as the page.
     */
    CookieManager cookieManager;
    AdvancedWebView webView;
    RelativeLayout rlBack;
    ProgressBar loader;
    /**
     * Defaults to true, and the launch bundle's "ShowExitDialog" entry can override it; when
     * false, pressing back on the first page finishes the screen without asking.
     */
    public boolean showExitDialog = true;

    /**
     * Every result goes to the web view first. Only a successful FILE_CHOOSER_REQUEST fills
     * results, so a cancelled chooser leaves results null and the page's pending file input
     * receives null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        this.webView.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == FILE_CHOOSER_REQUEST) {
            if (this.filePathCallback == null) {
                return;
            }
            // A result with no data string is treated as a camera capture, whose image is at the
            // path stored by onShowFileChooser.
            if (intent == null || intent.getDataString() == null) {
                if (this.cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(this.cameraPhotoPath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        try {
            this.filePathCallback.onReceiveValue(results);
            // Clearing the callback here stops the next chooser request from sending null to an
            // input that has already been answered.
            this.filePathCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    /**
     * Only one of url and html is filled, depending on whether what is "URL" or "HTML" (case is
     * ignored).
     */
    String url = "";
    String html = "";
    String what = "";
    /**
     * Lets onActivityResult tell chooser results apart from other results.
     */
    private static final int FILE_CHOOSER_REQUEST = 222;
    /**
     * Absolute path of the temporary camera image with a "file:" prefix, set each time a camera
     * intent is offered.
     */
    private String cameraPhotoPath;
    private ValueCallback<Uri> mUM;
    /**
     * Callback of the page's pending file input; at most one is kept at a time.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences, crash reporting and the default uncaught handler are set up before the
        // layout; a failure is only logged and the screen still opens.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.my_webview_quiz_activity);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        // The launch intent must carry a bundle under "Bundle" with a non-null "what", otherwise
        // requireNonNull throws and onCreate stops.
        Bundle b = getIntent().getBundleExtra("Bundle");
        Objects.requireNonNull(b);
        what = b.getString("what");
        Objects.requireNonNull(what);

        // For example, what = "url" reads the "url" entry; any other value leaves both strings
        // empty, and the switch below then loads nothing.
        if (what.equalsIgnoreCase("HTML")) {
            html = b.getString("html");
        } else if (what.equalsIgnoreCase("URL")) {
            url = b.getString("url");
        }

        if (b.containsKey("ShowExitDialog"))
            showExitDialog = b.getBoolean("ShowExitDialog");
        loader = (ProgressBar) findViewById(R.id.webview_loader);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            // API 21 and up also allows mixed content in compatibility mode; API 19 and up draw
            // with hardware layers, older devices with software.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callback loads every link inside this view instead of handing it to another app.
        webView.setWebViewClient(new Callback());
        try {
            switch (what.toUpperCase()) {
                case "URL":
                    webView.loadUrl(url);
                    break;
                case "HTML":
                    // No base URL is given, so the HTML must use absolute links.
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webView.setWebChromeClient(new WebChromeClient() {
                @SuppressWarnings("ale")
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // Progress below 99 shows the loader. For example, 98 keeps it visible,
                        // while 99 and 100 hide it.
                        MyWebViewQuiz.this.showLoader(newProgress < 99);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @SuppressWarnings("all")
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // A newer request replaces the old one, which receives null so that its
                    // page-side input is released.
                    if (MyWebViewQuiz.this.filePathCallback != null) {
                        MyWebViewQuiz.this.filePathCallback.onReceiveValue(null);
                    }
                    MyWebViewQuiz.this.filePathCallback = filePathCallback;
                    Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera is offered only if some app handles image capture. It writes to a
                    // new temporary file, exposed through a FileProvider URI so the camera app can
                    // write there.
                    if (imageCaptureIntent.resolveActivity(MyWebViewQuiz.this.getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = MyWebViewQuiz.this.createImageFile();
                            imageCaptureIntent.putExtra("PhotoPath", MyWebViewQuiz.this.cameraPhotoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (photoFile != null) {
                            MyWebViewQuiz.this.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                            imageCaptureIntent.putExtra("output", FileProvider.getUriForFile(MyWebViewQuiz.this, "com.raltevia.android.provider", photoFile));
                        } else {
                            // If the file could not be created, the camera is dropped and only the
                            // content picker stays.
                            imageCaptureIntent = null;
                        }
                    }
                    Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                    contentIntent.addCategory("android.intent.category.OPENABLE");
                    contentIntent.setType("*/*");
                    // The chooser shows the GET_CONTENT picker for any openable type, with the
                    // camera intent, if any, as an extra entry.
                    Intent[] intentArr = imageCaptureIntent != null ? new Intent[]{imageCaptureIntent} : new Intent[0];
                    Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                    chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
                    chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
                    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
                    MyWebViewQuiz.this.startActivityForResult(chooserIntent, MyWebViewQuiz.FILE_CHOOSER_REQUEST);
                    // Returning true tells the WebView that this code will answer
                    // filePathCallback.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each download is saved in the public Downloads folder, named "Certi_" plus the
            // current time down to the minute and ".pdf"; if building the name throws,
            // "Certificate.pdf" is used.
            webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                Toast.makeText(getApplicationContext(), R.string.downloading_file, Toast.LENGTH_LONG).show();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                String fileName = "Certificate.pdf";
                try {
                    final Calendar c = Calendar.getInstance();
                    Date date = c.getTime();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmm");
                    String formattedDate = df.format(date);
                    fileName = "Certi_" + formattedDate + (".pdf");
                } catch (Exception e) {
                    e.printStackTrace();
                    fileName = "Certificate.pdf";
                }
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                try {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The page's cookies for this URL are added as a header so the download request
                // carries the same cookies.
                String cookies = cookieManager.getCookie(url);
                request.addRequestHeader("Cookie", cookies);
                dm.enqueue(request);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty .jpg in the public Pictures folder; createTempFile adds random digits after
     * the timestamp prefix, so two calls in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile("img_" + timeStamp + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private void showLoader(boolean toShow) {
        if (toShow) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    public class Callback extends WebViewClient {
        /**
         * Every link is loaded in this same view, and returning true stops the system from opening
         * it elsewhere. The loader is hidden right away and comes back when the chrome client
         * reports new progress.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                webView.loadUrl(url);
                MyWebViewQuiz.this.showLoader(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Shows a short failure toast for each error reported through this callback; the page
            // itself is left as the WebView shows it.
            Toast.makeText(MyWebViewQuiz.this.getApplicationContext(), R.string.failed_loading_page, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
        showLoader(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The back key first steps back through the page history. On the first page it shows the exit
     * dialog or finishes, depending on showExitDialog. Back presses return true even if an
     * exception is caught, so they never reach the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (webView.canGoBack())
                    webView.goBack();
                else if (showExitDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.exit);
                    builder.setMessage(R.string.do_you_want_to_exit);
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                        MyWebViewQuiz.this.finish();
                    });
                    builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
                    AlertDialog alert = builder.create();
                    alert.show();
                } else
                    finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
