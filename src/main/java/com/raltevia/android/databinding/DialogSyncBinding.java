/*
 * Gives typed access to the dialog_sync layout: a LinearLayout root holding a CustomButton and a
 * CustomTextView. inflate builds the tree and calls bind. bind returns an instance only when both
 * children are found, and otherwise throws, naming the missing ID.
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

public final class DialogSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btSyncSkip;

  @NonNull
  public final CustomTextView tvSyncText;

  private DialogSyncBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btSyncSkip,
      @NonNull CustomTextView tvSyncText) {
    this.rootView = rootView;
    this.btSyncSkip = btSyncSkip;
    this.tvSyncText = tvSyncText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's layout params, but the root is never attached here; this
    // keeps the returned view as the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // bt_sync_skip is checked first, so if both views are missing the error names bt_sync_skip and
    // tv_sync_text is never looked up.
    missingId: {
      id = R.id.bt_sync_skip;
      CustomButton btSyncSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSyncSkip == null) {
        break missingId;
      }

      id = R.id.tv_sync_text;
      CustomTextView tvSyncText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new DialogSyncBinding((LinearLayout) rootView, btSyncSkip, tvSyncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
