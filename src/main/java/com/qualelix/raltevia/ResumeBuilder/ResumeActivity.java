/*
 * Hosts the resume builder. It loads or creates the ResumeData that every step fragment reads
 * through getResumeData and persists through saveResumeData, and it sets the toolbar title each
 * step asks for. The data is stored as Gson JSON in the private "resume_data" preferences, under a
 * key built from Model.USER_ID. A first visit prefills personal details from Model's fields and
 * from the candidate JSON in "user_data". The flow starts at Fragment_Experience_Type, which is
 * told whether saved data existed, and back steps through the fragments one at a time.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raltevia.android.R;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.PersonalDetails;
import com.qualelix.raltevia.Model.ResumeData;
import com.qualelix.raltevia.Utilities.Model;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ResumeActivity extends AppCompatActivity implements OnToolbarNameChanged,OnResumeDataChanged
{
    /**
     * A single instance shared by reference with all fragments. They change its lists in place and
     * call saveResumeData to persist it.
     */
    ResumeData resumeData;
    SharedPreferences preferences;
    /**
     * Created once here and reused by every save.
     */
    SharedPreferences.Editor editor;
    boolean isFirstTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        overridePendingTransition(R.animator.activity_open_translate,R.animator.activity_close_scale);
        Toolbar resume_toolbar=(Toolbar)findViewById(R.id.resume_toolbar);
        setSupportActionBar(resume_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.allports));
        }
        resumeData=new ResumeData();

        preferences=getSharedPreferences("resume_data",MODE_PRIVATE);
        editor=preferences.edit();

        try{
            SQLiteController sqLiteController=new SQLiteController(this);
            // Analytics failures are caught and printed, so they do not stop the builder from
            // opening.
            sqLiteController.insertIntoAnalytics(""+Model.USER_ID,"RESUME BUILDER",41,1,"",0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // The key is per user and is the same one that saveResumeData writes.
        if(preferences.contains("resume_details_"+Model.USER_ID))
        {
            String json=preferences.getString("resume_details_"+Model.USER_ID,"");
            Type resumeType=new TypeToken<ResumeData>(){}.getType();
            GsonBuilder builder=new GsonBuilder();
            Gson gson=builder.create();
            resumeData=gson.fromJson(json,resumeType);
            isFirstTime=false;
            // A saved resume with a pattern above zero shows the dialog, but onCreate still
            // continues on to the first step below.
            if(resumeData.getResumePattern()>0)
                jumpToPreview();
        }

        else
        {
            isFirstTime=true;
            PersonalDetails personalDetails=resumeData.getPersonalDetails();
            personalDetails.setNumber(Model.MOBILE_NUMBER);
            personalDetails.setFirstName(Model.firstName);
            personalDetails.setLastName(Model.lastName);

            SharedPreferences share=getSharedPreferences("user_data",MODE_PRIVATE);
            String response=share.getString("candidate_details_"+Model.USER_ID,"");
            String email=Model.EMAIL_ID;
            // An empty or missing candidate record leaves the email as Model.EMAIL_ID and the DOB
            // unset.
            if(response.length()>0)
            {
                try
                {
                    JSONObject jsonObject=new JSONObject(response);
                    // The email is read before the DOB, so a missing or unparseable DOB does not
                    // discard it. A missing email leaves it at Model.EMAIL_ID.
                    email=jsonObject.optString("TeamLeaseEmail",email);
                    String temp=jsonObject.getString("TeamLeaseDOB");
                    SimpleDateFormat format;
                    // A DOB containing a slash is read month-first, and any other DOB is read as
                    // year-month-day. Either way it is rewritten as day-month-year, and a parse
                    // failure leaves the DOB unset.
                    if(temp.contains("/"))
                        format=new SimpleDateFormat("MM/dd/yyyy");
                    else
                        format=new SimpleDateFormat("yyyy-MM-dd");
                    Date date=format.parse(temp);
                    format=new SimpleDateFormat("dd-MM-yyyy");
                    personalDetails.setDOB(format.format(date));

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            personalDetails.setEmailId(email);
            resumeData.setPersonalDetails(personalDetails);
        }
        Fragment_Experience_Type fragment_experience_type=new Fragment_Experience_Type();

        Bundle bundle=new Bundle();
        // Tells the first step whether this user had no saved resume.
        bundle.putBoolean("isFirstTime",isFirstTime);
        fragment_experience_type.setArguments(bundle);

        Model.setResumeFragment(this,fragment_experience_type,"Fragment_Experience_Type");
    }

    /**
     * Both buttons only close the dialog. Neither one changes resumeData or the fragment that is
     * shown.
     */
    private void jumpToPreview()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setCancelable(true);

        builder.setTitle(R.string.already_exists);
        builder.setMessage(R.string.already_filled_the_details_required);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem menuItem=menu.add("Close");
        menuItem.setIcon(R.drawable.cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title, so this must stay the same string that
        // onCreateOptionsMenu adds.
        if(item.getTitle()!=null && item.getTitle().toString().equals("Close"))
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Makes the toolbar up arrow behave the same as the back button.
        onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // With more than one back stack entry, one step is popped. With one entry or none, the
        // activity finishes using the reverse of its opening animation.
        if (getFragmentManager().getBackStackEntryCount()>1)
            getFragmentManager().popBackStack();
        else
        {
            finish();
            overridePendingTransition(R.animator.activity_open_scale,R.animator.activity_close_translate);
        }
    }

    @Override
    public void onToolbarNameChanged(String name) {
        getSupportActionBar().setTitle(name);
    }

    @Override
    public ResumeData getResumeData() {
        return resumeData;
    }

    @Override
    public void saveResumeData(ResumeData resumeData)
    {
        // Replaces the held instance, so later getResumeData calls return what was saved.
        this.resumeData=resumeData;
        GsonBuilder builder=new GsonBuilder();
        // Null fields are written as JSON nulls rather than left out.
        builder.serializeNulls();
        Gson gson=builder.create();
        String json=gson.toJson(this.resumeData);
        editor.putString("resume_details_"+Model.USER_ID,json);
        // commit writes synchronously before returning, so the saved JSON is already stored when
        // the caller moves to the next step.
        editor.commit();
    }
}
