/*
 * Shows the payment page in a WebView with JavaScript and DOM storage enabled, and shows elapsed
 * time in a toolbar timer. The WebViewClient catches the two closing URLs: success sets RESULT_OK
 * and finishes, while failure shows a message and finishes with the default result. Back and Up
 * both go through a confirm dialog. The timer runnable reposts itself every second and is removed
 * in onDestroy.
 */
package com.qualelix.raltevia.University.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.raltevia.android.databinding.ActivityUniversityPaymentBinding;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

import java.util.Locale;

/**
 * Fee payment page at the "PaymentURL" extra. The page ends on hrupin://payment_success or
 * hrupin://payment_failure, as Payment_Activity's does; success returns RESULT_OK, failure says so.
 */
public class UniversityPaymentActivity extends AppCompatActivity {

    private ActivityUniversityPaymentBinding binding;
    private long startedAt;
    /**
     * Shows minutes and seconds since startedAt. For example, 125 seconds gives 125/60 = 2 and
     * 125%60 = 5, so "02:05". It keeps reposting itself until onDestroy removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            binding.univPayTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            binding.univPayTimer.postDelayed(this, 1000);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in this setup is only printed, so the page still opens.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = ActivityUniversityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.univPayToolbar);
        getSupportActionBar().setTitle(R.string.payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView web = binding.univPayWebview;
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only exact string matches count, so a URL with a query string or a trailing
                // slash would load as a normal page.
                if (url.equals("hrupin://payment_success")) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                } else if (url.equals("hrupin://payment_failure")) {
                    Toast.makeText(UniversityPaymentActivity.this, R.string.payment_not_completed, Toast.LENGTH_LONG).show();
                    finish();
                    return true;
                }
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        web.loadUrl(getIntent().getStringExtra("PaymentURL"));
        startedAt = SystemClock.elapsedRealtime();
        // Running once now shows "00:00" at once and starts the one-second repost loop.
        tick.run();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar Up arrow through the same confirm dialog as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back leaves only through "Yes", and that exit keeps the default
        // RESULT_CANCELED.
        new AlertDialog.Builder(this)
                .setTitle(R.string.payment)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_the_payment_and_go_back)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-posting loop so that it does not touch views after the activity is
        // destroyed.
        binding.univPayTimer.removeCallbacks(tick);
        super.onDestroy();
    }
}
