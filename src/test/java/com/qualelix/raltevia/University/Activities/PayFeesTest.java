/*
 * Covers the Pay Fees screen. payFees signs in, starts Pay Fees from Home's pay-fees card and
 * picks an account in the picker dialog, and list then holds the due amount, the Pay button and
 * the payment history rows. pay taps Pay Now and builds the payment page from the started intent.
 * It then lets Host.browse run on its WebView twice, and the page finishes itself. The page's
 * result code decides what PayFeesActivity shows after onActivityResult.
 */
package com.qualelix.raltevia.University.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.University.Adapters.PayFeeAdapter;
import com.raltevia.android.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.FeeGateway;
import standin.Host;

public class PayFeesTest extends UniversityScreens {
    /**
     * Set by pick; rows and onActivityResult act on this screen.
     */
    private PayFeesActivity fees;
    private RecyclerView list;

    /** Signs in, reopens Home (its pay-fees card), opens Pay Fees and picks the university's account. */
    private void payFees(String number, String password, String team, String university) throws Exception {
        home(number, password, team);
        tap(Robolectric.setupActivity(HomeActivity.class), R.id.bt_home_challenger_start);
        pick(openStarted(PayFeesActivity.class), university);
    }

    /**
     * Takes the screen to test and chooses the account in its picker dialog, which has to be
     * showing.
     */
    private void pick(PayFeesActivity activity, String university) throws Exception {
        fees = activity;
        Dialog picker = dialogWith(fees, R.id.account_recycle_view);
        row(picker.findViewById(R.id.account_recycle_view), university).performClick();
        // The list is read after the pick, once the picked account's fees are being shown.
        list = fees.findViewById(R.id.past_fee_recycle_view);
    }

    /** Pay opens the gateway's page; its stand-in answers and the page hands the app its callback, which closes it. */
    private UniversityPaymentActivity pay() throws Exception {
        row(list, "Pay Now").findViewById(R.id.bt_fee_pay_now).performClick();
        Intent asked = started(UniversityPaymentActivity.class);
        UniversityPaymentActivity page = Robolectric.buildActivity(UniversityPaymentActivity.class, asked).setup().get();
        WebView web = page.findViewById(R.id.univ_pay_webview);
        Host.browse(web);
        Host.browse(web);
        // Fails at once if the two browse steps did not end the page.
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void dueFeesAndHistoryShowAndTheReceiptDownloadsAndOpens() throws Exception {
        payFees("9876543210", "asha@123", "NCU", "North City University");
        row(list, "Rs. 12500/-");
        row(list, "Payment History");
        View paid = row(list, "TXN9001");
        // The download is tested with PayFeeAdapter.STORAGE_PERMISSION already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PayFeeAdapter.STORAGE_PERMISSION);
        paid.findViewById(R.id.tv_fee_invoice_download).performClick();
        ((AlertDialog) dialogWith(fees, android.R.id.button1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Show
        // This one-slot array lets the lambda below keep the intent it finds.
        Intent[] view = new Intent[1];
        until(() -> {
            // Takes started activities in order and keeps the first ACTION_VIEW one, skipping any
            // others; the loop stops once one is found, so later intents stay queued.
            for (Intent i; view[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) view[0] = i;
            return view[0] != null;
        });
        assertEquals("application/pdf", view[0].getType());
        // Checks the saved PDF on external storage by its text, not only that a viewer was asked
        // to open it.
        File receipt = new File(Environment.getExternalStorageDirectory(), "Studyhub Downloads/Receipt_NCU-9001.pdf");
        assertTrue(new String(Files.readAllBytes(receipt.toPath())).contains("Fee receipt NCU-9001"));
    }

    @Test
    public void unpaidPaymentLeavesTheFeesDue() throws Exception {
        payFees("9876543210", "asha@123", "NCU", "North City University");
        UniversityPaymentActivity page = pay();
        assertEquals(page.getString(R.string.payment_not_completed), toast());
        // The page returns RESULT_CANCELED, so nothing is paid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // A fresh Pay Fees screen stands for the reload, and the due amount and the old
        // transaction are still there.
        pick(Robolectric.setupActivity(PayFeesActivity.class), "North City University");
        row(list, "Rs. 12500/-");
        row(list, "TXN9001");
    }

    @Test
    public void paidPaymentShowsInTheHistoryAfterTheReload() throws Exception {
        // Set before the flow starts, so the payment in this test goes through.
        FeeGateway.pays();
        payFees("9876543210", "asha@123", "NCU", "North City University");
        UniversityPaymentActivity page = pay();
        // The result code is read from the finished page, so the reload follows whatever pay()
        // produced.
        fees.onActivityResult(PayFeeAdapter.PAYMENT_REQUEST, shadowOf(page).getResultCode(), null); // as the system hands it back
        // After payment the due row shows the no-due text and TXN9003 joins the history.
        row(list, fees.getString(R.string.no_due_amount));
        row(list, "TXN9003");
    }

    @Test
    public void noDueAmountHidesPay() throws Exception {
        payFees("9988776655", "meera@123", "WVU", "West Valley University");
        row(list, fees.getString(R.string.no_due_amount));
        row(list, "No Payment History Found!");
        // No Pay button is offered when nothing is due: it is GONE, taking no space, not just
        // invisible.
        assertEquals(View.GONE, fees.findViewById(R.id.bt_fee_pay_now).getVisibility());
    }
}
