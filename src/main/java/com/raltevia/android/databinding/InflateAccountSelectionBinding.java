/*
 * Builds a holder for the account-selection row. The root LinearLayout doubles as accountLayout,
 * alongside the course and university name text views. The two inflate overloads end in bind,
 * which checks the children in order and throws if one is absent.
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

public final class InflateAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final CustomTextView tvAccountCourseName;

  @NonNull
  public final CustomTextView tvAccountUniversityName;

  /**
   * bind passes the same object as rootView and accountLayout, so both fields point at the root.
   */
  private InflateAccountSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull CustomTextView tvAccountCourseName,
      @NonNull CustomTextView tvAccountUniversityName) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.tvAccountCourseName = tvAccountCourseName;
    this.tvAccountUniversityName = tvAccountUniversityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the row is added by the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateAccountSelectionBinding bind(@NonNull View rootView) {
    // The root becomes accountLayout directly rather than through a lookup, since
    // findChildViewById searches below the root. A root that is not a LinearLayout fails this cast
    // with ClassCastException before any id is checked.
    LinearLayout accountLayout = (LinearLayout) rootView;

    int id;
    // id is overwritten before each lookup so the failure path can report which view was null;
    // tv_account_course_name is checked first.
    missingId: {
      id = R.id.tv_account_course_name;
      CustomTextView tvAccountCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCourseName == null) {
        break missingId;
      }

      id = R.id.tv_account_university_name;
      CustomTextView tvAccountUniversityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUniversityName == null) {
        break missingId;
      }

      return new InflateAccountSelectionBinding((LinearLayout) rootView, accountLayout,
          tvAccountCourseName, tvAccountUniversityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
