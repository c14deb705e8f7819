/*
 * Binds the inflate_past_payment layout, a LinearLayout root with six CustomTextView children and
 * one CustomButton, tvFeeInvoiceDownload. Views come either through inflate, which builds the tree
 * from the layout and calls bind, or from calling bind on an existing root. bind checks all seven
 * ids before building the object, so a returned binding has every field set.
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

public final class InflatePastPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView textFeeAmount;

  @NonNull
  public final CustomTextView tvFeeDateText;

  /**
   * Typed as CustomButton; the view under tv_fee_invoice_download must be of that class, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CustomButton tvFeeInvoiceDownload;

  @NonNull
  public final CustomTextView tvFeeTxnId;

  @NonNull
  public final CustomTextView tvFeeTxnIdText;

  @NonNull
  public final CustomTextView tvPaidFeeAmount;

  @NonNull
  public final CustomTextView tvPaidFeeDate;

  /**
   * Private constructor; bind is its only caller in the class and passes views it has already
   * null-checked.
   */
  private InflatePastPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView textFeeAmount, @NonNull CustomTextView tvFeeDateText,
      @NonNull CustomButton tvFeeInvoiceDownload, @NonNull CustomTextView tvFeeTxnId,
      @NonNull CustomTextView tvFeeTxnIdText, @NonNull CustomTextView tvPaidFeeAmount,
      @NonNull CustomTextView tvPaidFeeDate) {
    this.rootView = rootView;
    this.textFeeAmount = textFeeAmount;
    this.tvFeeDateText = tvFeeDateText;
    this.tvFeeInvoiceDownload = tvFeeInvoiceDownload;
    this.tvFeeTxnId = tvFeeTxnId;
    this.tvFeeTxnIdText = tvFeeTxnIdText;
    this.tvPaidFeeAmount = tvPaidFeeAmount;
    this.tvPaidFeeDate = tvPaidFeeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attachment, which leaves the root unattached for the
   * caller to place.
   */
  @NonNull
  public static InflatePastPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is false in the inflater call, so the result is the layout root and not parent. addView
   * then attaches it when attachToParent is set, which requires parent to be non-null.
   */
  @NonNull
  public static InflatePastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_past_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatePastPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw, with id left on the failing id. Ids are tried in
    // field order, so if tv_fee_txnId and tv_paid_fee_date are both missing, only tv_fee_txnId is
    // reported.
    missingId: {
      id = R.id.text_fee_amount;
      CustomTextView textFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_fee_date_text;
      CustomTextView tvFeeDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDateText == null) {
        break missingId;
      }

      id = R.id.tv_fee_invoice_download;
      CustomButton tvFeeInvoiceDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeInvoiceDownload == null) {
        break missingId;
      }

      id = R.id.tv_fee_txnId;
      CustomTextView tvFeeTxnId = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTxnId == null) {
        break missingId;
      }

      id = R.id.tv_fee_txnId_text;
      CustomTextView tvFeeTxnIdText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTxnIdText == null) {
        break missingId;
      }

      id = R.id.tv_paid_fee_amount;
      CustomTextView tvPaidFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_paid_fee_date;
      CustomTextView tvPaidFeeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidFeeDate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes a LinearLayout root.
      return new InflatePastPaymentBinding((LinearLayout) rootView, textFeeAmount, tvFeeDateText,
          tvFeeInvoiceDownload, tvFeeTxnId, tvFeeTxnIdText, tvPaidFeeAmount, tvPaidFeeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
