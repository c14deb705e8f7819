/*
 * Shows a list of orders as cards, each with its order number, a table of its line items and a
 * summed total. For each bind, onBindViewHolder empties the recycled card's table. It then builds
 * one TableRow per Order in the order's my_list, with date, product name and price cells, and adds
 * each price to a running float total that is shown after the loop. The context given to the
 * constructor is used to create every row and cell view.
 */
package com.qualelix.raltevia.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.MyOrders;
import com.qualelix.raltevia.Model.Order;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    /**
     * Read by position in onBindViewHolder and sized by getItemCount.
     */
    ArrayList<MyOrders> list;
    Context cv;

    public MyOrdersAdapter(ArrayList<MyOrders> list, Context cv) {
        this.list = list;
        this.cv = cv;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView order_id, order_total;
        TableLayout order_table;

        public ViewHolder(View v) {
            super(v);

            order_id = (CustomTextView) v.findViewById(R.id.order_id);
            order_total = (CustomTextView) v.findViewById(R.id.order_total);
            order_table = (TableLayout) v.findViewById(R.id.order_table_layout);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_my_orders, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MyOrders order = list.get(position);
        viewHolder.order_id.setText(order.orderNumber + "");
        // A recycled holder still has the rows of the order it last showed, so the table is
        // emptied before new rows are added.
        viewHolder.order_table.removeAllViews();
        float total = 0;

        for (int i = 0; i < order.my_list.size(); i++) {

            TableRow tableRow = new TableRow(cv);
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));


            CustomTextView t1 = new CustomTextView(cv);
            // Width 0 with weights 2, 2 and 1 splits each row so the date and product cells each
            // take two fifths and the price cell one fifth.
            t1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2));
            t1.setTextColor(Color.BLACK);
            t1.setTextSize(12);
            t1.setBackgroundResource(R.drawable.cell_shape);
            t1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            t1.setPadding(50, 5, 5, 5);

            CustomTextView t0 = new CustomTextView(cv);
            t0.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2));
            t0.setTextColor(Color.BLACK);
            t0.setTextSize(12);
            t0.setBackgroundResource(R.drawable.cell_shape);
            t0.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            t0.setPadding(50, 5, 5, 5);

            CustomTextView t2 = new CustomTextView(cv);
            t2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1));
            t2.setTextColor(Color.BLACK);
            t2.setTextSize(12);
            t2.setBackgroundResource(R.drawable.cell_shape);
            t2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            t2.setPadding(50, 5, 5, 5);


            Order o = order.my_list.get(i);

            t1.setText(o.ProductName + "");
            t2.setText("₹ " + o.Price);
            String date = o.OrderDate;
            // Drops everything from the last dot onward, e.g. "1650000000.75" becomes
            // "1650000000", so the rest can be parsed as a whole number.
            if (date.contains(".")) {
                int position1 = date.lastIndexOf(".");
                date = date.substring(0, position1);
            }

            try {
                Format formatter = new SimpleDateFormat("dd/MM/yyyy");
                // The value is read as seconds since the epoch and multiplied by 1000 for Date's
                // milliseconds; if it does not parse, the cell keeps the trimmed string as it was.
                date = formatter.format(new Date(Long.parseLong(date) * 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }


            t0.setText(date);


            // Cells are added as date, product name, price, which sets the column order.
            tableRow.addView(t0);
            tableRow.addView(t1);
            tableRow.addView(t2);


            viewHolder.order_table.addView(tableRow);

            // Price must parse as a float or this bind throws; prices such as "199" and "50.5" add
            // up to a total shown as "₹ 249.5".
            total += Float.parseFloat(o.Price);

        }

        viewHolder.order_total.setText("₹ " + total);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
