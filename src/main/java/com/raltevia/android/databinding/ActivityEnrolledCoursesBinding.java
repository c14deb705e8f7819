/*
 * Gives typed access to the six child views of the activity_enrolled_courses layout, whose root
 * must be a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which also accepts a root inflated elsewhere. bind either returns a binding with every field
 * filled or throws, so no field is null on an instance.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityEnrolledCoursesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it holds the RelativeLayout type only through the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardNoCourses;

  @NonNull
  public final RecyclerView courseRecycleview;

  @NonNull
  public final Toolbar enrolledCoursesToolbar;

  @NonNull
  public final ProgressBar pbEnrolledLoader;

  @NonNull
  public final SwipeRefreshLayout swipeCourseEnroll;

  @NonNull
  public final CustomTextView tvNoCourses;

  /**
   * Reachable only through bind, which has already null-checked every argument.
   */
  private ActivityEnrolledCoursesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardNoCourses, @NonNull RecyclerView courseRecycleview,
      @NonNull Toolbar enrolledCoursesToolbar, @NonNull ProgressBar pbEnrolledLoader,
      @NonNull SwipeRefreshLayout swipeCourseEnroll, @NonNull CustomTextView tvNoCourses) {
    this.rootView = rootView;
    this.cardNoCourses = cardNoCourses;
    this.courseRecycleview = courseRecycleview;
    this.enrolledCoursesToolbar = enrolledCoursesToolbar;
    this.pbEnrolledLoader = pbEnrolledLoader;
    this.swipeCourseEnroll = swipeCourseEnroll;
    this.tvNoCourses = tvNoCourses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but attaches manually, so bind always receives the layout's own root.
   * Calling with attachToParent true and a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enrolled_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnrolledCoursesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups run in field order, and the first that returns null breaks out with id still
    // set. For example, a layout lacking swipe_course_enroll fails with id equal to
    // R.id.swipe_course_enroll even though the four views before it were found.
    missingId: {
      id = R.id.card_no_courses;
      LinearLayout cardNoCourses = ViewBindings.findChildViewById(rootView, id);
      if (cardNoCourses == null) {
        break missingId;
      }

      id = R.id.course_recycleview;
      RecyclerView courseRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (courseRecycleview == null) {
        break missingId;
      }

      id = R.id.enrolled_courses_toolbar;
      Toolbar enrolledCoursesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (enrolledCoursesToolbar == null) {
        break missingId;
      }

      id = R.id.pb_enrolled_loader;
      ProgressBar pbEnrolledLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbEnrolledLoader == null) {
        break missingId;
      }

      id = R.id.swipe_course_enroll;
      SwipeRefreshLayout swipeCourseEnroll = ViewBindings.findChildViewById(rootView, id);
      if (swipeCourseEnroll == null) {
        break missingId;
      }

      id = R.id.tv_no_courses;
      CustomTextView tvNoCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCourses == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only when
      // all six children exist.
      return new ActivityEnrolledCoursesBinding((RelativeLayout) rootView, cardNoCourses,
          courseRecycleview, enrolledCoursesToolbar, pbEnrolledLoader, swipeCourseEnroll,
          tvNoCourses);
    }
    // Converts the id to its resource name so the message identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
