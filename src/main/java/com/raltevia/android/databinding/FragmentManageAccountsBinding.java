/*
 * Binds the fragment_manage_accounts layout, whose root is a RelativeLayout, to ten public final
 * view fields. The inflate methods build the view tree from the layout resource and pass its root
 * to bind. bind looks up each required child by ID in a fixed order, then either builds the
 * instance through the private constructor or throws, naming the first ID it could not find.
 * Callers use getRoot for the top view and the public fields for its children, and the instance
 * holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * The constructor is private, so instances exist only through bind, and each field refers to a
 * view found in the tree under getRoot.
 */
public final class FragmentManageAccountsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView UnivEnrollCourse;

  @NonNull
  public final CustomTextView UnivName;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final FloatingActionButton addAccount;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final CustomTextView noRecordsText;

  @NonNull
  public final RecyclerView recycleManageAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView universityCode;

  @NonNull
  public final ImageView universityLogo;

  /**
   * Only stores the references; every null check has already happened in bind before this runs.
   */
  private FragmentManageAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView UnivEnrollCourse, @NonNull CustomTextView UnivName,
      @NonNull RelativeLayout accountLayout, @NonNull FloatingActionButton addAccount,
      @NonNull LinearLayout logoLayout, @NonNull CustomTextView noRecordsText,
      @NonNull RecyclerView recycleManageAccount, @NonNull Toolbar toolbar,
      @NonNull CustomTextView universityCode, @NonNull ImageView universityLogo) {
    this.rootView = rootView;
    this.UnivEnrollCourse = UnivEnrollCourse;
    this.UnivName = UnivName;
    this.accountLayout = accountLayout;
    this.addAccount = addAccount;
    this.logoLayout = logoLayout;
    this.noRecordsText = noRecordsText;
    this.recycleManageAccount = recycleManageAccount;
    this.toolbar = toolbar;
    this.universityCode = universityCode;
    this.universityLogo = universityLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params for
    // the root from the parent without adding it, and the inflater returns the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_manage_accounts, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // id is set before every lookup, so after a break it holds the failed ID. For example, if
    // add_account is absent, the lookups for UnivEnrollCourse, Univ_name and account_layout
    // succeed, and id is R.id.add_account when the block exits.
    missingId: {
      id = R.id.UnivEnrollCourse;
      // findChildViewById returns null rather than throwing when no child under rootView has the
      // ID, and each null test below relies on that.
      CustomTextView UnivEnrollCourse = ViewBindings.findChildViewById(rootView, id);
      if (UnivEnrollCourse == null) {
        break missingId;
      }

      id = R.id.Univ_name;
      CustomTextView UnivName = ViewBindings.findChildViewById(rootView, id);
      if (UnivName == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.add_account;
      FloatingActionButton addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.no_records_text;
      CustomTextView noRecordsText = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsText == null) {
        break missingId;
      }

      id = R.id.recycle_manage_account;
      RecyclerView recycleManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (recycleManageAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.universityCode;
      CustomTextView universityCode = ViewBindings.findChildViewById(rootView, id);
      if (universityCode == null) {
        break missingId;
      }

      id = R.id.university_logo;
      ImageView universityLogo = ViewBindings.findChildViewById(rootView, id);
      if (universityLogo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires rootView to be a
      // RelativeLayout, matching getRoot's type.
      return new FragmentManageAccountsBinding((RelativeLayout) rootView, UnivEnrollCourse, UnivName,
          accountLayout, addAccount, logoLayout, noRecordsText, recycleManageAccount, toolbar,
          universityCode, universityLogo);
    }
    // getResourceName turns the integer into its package:type/entry name, so the message shows a
    // readable ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
