/*
 * Gives typed access to the seven required child views of the account_item_layout resource, whose
 * root is a CardView. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an existing root straight to bind. bind finds each child by ID in
 * a fixed order and constructs the binding only when all of them are present; otherwise it throws
 * with the name of the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class AccountItemLayoutBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final CustomTextView courseName;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final LinearLayout popupMenu;

  @NonNull
  public final ImageView universityLogo;

  @NonNull
  public final CustomTextView universityName;

  @NonNull
  public final CustomTextView userName;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private AccountItemLayoutBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout accountLayout, @NonNull CustomTextView courseName,
      @NonNull LinearLayout logoLayout, @NonNull LinearLayout popupMenu,
      @NonNull ImageView universityLogo, @NonNull CustomTextView universityName,
      @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.courseName = courseName;
    this.logoLayout = logoLayout;
    this.popupMenu = popupMenu;
    this.universityLogo = universityLogo;
    this.universityName = universityName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the caller places getRoot() in a
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs; passing parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.account_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still holds the failing ID when control leaves the block
    // early.
    int id;
    // Each null result breaks to the code after this block; for example, a missing course_name
    // stops the search there, and the error names course_name even if later views are also
    // missing.
    missingId: {
      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.course_name;
      CustomTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.popup_menu;
      LinearLayout popupMenu = ViewBindings.findChildViewById(rootView, id);
      if (popupMenu == null) {
        break missingId;
      }

      id = R.id.university_logo;
      ImageView universityLogo = ViewBindings.findChildViewById(rootView, id);
      if (universityLogo == null) {
        break missingId;
      }

      id = R.id.universityName;
      CustomTextView universityName = ViewBindings.findChildViewById(rootView, id);
      if (universityName == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails with ClassCastException if the
      // root is not a CardView.
      return new AccountItemLayoutBinding((CardView) rootView, accountLayout, courseName,
          logoLayout, popupMenu, universityLogo, universityName, userName);
    }
    // getResourceName turns the integer ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
