/*
 * Binds an inflated inflate_my_course_semester layout, whose root is a CardView, to six views: two
 * ImageView, one LinearLayout and three CustomTextView fields, including txtTitleNew and
 * txtTotalProgress. The inflate methods inflate the layout and pass its root to bind. bind looks
 * up each id in a fixed order, throws on the first one it cannot find, and otherwise returns a
 * binding whose fields never change.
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

public final class InflateMyCourseSemesterBinding implements ViewBinding {
  /**
   * The root given to bind, cast to CardView, exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSemesterArrow;

  @NonNull
  public final LinearLayout semesterLayout;

  @NonNull
  public final ImageView semesterModicon;

  @NonNull
  public final CustomTextView semesterTitle;

  @NonNull
  public final CustomTextView txtTitleNew;

  @NonNull
  public final CustomTextView txtTotalProgress;

  /**
   * Private, so instances exist only through bind, which has already confirmed each view is
   * present.
   */
  private InflateMyCourseSemesterBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSemesterArrow, @NonNull LinearLayout semesterLayout,
      @NonNull ImageView semesterModicon, @NonNull CustomTextView semesterTitle,
      @NonNull CustomTextView txtTitleNew, @NonNull CustomTextView txtTotalProgress) {
    this.rootView = rootView;
    this.ivSemesterArrow = ivSemesterArrow;
    this.semesterLayout = semesterLayout;
    this.semesterModicon = semesterModicon;
    this.semesterTitle = semesterTitle;
    this.txtTitleNew = txtTitleNew;
    this.txtTotalProgress = txtTotalProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyCourseSemesterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMyCourseSemesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own CardView. The parent, if any, only
    // informs layout params.
    View root = inflater.inflate(R.layout.inflate_my_course_semester, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyCourseSemesterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups proceed from iv_semester_arrow to txt_total_progress. If semester_modicon, the
    // third, is null, id names it and the remaining three ids are skipped.
    missingId: {
      id = R.id.iv_semester_arrow;
      ImageView ivSemesterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSemesterArrow == null) {
        break missingId;
      }

      id = R.id.semester_layout;
      LinearLayout semesterLayout = ViewBindings.findChildViewById(rootView, id);
      if (semesterLayout == null) {
        break missingId;
      }

      id = R.id.semester_modicon;
      ImageView semesterModicon = ViewBindings.findChildViewById(rootView, id);
      if (semesterModicon == null) {
        break missingId;
      }

      id = R.id.semester_title;
      CustomTextView semesterTitle = ViewBindings.findChildViewById(rootView, id);
      if (semesterTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_new;
      CustomTextView txtTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNew == null) {
        break missingId;
      }

      id = R.id.txt_total_progress;
      CustomTextView txtTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalProgress == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. A non-CardView root throws ClassCastException at
      // this cast.
      return new InflateMyCourseSemesterBinding((CardView) rootView, ivSemesterArrow, semesterLayout,
          semesterModicon, semesterTitle, txtTitleNew, txtTotalProgress);
    }
    // Turns the failing id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
