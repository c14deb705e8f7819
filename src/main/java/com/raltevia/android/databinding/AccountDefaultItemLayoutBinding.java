/*
 * Wraps the views of the account_default_item_layout resource, whose root is a CardView, in typed
 * public fields. Both inflate overloads inflate the layout and hand the new root to bind, and bind
 * can also be called on a root the caller already has. bind looks up each of the nine required
 * child views by ID and either passes them all to the private constructor or throws, naming the
 * first ID it could not find. All fields are final, so a binding stays tied to the one view tree
 * it was built from.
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

public final class AccountDefaultItemLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLUNIV;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final LinearLayout popupMenu;

  @NonNull
  public final CustomTextView rdoDefault;

  @NonNull
  public final CustomTextView univCodeName;

  @NonNull
  public final ImageView universityLogo;

  @NonNull
  public final CustomTextView universityName;

  @NonNull
  public final CustomTextView userName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AccountDefaultItemLayoutBinding(@NonNull CardView rootView, @NonNull LinearLayout LL_UNIV,
      @NonNull RelativeLayout accountLayout, @NonNull LinearLayout logoLayout,
      @NonNull LinearLayout popupMenu, @NonNull CustomTextView rdoDefault,
      @NonNull CustomTextView univCodeName, @NonNull ImageView universityLogo,
      @NonNull CustomTextView universityName, @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.LLUNIV = LL_UNIV;
    this.accountLayout = accountLayout;
    this.logoLayout = logoLayout;
    this.popupMenu = popupMenu;
    this.rdoDefault = rdoDefault;
    this.univCodeName = univCodeName;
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
  public static AccountDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view; the parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.account_default_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDefaultItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it identifies the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and reaches the exception
    // below; lookups run from LL_UNIV to userName, so if both are absent the message names
    // LL_UNIV.
    missingId: {
      id = R.id.LL_UNIV;
      LinearLayout LL_UNIV = ViewBindings.findChildViewById(rootView, id);
      if (LL_UNIV == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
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

      id = R.id.rdoDefault;
      CustomTextView rdoDefault = ViewBindings.findChildViewById(rootView, id);
      if (rdoDefault == null) {
        break missingId;
      }

      id = R.id.univ_code_name;
      CustomTextView univCodeName = ViewBindings.findChildViewById(rootView, id);
      if (univCodeName == null) {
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

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new AccountDefaultItemLayoutBinding((CardView) rootView, LL_UNIV, accountLayout,
          logoLayout, popupMenu, rdoDefault, univCodeName, universityLogo, universityName,
          userName);
    }
    // Converts the numeric ID into its resource name, in the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
