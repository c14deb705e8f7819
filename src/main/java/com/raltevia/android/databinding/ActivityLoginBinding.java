/*
 * Binds the login layout to an object with typed fields for its buttons, edit fields and
 * containers. inflate creates the layout and passes its root to bind. bind treats the root itself
 * as the container and then resolves the remaining views in a fixed order, throwing on the first
 * one that is missing. The root and the container field refer to the same view.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the root as the container instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout forgot;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomButton login;

  @NonNull
  public final CustomTextView loginShowPsw;

  @NonNull
  public final CustomEditText number;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final LinearLayout tvCountryNote;

  @NonNull
  public final ImageView tvLoginName;

  /**
   * Receives the root twice, once for rootView and once for container; nothing here checks for
   * null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout forgot,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull CustomButton login, @NonNull CustomTextView loginShowPsw,
      @NonNull CustomEditText number, @NonNull CustomEditText password,
      @NonNull LinearLayout tvCountryNote, @NonNull ImageView tvLoginName) {
    this.rootView = rootView;
    this.container = container;
    this.forgot = forgot;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.login = login;
    this.loginShowPsw = loginShowPsw;
    this.number = number;
    this.password = password;
    this.tvCountryNote = tvCountryNote;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the inflated layout root is the view that gets
    // bound, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before any missing id could be reported. The root is not looked up as a child view; it is
      // used directly.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.forgot;
      LinearLayout forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login;
      CustomButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_show_psw;
      CustomTextView loginShowPsw = ViewBindings.findChildViewById(rootView, id);
      if (loginShowPsw == null) {
        break missingId;
      }

      // Each of these lookups has the same effect on failure: the block exits with id set to the
      // view just searched, so later views are never tried.
      id = R.id.number;
      CustomEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.password;
      CustomEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_country_note;
      LinearLayout tvCountryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNote == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      ImageView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      // Passing container as the root means that getRoot() and the container field return one and
      // the same view.
      return new ActivityLoginBinding(container, container, forgot, frameLayout, linearLayout,
          login, loginShowPsw, number, password, tvCountryNote, tvLoginName);
    }
    // For example, if tv_country_note is missing, the exception message ends with that id's full
    // resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
