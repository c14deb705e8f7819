/*
 * Binds the pay-fee fragment layout, which is a RelativeLayout holding a list, a progress bar and
 * a toolbar, and exposes those three views as final fields. inflate builds the tree from
 * R.layout.fragment_pay_fee and hands it to bind. bind looks up the children in order and fails
 * with the name of the first id it cannot find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class FragmentPayFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView pastFeeRecycleView;

  @NonNull
  public final ProgressBar payFeesLoader;

  @NonNull
  public final Toolbar payFeesToolbar;

  /**
   * Private; only bind calls it, after all three views have been found.
   */
  private FragmentPayFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView pastFeeRecycleView, @NonNull ProgressBar payFeesLoader,
      @NonNull Toolbar payFeesToolbar) {
    this.rootView = rootView;
    this.pastFeeRecycleView = pastFeeRecycleView;
    this.payFeesLoader = payFeesLoader;
    this.payFeesToolbar = payFeesToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the added step below is the only way the root joins parent, and
    // only when the flag asks for it.
    View root = inflater.inflate(R.layout.fragment_pay_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayFeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is list, loader, toolbar; if both the loader and the toolbar are absent, only
    // pay_fees_loader is reported, because the block is left at the first null.
    missingId: {
      id = R.id.past_fee_recycle_view;
      RecyclerView pastFeeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (pastFeeRecycleView == null) {
        break missingId;
      }

      id = R.id.pay_fees_loader;
      ProgressBar payFeesLoader = ViewBindings.findChildViewById(rootView, id);
      if (payFeesLoader == null) {
        break missingId;
      }

      id = R.id.pay_fees_toolbar;
      Toolbar payFeesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (payFeesToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentPayFeeBinding((RelativeLayout) rootView, pastFeeRecycleView, payFeesLoader,
          payFeesToolbar);
    }
    // id still holds the id whose lookup returned null, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
