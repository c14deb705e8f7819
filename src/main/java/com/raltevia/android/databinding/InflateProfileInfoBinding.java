/*
 * Binds inflate_profile_info, a LinearLayout root with two CustomTextView descendants, profText
 * and profTitle. inflate builds the tree and forwards it to bind. bind resolves both ids and
 * throws if either is absent, so the fields are never null.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView profText;

  @NonNull
  public final CustomTextView profTitle;

  private InflateProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView profText, @NonNull CustomTextView profTitle) {
    this.rootView = rootView;
    this.profText = profText;
    this.profTitle = profTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, which keeps the returned view the LinearLayout root. The optional
   * addView afterwards needs a non-null parent.
   */
  @NonNull
  public static InflateProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateProfileInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // prof_text is looked up first; if it is missing, prof_title is not checked and the error
    // names prof_text.
    missingId: {
      id = R.id.prof_text;
      CustomTextView profText = ViewBindings.findChildViewById(rootView, id);
      if (profText == null) {
        break missingId;
      }

      id = R.id.prof_title;
      CustomTextView profTitle = ViewBindings.findChildViewById(rootView, id);
      if (profTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new InflateProfileInfoBinding((LinearLayout) rootView, profText, profTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
