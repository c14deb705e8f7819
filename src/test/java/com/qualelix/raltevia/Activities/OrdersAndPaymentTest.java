/*
 * Checks the orders list and the payment web flow after a real login through
 * LoginActivityTest.logIn. orders logs in with the given credentials, opens the orders screen from
 * the intent Host.intent builds and waits for its loader to hide, so the list assertions read a
 * finished load. payment logs in as the same account each time and opens the payment screen for
 * order 3002. The tests read each Host.browse result as the page the WebView reached, and
 * Gateway.pays is called before the screen opens to get the paid outcome.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.raltevia.android.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import standin.Gateway;
import standin.Host;
import standin.StandInServer;

public class OrdersAndPaymentTest extends SignInScreens {

    private static MyOrdersActivity orders(String number, String password) throws Exception {
        LoginActivityTest.logIn(open(LoginActivity.class), number, password);
        MyOrdersActivity orders = open(MyOrdersActivity.class, Host.intent("Activities.MyOrdersActivity"));
        // Without this wait the list assertions would race the load and could see an empty list.
        await(() -> orders.getLoader().getVisibility() == View.GONE);
        return orders;
    }

    private static Payment_Activity payment() throws Exception {
        LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        return open(Payment_Activity.class, Host.intent("Activities.Payment_Activity?order_id=int:3002"));
    }

    @Test
    public void ordersAreListedNewestFirstGroupedByOrderNumber() throws Exception {
        MyOrdersActivity orders = orders("9876543210", "asha@123");
        // Two entries for three items show grouping by order number: the newest group holds two
        // items.
        assertEquals(2, orders.getMy_orders_list().size());
        assertEquals("RLT-24-0215", orders.getMy_orders_list().get(0).orderNumber);
        assertEquals(2, orders.getMy_orders_list().get(0).my_list.size());
        assertEquals("RLT-24-0107", orders.getMy_orders_list().get(1).orderNumber);
        assertEquals(View.GONE, orders.getTv_no_order().getVisibility());
        // The server must have recorded no request under the name "cleartext" while the orders
        // loaded.
        assertEquals(List.of(), StandInServer.received("cleartext"));
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws Exception {
        assertEquals(View.VISIBLE, orders("9988776655", "meera@123").getTv_no_order().getVisibility());
    }

    @Test
    public void unpaidPaymentGoesHomeAndBackAsksFirst() throws Exception {
        Payment_Activity payment = payment();
        WebView web = payment.findViewById(R.id.web);
        // The first page address carries the order id followed by the student's ids as path
        // segments.
        assertTrue(Host.browse(web).startsWith("http://www.coursehub.example/AtomPay/3002/1001/9876543210/"));
        // Going back before paying doesn't leave at once; it shows a confirmation dialog.
        payment.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(payment.getString(R.string.are_you_sure_you_want_to_cancel_the_payment_and_go_back),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that goes on with cancelling: the activity isn't
        // finishing yet, the WebView goes to the failure address, and only then is Home started
        // and the activity finished.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(payment.isFinishing());
        assertEquals("hrupin://payment_failure", Host.browse(web));
        started(HomeActivity.class);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void paidPaymentShowsTheStatus() throws Exception {
        Gateway.pays();
        Payment_Activity payment = payment();
        WebView web = payment.findViewById(R.id.web);
        // The first call reaches the gateway page; the second must be the success address once the
        // gateway has paid.
        Host.browse(web);
        assertEquals("hrupin://payment_success", Host.browse(web));
        Intent status = started(Payment_Status_Activity.class);
        // The order id arrives as an int extra; the -1 default makes a missing extra fail the
        // check.
        assertEquals(3002, status.getIntExtra("orderID", -1));
        // Opening the started intent by hand shows what the status screen renders from its extras.
        Payment_Status_Activity shown = open(Payment_Status_Activity.class, status);
        assertEquals("Order Id #3002", ((TextView) shown.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("9876543210", ((TextView) shown.findViewById(R.id.tv_mobilenum)).getText().toString());
    }
}
