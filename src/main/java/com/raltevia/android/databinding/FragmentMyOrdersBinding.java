/*
 * Binds the fragment_my_orders layout, a RelativeLayout root holding a RecyclerView, a
 * LinearLayout and a CustomTextView, to three public final fields. inflate creates the view tree
 * and passes its root to bind. bind checks order_recycleview, orders_loader_layout and tv_no_order
 * in that order and throws for the first one missing. The fields are set once in the private
 * constructor, so a binding's references do not change after bind returns.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * An instance exists only once all three child views have been found under the same root.
 */
public final class FragmentMyOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView orderRecycleview;

  @NonNull
  public final LinearLayout ordersLoaderLayout;

  @NonNull
  public final CustomTextView tvNoOrder;

  private FragmentMyOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView orderRecycleview, @NonNull LinearLayout ordersLoaderLayout,
      @NonNull CustomTextView tvNoOrder) {
    this.rootView = rootView;
    this.orderRecycleview = orderRecycleview;
    this.ordersLoaderLayout = ordersLoaderLayout;
    this.tvNoOrder = tvNoOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root take layout params from the parent
    // while inflate still returns the layout's root.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    // This step throws if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Because id is reassigned before every lookup, if tv_no_order is missing after the first two
    // lookups succeed, the message reports R.id.tv_no_order and not an earlier ID.
    missingId: {
      id = R.id.order_recycleview;
      RecyclerView orderRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycleview == null) {
        break missingId;
      }

      id = R.id.orders_loader_layout;
      LinearLayout ordersLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersLoaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_order;
      CustomTextView tvNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOrder == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires rootView to be a
      // RelativeLayout.
      return new FragmentMyOrdersBinding((RelativeLayout) rootView, orderRecycleview,
          ordersLoaderLayout, tvNoOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
