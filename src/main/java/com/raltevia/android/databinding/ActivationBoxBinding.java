/*
 * Binds the activation_box layout, a LinearLayout root holding two CustomButtons and a
 * CustomEditText, to typed fields. The inflate overloads create the view tree and delegate to
 * bind, which fetches the three children by ID and throws on the first missing one, so a returned
 * binding never holds a null view.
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
import com.qualelix.raltevia.CustomUI.CustomEditText;

public final class ActivationBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton smsCancel;

  @NonNull
  public final CustomEditText smsKey;

  @NonNull
  public final CustomButton smsSubmit;

  private ActivationBoxBinding(@NonNull LinearLayout rootView, @NonNull CustomButton smsCancel,
      @NonNull CustomEditText smsKey, @NonNull CustomButton smsSubmit) {
    this.rootView = rootView;
    this.smsCancel = smsCancel;
    this.smsKey = smsKey;
    this.smsSubmit = smsSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activation_box, parent, false);
    // Requires a non-null parent when true, because addView is called without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationBoxBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here; the id variable then names the child that failed, checked
    // in the order sms_cancel, sms_key, sms_submit.
    missingId: {
      id = R.id.sms_cancel;
      CustomButton smsCancel = ViewBindings.findChildViewById(rootView, id);
      if (smsCancel == null) {
        break missingId;
      }

      id = R.id.sms_key;
      CustomEditText smsKey = ViewBindings.findChildViewById(rootView, id);
      if (smsKey == null) {
        break missingId;
      }

      id = R.id.sms_submit;
      CustomButton smsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (smsSubmit == null) {
        break missingId;
      }

      // Casting requires the root of activation_box to be a LinearLayout.
      return new ActivationBoxBinding((LinearLayout) rootView, smsCancel, smsKey, smsSubmit);
    }
    // Reports the missing view by its resource name instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
