/*
 * Binds the activity_events_selection layout: a RelativeLayout root with fourteen required child
 * views, including a toolbar, an app bar, a horizontal scroller, a list and a progress bar. The
 * inflate overloads create the root and delegate to bind, which searches for each child by id in a
 * fixed order. bind constructs the binding only when all fourteen are found; otherwise it throws
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityEventsSelectionBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to RelativeLayout in bind only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView EndDate;

  /**
   * Named from R.id.LL_End by dropping the underscore and keeping the id's capitals rather than
   * camel-casing them; R.id.LL_Start and R.id.RL_Filter map to LLStart and RLFilter the same way.
   */
  @NonNull
  public final LinearLayout LLEnd;

  @NonNull
  public final LinearLayout LLStart;

  @NonNull
  public final LinearLayout MainView;

  @NonNull
  public final LinearLayout RLFilter;

  @NonNull
  public final CustomTextView StartDate;

  /**
   * The only field whose type comes from the Material components library rather than the platform,
   * androidx or the CustomUI package.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView calender;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final ProgressBar pbMessagesLoader;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A plain TextView, while the two date fields use CustomTextView.
   */
  @NonNull
  public final TextView txtError;

  /**
   * Private; only bind constructs instances, passing views it has already confirmed are non-null.
   */
  private ActivityEventsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView EndDate, @NonNull LinearLayout LLEnd, @NonNull LinearLayout LLStart,
      @NonNull LinearLayout MainView, @NonNull LinearLayout RLFilter,
      @NonNull CustomTextView StartDate, @NonNull AppBarLayout appbar, @NonNull ImageView calender,
      @NonNull HorizontalScrollView hsv, @NonNull LinearLayout llCategory,
      @NonNull ProgressBar pbMessagesLoader, @NonNull RecyclerView recycleView,
      @NonNull Toolbar toolbar, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.EndDate = EndDate;
    this.LLEnd = LLEnd;
    this.LLStart = LLStart;
    this.MainView = MainView;
    this.RLFilter = RLFilter;
    this.StartDate = StartDate;
    this.appbar = appbar;
    this.calender = calender;
    this.hsv = hsv;
    this.llCategory = llCategory;
    this.pbMessagesLoader = pbMessagesLoader;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityEventsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so bind always gets the inflated root. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_events_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups, each writing id before its search. A failure on R.id.hsv, the ninth,
    // reports hsv even though the eight views before it resolved, and the views after it are never
    // searched.
    missingId: {
      id = R.id.EndDate;
      CustomTextView EndDate = ViewBindings.findChildViewById(rootView, id);
      if (EndDate == null) {
        break missingId;
      }

      id = R.id.LL_End;
      LinearLayout LLEnd = ViewBindings.findChildViewById(rootView, id);
      if (LLEnd == null) {
        break missingId;
      }

      id = R.id.LL_Start;
      LinearLayout LLStart = ViewBindings.findChildViewById(rootView, id);
      if (LLStart == null) {
        break missingId;
      }

      id = R.id.MainView;
      LinearLayout MainView = ViewBindings.findChildViewById(rootView, id);
      if (MainView == null) {
        break missingId;
      }

      id = R.id.RL_Filter;
      LinearLayout RLFilter = ViewBindings.findChildViewById(rootView, id);
      if (RLFilter == null) {
        break missingId;
      }

      id = R.id.StartDate;
      CustomTextView StartDate = ViewBindings.findChildViewById(rootView, id);
      if (StartDate == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.calender;
      ImageView calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.pb_messages_loader;
      ProgressBar pbMessagesLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbMessagesLoader == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // Casting only at the end means a root of the wrong type raises ClassCastException instead
      // of the missing-view message, and only once all children were found.
      return new ActivityEventsSelectionBinding((RelativeLayout) rootView, EndDate, LLEnd, LLStart,
          MainView, RLFilter, StartDate, appbar, calender, hsv, llCategory, pbMessagesLoader,
          recycleView, toolbar, txtError);
    }
    // Resource name lookup makes the exception identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
