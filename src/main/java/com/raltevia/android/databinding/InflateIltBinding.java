/*
 * Binds the ILT item layout: eight text views and two plain views under a LinearLayout root. The
 * text views cover attendance, availability, booking status, cancel, module, start date, course
 * name and venue. inflate creates the tree and calls bind. bind resolves all ten ids in a fixed
 * order and jumps to a shared error path at the first miss; otherwise it passes them to the
 * private constructor in the same order. Ids such as tv_module_name, tv_StartDate and view_line
 * also appear in other layouts, but each lookup searches only below this root.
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

public final class InflateIltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvAttend;

  @NonNull
  public final CustomTextView tvAvailable;

  @NonNull
  public final CustomTextView tvBookingStatus;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvModuleName;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView txtCourseName;

  @NonNull
  public final CustomTextView txtVenue;

  /**
   * viewCancel and viewLine are typed as plain View, so their ids accept any widget class.
   */
  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewLine;

  /**
   * Parameter order must match the argument order in bind; swapping two CustomTextView arguments
   * would still compile but bind the wrong views.
   */
  private InflateIltBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tvAttend,
      @NonNull CustomTextView tvAvailable, @NonNull CustomTextView tvBookingStatus,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvModuleName,
      @NonNull CustomTextView tvStartDate, @NonNull CustomTextView txtCourseName,
      @NonNull CustomTextView txtVenue, @NonNull View viewCancel, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAttend = tvAttend;
    this.tvAvailable = tvAvailable;
    this.tvBookingStatus = tvBookingStatus;
    this.tvCancel = tvCancel;
    this.tvModuleName = tvModuleName;
    this.tvStartDate = tvStartDate;
    this.txtCourseName = txtCourseName;
    this.txtVenue = txtVenue;
    this.viewCancel = viewCancel;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateIltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateIltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.inflate_ilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateIltBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps sets id and then looks it up; on a break, id names the failing view.
    missingId: {
      id = R.id.tv_attend;
      CustomTextView tvAttend = ViewBindings.findChildViewById(rootView, id);
      if (tvAttend == null) {
        break missingId;
      }

      id = R.id.tv_available;
      CustomTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      // Ids here mix cases, as in tv_BookingStatus and tv_Cancel, so the R.id names must match the
      // layout exactly.
      id = R.id.tv_BookingStatus;
      CustomTextView tvBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingStatus == null) {
        break missingId;
      }

      id = R.id.tv_Cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.txt_course_Name;
      CustomTextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txt_venue;
      CustomTextView txtVenue = ViewBindings.findChildViewById(rootView, id);
      if (txtVenue == null) {
        break missingId;
      }

      // The two plain-View lookups come last, so view_cancel or view_line is reported only when
      // all eight text views exist.
      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast is last; a root that is not a LinearLayout throws ClassCastException only
      // after every child was found.
      return new InflateIltBinding((LinearLayout) rootView, tvAttend, tvAvailable, tvBookingStatus,
          tvCancel, tvModuleName, tvStartDate, txtCourseName, txtVenue, viewCancel, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if txt_venue is missing, id is R.id.txt_venue and the message ends in
    // id/txt_venue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
