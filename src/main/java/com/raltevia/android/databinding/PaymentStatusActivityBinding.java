/*
 * Gives typed access to the seven views of payment_status_activity under a RelativeLayout root: a
 * button, an image, four text views and a plain View. inflate builds the tree and calls bind, and
 * bind may also be used on a root inflated elsewhere. bind checks the seven ids one after another
 * and builds the binding only when all are present, so a half-filled binding never exists.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * All fields are final and set once in the private constructor.
 */
public final class PaymentStatusActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnReturn;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView tvMobilenum;

  @NonNull
  public final CustomTextView tvOrderId;

  @NonNull
  public final CustomTextView tvStatus;

  /**
   * Typed as plain View, so any widget class with id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private PaymentStatusActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnReturn, @NonNull ImageView ivStatus,
      @NonNull CustomTextView textView4, @NonNull CustomTextView tvMobilenum,
      @NonNull CustomTextView tvOrderId, @NonNull CustomTextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.ivStatus = ivStatus;
    this.textView4 = textView4;
    this.tvMobilenum = tvMobilenum;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_status_activity, parent, false);
    // Attaching is a separate addView call after inflation; passing true with a null parent fails
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStatusActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all seven checks one exit, and each null result breaks out with id
    // naming that view. Example: if btn_return, iv_status and textView4 exist but tv_mobilenum
    // does not, the fourth lookup sets id to R.id.tv_mobilenum, gets null and breaks. The message
    // then names tv_mobilenum, and the later ids are never searched.
    missingId: {
      id = R.id.btn_return;
      CustomButton btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_mobilenum;
      CustomTextView tvMobilenum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilenum == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      CustomTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new PaymentStatusActivityBinding((RelativeLayout) rootView, btnReturn, ivStatus,
          textView4, tvMobilenum, tvOrderId, tvStatus, view);
    }
    // The name lookup and message building happen only on failure, so a successful bind never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
