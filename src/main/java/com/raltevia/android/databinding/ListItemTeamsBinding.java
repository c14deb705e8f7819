/*
 * Binds list_item_teams, a LinearLayout root with two ImageViews, imgLogo and lblListCheck, and
 * the CustomTextView lblListItem. inflate builds the tree and calls bind, which looks up the three
 * ids and throws before construction if any is missing.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ListItemTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed ImageView; the view under id lblListCheck must be one, or bind throws ClassCastException
   * on assignment.
   */
  @NonNull
  public final ImageView lblListCheck;

  @NonNull
  public final CustomTextView lblListItem;

  private ListItemTeamsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ImageView lblListCheck, @NonNull CustomTextView lblListItem) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.lblListCheck = lblListCheck;
    this.lblListItem = lblListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind gets the list item root. parent, if given, only supplies
   * layout params unless attachToParent asks for addView.
   */
  @NonNull
  public static ListItemTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked as imgLogo, lblListCheck, lblListItem. The first absent one stops the
    // search, and its resource name is put in the exception message.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lblListCheck;
      ImageView lblListCheck = ViewBindings.findChildViewById(rootView, id);
      if (lblListCheck == null) {
        break missingId;
      }

      id = R.id.lblListItem;
      CustomTextView lblListItem = ViewBindings.findChildViewById(rootView, id);
      if (lblListItem == null) {
        break missingId;
      }

      // Only reached with all three found; the root cast assumes a LinearLayout.
      return new ListItemTeamsBinding((LinearLayout) rootView, imgLogo, lblListCheck,
          lblListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
