/*
 * Binds a button, a linear layout and a plain view inside a CardView-rooted layout. inflate
 * produces the views and passes the root to bind, which checks the three ids in order. The binding
 * is built only if all three exist, so no field is ever null, and getRoot gives back the bound
 * card.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

public final class IncludePayFeesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btHomeChallengerStart;

  @NonNull
  public final LinearLayout homeChallengerLayout;

  @NonNull
  public final View homeChallengerView;

  private IncludePayFeesBinding(@NonNull CardView rootView,
      @NonNull CustomButton btHomeChallengerStart, @NonNull LinearLayout homeChallengerLayout,
      @NonNull View homeChallengerView) {
    this.rootView = rootView;
    this.btHomeChallengerStart = btHomeChallengerStart;
    this.homeChallengerLayout = homeChallengerLayout;
    this.homeChallengerView = homeChallengerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePayFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true, addView attaches the
    // view here, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.include_pay_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePayFeesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If home_challenger_layout is absent, id already holds R.id.home_challenger_layout when the
      // break runs, so the exception names it and home_challenger_view is never looked up.
      id = R.id.bt_home_challenger_start;
      CustomButton btHomeChallengerStart = ViewBindings.findChildViewById(rootView, id);
      if (btHomeChallengerStart == null) {
        break missingId;
      }

      id = R.id.home_challenger_layout;
      LinearLayout homeChallengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeChallengerLayout == null) {
        break missingId;
      }

      id = R.id.home_challenger_view;
      View homeChallengerView = ViewBindings.findChildViewById(rootView, id);
      if (homeChallengerView == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the root given to bind is a different
      // view type.
      return new IncludePayFeesBinding((CardView) rootView, btHomeChallengerStart,
          homeChallengerLayout, homeChallengerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
