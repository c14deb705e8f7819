/*
 * Inflates the course-summary legend layout, or wraps one that is already inflated, and exposes
 * its two text views as fields. Both inflate overloads end in bind, which finds each child by id
 * in a fixed order and returns a holder with final fields whose root is a LinearLayout.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflaceCourseSummaryLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView courseLegendColor;

  @NonNull
  public final CustomTextView courseLegendName;

  /**
   * Private, so instances come only from bind, after every required child has been found non-null.
   */
  private InflaceCourseSummaryLegendBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView courseLegendColor, @NonNull CustomTextView courseLegendName) {
    this.rootView = rootView;
    this.courseLegendColor = courseLegendColor;
    this.courseLegendName = courseLegendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflaceCourseSummaryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflaceCourseSummaryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, but a non-null parent still supplies layout params; attaching
    // is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.inflace_course_summary_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflaceCourseSummaryLegendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first child not found; if
    // both are absent, that is course_legend_color.
    missingId: {
      id = R.id.course_legend_color;
      CustomTextView courseLegendColor = ViewBindings.findChildViewById(rootView, id);
      if (courseLegendColor == null) {
        break missingId;
      }

      id = R.id.course_legend_name;
      CustomTextView courseLegendName = ViewBindings.findChildViewById(rootView, id);
      if (courseLegendName == null) {
        break missingId;
      }

      return new InflaceCourseSummaryLegendBinding((LinearLayout) rootView, courseLegendColor,
          courseLegendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, ending in
    // id/course_legend_name when only the name view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
