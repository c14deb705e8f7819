/*
 * Loads the user's order history with a GET request, then lists the orders grouped by order
 * number. The request URL ends with the user id and an MD5 of that id joined with a fixed suffix.
 * The response string is parsed into Order objects and sorted by order number in descending order.
 * Adjacent orders with the same number are then folded into one MyOrders entry holding its lines,
 * and the grouped list feeds MyOrdersAdapter. A loader layout is shown while the request runs and
 * is hidden on success, on a parse failure or on a network error.
 */
package com.qualelix.raltevia.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.MyOrdersAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.MyOrders;
import com.qualelix.raltevia.Model.Order;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrdersActivity extends AppCompatActivity {


    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * One entry per distinct order number, in sorted order, built once from each response.
     */
    ArrayList<MyOrders> my_orders_list;
    /**
     * Flat list of every parsed order line; it is sorted in place before grouping.
     */
    ArrayList<Order> order_list;
    LinearLayout loader;
    CustomTextView tv_no_order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_orders);
        initialize();
    }

    private void initialize() {
        recyclerView = findViewById(R.id.order_recycleview);
        tv_no_order = findViewById(R.id.tv_no_order);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        order_list = new ArrayList<>();
        my_orders_list = new ArrayList<>();

        loader = findViewById(R.id.orders_loader_layout);
        // Records an analytics entry for this screen in the local database before the fetch
        // starts.
        new SQLiteController(this).insertIntoAnalytics("" + Model.USER_ID, "MY ORDERS", 16, 1, "", 0);
        // The path carries the user id in plain form and inside the hash, so both follow
        // Model.USER_ID.
        String open_order_history = "https://services.example-school.example/" + "Order/OrderService.svc/GetUserOrders/" + Model.USER_ID + "/" + Model.getMD5(Model.USER_ID + "YOUR_ORDER_SALT");
        getOrders(open_order_history);
    }

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        if (loader != null)
            loader.setVisibility(View.GONE);
    }


    private void getOrders(String order_history) {
        showLoader();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET,
                order_history, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Converting the string to json array object
                try {
                    // An empty body skips parsing; both lists stay empty, so the no-order text is
                    // shown.
                    if (response.length() > 0) {
                        JSONArray array = new JSONArray(response);

                        for (int i = 0; i < array.length(); i++) {
                            Order order = new Order();
                            JSONObject json = array.getJSONObject(i);

                            order.OrderDate = json.getString("OrderDate");
                            order.OrderNumber = json.getString("OrderNumber");
                            order.Price = json.getString("Price");
                            order.ProductName = json.getString("ProductName");
                            // A missing key or wrong type throws and falls to the catch, which
                            // shows a toast. Lines parsed before that point stay in order_list but
                            // are never grouped or displayed.
                            order.OrderId = json.getInt("OrderId");

                            order_list.add(order);
                        }

                        // The comparison is by string, in descending order, not by number: ["10",
                        // "9", "10"] sorts to ["9", "10", "10"], because '9' is greater than '1'.
                        Collections.sort(order_list, new Comparator<Order>() {
                            @Override
                            public int compare(Order order, Order t1) {
                                return t1.OrderNumber.compareTo(order.OrderNumber);
                            }
                        });

                        // Grouping relies on the sort putting equal numbers next to each other.
                        // myIndex tracks the slot in my_orders_list of the group being filled.
                        MyOrders myOrders = null;
                        String temp = "";
                        int myIndex = 0;

                        for (int i = 0; i < order_list.size(); i++) {
                            Order order = order_list.get(i);
                            // The first order always opens the first group.
                            if (i == 0) {
                                myOrders = new MyOrders();
                                myOrders.orderid = order.OrderId;
                                myOrders.orderNumber = order.OrderNumber;
                                myOrders.my_list = new ArrayList<>();

                                myOrders.my_list.add(order);
                                temp = order.OrderNumber;
                                my_orders_list.add(myOrders);
                            } else if (order.OrderNumber.equalsIgnoreCase(temp)) {
                                myOrders.my_list.add(order);
                                // myIndex always equals the index of myOrders, because each new
                                // group is appended at the same time as the index is advanced.
                                my_orders_list.set(myIndex,myOrders);
                            } else {
                                // A new order number starts a new group, whose orderid comes from
                                // its first line in sorted order.
                                myIndex++;
                                myOrders = new MyOrders();
                                myOrders.orderid = order.OrderId;;

                                myOrders.orderNumber = order.OrderNumber;
                                myOrders.my_list = new ArrayList<>();

                                myOrders.my_list.add(order);
                                my_orders_list.add(myOrders);
                                temp = order.OrderNumber;
                            }
                        }
                    }

                    // The adapter is created only when at least one group exists; otherwise the
                    // recycler keeps whatever adapter it had.
                    if (my_orders_list.size() > 0) {
                        adapter = new MyOrdersAdapter(my_orders_list, MyOrdersActivity.this);
                        recyclerView.setAdapter(adapter);
                        tv_no_order.setVisibility(View.GONE);

                    }
                    else {
                        tv_no_order.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyOrdersActivity.this, R.string.wrong_getting_order_list, Toast.LENGTH_SHORT).show();
                }
                hideLoader();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first; a timeout gets its own message, and any other
                // failure gets the generic connection message.
                hideLoader();

                String message = MyOrdersActivity.this.getString(R.string.unable_to_connect_to_the_server);
                if (error instanceof TimeoutError) {
                    message = MyOrdersActivity.this.getString(R.string.timeout_error_occurs_while_connecting_to_server);
                }
                Toast.makeText(MyOrdersActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        // 20000 ms timeout with zero retries, so a slow server leads to one call to the error
        // listener after 20 seconds.
        int socketTimeOut = 20000;// u can change this .. here it is 20 seconds

        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjectRequest.setRetryPolicy(retryPolicy);
        VolleyHandler.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
