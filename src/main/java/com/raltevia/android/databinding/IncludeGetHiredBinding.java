/*
 * Binds three descendant views of a CardView-rooted layout: a button, a linear layout and a plain
 * view. inflate builds the view tree and passes its root to bind. bind looks up the three ids in
 * turn and constructs the binding only when all are present, so the resulting fields are final and
 * never null.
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

public final class IncludeGetHiredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btHomeGetHiredStart;

  @NonNull
  public final LinearLayout homeGetHiredLayout;

  @NonNull
  public final View homeGetHiredView;

  private IncludeGetHiredBinding(@NonNull CardView rootView,
      @NonNull CustomButton btHomeGetHiredStart, @NonNull LinearLayout homeGetHiredLayout,
      @NonNull View homeGetHiredView) {
    this.rootView = rootView;
    this.btHomeGetHiredStart = btHomeGetHiredStart;
    this.homeGetHiredLayout = homeGetHiredLayout;
    this.homeGetHiredView = homeGetHiredView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGetHiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root card's
    // XML layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGetHiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_get_hired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGetHiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_home_get_hired_start;
      CustomButton btHomeGetHiredStart = ViewBindings.findChildViewById(rootView, id);
      if (btHomeGetHiredStart == null) {
        break missingId;
      }

      id = R.id.home_get_hired_layout;
      // findChildViewById is generic, so this assignment casts its result; if the view under this
      // id is not a LinearLayout, ClassCastException is thrown here instead of the missing-view
      // error.
      LinearLayout homeGetHiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeGetHiredLayout == null) {
        break missingId;
      }

      id = R.id.home_get_hired_view;
      View homeGetHiredView = ViewBindings.findChildViewById(rootView, id);
      if (homeGetHiredView == null) {
        break missingId;
      }

      return new IncludeGetHiredBinding((CardView) rootView, btHomeGetHiredStart, homeGetHiredLayout,
          homeGetHiredView);
    }
    // Reached only through a break, never after the return above; getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
