/*
 * Wraps one inflated inflate_live_schedule_zoom layout, whose root is a LinearLayout, and keeps
 * typed references to nine views found under it: a CardView, a LinearLayout for date and time, and
 * seven CustomTextView fields. Both inflate methods inflate the layout and then pass the root to
 * bind, and bind can also be called on a view that is already inflated. bind looks up every id in
 * a fixed order and calls the private constructor only when all of them are found, so an instance
 * never holds a missing view. The fields are final and never change after construction.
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

public final class InflateLiveScheduleZoomBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout dateTimeLayout;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvJoinNow;

  @NonNull
  public final CustomTextView tvSchCourseName;

  @NonNull
  public final CustomTextView tvSchDay;

  @NonNull
  public final CustomTextView tvSchMonth;

  @NonNull
  public final CustomTextView tvSchStartDuration;

  @NonNull
  public final CustomTextView tvSchTitle;

  /**
   * Private, so bind is the only way to get an instance. It just stores references that bind has
   * already checked for null.
   */
  private InflateLiveScheduleZoomBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull LinearLayout dateTimeLayout, @NonNull CustomTextView tvDuration,
      @NonNull CustomTextView tvJoinNow, @NonNull CustomTextView tvSchCourseName,
      @NonNull CustomTextView tvSchDay, @NonNull CustomTextView tvSchMonth,
      @NonNull CustomTextView tvSchStartDuration, @NonNull CustomTextView tvSchTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.dateTimeLayout = dateTimeLayout;
    this.tvDuration = tvDuration;
    this.tvJoinNow = tvJoinNow;
    this.tvSchCourseName = tvSchCourseName;
    this.tvSchDay = tvSchDay;
    this.tvSchMonth = tvSchMonth;
    this.tvSchStartDuration = tvSchStartDuration;
    this.tvSchTitle = tvSchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLiveScheduleZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLiveScheduleZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and any
    // attaching happens through addView below, so root is always the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.inflate_live_schedule_zoom, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLiveScheduleZoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // If tv_duration and tv_sch_title were both absent, the checks would stop at tv_duration and
    // report only that one.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.date_time_layout;
      LinearLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_Join_now;
      CustomTextView tvJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = R.id.tv_sch_Course_name;
      CustomTextView tvSchCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchCourseName == null) {
        break missingId;
      }

      id = R.id.tv_sch_day;
      CustomTextView tvSchDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSchDay == null) {
        break missingId;
      }

      id = R.id.tv_sch_month;
      CustomTextView tvSchMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSchMonth == null) {
        break missingId;
      }

      id = R.id.tv_sch_Start_duration;
      CustomTextView tvSchStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSchStartDuration == null) {
        break missingId;
      }

      id = R.id.tv_sch_title;
      CustomTextView tvSchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new InflateLiveScheduleZoomBinding((LinearLayout) rootView, cardview, dateTimeLayout,
          tvDuration, tvJoinNow, tvSchCourseName, tvSchDay, tvSchMonth, tvSchStartDuration,
          tvSchTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
