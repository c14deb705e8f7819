/*
 * Binds five descendant views of a CardView-rooted layout: a RelativeLayout, a button, a linear
 * layout, a plain view and a text view. inflate builds the views and passes the root to bind,
 * which checks each id in a fixed order. The private constructor is reached only when all five are
 * found. Every field is final and non-null, and getRoot returns the card that was bound.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IncludeStartLearningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout RLMain;

  @NonNull
  public final CustomButton btHomeLastSectionContinue;

  @NonNull
  public final LinearLayout homeContentLayout;

  @NonNull
  public final View homeContentView;

  @NonNull
  public final CustomTextView tvHomeLastSectionName;

  private IncludeStartLearningBinding(@NonNull CardView rootView, @NonNull RelativeLayout RLMain,
      @NonNull CustomButton btHomeLastSectionContinue, @NonNull LinearLayout homeContentLayout,
      @NonNull View homeContentView, @NonNull CustomTextView tvHomeLastSectionName) {
    this.rootView = rootView;
    this.RLMain = RLMain;
    this.btHomeLastSectionContinue = btHomeLastSectionContinue;
    this.homeContentLayout = homeContentLayout;
    this.homeContentView = homeContentView;
    this.tvHomeLastSectionName = tvHomeLastSectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStartLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root card without LayoutParams from a ViewGroup, so its XML
    // layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStartLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when attachToParent is true, which then needs a
    // non-null parent or fails with NullPointerException.
    View root = inflater.inflate(R.layout.include_start_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStartLearningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.RLMain;
      RelativeLayout RLMain = ViewBindings.findChildViewById(rootView, id);
      if (RLMain == null) {
        break missingId;
      }

      id = R.id.bt_home_last_section_continue;
      CustomButton btHomeLastSectionContinue = ViewBindings.findChildViewById(rootView, id);
      if (btHomeLastSectionContinue == null) {
        break missingId;
      }

      // home_content_layout and home_content_view are also looked up by other bindings in this
      // package; each search stays under its own root, so the shared ids do not clash.
      id = R.id.home_content_layout;
      LinearLayout homeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeContentLayout == null) {
        break missingId;
      }

      id = R.id.home_content_view;
      View homeContentView = ViewBindings.findChildViewById(rootView, id);
      if (homeContentView == null) {
        break missingId;
      }

      id = R.id.tv_home_last_section_name;
      CustomTextView tvHomeLastSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLastSectionName == null) {
        break missingId;
      }

      return new IncludeStartLearningBinding((CardView) rootView, RLMain,
          btHomeLastSectionContinue, homeContentLayout, homeContentView, tvHomeLastSectionName);
    }
    // Reached only after a break; id names the first missing view, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
