package com.qualelix.raltevia.Model;

import java.util.ArrayList;

/** The items of one order number. */
public class MyOrders {
    public int orderid;
    public String orderNumber;
    public ArrayList<Order> my_list;
}
