/*
 * Binds the activity_app_info layout, a LinearLayout root with two CustomTextViews, so callers can
 * reach both by field. inflate builds the tree and delegates to bind, which looks up tv_licenses
 * and then tv_version and throws on the first missing one, naming it.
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

public final class ActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvLicenses;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Private; instances come from bind after both lookups have succeeded.
   */
  private ActivityAppInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvLicenses, @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.tvLicenses = tvLicenses;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding the missing view's ID.
    missingId: {
      id = R.id.tv_licenses;
      CustomTextView tvLicenses = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenses == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAppInfoBinding((LinearLayout) rootView, tvLicenses, tvVersion);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
