/*
 * Collects the seven required children of the activity_choose_date_time layout, whose root is a
 * LinearLayout, into typed fields. The inflate overloads build the tree and hand its root to bind,
 * which can also wrap an existing root. bind looks up each child by ID in a fixed order and throws
 * at the first one that is missing, so a returned binding never holds null. The child views span
 * an app bar, a toolbar, a RecyclerView, a CustomCalendarView, an ImageView, a TextView and a
 * plain View.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.stacktips.view.CustomCalendarView;

public final class ActivityChooseDateTimeBinding implements ViewBinding {
  /**
   * Private root, available through getRoot for use as the activity's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImgList;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar chooseDateToolbar;

  @NonNull
  public final RecyclerView recycleBusyTime;

  @NonNull
  public final CustomCalendarView sessionCalendarView;

  @NonNull
  public final TextView tvTakenNote;

  /**
   * Declared as plain View, so any view class with the view_line ID satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; only bind creates instances, after all seven lookups have returned views.
   */
  private ActivityChooseDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImgList, @NonNull AppBarLayout appbar,
      @NonNull Toolbar chooseDateToolbar, @NonNull RecyclerView recycleBusyTime,
      @NonNull CustomCalendarView sessionCalendarView, @NonNull TextView tvTakenNote,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ImgList = ImgList;
    this.appbar = appbar;
    this.chooseDateToolbar = chooseDateToolbar;
    this.recycleBusyTime = recycleBusyTime;
    this.sessionCalendarView = sessionCalendarView;
    this.tvTakenNote = tvTakenNote;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would return the parent, and bind would then search from
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_choose_date_time, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDateTimeBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after an early break, it holds the ID that was not
    // found.
    int id;
    // Each null result breaks out of this block and skips the return; lookups run from ImgList to
    // view_line, so with recycle_busy_time and view_line both missing, recycle_busy_time is
    // reported.
    missingId: {
      id = R.id.ImgList;
      ImageView ImgList = ViewBindings.findChildViewById(rootView, id);
      if (ImgList == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.choose_date_toolbar;
      Toolbar chooseDateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseDateToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_busy_time;
      RecyclerView recycleBusyTime = ViewBindings.findChildViewById(rootView, id);
      if (recycleBusyTime == null) {
        break missingId;
      }

      id = R.id.session_calendar_view;
      // The generic lookup result is cast to CustomCalendarView here, so a view of another class
      // with this ID throws ClassCastException instead of producing null.
      CustomCalendarView sessionCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (sessionCalendarView == null) {
        break missingId;
      }

      id = R.id.tv_taken_note;
      TextView tvTakenNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTakenNote == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast requires the root to be a LinearLayout.
      return new ActivityChooseDateTimeBinding((LinearLayout) rootView, ImgList, appbar,
          chooseDateToolbar, recycleBusyTime, sessionCalendarView, tvTakenNote, viewLine);
    }
    // Turns the failing integer ID into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
