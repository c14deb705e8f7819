/*
 * Gives typed, final references to the two name fields and the submit button of the
 * user_info_dialog layout, whose root is a LinearLayout. inflate builds the tree and passes it to
 * bind, and a tree inflated elsewhere can go to bind directly. bind looks up the three children in
 * order and returns the holder only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing one.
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

import com.google.android.material.textfield.TextInputEditText;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

public final class UserInfoDialogBinding implements ViewBinding {
  /**
   * Root of the dialog content, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etUserFirstname;

  @NonNull
  public final TextInputEditText etUserLastname;

  @NonNull
  public final CustomButton userInfoSubmit;

  private UserInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etUserFirstname, @NonNull TextInputEditText etUserLastname,
      @NonNull CustomButton userInfoSubmit) {
    this.rootView = rootView;
    this.etUserFirstname = etUserFirstname;
    this.etUserLastname = etUserLastname;
    this.userInfoSubmit = userInfoSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so root is the dialog's own
    // root.
    View root = inflater.inflate(R.layout.user_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so a failed lookup that breaks out leaves the exception code
    // below with the right ID to report.
    missingId: {
      id = R.id.et_user_firstname;
      TextInputEditText etUserFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etUserFirstname == null) {
        break missingId;
      }

      id = R.id.et_user_lastname;
      TextInputEditText etUserLastname = ViewBindings.findChildViewById(rootView, id);
      if (etUserLastname == null) {
        break missingId;
      }

      id = R.id.user_info_submit;
      CustomButton userInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userInfoSubmit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new UserInfoDialogBinding((LinearLayout) rootView, etUserFirstname, etUserLastname,
          userInfoSubmit);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
