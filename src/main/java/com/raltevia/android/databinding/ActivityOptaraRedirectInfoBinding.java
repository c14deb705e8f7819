/*
 * Binds the activity_optara_redirect_info layout into a holder whose final fields are the logo
 * image and the two custom text views. inflate builds the tree and passes its root to bind. bind
 * looks the three views up in order and throws on the first one missing, naming its id, so a
 * returned holder never has an absent view.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityOptaraRedirectInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final CustomTextView txtHeading;

  @NonNull
  public final CustomTextView txtMsg;

  private ActivityOptaraRedirectInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogo, @NonNull CustomTextView txtHeading,
      @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtHeading = txtHeading;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so callers can pass it to setContentView or add it
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityOptaraRedirectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptaraRedirectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, only when
    // attachToParent is true, and that case also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_optara_redirect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptaraRedirectInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with both txt_heading and txt_msg
      // absent, the message names txt_heading, because the block exits at the first null.
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      CustomTextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, matching getRoot's return type.
      return new ActivityOptaraRedirectInfoBinding((RelativeLayout) rootView, imgLogo, txtHeading,
          txtMsg);
    }
    // Only reached through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
