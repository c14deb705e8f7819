/*
 * Binds one inflated layout to typed references. inflate builds the view tree from
 * R.layout.activity_course_content and passes it to bind. bind looks up sixteen child views by ID
 * and calls the private constructor only after every lookup has succeeded, so each public field of
 * a returned instance refers to a view that was found. Callers either inflate a fresh tree or call
 * bind on a tree they already hold, and that tree's root must be a LinearLayout. The instance
 * holds nothing beyond these references, and a missing view makes bind throw rather than return a
 * partly filled object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityCourseContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers receive the root typed as LinearLayout; it
   * is the same object that bind received, cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar contentLoader;

  @NonNull
  public final LinearLayout contentProgressLayout;

  @NonNull
  public final RecyclerView contentRecycleview;

  @NonNull
  public final Toolbar courseContentToolbar;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar pbOtherProgress;

  @NonNull
  public final ProgressBar pbPdfProgress;

  @NonNull
  public final ProgressBar pbQuizProgress;

  @NonNull
  public final ProgressBar pbVideoProgress;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final CustomTextView tvContentNoData;

  @NonNull
  public final CustomTextView tvModuleOther;

  @NonNull
  public final CustomTextView tvModulePdf;

  @NonNull
  public final CustomTextView tvModuleQuiz;

  @NonNull
  public final CustomTextView tvModuleVideos;

  /**
   * Private so the null checks in bind cannot be skipped; it only stores the references in the
   * order of the parameter list.
   */
  private ActivityCourseContentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar contentLoader, @NonNull LinearLayout contentProgressLayout,
      @NonNull RecyclerView contentRecycleview, @NonNull Toolbar courseContentToolbar,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressBar pbOtherProgress,
      @NonNull ProgressBar pbPdfProgress, @NonNull ProgressBar pbQuizProgress,
      @NonNull ProgressBar pbVideoProgress, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull CustomTextView tvContentNoData, @NonNull CustomTextView tvModuleOther,
      @NonNull CustomTextView tvModulePdf, @NonNull CustomTextView tvModuleQuiz,
      @NonNull CustomTextView tvModuleVideos) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentLoader = contentLoader;
    this.contentProgressLayout = contentProgressLayout;
    this.contentRecycleview = contentRecycleview;
    this.courseContentToolbar = courseContentToolbar;
    this.mainContent = mainContent;
    this.pbOtherProgress = pbOtherProgress;
    this.pbPdfProgress = pbPdfProgress;
    this.pbQuizProgress = pbQuizProgress;
    this.pbVideoProgress = pbVideoProgress;
    this.toolbarLayout = toolbarLayout;
    this.tvContentNoData = tvContentNoData;
    this.tvModuleOther = tvModuleOther;
    this.tvModulePdf = tvModulePdf;
    this.tvModuleQuiz = tvModuleQuiz;
    this.tvModuleVideos = tvModuleVideos;
  }

  /**
   * Returns the top of the bound tree, the same object bind received, so it can be placed on
   * screen; the binding itself is not a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attaching forced off so the inflater can resolve the root's layout
    // parameters against it without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_course_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID of the first view that
    // was not found, and the error message reports it.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // throw below; reaching the return means all sixteen lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing ID is
      // reported. For example, if appbar is found but content_loader is not, id still holds
      // R.id.content_loader when the break happens, and the later views are never looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content_loader;
      ProgressBar contentLoader = ViewBindings.findChildViewById(rootView, id);
      if (contentLoader == null) {
        break missingId;
      }

      id = R.id.content_progress_layout;
      LinearLayout contentProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressLayout == null) {
        break missingId;
      }

      id = R.id.content_recycleview;
      RecyclerView contentRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycleview == null) {
        break missingId;
      }

      id = R.id.course_content_toolbar;
      Toolbar courseContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (courseContentToolbar == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pb_other_progress;
      ProgressBar pbOtherProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOtherProgress == null) {
        break missingId;
      }

      id = R.id.pb_pdf_progress;
      ProgressBar pbPdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPdfProgress == null) {
        break missingId;
      }

      id = R.id.pb_quiz_progress;
      ProgressBar pbQuizProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbQuizProgress == null) {
        break missingId;
      }

      id = R.id.pb_video_progress;
      ProgressBar pbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_content_no_data;
      CustomTextView tvContentNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNoData == null) {
        break missingId;
      }

      id = R.id.tv_module_other;
      CustomTextView tvModuleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleOther == null) {
        break missingId;
      }

      id = R.id.tv_module_pdf;
      CustomTextView tvModulePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvModulePdf == null) {
        break missingId;
      }

      id = R.id.tv_module_quiz;
      CustomTextView tvModuleQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleQuiz == null) {
        break missingId;
      }

      id = R.id.tv_module_videos;
      CustomTextView tvModuleVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleVideos == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top view has another type fails here
      // with a ClassCastException even when all child IDs are present.
      return new ActivityCourseContentBinding((LinearLayout) rootView, appbar, contentLoader,
          contentProgressLayout, contentRecycleview, courseContentToolbar, mainContent,
          pbOtherProgress, pbPdfProgress, pbQuizProgress, pbVideoProgress, toolbarLayout,
          tvContentNoData, tvModuleOther, tvModulePdf, tvModuleQuiz, tvModuleVideos);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
