/*
 * Holds typed references to the three text views of the new_version_layout tree, whose root is a
 * CardView. Callers can inflate the layout through either inflate overload, and both end in bind.
 * They can also pass an already inflated root straight to bind. bind looks each view up once, and
 * the resulting object only hands back those fixed references.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * The constructor is private, so bind is the only way to create one, and every field is non-null
 * once a binding exists.
 */
public final class NewVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView notNow;

  @NonNull
  public final CustomTextView update;

  @NonNull
  public final CustomTextView updateDesc;

  private NewVersionLayoutBinding(@NonNull CardView rootView, @NonNull CustomTextView notNow,
      @NonNull CustomTextView update, @NonNull CustomTextView updateDesc) {
    this.rootView = rootView;
    this.notNow = notNow;
    this.update = update;
    this.updateDesc = updateDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so parent only supplies layout
    // parameters. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the one being tried, so a break leaves the
    // failing id for the error below.
    missingId: {
      id = R.id.not_now;
      CustomTextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.update;
      CustomTextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_desc;
      CustomTextView updateDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new NewVersionLayoutBinding((CardView) rootView, notNow, update, updateDesc);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
