/*
 * Shows the support options (call, SMS, raise ticket, ticket history) for one university account
 * the user picks from the accounts stored locally. onCreate installs crash reporting, then
 * initialize wires the toolbar and the four buttons, opens account selection and sends a
 * background status check. Picking a university account stores it in universityDetails and
 * universityUserId, which the click handlers read afterwards. Choosing a non-university account,
 * or having no accounts at all, opens a web page and closes this screen. Back and the up arrow
 * both return to the home screen and clear the task.
 */
package com.qualelix.raltevia.University.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.MyWebView;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Interfaces.Account;
import com.qualelix.raltevia.Model.AccountHolder;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.LogoutHandler;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class UniversitySupportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Account picker dialog, assigned in showAccountSelectionDialog before any of its rows can be
     * clicked, and cancelled by a row click.
     */
    AlertDialog ad;

    SQLiteHandler dbHandler;

    /**
     * Set only when a university account (item type 2) is chosen, so it stays null until then and
     * the call and SMS buttons check for that.
     */
    UniversityDetails universityDetails;
    /**
     * Stays 0, the int default, until a university account is chosen; the ticket screens receive
     * whatever value it holds at click time.
     */
    int universityUserId;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_support);
        // Crash setup failures are only logged so that the screen still builds.
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this); //Firebase Crash Report log
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialize();
    }
    /**
     * Main content container; it is made visible only once a university account is chosen.
     */
    LinearLayout ll_Main;
    private void initialize() {
        Toolbar toolbar = findViewById(R.id.university_support_toolbar);
        ll_Main= findViewById(R.id.ll_Main);
        setSupportActionBar(toolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setTitle(getString(R.string.support));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        // Must be created before showAccountSelectionDialog, which reads the accounts through it.
        dbHandler = new SQLiteHandler(this);

        findViewById(R.id.call_support).setOnClickListener(this);
        findViewById(R.id.sms_support).setOnClickListener(this);
        findViewById(R.id.raise_ticket).setOnClickListener(this);
        findViewById(R.id.ticket_history).setOnClickListener(this);
        // Runs the account choice and the status check together; the check does not wait for an
        // account to be chosen.
        showAccountSelectionDialog();
        GetUserLearnerStatus();
    }

    @Override
    public boolean onSupportNavigateUp () {
        // Sends the up arrow through onBackPressed, so it also returns to the home screen.
        UniversitySupportActivity.this.onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.account_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Reopens the picker, which again redirects when there are no accounts or auto-selects
        // when there is only one.
        if (item.getItemId() == R.id.switch_account) {
            showAccountSelectionDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAccountSelectionDialog () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_account, null);

        // The list may mix UniversityDetails and EnrolledCourse entries, told apart by
        // getListItemType.
        ArrayList<Account> list = dbHandler.getAccounts(3);

        // No accounts opens the web page and finishes; exactly one is selected directly with no
        // dialog.
        if (list.isEmpty()){
            sendToFAQ();
            return;
        }
        else if(list.size()==1){
            onAccountDialogClicked(list.get(0));
            return;
        }
        RecyclerView.Adapter<AccountHolder> adapter = new RecyclerView.Adapter<AccountHolder>() {
            @NonNull
            @Override
            public AccountHolder onCreateViewHolder (@NonNull ViewGroup viewGroup, int i) {
                View view = getLayoutInflater().inflate(R.layout.inflate_account_selection, viewGroup, false);
                AccountHolder holder = new AccountHolder(view);
                holder.layout.setOnClickListener(v -> {
                    // Reads the position at click time rather than at creation, because the holder
                    // is reused for other rows while scrolling.
                    int index = holder.getAdapterPosition();
                    ad.cancel();
                    onAccountDialogClicked(list.get(index));
                });
                return holder;
            }

            @Override
            public void onBindViewHolder (@NonNull AccountHolder accountHolder, int i) {
                // 2: university account, 1: enrolled course
                if(list.get(i).getListItemType()==2){
                    UniversityDetails details = (UniversityDetails) list.get(i);
                    accountHolder.tvCourse.setText(details.getUniversityCourseName());
                    accountHolder.tvUniversity.setText(details.getUniversityName());
                }
                else if(list.get(i).getListItemType()==1){
                    EnrolledCourse details = (EnrolledCourse) list.get(i);
                    accountHolder.tvCourse.setText(details.getName());
                    accountHolder.tvUniversity.setText("Campusly");
                }
            }

            @Override
            public int getItemCount () {
                return list.size();
            }
        };
        RecyclerView recyclerView = dialogView.findViewById(R.id.account_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);
        // The dialog cannot be cancelled, so this exit button, which closes the whole screen, is
        // the only way out without picking an account.
        dialogView.findViewById(R.id.bt_account_dialog_exit).setOnClickListener(v -> finish());
        builder.setView(dialogView);
        ad = builder.create();
        ad.setCancelable(false);
        ad.show();
        // The window exists only after show(), so the transparent background is set afterwards,
        // letting the layout's own shape show.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onAccountDialogClicked (Account account) {
        // Only type 2 gets the support screen; every other type goes to the web page and finishes.
        if(account.getListItemType()==2) {
            ll_Main.setVisibility(View.VISIBLE);
            universityDetails = (UniversityDetails) account;
            CircleImageView universityLogo = findViewById(R.id.university_logo);
            if (universityDetails.getUniversityLogo() != null) {
                // Spaces are encoded as %20 so the logo URL parses; the placeholder shows while
                // loading and the image is scaled to 200x200.
                Picasso.with(this).load(universityDetails.getUniversityLogo().replaceAll(" ", "%20")).placeholder(R.drawable.digivarsity_round_logo).resize(200, 200).into(universityLogo);
            }
            CustomTextView tvUniversityName = findViewById(R.id.university_name);
            tvUniversityName.setText(universityDetails.getUniversityName());
            universityUserId=universityDetails.getUniversityUserId();
        }
        else{
            sendToFAQ();
        }
    }

    // Logs the user out when the server reports the session as no longer valid
    public void GetUserLearnerStatus () {
        // Sends the user and university ids, encrypted and hex-encoded, as one query parameter,
        // then logs out when the server says so.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", Values.getUserId(this));
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        String dataResult = "";
        try {
            dataResult = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(data, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalData = dataResult;
        String URL = "https://api2.campusly.example/api/university/HealthCheck?data=" + finalData;
        StringRequest stringRequest = new StringRequest(URL, response -> {
            // A user id of -1 or less means no one is logged in, so the response is ignored.
            if (Values.getUserId(this) > -1) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (!jsonObject1.getBoolean("IsSuccess")) {
                        try {
                            // Logs out only when IsSuccess is false and goToLogout also accepts
                            // the response; parse errors are just printed.
                            if (CommonMethods.goToLogout(response)) {
                                new LogoutHandler(this).LogoutDirect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Throwable::printStackTrace);
        // 10000 ms timeout with 0 retries, so the request is attempted only once.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        VolleyHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void sendToFAQ() {
        // MyWebView reads the "Bundle" extra, whose "what" key selects URL mode and whose "url"
        // key gives the page.
        Intent intent = new Intent(this, MyWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("what", "URL");
        bundle.putString("url", "https://www.eduparent.example/privacy-policy.html");
        intent.putExtra("Bundle", bundle);
        startActivity(intent);
        // Finishes so that going back from the web page does not return to an empty support
        // screen.
        finish();
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.call_support:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; nothing happens before an account is chosen.
                if (universityDetails != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + universityDetails.getSupportCallNumber()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.sms_support:
                try {
                    // Both no chosen account and no SMS number show the same toast.
                    if (universityDetails == null || universityDetails.getSupportSmsNumber() == null) {
                        Toast.makeText(this, "We are unable to send sms", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String smsNumber = universityDetails.getSupportSmsNumber();
                    String smsMessage = universityDetails.getSmsText();
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the messaging app through the SMS MIME type, prefilling the recipient
                    // ("address") and the text ("sms_body").
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("address", smsNumber);
                    smsIntent.putExtra("sms_body", smsMessage);
                    startActivity(smsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "We are unable to send sms", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.raise_ticket:
                Intent intent = new Intent(UniversitySupportActivity.this, RaiseTicketActivity.class);
                intent.putExtra("UniversityUserId",universityUserId);
                startActivity(intent);
                break;
            case R.id.ticket_history:
                Intent intent1 = new Intent(UniversitySupportActivity.this, TicketHistoryActivity.class);
                intent1.putExtra("UniversityUserId",universityUserId);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onBackPressed () {
        // finishAffinity closes this activity and those below it in the task, so home becomes the
        // only screen left.
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
    }
}
