/*
 * Binds the activity_resetpsw layout into a holder with a frame, two password edit texts, a reset
 * button, an image, and the root RelativeLayout stored twice. inflate builds the tree and passes
 * its root to bind. bind finds five children in order, throws with the first missing id, and
 * assigns the root itself to resetLayout instead of searching for it.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;

public final class ActivityResetpswBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final CustomEditText resetPsw1;

  @NonNull
  public final CustomEditText resetPsw2;

  @NonNull
  public final CustomButton resetReset;

  @NonNull
  public final ImageView tvLoginName;

  private ActivityResetpswBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout resetLayout,
      @NonNull CustomEditText resetPsw1, @NonNull CustomEditText resetPsw2,
      @NonNull CustomButton resetReset, @NonNull ImageView tvLoginName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.resetLayout = resetLayout;
    this.resetPsw1 = resetPsw1;
    this.resetPsw2 = resetPsw2;
    this.resetReset = resetReset;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root while attachment is deferred to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_resetpsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpswBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // id always holds the id being searched, so a break reports that view; frameLayout is
      // checked first.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself is used, so id keeps R.id.frameLayout until
      // the next assignment.
      RelativeLayout resetLayout = (RelativeLayout) rootView;

      // The two password fields are looked up separately. If reset_psw1 is missing, reset_psw2 is
      // never searched, and only reset_psw1 is reported.
      id = R.id.reset_psw1;
      CustomEditText resetPsw1 = ViewBindings.findChildViewById(rootView, id);
      if (resetPsw1 == null) {
        break missingId;
      }

      id = R.id.reset_psw2;
      CustomEditText resetPsw2 = ViewBindings.findChildViewById(rootView, id);
      if (resetPsw2 == null) {
        break missingId;
      }

      id = R.id.reset_reset;
      CustomButton resetReset = ViewBindings.findChildViewById(rootView, id);
      if (resetReset == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      ImageView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      // Both the root argument and resetLayout come from the same cast, so a non-RelativeLayout
      // root fails already at the earlier cast.
      return new ActivityResetpswBinding((RelativeLayout) rootView, frameLayout, resetLayout,
          resetPsw1, resetPsw2, resetReset, tvLoginName);
    }
    // Reached only by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
