/*
 * Binds the R.layout.activity_document_preview tree, rooted at a RelativeLayout, to six typed
 * child views: two ImageViews, three CustomTextViews and a LinearLayout. inflate builds the tree
 * and passes it to bind. bind looks up each ID in a fixed order and calls the private constructor
 * only once all six are found. A missing view stops the lookups and raises an exception that names
 * its ID.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityDocumentPreviewBinding implements ViewBinding {
  /**
   * The tree's root, as received by bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomTextView btnUpload;

  @NonNull
  public final ImageView filePreview;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView txtFilePath;

  @NonNull
  public final CustomTextView txtFileSize;

  /**
   * Only bind calls this, after its checks, so all six public fields refer to views that were
   * found.
   */
  private ActivityDocumentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CustomTextView btnUpload, @NonNull ImageView filePreview,
      @NonNull LinearLayout llHeader, @NonNull CustomTextView txtFilePath,
      @NonNull CustomTextView txtFileSize) {
    this.rootView = rootView;
    this.back = back;
    this.btnUpload = btnUpload;
    this.filePreview = filePreview;
    this.llHeader = llHeader;
    this.txtFilePath = txtFilePath;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to resolve the root's layout parameters here; when attachToParent is true
    // the view is added explicitly below, which needs parent to be non-null, and it stays added
    // even if bind then throws.
    View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the ID of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      CustomTextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // If back and btn_upload are found but this lookup fails, the block is left with id equal to
      // R.id.filePreview, and ll_header, txt_file_path and txt_file_size are never searched.
      id = R.id.filePreview;
      ImageView filePreview = ViewBindings.findChildViewById(rootView, id);
      if (filePreview == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.txt_file_path;
      CustomTextView txtFilePath = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      CustomTextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the cast needs a RelativeLayout root and
      // otherwise throws ClassCastException.
      return new ActivityDocumentPreviewBinding((RelativeLayout) rootView, back, btnUpload,
          filePreview, llHeader, txtFilePath, txtFileSize);
    }
    // The integer ID is turned into its full resource name so that the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
