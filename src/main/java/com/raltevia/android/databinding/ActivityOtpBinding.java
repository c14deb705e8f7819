/*
 * Binds the activity_otp layout into a holder with typed fields for its frame, edit text, button,
 * two text views and image. inflate builds the tree and passes the root to bind. bind resolves six
 * children in a fixed order, throws with the first missing id, and reuses the root itself as the
 * otpLayout field. A holder is only produced when all six looked-up children exist.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout otpLayout;

  @NonNull
  public final CustomEditText otpOtp;

  @NonNull
  public final CustomButton otpRegister;

  @NonNull
  public final CustomTextView otpResend;

  @NonNull
  public final CustomTextView otpText;

  @NonNull
  public final ImageView tvLoginName;

  private ActivityOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout otpLayout,
      @NonNull CustomEditText otpOtp, @NonNull CustomButton otpRegister,
      @NonNull CustomTextView otpResend, @NonNull CustomTextView otpText,
      @NonNull ImageView tvLoginName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.otpLayout = otpLayout;
    this.otpOtp = otpOtp;
    this.otpRegister = otpRegister;
    this.otpResend = otpResend;
    this.otpText = otpText;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it. The explicit addView below
    // attaches it only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the exception below names exactly the view that ended
      // the block.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // otpLayout is not searched for: it is the root view cast to RelativeLayout, so otpLayout
      // and getRoot() return the same object. id is left unchanged because this step cannot fail
      // by a break.
      RelativeLayout otpLayout = (RelativeLayout) rootView;

      id = R.id.otp_otp;
      CustomEditText otpOtp = ViewBindings.findChildViewById(rootView, id);
      if (otpOtp == null) {
        break missingId;
      }

      id = R.id.otp_register;
      CustomButton otpRegister = ViewBindings.findChildViewById(rootView, id);
      if (otpRegister == null) {
        break missingId;
      }

      id = R.id.otp_resend;
      CustomTextView otpResend = ViewBindings.findChildViewById(rootView, id);
      if (otpResend == null) {
        break missingId;
      }

      id = R.id.otp_text;
      CustomTextView otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      ImageView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      // Both rootView and otpLayout refer to the one RelativeLayout passed in, so changes made
      // through either field show in both.
      return new ActivityOtpBinding((RelativeLayout) rootView, frameLayout, otpLayout, otpOtp,
          otpRegister, otpResend, otpText, tvLoginName);
    }
    // For example, if otp_resend is absent, the frame, edit text and button are found, id ends as
    // R.id.otp_resend, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
