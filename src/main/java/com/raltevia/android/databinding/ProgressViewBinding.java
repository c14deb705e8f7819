/*
 * Binds progress_view, a LinearLayout root with one text view, and exposes the root a second time
 * as progressLayout. inflate creates the tree and hands it to bind. bind requires dialog_text to
 * be present beneath the root and otherwise throws.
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

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dialogText;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout progressLayout;

  private ProgressViewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dialogText,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and has no parent layout parameters
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so afterwards when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_text;
      CustomTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match the root itself. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout progressLayout = (LinearLayout) rootView;

      return new ProgressViewBinding((LinearLayout) rootView, dialogText, progressLayout);
    }
    // The only break comes from a missing dialog_text, so id always equals R.id.dialog_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
