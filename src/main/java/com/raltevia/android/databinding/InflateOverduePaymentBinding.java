/*
 * Binds the inflate_overdue_payment layout, a LinearLayout root holding btFeePayNow,
 * feeDesignView, feeTextOverdue and tvFeeDueAmount. inflate produces the view tree and delegates
 * to bind. bind finds all four views by id and only then constructs the binding, throwing on the
 * first id it cannot find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateOverduePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btFeePayNow;

  /**
   * Plain View type, so bind imposes no widget class on this id.
   */
  @NonNull
  public final View feeDesignView;

  @NonNull
  public final CustomTextView feeTextOverdue;

  @NonNull
  public final CustomTextView tvFeeDueAmount;

  private InflateOverduePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btFeePayNow, @NonNull View feeDesignView,
      @NonNull CustomTextView feeTextOverdue, @NonNull CustomTextView tvFeeDueAmount) {
    this.rootView = rootView;
    this.btFeePayNow = btFeePayNow;
    this.feeDesignView = feeDesignView;
    this.feeTextOverdue = feeTextOverdue;
    this.tvFeeDueAmount = tvFeeDueAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateOverduePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root while attach stays false, so
   * bind always receives the LinearLayout root. The root is added to parent afterwards only when
   * asked.
   */
  @NonNull
  public static InflateOverduePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_overdue_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateOverduePaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bt_fee_pay_now, fee_design_view, fee_text_overdue,
    // tv_fee_due_amount. A break leaves id at the failing entry, which the throw below turns into
    // a resource name.
    missingId: {
      id = R.id.bt_fee_pay_now;
      CustomButton btFeePayNow = ViewBindings.findChildViewById(rootView, id);
      if (btFeePayNow == null) {
        break missingId;
      }

      id = R.id.fee_design_view;
      View feeDesignView = ViewBindings.findChildViewById(rootView, id);
      if (feeDesignView == null) {
        break missingId;
      }

      id = R.id.fee_text_overdue;
      CustomTextView feeTextOverdue = ViewBindings.findChildViewById(rootView, id);
      if (feeTextOverdue == null) {
        break missingId;
      }

      id = R.id.tv_fee_due_amount;
      CustomTextView tvFeeDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDueAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InflateOverduePaymentBinding((LinearLayout) rootView, btFeePayNow, feeDesignView,
          feeTextOverdue, tvFeeDueAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
