/*
 * Binds a CardView-rooted layout showing a certificate area with a relative layout, a button, a
 * linear layout, a plain view and a text view, and exposes each as a final field. inflate builds
 * R.layout.include_cerificate and hands the root to bind. bind verifies the five child ids in
 * order and raises an exception naming the first one missing. getRoot returns the CardView itself,
 * so callers add that one view to show the whole block.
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

public final class IncludeCerificateBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the root to it; any other top element fails there.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The capital R comes from the id Rl_home_certificate_layout, whose case the field name keeps.
   */
  @NonNull
  public final RelativeLayout RlHomeCertificateLayout;

  @NonNull
  public final CustomButton btView;

  @NonNull
  public final LinearLayout homeCertificateLayout;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View homeContentView;

  @NonNull
  public final CustomTextView tvHomeLastSectionName;

  private IncludeCerificateBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout RlHomeCertificateLayout, @NonNull CustomButton btView,
      @NonNull LinearLayout homeCertificateLayout, @NonNull View homeContentView,
      @NonNull CustomTextView tvHomeLastSectionName) {
    this.rootView = rootView;
    this.RlHomeCertificateLayout = RlHomeCertificateLayout;
    this.btView = btView;
    this.homeCertificateLayout = homeCertificateLayout;
    this.homeContentView = homeContentView;
    this.tvHomeLastSectionName = tvHomeLastSectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCerificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCerificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and leaves joining parent to the flag check below.
    View root = inflater.inflate(R.layout.include_cerificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is Rl_home_certificate_layout, bt_view, home_certificate_layout, home_content_view,
   * tv_home_last_section_name; for example, if only the last is absent, four lookups succeed and
   * the message names tv_home_last_section_name.
   */
  @NonNull
  public static IncludeCerificateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.Rl_home_certificate_layout;
      RelativeLayout RlHomeCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (RlHomeCertificateLayout == null) {
        break missingId;
      }

      id = R.id.bt_view;
      CustomButton btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      id = R.id.home_certificate_layout;
      LinearLayout homeCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCertificateLayout == null) {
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

      // The cast runs only after all five lookups succeeded.
      return new IncludeCerificateBinding((CardView) rootView, RlHomeCertificateLayout, btView,
          homeCertificateLayout, homeContentView, tvHomeLastSectionName);
    }
    // id is the id of the child that was not found; getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
