/*
 * Holds typed references into the R.layout.activity_course_semesters tree. Both inflate overloads
 * build the tree and pass it to bind. bind finds the toolbar, progress bar, list and text view by
 * ID, in that order, and builds the object only if none is missing. The root must be a
 * LinearLayout.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityCourseSemestersBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar courseSemesterToolbar;

  @NonNull
  public final ProgressBar semesterLoader;

  @NonNull
  public final RecyclerView semesterRecycleView;

  @NonNull
  public final CustomTextView tvSemesterNoData;

  /**
   * Only bind calls this, after its null checks, which is what keeps the four public fields
   * non-null.
   */
  private ActivityCourseSemestersBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar courseSemesterToolbar, @NonNull ProgressBar semesterLoader,
      @NonNull RecyclerView semesterRecycleView, @NonNull CustomTextView tvSemesterNoData) {
    this.rootView = rootView;
    this.courseSemesterToolbar = courseSemesterToolbar;
    this.semesterLoader = semesterLoader;
    this.semesterRecycleView = semesterRecycleView;
    this.tvSemesterNoData = tvSemesterNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSemestersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSemestersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching forced off, the inflater uses parent only to resolve layout parameters; a
    // true attachToParent then adds the view explicitly, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_course_semesters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSemestersBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break it names the missing view; lookups stop
    // at the first miss.
    int id;
    missingId: {
      id = R.id.course_semester_toolbar;
      Toolbar courseSemesterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (courseSemesterToolbar == null) {
        break missingId;
      }

      id = R.id.semester_loader;
      ProgressBar semesterLoader = ViewBindings.findChildViewById(rootView, id);
      if (semesterLoader == null) {
        break missingId;
      }

      // Checked only after the toolbar and the loader were found; if this lookup fails, id is
      // R.id.semester_recycle_view when the block is left.
      id = R.id.semester_recycle_view;
      RecyclerView semesterRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (semesterRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_semester_no_data;
      CustomTextView tvSemesterNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvSemesterNoData == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type, even when
      // all four children exist.
      return new ActivityCourseSemestersBinding((LinearLayout) rootView, courseSemesterToolbar,
          semesterLoader, semesterRecycleView, tvSemesterNoData);
    }
    // The numeric ID becomes its full resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
