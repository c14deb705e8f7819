/*
 * Wraps the R.layout.activity_course_section tree in typed references to four child views. inflate
 * builds the tree and hands it to bind, which checks each ID in turn and calls the private
 * constructor only when all four views are found. The root must be a LinearLayout, and the object
 * keeps no other state.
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

public final class ActivityCourseSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar courseSectionToolbar;

  @NonNull
  public final RecyclerView moduleRecycleview;

  @NonNull
  public final ProgressBar sectionLoader;

  @NonNull
  public final CustomTextView tvSectionNoData;

  private ActivityCourseSectionBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar courseSectionToolbar, @NonNull RecyclerView moduleRecycleview,
      @NonNull ProgressBar sectionLoader, @NonNull CustomTextView tvSectionNoData) {
    this.rootView = rootView;
    this.courseSectionToolbar = courseSectionToolbar;
    this.moduleRecycleview = moduleRecycleview;
    this.sectionLoader = sectionLoader;
    this.tvSectionNoData = tvSectionNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters are resolved against it; attaching
    // happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSectionBinding bind(@NonNull View rootView) {
    // After a break, id is the first ID whose view was missing. For example, if the toolbar is
    // found but R.id.module_recycleview is not, that is the ID reported, and the two later IDs are
    // not checked.
    int id;
    missingId: {
      id = R.id.course_section_toolbar;
      Toolbar courseSectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (courseSectionToolbar == null) {
        break missingId;
      }

      id = R.id.module_recycleview;
      RecyclerView moduleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (moduleRecycleview == null) {
        break missingId;
      }

      id = R.id.section_loader;
      ProgressBar sectionLoader = ViewBindings.findChildViewById(rootView, id);
      if (sectionLoader == null) {
        break missingId;
      }

      id = R.id.tv_section_no_data;
      CustomTextView tvSectionNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCourseSectionBinding((LinearLayout) rootView, courseSectionToolbar,
          moduleRecycleview, sectionLoader, tvSectionNoData);
    }
    // Converts the integer ID to its resource name for the message below; a half-filled binding is
    // never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
