/*
 * Binds an inflated inflate_my_course_module layout, whose root is a CardView, to six views: two
 * ImageView, one LinearLayout and three CustomTextView fields. The inflate overloads create the
 * view tree and pass its root to bind. bind finds each id in a fixed order and throws on the first
 * one that is missing. A returned binding therefore has every field set, and getRoot returns the
 * root.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMyCourseModuleBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CardView, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivModuleRead;

  @NonNull
  public final LinearLayout moduleLayout;

  @NonNull
  public final ImageView moduleModicon;

  @NonNull
  public final CustomTextView moduleTitle;

  @NonNull
  public final CustomTextView tvModuleCompleted;

  @NonNull
  public final CustomTextView tvModuleProgress;

  /**
   * Private; bind is the sole caller and supplies views it has already null-checked.
   */
  private InflateMyCourseModuleBinding(@NonNull CardView rootView, @NonNull ImageView ivModuleRead,
      @NonNull LinearLayout moduleLayout, @NonNull ImageView moduleModicon,
      @NonNull CustomTextView moduleTitle, @NonNull CustomTextView tvModuleCompleted,
      @NonNull CustomTextView tvModuleProgress) {
    this.rootView = rootView;
    this.ivModuleRead = ivModuleRead;
    this.moduleLayout = moduleLayout;
    this.moduleModicon = moduleModicon;
    this.moduleTitle = moduleTitle;
    this.tvModuleCompleted = tvModuleCompleted;
    this.tvModuleProgress = tvModuleProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyCourseModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMyCourseModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own CardView. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.inflate_my_course_module, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyCourseModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order iv_module_read, module_layout, module_modicon, module_title,
    // tv_module_completed, tv_module_progress. If both module_title and tv_module_progress were
    // absent, only module_title would be reported.
    missingId: {
      id = R.id.iv_module_read;
      ImageView ivModuleRead = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleRead == null) {
        break missingId;
      }

      id = R.id.module_layout;
      LinearLayout moduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleLayout == null) {
        break missingId;
      }

      id = R.id.module_modicon;
      ImageView moduleModicon = ViewBindings.findChildViewById(rootView, id);
      if (moduleModicon == null) {
        break missingId;
      }

      id = R.id.module_title;
      CustomTextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_module_completed;
      CustomTextView tvModuleCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleCompleted == null) {
        break missingId;
      }

      id = R.id.tv_module_progress;
      CustomTextView tvModuleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleProgress == null) {
        break missingId;
      }

      // Built only after all six lookups return views. A root that is not a CardView throws
      // ClassCastException here.
      return new InflateMyCourseModuleBinding((CardView) rootView, ivModuleRead, moduleLayout,
          moduleModicon, moduleTitle, tvModuleCompleted, tvModuleProgress);
    }
    // The id from the failed step becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
