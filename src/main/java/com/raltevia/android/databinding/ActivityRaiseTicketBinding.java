/*
 * Binds the activity_raise_ticket layout, rooted in a LinearLayout, into a holder exposing the app
 * bar, category spinner, two custom edit texts, a custom button and the toolbar. inflate builds
 * the tree from the layout and hands its root to bind. bind searches for the six children in a
 * fixed order and returns a fully populated holder or throws, naming the first missing id. No
 * field can be null in a returned holder.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;

public final class ActivityRaiseTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view to show or attach, and every public field is a descendant
   * of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final CustomEditText descriptionEt;

  @NonNull
  public final CustomButton raiseBtn;

  @NonNull
  public final CustomEditText titleEt;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRaiseTicketBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Spinner categorySpinner, @NonNull CustomEditText descriptionEt,
      @NonNull CustomButton raiseBtn, @NonNull CustomEditText titleEt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.categorySpinner = categorySpinner;
    this.descriptionEt = descriptionEt;
    this.raiseBtn = raiseBtn;
    this.titleEt = titleEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaiseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaiseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching is deferred to the addView
    // call below so it occurs at most once.
    View root = inflater.inflate(R.layout.activity_raise_ticket, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView, so
    // callers pairing true with a parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaiseTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view being searched, which is what the
      // message at the end reports.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.description_et;
      CustomEditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.raise_btn;
      CustomButton raiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (raiseBtn == null) {
        break missingId;
      }

      id = R.id.title_et;
      CustomEditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all six views exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here.
      return new ActivityRaiseTicketBinding((LinearLayout) rootView, appbar, categorySpinner,
          descriptionEt, raiseBtn, titleEt, toolbar);
    }
    // Converts the saved numeric id to its resource name. For example, a missing raise_btn gives a
    // message naming raise_btn, after appbar, category_spinner and description_et were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
