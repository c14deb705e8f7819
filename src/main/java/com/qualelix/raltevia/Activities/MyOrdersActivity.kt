/*
 * Fetches the current user's orders from a web service with a Volley GET, turns the JSON array
 * into flat Order rows, sorts them by order number in descending string order and folds adjacent
 * rows with the same number into MyOrders groups for the RecyclerView. onCreate must set the
 * layout before initialize looks up views, and initialize must find the loader before getOrders
 * calls showLoader. order_list and my_orders_list are created once in initialize and filled only
 * by the response listener. An empty result shows tv_no_order instead of the list, and network or
 * parse failures show a toast.
 */
package com.qualelix.raltevia.Activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.toolbox.StringRequest
import com.raltevia.android.R
import com.qualelix.raltevia.Adapters.MyOrdersAdapter
import com.qualelix.raltevia.CustomUI.CustomTextView
import com.qualelix.raltevia.DataBase.SQLiteController
import com.qualelix.raltevia.Model.MyOrders
import com.qualelix.raltevia.Model.Order
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.Model
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler
import org.json.JSONArray

class MyOrdersActivity : AppCompatActivity() {

    var recyclerView: RecyclerView? = null
    var aa: RecyclerView.Adapter<*>? = null
    /**
     * Flat rows as parsed from the response, one Order per JSON object; several rows can share an
     * order number.
     */
    var order_list: ArrayList<Order>? = null
    /**
     * Grouped result handed to MyOrdersAdapter: one MyOrders per run of equal order numbers,
     * holding those rows in my_list.
     */
    var my_orders_list: ArrayList<MyOrders>? = null
    var tv_no_order: CustomTextView? = null
    var loader: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures are only logged, so the screen still loads if preferences, crash
        // reporting or the exception handler cannot be set.
        try {
            PrefrenceServices.init(this)
            CommonMethods.AddFirebaseCrashlytics(this)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setContentView(R.layout.fragment_my_orders)
        initialize()
    }

    private fun initialize() {
        recyclerView = findViewById<View>(R.id.order_recycleview) as RecyclerView
        tv_no_order = findViewById<View>(R.id.tv_no_order) as CustomTextView
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        order_list = ArrayList()
        my_orders_list = ArrayList()
        loader=findViewById<LinearLayout>(R.id.orders_loader_layout)
        // Logs a "MY ORDERS" analytics row for the user before the request goes out.
        SQLiteController(this).insertIntoAnalytics(
            Model.USER_ID.toString() + "",
            "MY ORDERS",
            16,
            1,
            "",
            0
        )
        // The path carries the user id and an MD5 from Model.getMD5 of that id joined with a fixed
        // suffix.
        getOrders("https://services.coursehub.example/Order/OrderService.svc/GetUserOrders/" + Model.USER_ID + "/" + Model.getMD5(Model.USER_ID.toString() + "" + "YOUR_SALT"))
    }

    private fun showLoader() {
        // Uses !!, so it throws if called before initialize has assigned loader.
        loader!!.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        if (loader != null)
        loader!!.visibility = View.GONE

    }

    private fun getOrders(url: String) {
        showLoader()
        val request = StringRequest(Request.Method.GET, url, Response.Listener { response ->

            try {
                // An empty body skips parsing, leaves order_list empty and so ends in the
                // no-orders message.
                if (response.length > 0) {
                    val my_order_list = JSONArray(response)
                    val length = my_order_list.length()
                    var i = 0
                    while (i < length) {
                        var orders: Order = Order()
                        val `object` = my_order_list.getJSONObject(i)
                        // getString and getInt throw on a missing key, which jumps to the catch
                        // and its toast; the grouping and adapter steps are then skipped.
                        orders.OrderDate=`object`.getString("OrderDate")
                        orders.OrderNumber=`object`.getString("OrderNumber")
                        orders.Price=`object`.getString("Price")
                        orders.ProductName=`object`.getString("ProductName")
                        orders.OrderId=`object`.getInt("OrderId")
                        order_list!!.add(orders)
                        i++
                    }
                    // Sorting puts rows with the same order number next to each other, which the
                    // grouping loop below depends on.
                    order_list?.sortWith { lhs, rhs -> rhs.OrderNumber.compareTo(lhs.OrderNumber) }
                }

                var orders : MyOrders? = null

                // Group consecutive rows with the same order number into one MyOrders entry
                var last_orderId = ""
                // j is the index in my_orders_list of the group currently being filled; it
                // advances only when a new order number starts.
                var j = 0
                val `in` = order_list!!.size
                var i = 0
                while (i < `in`) {
                    val order = order_list!![i]
                    // The first row always opens a group, and its OrderId becomes the group's
                    // orderid.
                    if (i == 0) {
                        orders = MyOrders()
                        orders!!.orderid= order.OrderId
                        orders!!.orderNumber= order.OrderNumber
                        orders!!.my_list= ArrayList()
                        orders!!.my_list.add(order)
                        last_orderId = order.OrderNumber
                        my_orders_list!!.add(orders)
                    } else {
                        // Example: sorted numbers B2, B2, A1 give a B2 group with two rows at
                        // index 0 and an A1 group with one row at index 1.
                        if (order.OrderNumber.equals(last_orderId, ignoreCase = true)) {
                            orders!!.my_list.add(order)
                            my_orders_list!![j] = orders
                        } else {
                            j++
                            orders = MyOrders()
                            orders.orderid= order.OrderId
                            orders.orderNumber= order.OrderNumber
                            orders.my_list= ArrayList()
                            orders.my_list.add(order)
                            my_orders_list!!.add(orders)
                            last_orderId = order.OrderNumber
                        }
                    }
                    i++
                }
                if (my_orders_list!!.size > 0) {
                    // Inside the listener lambda this is the activity, passed to the adapter as
                    // its context.
                    aa = MyOrdersAdapter(my_orders_list, this);
                    recyclerView!!.adapter= aa
                   tv_no_order!!.visibility=View.GONE
                } else {
                    tv_no_order!!.visibility=View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    R.string.wrong_getting_order_list,
                    Toast.LENGTH_SHORT
                ).show()

            }
            // Placed after the try/catch so the loader hides on success and on parse failure
            // alike.
            hideLoader()
        }, Response.ErrorListener { error ->
            hideLoader()
            var errorMsg = getString(R.string.unable_to_connect_to_the_server)
            if (error is TimeoutError) {
                errorMsg = getString(R.string.timeout_error_occurs_while_connecting_to_server)
            }
            Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show()
        })
        // 20-second timeout, no retries and a backoff multiplier of 1.0; a timeout shows the
        // TimeoutError message instead of the generic one.
        request.retryPolicy = DefaultRetryPolicy(20000, 0, 1.0f)
        VolleyHandler.getInstance(this).addToRequestQueue(request)
    }

}
