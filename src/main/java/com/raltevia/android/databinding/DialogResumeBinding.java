/*
 * Gives typed access to the dialog_resume layout: a CardView root holding an AppCompatCheckBox and
 * four CustomTextViews. inflate creates the views from the layout and delegates to bind. bind can
 * also be called directly on a view tree inflated elsewhere, as long as that tree contains all
 * five IDs.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogResumeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbDiaDefault;

  @NonNull
  public final CustomTextView tvDiaHeader;

  @NonNull
  public final CustomTextView tvDiaResume;

  @NonNull
  public final CustomTextView tvDiaStart;

  @NonNull
  public final CustomTextView tvDiaText;

  /**
   * Private, so an instance exists only after bind has found every child; the constructor itself
   * only stores the references.
   */
  private DialogResumeBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbDiaDefault, @NonNull CustomTextView tvDiaHeader,
      @NonNull CustomTextView tvDiaResume, @NonNull CustomTextView tvDiaStart,
      @NonNull CustomTextView tvDiaText) {
    this.rootView = rootView;
    this.cbDiaDefault = cbDiaDefault;
    this.tvDiaHeader = tvDiaHeader;
    this.tvDiaResume = tvDiaResume;
    this.tvDiaStart = tvDiaStart;
    this.tvDiaText = tvDiaText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to build layout params
    // from, and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the inflater returns the card itself and bind
    // can cast it.
    View root = inflater.inflate(R.layout.dialog_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code,
    // with id still holding the ID that failed. For example, if tv_dia_resume is absent, id stays
    // R.id.tv_dia_resume and the checks for tv_dia_start and tv_dia_text never run.
    missingId: {
      id = R.id.cb_dia_default;
      AppCompatCheckBox cbDiaDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDiaDefault == null) {
        break missingId;
      }

      id = R.id.tv_dia_header;
      CustomTextView tvDiaHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaHeader == null) {
        break missingId;
      }

      id = R.id.tv_dia_resume;
      CustomTextView tvDiaResume = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaResume == null) {
        break missingId;
      }

      id = R.id.tv_dia_start;
      CustomTextView tvDiaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaStart == null) {
        break missingId;
      }

      id = R.id.tv_dia_text;
      CustomTextView tvDiaText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaText == null) {
        break missingId;
      }

      return new DialogResumeBinding((CardView) rootView, cbDiaDefault, tvDiaHeader, tvDiaResume,
          tvDiaStart, tvDiaText);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // entry from the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
