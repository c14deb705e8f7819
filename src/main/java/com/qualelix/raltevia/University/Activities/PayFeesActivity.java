/*
 * Shows the fee due and the past payments for one linked university account chosen from a dialog.
 * onCreate builds the list and then opens an account picker that cannot be cancelled, filled from
 * SQLiteHandler.getUniversityDetails. Picking an account sets account and calls
 * getPaymentsInformation, which fetches that account's fees and rebuilds paymentList as one
 * DuePayment, one PaymentLabel and then one PastPayment per record. The switch_account menu item
 * reopens the picker. A payment started through PayFeeAdapter that returns RESULT_OK triggers a
 * fresh fetch for the same account.
 */
package com.qualelix.raltevia.University.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.AccountHolder;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Adapters.PayFeeAdapter;
import com.qualelix.raltevia.University.Bean.DuePayment;
import com.qualelix.raltevia.University.Bean.PastPayment;
import com.qualelix.raltevia.University.Bean.PaymentLabel;
import com.qualelix.raltevia.University.Interfaces.FeePayment;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayFeesActivity extends AppCompatActivity {
    /**
     * Null until the user picks an account; getPaymentsInformation dereferences it, so a fetch
     * needs a prior selection.
     */
    UniversityDetails account;
    /**
     * Holds mixed item types behind FeePayment, in display order: the due amount, then the label,
     * then past payments.
     */
    ArrayList<FeePayment> paymentList;
    PayFeeAdapter adapter;
    ProgressBar loader;
    /**
     * The currently shown account picker, kept so row clicks and the exit button can dismiss it.
     */
    AlertDialog ad;
    SQLiteHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PrefrenceServices.init(PayFeesActivity.this);
            CommonMethods.AddFirebaseCrashlytics(PayFeesActivity.this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(PayFeesActivity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.fragment_pay_fee);
        // Created before showAccountSelectionDialog runs, because the picker reads its accounts
        // through dbHandler.
        dbHandler = new SQLiteHandler(PayFeesActivity.this);
        initialize();
        showAccountSelectionDialog();
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.pay_fees_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.pay_fees_header);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        paymentList = new ArrayList<>();
        loader = findViewById(R.id.pay_fees_loader);
        RecyclerView recyclerView = findViewById(R.id.past_fee_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PayFeeAdapter(PayFeesActivity.this, paymentList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.switch_account) {
            showAccountSelectionDialog();
        }
        // The switch item is handled but the result still comes from the superclass rather than a
        // fixed true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment that returns RESULT_OK refetches payments for the current account.
        if (requestCode == PayFeeAdapter.PAYMENT_REQUEST && resultCode == RESULT_OK) {
            getPaymentsInformation();
        }
    }

    private void showLoader(boolean on) {
        if (on) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    private void showAccountSelectionDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_select_account, null);
        // Accounts are read once when the dialog is built and captured by the adapter. With none
        // stored the dialog shows no rows and only the exit button leaves it.
        final ArrayList<UniversityDetails> list = dbHandler.getUniversityDetails();
        RecyclerView.Adapter adapter = new RecyclerView.Adapter<AccountHolder>() {
            @NonNull
            @Override
            public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = PayFeesActivity.this.getLayoutInflater().inflate(R.layout.inflate_account_selection, parent, false);
                final AccountHolder holder = new AccountHolder(v);
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so a recycled
                        // holder still maps to the row it currently shows.
                        int position = holder.getAdapterPosition();
                        UniversityDetails details = list.get(position);
                        (PayFeesActivity.this).account = details;
                        ad.dismiss();
                        getPaymentsInformation();
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
                UniversityDetails model = list.get(position);
                holder.tvCourse.setText(model.getUniversityCourseName());
                holder.tvUniversity.setText(model.getUniversityName());
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        RecyclerView recyclerView = layout.findViewById(R.id.account_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PayFeesActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        layout.findViewById(R.id.bt_account_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since the dialog is not cancelable, exiting both closes it and finishes the
                // activity, leaving the screen without an account.
                ad.dismiss();
                finish();
            }
        });
        alert.setView(layout);
        ad = alert.create();
        ad.setCancelable(false);
        ad.show();
        // The window background is made transparent so only the inflated layout's own background
        // is visible around the content.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void getPaymentsInformation() {
        showLoader(true);
        // The query is built from the three ids of the selected account; for user 12, course 3 and
        // university 7 it ends in userid=12&courseid=3&unvid=7.
        String url = "https://fees.service.example/FeePayment/PayFeeApp?userid=" + account.getUniversityUserId() + "&courseid=" + account.getCourseId() + "&unvid=" + account.getUniversityId();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, response -> {
            // Clearing first makes a refetch or an account switch replace the rows. If parsing
            // fails midway, the rows already added remain and are still displayed.
            paymentList.clear();
            try {
                DuePayment dt = new DuePayment();
                dt.setAmount(response.getInt("Amount"));
                dt.setPaymentURL(response.getString("PaymentURL"));
                paymentList.add(dt);
                JSONArray payments = response.getJSONArray("PastPayments");
                PaymentLabel label = new PaymentLabel();
                // The label is always added right after the due item, so position 0 is the due
                // amount and position 1 is the label. Only its text depends on whether
                // PastPayments is empty.
                if (payments.length() > 0) {
                    label.setLabel("Payment History");
                } else {
                    label.setLabel("No Payment History Found!");
                }
                paymentList.add(label);
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject object = payments.getJSONObject(i);
                    PastPayment record = new PastPayment();
                    record.setPaymentId(object.getInt("PaymentId"));
                    record.setTransactionId(object.getString("TxnId"));
                    record.setReceiptNo(object.getString("ReceiptNo"));
                    record.setAmount(object.getInt("Amount"));
                    record.setPaymentSlip(object.getString("PaymentSlip"));
                    record.setPaymentDate(object.getString("PaymentDate"));
                    paymentList.add(record);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
                Toast.makeText(PayFeesActivity.this, R.string.unable_load_payment_details, Toast.LENGTH_SHORT).show();
            }
            // The loader is hidden and the adapter notified after both a full parse and a parse
            // failure.
            showLoader(false);
            adapter.notifyDataSetChanged();
        }, error -> {
            // On a network error the list is neither cleared nor refreshed, so rows from an
            // earlier fetch stay visible.
            showLoader(false);
            Toast.makeText(PayFeesActivity.this, R.string.unable_load_payment_details, Toast.LENGTH_SHORT).show();
        });
        // A 20 second timeout with zero retries, so each fetch is attempted once.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(PayFeesActivity.this).addToRequestQueue(request);
    }
}
