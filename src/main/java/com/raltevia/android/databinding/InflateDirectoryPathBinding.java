/*
 * Binds the directory-path layout: an editable path field plus cancel, delete and submit labels
 * under a LinearLayout root. Both inflate overloads end in bind, which requires all four children
 * and returns a holder whose fields are final and non-null.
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
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateDirectoryPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable child; its lookup is typed CustomEditText, so a plain text view carrying
   * et_directory_path fails the cast in bind.
   */
  @NonNull
  public final CustomEditText etDirectoryPath;

  @NonNull
  public final CustomTextView tvDirCancel;

  @NonNull
  public final CustomTextView tvDirDelete;

  @NonNull
  public final CustomTextView tvDirSubmit;

  private InflateDirectoryPathBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etDirectoryPath, @NonNull CustomTextView tvDirCancel,
      @NonNull CustomTextView tvDirDelete, @NonNull CustomTextView tvDirSubmit) {
    this.rootView = rootView;
    this.etDirectoryPath = etDirectoryPath;
    this.tvDirCancel = tvDirCancel;
    this.tvDirDelete = tvDirDelete;
    this.tvDirSubmit = tvDirSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateDirectoryPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateDirectoryPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_directory_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateDirectoryPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First check; if et_directory_path is missing, nothing else is looked up and the message
      // names it.
      id = R.id.et_directory_path;
      CustomEditText etDirectoryPath = ViewBindings.findChildViewById(rootView, id);
      if (etDirectoryPath == null) {
        break missingId;
      }

      id = R.id.tv_dir_cancel;
      CustomTextView tvDirCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDirCancel == null) {
        break missingId;
      }

      id = R.id.tv_dir_delete;
      CustomTextView tvDirDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDirDelete == null) {
        break missingId;
      }

      // Last check; a missing tv_dir_submit is reported only when the three earlier ids resolved.
      id = R.id.tv_dir_submit;
      CustomTextView tvDirSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDirSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new InflateDirectoryPathBinding((LinearLayout) rootView, etDirectoryPath, tvDirCancel,
          tvDirDelete, tvDirSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
