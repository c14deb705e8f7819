/*
 * Binds inflate_rating_list, a LinearLayout root holding the rating bar rbFeedback and the text
 * view tvFbTitle. inflate creates the tree and calls bind, which returns a binding only when both
 * views are found by id.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateRatingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatRatingBar, so the view with id rb_feedback must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatRatingBar rbFeedback;

  @NonNull
  public final CustomTextView tvFbTitle;

  private InflateRatingListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar rbFeedback, @NonNull CustomTextView tvFbTitle) {
    this.rootView = rootView;
    this.rbFeedback = rbFeedback;
    this.tvFbTitle = tvFbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation. When attachToParent is true the root is
   * added afterwards, so the return value is still this layout's root.
   */
  @NonNull
  public static InflateRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRatingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing rb_feedback or tv_fb_title breaks to the throw, with id naming it; rb_feedback is
    // checked first.
    missingId: {
      id = R.id.rb_feedback;
      AppCompatRatingBar rbFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedback == null) {
        break missingId;
      }

      id = R.id.tv_fb_title;
      CustomTextView tvFbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFbTitle == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout.
      return new InflateRatingListBinding((LinearLayout) rootView, rbFeedback, tvFbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
