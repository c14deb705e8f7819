/*
 * Shows the app version from Model.getAppVersion. A tap on the licenses label opens MyWebView on a
 * bundled licenses page, passing "what", "url" and "header" inside a nested Bundle extra named
 * "Bundle".
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Utilities.Model;

public class AppInfoActivity extends AppCompatActivity implements View.OnClickListener {

    CustomTextView tv_version,tv_licenses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // Replaces the default entry transition with the app's open and close animations.
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        tv_version=findViewById(R.id.tv_version);
        tv_version.setText(Model.getAppVersion(this));

        tv_licenses=findViewById(R.id.tv_licenses);
        tv_licenses.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppInfoActivity.this, MyWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("what", "URL");
        bundle.putString("url", "file:///android_asset/licenses.html");
        bundle.putString("header", "SOFTWARE LICENSES");
        intent.putExtra("Bundle", bundle);
        startActivity(intent);
    }
}
