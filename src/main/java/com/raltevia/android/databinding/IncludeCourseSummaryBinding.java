/*
 * Binds a CardView-rooted summary layout that holds two linear layouts, a bar chart from the
 * MPAndroidChart library and a text view, exposed as final fields. inflate creates
 * R.layout.include_course_summary and passes it to bind. bind resolves the four ids in order and
 * builds the holder only if all are found, otherwise it throws with the missing id's name.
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

import com.github.mikephil.charting.charts.BarChart;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IncludeCourseSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout homeCourseSummaryLegend;

  @NonNull
  public final LinearLayout jobSummaryLayout;

  /**
   * Typed BarChart, so the layout element with this id must be that chart class or a subclass, or
   * assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final BarChart learningChart;

  @NonNull
  public final CustomTextView viewMore;

  private IncludeCourseSummaryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout homeCourseSummaryLegend, @NonNull LinearLayout jobSummaryLayout,
      @NonNull BarChart learningChart, @NonNull CustomTextView viewMore) {
    this.rootView = rootView;
    this.homeCourseSummaryLegend = homeCourseSummaryLegend;
    this.jobSummaryLayout = jobSummaryLayout;
    this.learningChart = learningChart;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, and the optional addView below is the only step that places the root inside
    // parent.
    View root = inflater.inflate(R.layout.include_course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id, so a break leaves the failing id available for the message;
   * if home_course_summary_legend is missing, none of the later three is searched.
   */
  @NonNull
  public static IncludeCourseSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_course_summary_legend;
      LinearLayout homeCourseSummaryLegend = ViewBindings.findChildViewById(rootView, id);
      if (homeCourseSummaryLegend == null) {
        break missingId;
      }

      id = R.id.job_summary_layout;
      LinearLayout jobSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobSummaryLayout == null) {
        break missingId;
      }

      // The lookup's generic return type is inferred as BarChart from this declaration.
      id = R.id.learning_chart;
      BarChart learningChart = ViewBindings.findChildViewById(rootView, id);
      if (learningChart == null) {
        break missingId;
      }

      id = R.id.view_more;
      CustomTextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // Constructed only after every lookup returned a view; the root must be a CardView for the
      // cast to pass.
      return new IncludeCourseSummaryBinding((CardView) rootView, homeCourseSummaryLegend,
          jobSummaryLayout, learningChart, viewMore);
    }
    // Turns the failing id into its resource name; an id unknown to the resources makes this call
    // throw before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
