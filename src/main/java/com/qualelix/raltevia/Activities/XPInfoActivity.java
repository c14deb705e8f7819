/*
 * Shows a static information screen under a toolbar whose up arrow closes it.
 */
package com.qualelix.raltevia.Activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raltevia.android.R;

public class XPInfoActivity extends AppCompatActivity {
    LinearLayout homeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so these
        // calls configure it.
        getSupportActionBar().setTitle(getString(R.string.xp_info));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        homeLayout = findViewById(R.id.home_layout);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up delegates to onBackPressed, which only finishes, so the up arrow and the back key
        // leave this screen the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
