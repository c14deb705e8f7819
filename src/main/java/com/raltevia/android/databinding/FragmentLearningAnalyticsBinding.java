/*
 * Gives typed access to the fragment_learning_analytics layout: a LinearLayout root with a nested
 * LinearLayout and a NestedScrollView. inflate produces the view tree and hands it to bind. bind
 * requires both IDs beneath the root and throws on the first one missing.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class FragmentLearningAnalyticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final NestedScrollView homeNestedScrollView;

  private FragmentLearningAnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeLayout, @NonNull NestedScrollView homeNestedScrollView) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.homeNestedScrollView = homeNestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes produce no layout params and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the returned view is the root LinearLayout
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_learning_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningAnalyticsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // home_layout is checked before home_nested_scroll_view, so when both are absent the exception
    // names home_layout.
    missingId: {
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

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout; any other
      // root type throws ClassCastException here.
      return new FragmentLearningAnalyticsBinding((LinearLayout) rootView, homeLayout,
          homeNestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
