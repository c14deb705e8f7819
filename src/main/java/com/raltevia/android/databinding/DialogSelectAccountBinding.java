/*
 * Gives typed access to the dialog_select_account layout: a CardView root holding a RecyclerView
 * and a CustomButton. The inflate overloads produce the view tree, and bind checks that both
 * children exist before constructing the object.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

public final class DialogSelectAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView accountRecycleView;

  @NonNull
  public final CustomButton btAccountDialogExit;

  private DialogSelectAccountBinding(@NonNull CardView rootView,
      @NonNull RecyclerView accountRecycleView, @NonNull CustomButton btAccountDialogExit) {
    this.rootView = rootView;
    this.accountRecycleView = accountRecycleView;
    this.btAccountDialogExit = btAccountDialogExit;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is never attached at this step, so the
    // returned view is the card root that bind expects.
    View root = inflater.inflate(R.layout.dialog_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order, account_recycle_view first, so when both children are missing
    // the exception names only account_recycle_view.
    missingId: {
      id = R.id.account_recycle_view;
      RecyclerView accountRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecycleView == null) {
        break missingId;
      }

      id = R.id.bt_account_dialog_exit;
      CustomButton btAccountDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (btAccountDialogExit == null) {
        break missingId;
      }

      return new DialogSelectAccountBinding((CardView) rootView, accountRecycleView,
          btAccountDialogExit);
    }
    // id is always assigned at this point, because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
