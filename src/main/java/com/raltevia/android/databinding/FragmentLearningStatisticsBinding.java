/*
 * Binds the fragment_learning_statistics layout: inflate builds the view tree and passes its root
 * to bind, which finds the no-data text view and the statistics RecyclerView and keeps them with
 * the root in final fields. Code can also call bind directly on a root inflated elsewhere. A
 * missing child ends in an exception instead of a half-filled binding.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class FragmentLearningStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView statTvNoData;

  @NonNull
  public final RecyclerView statisticsRecycleView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentLearningStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView statTvNoData, @NonNull RecyclerView statisticsRecycleView) {
    this.rootView = rootView;
    this.statTvNoData = statTvNoData;
    this.statisticsRecycleView = statisticsRecycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts;
    // attaching, when asked, is done by the addView below instead.
    View root = inflater.inflate(R.layout.fragment_learning_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.stat_tv_no_data;
      CustomTextView statTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (statTvNoData == null) {
        break missingId;
      }

      id = R.id.statistics_recycle_view;
      RecyclerView statisticsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsRecycleView == null) {
        break missingId;
      }

      return new FragmentLearningStatisticsBinding((RelativeLayout) rootView, statTvNoData,
          statisticsRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
