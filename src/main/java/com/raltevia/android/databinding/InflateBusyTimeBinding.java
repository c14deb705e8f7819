/*
 * Binds the busy-time item layout: a RelativeLayout root holding an image, five text views and a
 * divider view. inflate builds the view tree and hands it to bind. bind looks up seven children by
 * id, takes the root itself as main, and builds the holder only when every lookup succeeds. Any
 * absent child stops it with a NullPointerException naming that child.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateBusyTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalized field name matches the ModImage id used in bind.
   */
  @NonNull
  public final ImageView ModImage;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextView tvInterested;

  @NonNull
  public final CustomTextView tvModuleName;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final View viewLine;

  private InflateBusyTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ModImage,
      @NonNull RelativeLayout main, @NonNull CustomTextView tvInterested,
      @NonNull CustomTextView tvModuleName, @NonNull CustomTextView tvStartDate,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ModImage = ModImage;
    this.main = main;
    this.tvInterested = tvInterested;
    this.tvModuleName = tvModuleName;
    this.tvStartDate = tvStartDate;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_busy_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusyTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ModImage is checked before the root cast, so a layout missing it reports that id even if
      // the root is not a RelativeLayout.
      id = R.id.ModImage;
      ImageView ModImage = ViewBindings.findChildViewById(rootView, id);
      if (ModImage == null) {
        break missingId;
      }

      // The cast comes after the first lookup; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tv_Interested;
      CustomTextView tvInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvInterested == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      CustomTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tv_StartDate;
      CustomTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.txt_Duration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // view_line is typed as plain View, so any widget class with this id is accepted; the
      // CustomTextView lookups above throw ClassCastException if their id belongs to another type.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new InflateBusyTimeBinding((RelativeLayout) rootView, ModImage, main, tvInterested,
          tvModuleName, tvStartDate, txtDuration, txtName, viewLine);
    }
    // Reached only by a break, with id holding the last value assigned; for example,
    // R.id.txt_Duration when tv_StartDate was found but txt_Duration was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
