/*
 * Gives typed, final references to the views of the row_progress_bar_new layout, so callers can
 * reach them without repeated lookups. Both inflate methods end in bind, and a caller that already
 * has an inflated tree can call bind directly. bind checks the required children in a fixed order
 * and builds the holder only when all of them are found. The references are set once in the
 * private constructor and never change. The root must be a RelativeLayout, and llMain is that same
 * root object.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class RowProgressBarNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as llMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View champView;

  @NonNull
  public final CircleProgressView circleView;

  /**
   * Not a child view: bind casts the root itself into this field, so changing llMain's layout
   * changes the whole row.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final CardView statisticsCard;

  @NonNull
  public final CustomTextView statisticsHeader;

  @NonNull
  public final CustomTextView statisticsRatio;

  @NonNull
  public final CustomTextView statisticsText;

  /**
   * Private, so instances come only from bind, after every child reference has been checked
   * against null.
   */
  private RowProgressBarNewBinding(@NonNull RelativeLayout rootView, @NonNull View champView,
      @NonNull CircleProgressView circleView, @NonNull RelativeLayout llMain,
      @NonNull CardView statisticsCard, @NonNull CustomTextView statisticsHeader,
      @NonNull CustomTextView statisticsRatio, @NonNull CustomTextView statisticsText) {
    this.rootView = rootView;
    this.champView = champView;
    this.circleView = circleView;
    this.llMain = llMain;
    this.statisticsCard = statisticsCard;
    this.statisticsHeader = statisticsHeader;
    this.statisticsRatio = statisticsRatio;
    this.statisticsText = statisticsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgressBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgressBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // hard-coded to false and done by hand below, so root stays the layout's own root and not the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.row_progress_bar_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgressBarNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves this block with id still holding the ID that was not found, and the
    // code after the block uses it for the message. On success the method returns from inside the
    // block, so the code below runs only on failure.
    missingId: {
      id = R.id.champ_view;
      View champView = ViewBindings.findChildViewById(rootView, id);
      if (champView == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleProgressView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      // llMain needs no lookup because it is the root. This cast throws a ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.statistics_card;
      CardView statisticsCard = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCard == null) {
        break missingId;
      }

      id = R.id.statistics_header;
      CustomTextView statisticsHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsHeader == null) {
        break missingId;
      }

      id = R.id.statistics_ratio;
      CustomTextView statisticsRatio = ViewBindings.findChildViewById(rootView, id);
      if (statisticsRatio == null) {
        break missingId;
      }

      id = R.id.statistics_text;
      CustomTextView statisticsText = ViewBindings.findChildViewById(rootView, id);
      if (statisticsText == null) {
        break missingId;
      }

      return new RowProgressBarNewBinding((RelativeLayout) rootView, champView, circleView,
          llMain, statisticsCard, statisticsHeader, statisticsRatio, statisticsText);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form, so the
    // message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
