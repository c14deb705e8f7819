/*
 * Binds the inflate_mycourses layout, a CardView root with ten named descendants such as
 * courseTitle, courseProgress and mycourseLogo. inflate creates the tree and calls bind, and bind
 * also accepts a tree inflated elsewhere. bind resolves the ten ids in a fixed order and stops at
 * the first one it cannot find, so an instance exists only when every view is present.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMycoursesBinding implements ViewBinding {
  /**
   * The outer CardView, returned by getRoot with its narrow type so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout courseCardLayout;

  @NonNull
  public final CustomTextView courseDuration;

  @NonNull
  public final CustomTextView coursePercentage;

  @NonNull
  public final ProgressBar courseProgress;

  /**
   * Typed as plain View, as is homeChallengerView, so the layout may use any widget for these ids
   * without bind failing on a type check.
   */
  @NonNull
  public final View courseStatusColor;

  @NonNull
  public final LinearLayout courseStatusLayout;

  @NonNull
  public final CustomTextView courseTitle;

  @NonNull
  public final View homeChallengerView;

  @NonNull
  public final ImageView mycourseLogo;

  @NonNull
  public final CustomTextView tvCourseStatus;

  private InflateMycoursesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout courseCardLayout, @NonNull CustomTextView courseDuration,
      @NonNull CustomTextView coursePercentage, @NonNull ProgressBar courseProgress,
      @NonNull View courseStatusColor, @NonNull LinearLayout courseStatusLayout,
      @NonNull CustomTextView courseTitle, @NonNull View homeChallengerView,
      @NonNull ImageView mycourseLogo, @NonNull CustomTextView tvCourseStatus) {
    this.rootView = rootView;
    this.courseCardLayout = courseCardLayout;
    this.courseDuration = courseDuration;
    this.coursePercentage = coursePercentage;
    this.courseProgress = courseProgress;
    this.courseStatusColor = courseStatusColor;
    this.courseStatusLayout = courseStatusLayout;
    this.courseTitle = courseTitle;
    this.homeChallengerView = homeChallengerView;
    this.mycourseLogo = mycourseLogo;
    this.tvCourseStatus = tvCourseStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no container, the root's
   * layout_ attributes produce no layout params, so whatever the root is later added to decides
   * them.
   */
  @NonNull
  public static InflateMycoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call passes attach false even when attachToParent is true, because attaching
   * there would return the parent instead of the card. The card is then added by hand. A null
   * parent with attachToParent true throws from addView.
   */
  @NonNull
  public static InflateMycoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_mycourses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up among rootView's descendants and the result is assigned to the field's
   * type. A view of the wrong class under a known id fails with ClassCastException at that
   * assignment rather than being reported as missing.
   */
  @NonNull
  public static InflateMycoursesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and reaches the
    // throw with id still set to the id that failed.
    missingId: {
      id = R.id.course_card_layout;
      LinearLayout courseCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseCardLayout == null) {
        break missingId;
      }

      id = R.id.course_duration;
      CustomTextView courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
        break missingId;
      }

      id = R.id.course_percentage;
      CustomTextView coursePercentage = ViewBindings.findChildViewById(rootView, id);
      if (coursePercentage == null) {
        break missingId;
      }

      id = R.id.course_progress;
      ProgressBar courseProgress = ViewBindings.findChildViewById(rootView, id);
      if (courseProgress == null) {
        break missingId;
      }

      id = R.id.course_status_color;
      View courseStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (courseStatusColor == null) {
        break missingId;
      }

      id = R.id.course_status_layout;
      LinearLayout courseStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseStatusLayout == null) {
        break missingId;
      }

      id = R.id.course_title;
      CustomTextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.home_challenger_view;
      View homeChallengerView = ViewBindings.findChildViewById(rootView, id);
      if (homeChallengerView == null) {
        break missingId;
      }

      id = R.id.mycourse_logo;
      ImageView mycourseLogo = ViewBindings.findChildViewById(rootView, id);
      if (mycourseLogo == null) {
        break missingId;
      }

      id = R.id.tv_course_status;
      CustomTextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      // rootView must itself be a CardView, or this cast throws ClassCastException even though
      // every child was found.
      return new InflateMycoursesBinding((CardView) rootView, courseCardLayout, courseDuration,
          coursePercentage, courseProgress, courseStatusColor, courseStatusLayout, courseTitle,
          homeChallengerView, mycourseLogo, tvCourseStatus);
    }
    // For example, if course_progress and mycourse_logo are both absent, the lookups stop at
    // course_progress, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
