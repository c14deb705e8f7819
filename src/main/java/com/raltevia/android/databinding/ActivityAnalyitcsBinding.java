/*
 * Gives typed references to the five required children of the activity_analyitcs layout, whose
 * root is a RelativeLayout. inflate creates the tree and passes its root to bind; bind can also be
 * used on a view already set as content. bind searches for each child by ID, stops at the first
 * one that is absent and throws with that ID's resource name, so every field of a returned binding
 * is set.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class ActivityAnalyitcsBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed through getRoot for use as activity content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentMain;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final NestedScrollView homeNestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAnalyitcsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentMain, @NonNull FrameLayout frame,
      @NonNull LinearLayout homeLayout, @NonNull NestedScrollView homeNestedScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentMain = fragmentMain;
    this.frame = frame;
    this.homeLayout = homeLayout;
    this.homeNestedScrollView = homeNestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyitcsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyitcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the return value as the layout root, which bind must receive;
    // the parent only informs layout params.
    View root = inflater.inflate(R.layout.activity_analyitcs, parent, false);
    // Adding the root here needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyitcsBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the exception below can name it.
    int id;
    // The labeled block turns every failed lookup into a jump to the error path; lookups run from
    // fragment_main to toolbar, so if frame and toolbar are both absent, frame is reported.
    missingId: {
      id = R.id.fragment_main;
      RelativeLayout fragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMain == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_nested_scroll_view;
      NestedScrollView homeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeNestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so its result is cast to Toolbar here; a view of another
      // class with this ID throws ClassCastException rather than returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_analyitcs to be a RelativeLayout.
      return new ActivityAnalyitcsBinding((RelativeLayout) rootView, fragmentMain, frame,
          homeLayout, homeNestedScrollView, toolbar);
    }
    // Builds a readable name for the missing ID so the exception message points at the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
