/*
 * Holds typed references to the orderId, orderTableLayout and orderTotal views of the
 * inflate_my_orders layout. inflate builds the view tree and hands its root to bind. bind looks up
 * each child by id and either returns a complete binding or throws, so no field of a returned
 * instance is null.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMyOrdersBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; the three public fields are views found beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView orderId;

  @NonNull
  public final TableLayout orderTableLayout;

  @NonNull
  public final CustomTextView orderTotal;

  private InflateMyOrdersBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView orderId,
      @NonNull TableLayout orderTableLayout, @NonNull CustomTextView orderTotal) {
    this.rootView = rootView;
    this.orderId = orderId;
    this.orderTableLayout = orderTableLayout;
    this.orderTotal = orderTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root can get layout params from it. Attaching
   * separately keeps the result as the layout root rather than the parent. attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static InflateMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break lands on the throw below, with id holding the last id tried, which is the first
    // missing view. For example, if order_table_layout is absent, the message names it and
    // order_total is never looked up.
    missingId: {
      id = R.id.order_id;
      CustomTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_table_layout;
      TableLayout orderTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTableLayout == null) {
        break missingId;
      }

      id = R.id.order_total;
      CustomTextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      return new InflateMyOrdersBinding((RelativeLayout) rootView, orderId, orderTableLayout,
          orderTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
