/*
 * Gives typed access to the dialog_select_documents_from layout: a CardView root with four
 * LinearLayout children, each exposed as a final field. inflate hands the inflated tree to bind.
 * bind requires all four IDs beneath the root and fails on the first one that is absent.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class DialogSelectDocumentsFromBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind fills each field from its matching ID: LLCamera from R.id.LL_Camera, LLFileManger from
   * R.id.LL_FileManger, LLOther from R.id.LL_Other and llGallery from R.id.ll_Gallery.
   */
  @NonNull
  public final LinearLayout LLCamera;

  @NonNull
  public final LinearLayout LLFileManger;

  @NonNull
  public final LinearLayout LLOther;

  @NonNull
  public final LinearLayout llGallery;

  private DialogSelectDocumentsFromBinding(@NonNull CardView rootView,
      @NonNull LinearLayout LLCamera, @NonNull LinearLayout LLFileManger,
      @NonNull LinearLayout LLOther, @NonNull LinearLayout llGallery) {
    this.rootView = rootView;
    this.LLCamera = LLCamera;
    this.LLFileManger = LLFileManger;
    this.LLOther = LLOther;
    this.llGallery = llGallery;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDocumentsFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDocumentsFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the CardView root instead of the parent; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_select_documents_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDocumentsFromBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Checking stops at the first null. For example, if LL_FileManger is missing, LL_Other and
    // ll_Gallery are never looked up and the message names LL_FileManger.
    missingId: {
      id = R.id.LL_Camera;
      LinearLayout LLCamera = ViewBindings.findChildViewById(rootView, id);
      if (LLCamera == null) {
        break missingId;
      }

      id = R.id.LL_FileManger;
      LinearLayout LLFileManger = ViewBindings.findChildViewById(rootView, id);
      if (LLFileManger == null) {
        break missingId;
      }

      id = R.id.LL_Other;
      LinearLayout LLOther = ViewBindings.findChildViewById(rootView, id);
      if (LLOther == null) {
        break missingId;
      }

      id = R.id.ll_Gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new DialogSelectDocumentsFromBinding((CardView) rootView, LLCamera, LLFileManger,
          LLOther, llGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
