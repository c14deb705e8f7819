/*
 * Lets the user pick one of their dashboard accounts and then opens the learning dashboard for it.
 * onCreate sets up the toolbar and immediately shows a bottom-aligned dialog listing the accounts
 * from Model.getDashBoardAccountsList. Tapping a row clears the "dashboard_data" preferences and
 * hands the chosen UniversityDetails to Fragment_Learning_DashBoard through Model.setFragment.
 * Cancelling the dialog, the toolbar's up arrow and the back key all end in onBackPressed, whose
 * behaviour depends on the shared static Count.
 */
package com.qualelix.raltevia.Activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DashBoard.Fragment_Learning_DashBoard;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.Model;

import java.util.ArrayList;
import java.util.Objects;

public class AnalyitcsActivity extends AppCompatActivity {

    private SQLiteHandler dbHandler;
    private AlertDialog ad;
    /**
     * Public and static, so one value is shared by every instance and any class can change it.
     * onBackPressed pops the fragment back stack when it is 0, returns to HomeActivity when it is
     * 1, and does nothing for any other value.
     */
    public static int Count=1;
    UniversityDetails account;

    /**Control Variables**/
    LinearLayout homeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyitcs);
        //Initialize Views
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.analytics));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        homeLayout=findViewById(R.id.home_layout);
        dbHandler = new SQLiteHandler(this);

        // Type 2 makes each row show the course name rather than the university name.
        showAnalyticsDialog(Model.getDashBoardAccountsList(AnalyitcsActivity.this),2);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Keeps the built dialog in the field ad so the cancel button and the row listeners can
     * dismiss it. A type of 1 labels rows with getUniversityName, and any other value uses
     * getUniversityCourseName.
     */
    private void showAnalyticsDialog(final ArrayList<UniversityDetails> list, final int type) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(AnalyitcsActivity.this);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_home_help, null);
        aBuilder.setView(view1);
        ListView lv_home_help = (ListView) view1.findViewById(R.id.lv_help_home);
        CustomTextView lv_help_title = (CustomTextView) view1.findViewById(R.id.lv_help_title);
        lv_help_title.setText(R.string.please_select_course);
        CustomTextView help_home_cancel = (CustomTextView) view1.findViewById(R.id.help_home_cancel);
        // The listener reads ad only when tapped, which happens after ad is assigned at the end of
        // this method. The dialog is closed before onBackPressed, which may start HomeActivity and
        // finish this one.
        help_home_cancel.setOnClickListener(view -> {
            ad.dismiss();
            onBackPressed();
        });
        /**Set Adapter**/
        ArrayAdapter<UniversityDetails> myAdapter = new ArrayAdapter<UniversityDetails>(AnalyitcsActivity.this, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final UniversityDetails details = list.get(position);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.list_item, parent, false);
                CustomTextView item_name = (CustomTextView) view.findViewById(R.id.lblListItem);
                if (type == 1) {
                    item_name.setText(details.getUniversityName());
                } else {
                    item_name.setText(details.getUniversityCourseName());
                }
                // Closes the dialog first, so it does not stay over the dashboard fragment that
                // dashBoardClicked shows.
                view.setOnClickListener(view1 -> {
                    ad.dismiss();
                    dashBoardClicked(details);
                });
                return view;
            }
        };
        lv_home_help.setAdapter(myAdapter);

        ad = aBuilder.create();
        ad.show();
        // The window is changed after show(), once it exists. requireNonNull fails early if there
        // is no window.
        Objects.requireNonNull(ad.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wm = (WindowManager) AnalyitcsActivity.this.getSystemService(Context.WINDOW_SERVICE);
        // Stretches the dialog to the full display width and anchors it to the bottom with its own
        // animation.
        ad.getWindow().getAttributes().width = wm.getDefaultDisplay().getWidth();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        ad.getWindow().setGravity(Gravity.BOTTOM);
    }
    private void dashBoardClicked(UniversityDetails details) {
        /**Clear shared Preference data**/
        SharedPreferences sharedPrefs1 = getSharedPreferences("dashboard_data", 0);
        SharedPreferences.Editor editor1 = sharedPrefs1.edit();
        editor1.clear();
        editor1.apply();

        // This is the framework android.app.Fragment, the same kind that getFragmentManager() pops
        // in onBackPressed.
        Fragment fragment=new Fragment_Learning_DashBoard();
        Bundle bundle = new Bundle();
        bundle.putParcelable("University", details);
        fragment.setArguments(bundle);
        Model.setFragment(this, fragment, "Fragment_Learning_DashBoard");
    }
    @Override
    public void onBackPressed() {
        if (Count==0){
            getFragmentManager().popBackStackImmediate();
        }else if (Count==1){
            // finishAffinity also closes the activities below this one in the task, so back cannot
            // return here.
            startActivity(new Intent(this, HomeActivity.class));
            finishAffinity();
        }
    }
}
