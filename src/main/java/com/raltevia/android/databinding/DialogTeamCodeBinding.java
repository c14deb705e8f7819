/*
 * Gives typed access to the dialog_team_code layout: a LinearLayout root holding two
 * CustomTextViews and a ListView. Either inflate overload creates the views and passes them to
 * bind. bind looks the children up in a fixed order and throws on the first ID it cannot find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogTeamCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView helpHomeCancel;

  @NonNull
  public final ListView lvHelpHome;

  @NonNull
  public final CustomTextView lvHelpTitle;

  private DialogTeamCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView helpHomeCancel, @NonNull ListView lvHelpHome,
      @NonNull CustomTextView lvHelpTitle) {
    this.rootView = rootView;
    this.helpHomeCancel = helpHomeCancel;
    this.lvHelpHome = lvHelpHome;
    this.lvHelpTitle = lvHelpTitle;
  }

  /**
   * Returns the same LinearLayout that bind was given, which is the view to show or attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the LinearLayout root itself rather than the
    // parent, so bind receives the view it casts.
    View root = inflater.inflate(R.layout.dialog_team_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // For example, if help_home_cancel is present but lv_help_home is not, id stays
    // R.id.lv_help_home, lv_help_title is never checked, and the exception names lv_help_home.
    missingId: {
      id = R.id.help_home_cancel;
      CustomTextView helpHomeCancel = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeCancel == null) {
        break missingId;
      }

      id = R.id.lv_help_home;
      ListView lvHelpHome = ViewBindings.findChildViewById(rootView, id);
      if (lvHelpHome == null) {
        break missingId;
      }

      id = R.id.lv_help_title;
      CustomTextView lvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvHelpTitle == null) {
        break missingId;
      }

      return new DialogTeamCodeBinding((LinearLayout) rootView, helpHomeCancel, lvHelpHome,
          lvHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
