/*
 * Gives typed, final references to the views of the row_scoreboard_dashboard layout. inflate
 * creates the tree and hands it to bind, and bind can also take a tree that is already inflated.
 * bind checks each required child in order and builds the holder only when all are present;
 * otherwise it throws. The root must be a LinearLayout, and llMain refers to that root, not to a
 * child.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowScoreboardDashboardBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind stores the same object in llMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUser;

  /**
   * Same object as the root. bind casts rootView into it instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CustomTextView txtSr;

  @NonNull
  public final CustomTextView txtStar;

  @NonNull
  public final CustomTextView txtTotalPoints;

  @NonNull
  public final CustomTextView txtUserName;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private RowScoreboardDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgUser, @NonNull LinearLayout llMain, @NonNull CustomTextView txtSr,
      @NonNull CustomTextView txtStar, @NonNull CustomTextView txtTotalPoints,
      @NonNull CustomTextView txtUserName) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.llMain = llMain;
    this.txtSr = txtSr;
    this.txtStar = txtStar;
    this.txtTotalPoints = txtTotalPoints;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScoreboardDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScoreboardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attaching is left to the addView below, so the
    // inflater returns the row's own root.
    View root = inflater.inflate(R.layout.row_scoreboard_dashboard, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScoreboardDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id before it searches, so a break always carries the ID of the view that
    // was not found. Only a full run through the block returns normally.
    missingId: {
      id = R.id.imgUser;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.txtSr;
      CustomTextView txtSr = ViewBindings.findChildViewById(rootView, id);
      if (txtSr == null) {
        break missingId;
      }

      id = R.id.txtStar;
      CustomTextView txtStar = ViewBindings.findChildViewById(rootView, id);
      if (txtStar == null) {
        break missingId;
      }

      id = R.id.txtTotalPoints;
      CustomTextView txtTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoints == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      CustomTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new RowScoreboardDashboardBinding((LinearLayout) rootView, imgUser, llMain, txtSr,
          txtStar, txtTotalPoints, txtUserName);
    }
    // The numeric ID is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
