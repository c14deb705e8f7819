/*
 * Binds the activity_forgot layout, whose RelativeLayout root doubles as the layoutForgot field.
 * inflate turns the layout into a root view and hands it to bind. bind resolves six children by id
 * in order, takes layoutForgot from the root, and builds the binding only when every child is
 * found; otherwise it throws NullPointerException naming the first absent id.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityForgotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText forgotNumber;

  @NonNull
  public final CustomButton forgotReset;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The same object as the root returned by getRoot, taken directly from rootView in bind.
   */
  @NonNull
  public final RelativeLayout layoutForgot;

  @NonNull
  public final CustomTextView otpText;

  @NonNull
  public final LinearLayout tvForgCountryNote;

  /**
   * An ImageView, found under R.id.tv_login_name; likewise tvForgCountryNote is a LinearLayout, so
   * neither field offers text methods.
   */
  @NonNull
  public final ImageView tvLoginName;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ActivityForgotBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText forgotNumber, @NonNull CustomButton forgotReset,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout layoutForgot,
      @NonNull CustomTextView otpText, @NonNull LinearLayout tvForgCountryNote,
      @NonNull ImageView tvLoginName) {
    this.rootView = rootView;
    this.forgotNumber = forgotNumber;
    this.forgotReset = forgotReset;
    this.frameLayout = frameLayout;
    this.layoutForgot = layoutForgot;
    this.otpText = otpText;
    this.tvForgCountryNote = tvForgCountryNote;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment happens below so bind receives
    // this layout's root. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.forgot_number;
      CustomEditText forgotNumber = ViewBindings.findChildViewById(rootView, id);
      if (forgotNumber == null) {
        break missingId;
      }

      id = R.id.forgot_reset;
      CustomButton forgotReset = ViewBindings.findChildViewById(rootView, id);
      if (forgotReset == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Taken from rootView between the frameLayout and otp_text lookups. A root of another type
      // throws ClassCastException here, before otp_text and the later ids are checked.
      RelativeLayout layoutForgot = (RelativeLayout) rootView;

      id = R.id.otp_text;
      CustomTextView otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.tv_forg_country_note;
      LinearLayout tvForgCountryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvForgCountryNote == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      ImageView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      return new ActivityForgotBinding((RelativeLayout) rootView, forgotNumber, forgotReset,
          frameLayout, layoutForgot, otpText, tvForgCountryNote, tvLoginName);
    }
    // Builds the message from the resource name of the id held at the break, such as R.id.otp_text
    // when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
