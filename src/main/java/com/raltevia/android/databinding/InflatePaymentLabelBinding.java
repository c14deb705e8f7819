/*
 * Binds inflate_payment_label, a layout whose root view is itself the only view bound, so rootView
 * and tvPaymentLabel refer to the same CustomTextView. Unlike the bindings with children, bind
 * performs no id lookup.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflatePaymentLabelBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tvPaymentLabel;

  private InflatePaymentLabelBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView tvPaymentLabel) {
    this.rootView = rootView;
    this.tvPaymentLabel = tvPaymentLabel;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatePaymentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatePaymentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens through addView when requested.
    View root = inflater.inflate(R.layout.inflate_payment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatePaymentLabelBinding bind(@NonNull View rootView) {
    // With no lookup to fail, the only check is for a null root, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the label, so this cast throws ClassCastException if the layout root is any
    // other class.
    CustomTextView tvPaymentLabel = (CustomTextView) rootView;

    return new InflatePaymentLabelBinding((CustomTextView) rootView, tvPaymentLabel);
  }
}
