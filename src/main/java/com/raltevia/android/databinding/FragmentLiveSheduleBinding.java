/*
 * Binds the fragment_live_shedule layout's app bar, toolbar, Filter image, RecyclerView,
 * swipe-to-refresh container, loader layout and no-schedule text view to final fields. inflate
 * creates the tree and passes the root to bind. bind checks the seven child IDs in the order they
 * are declared and stops at the first one not found, reporting it in an exception; otherwise it
 * builds the instance with the root cast to RelativeLayout.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class FragmentLiveSheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Filter;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar liveScheduleToolbar;

  @NonNull
  public final RecyclerView recycleLiveScheduleZoom;

  @NonNull
  public final LinearLayout scheduleLoaderLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLiveSchedule;

  @NonNull
  public final CustomTextView tvNoLiveSchedule;

  /**
   * Private, so a FragmentLiveSheduleBinding exists only once bind has found all seven views.
   */
  private FragmentLiveSheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Filter,
      @NonNull AppBarLayout appbar, @NonNull Toolbar liveScheduleToolbar,
      @NonNull RecyclerView recycleLiveScheduleZoom, @NonNull LinearLayout scheduleLoaderLayout,
      @NonNull SwipeRefreshLayout swipeLiveSchedule, @NonNull CustomTextView tvNoLiveSchedule) {
    this.rootView = rootView;
    this.Filter = Filter;
    this.appbar = appbar;
    this.liveScheduleToolbar = liveScheduleToolbar;
    this.recycleLiveScheduleZoom = recycleLiveScheduleZoom;
    this.scheduleLoaderLayout = scheduleLoaderLayout;
    this.swipeLiveSchedule = swipeLiveSchedule;
    this.tvNoLiveSchedule = tvNoLiveSchedule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent; use the three-argument overload when layout params
    // must come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching stays off so the
    // returned View is the root bind casts, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_live_shedule, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSheduleBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the return and reaches the error code below with id set to
    // the ID just tried; for example, a layout without swipe_live_schedule fails after the first
    // five lookups succeed.
    missingId: {
      id = R.id.Filter;
      ImageView Filter = ViewBindings.findChildViewById(rootView, id);
      if (Filter == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.live_schedule_toolbar;
      Toolbar liveScheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_live_schedule_zoom;
      RecyclerView recycleLiveScheduleZoom = ViewBindings.findChildViewById(rootView, id);
      if (recycleLiveScheduleZoom == null) {
        break missingId;
      }

      id = R.id.schedule_loader_layout;
      LinearLayout scheduleLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLoaderLayout == null) {
        break missingId;
      }

      id = R.id.swipe_live_schedule;
      SwipeRefreshLayout swipeLiveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (swipeLiveSchedule == null) {
        break missingId;
      }

      id = R.id.tv_no_live_schedule;
      CustomTextView tvNoLiveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLiveSchedule == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentLiveSheduleBinding((RelativeLayout) rootView, Filter, appbar,
          liveScheduleToolbar, recycleLiveScheduleZoom, scheduleLoaderLayout, swipeLiveSchedule,
          tvNoLiveSchedule);
    }
    // Converts the failing ID to its resource name so the message points at a layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
