/*
 * Gives typed access to the dialog_show_text layout: a LinearLayout root with two CustomTextView
 * children exposed as final fields. inflate produces the view tree and bind resolves both children
 * by ID, throwing if either one is absent.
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
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogShowTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvDialogLabelText;

  @NonNull
  public final CustomTextView tvTextDialogClose;

  /**
   * No null checks are needed here because bind rejects a missing child before it calls the
   * constructor.
   */
  private DialogShowTextBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvDialogLabelText, @NonNull CustomTextView tvTextDialogClose) {
    this.rootView = rootView;
    this.tvDialogLabelText = tvDialogLabelText;
    this.tvTextDialogClose = tvTextDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_text, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_dialog_label_text;
      CustomTextView tvDialogLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLabelText == null) {
        break missingId;
      }

      id = R.id.tv_text_dialog_close;
      CustomTextView tvTextDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDialogClose == null) {
        break missingId;
      }

      return new DialogShowTextBinding((LinearLayout) rootView, tvDialogLabelText,
          tvTextDialogClose);
    }
    // The message is the fixed prefix followed by the resource name, for example "Missing required
    // view with ID: " plus the package:id/tv_text_dialog_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
