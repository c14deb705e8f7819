/*
 * Binds a small LinearLayout placeholder holding an image and a text view, exposing both plus the
 * root as final fields. inflate creates R.layout.include_bottom_placeholder and passes it to bind,
 * which checks the two children in order. Unlike the other holders, one field is the root itself
 * rather than a looked-up child.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IncludeBottomPlaceholderBinding implements ViewBinding {
  /**
   * Refers to the same object as llBottom once bind has run, because the layout's root carries the
   * ll_bottom id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginRaltevia;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final CustomTextView tvLoginPowered;

  private IncludeBottomPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginRaltevia, @NonNull LinearLayout llBottom,
      @NonNull CustomTextView tvLoginPowered) {
    this.rootView = rootView;
    this.ivLoginRaltevia = ivLoginRaltevia;
    this.llBottom = llBottom;
    this.tvLoginPowered = tvLoginPowered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens only in the flag check below, never inside the inflater call.
    View root = inflater.inflate(R.layout.include_bottom_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_login_raltevia;
      ImageView ivLoginRaltevia = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRaltevia == null) {
        break missingId;
      }

      // No lookup and no null check are needed here because the root is the ll_bottom view; the
      // cast requires the root to be a LinearLayout, and id is left pointing at iv_login_raltevia.
      LinearLayout llBottom = (LinearLayout) rootView;

      // id is reassigned only here, so a missing tv_login_powered is reported under its own name.
      id = R.id.tv_login_powered;
      CustomTextView tvLoginPowered = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPowered == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llBottom, so both fields refer to
      // one view.
      return new IncludeBottomPlaceholderBinding((LinearLayout) rootView, ivLoginRaltevia, llBottom,
          tvLoginPowered);
    }
    // A break from either lookup lands here with id set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
