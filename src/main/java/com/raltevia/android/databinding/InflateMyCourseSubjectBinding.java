/*
 * Binds an inflated inflate_my_course_subject layout, whose root is a CardView, to three views: a
 * LinearLayout and two CustomTextView fields. The inflate methods inflate the layout and pass its
 * root to bind, which checks the three ids in order and throws on the first missing one. A binding
 * is returned only when all three views are present.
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
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMyCourseSubjectBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CardView, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final CustomTextView subjectModicon;

  @NonNull
  public final CustomTextView subjectTitle;

  /**
   * Called only by bind, with views it has already checked for null.
   */
  private InflateMyCourseSubjectBinding(@NonNull CardView rootView,
      @NonNull LinearLayout subjectLayout, @NonNull CustomTextView subjectModicon,
      @NonNull CustomTextView subjectTitle) {
    this.rootView = rootView;
    this.subjectLayout = subjectLayout;
    this.subjectModicon = subjectModicon;
    this.subjectTitle = subjectTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyCourseSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMyCourseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's CardView. A non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.inflate_my_course_subject, parent, false);
    // A non-null parent is required here, since addView is called on it when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyCourseSubjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is subject_layout, subject_modicon, subject_title. If subject_modicon is missing, id
    // holds R.id.subject_modicon and subject_title is never searched.
    missingId: {
      id = R.id.subject_layout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.subject_modicon;
      CustomTextView subjectModicon = ViewBindings.findChildViewById(rootView, id);
      if (subjectModicon == null) {
        break missingId;
      }

      id = R.id.subject_title;
      CustomTextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      // Reached when all three lookups succeed. The cast throws ClassCastException for a
      // non-CardView root.
      return new InflateMyCourseSubjectBinding((CardView) rootView, subjectLayout, subjectModicon,
          subjectTitle);
    }
    // Resolves the id of the failed lookup to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
