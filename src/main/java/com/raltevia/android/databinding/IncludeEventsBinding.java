/*
 * Holds direct references to five descendant views of a CardView-rooted layout, so callers skip
 * repeated id lookups. Both inflate overloads end in bind, which resolves each child id in a fixed
 * order and only then calls the private constructor. As a result, every public field is set once
 * and is non-null. A failed lookup makes bind throw rather than return a partly filled binding,
 * and getRoot hands back the card that bind received.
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

public final class IncludeEventsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; bind throws ClassCastException if the layout root
   * is any other type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout RlHomeEventLayout;

  @NonNull
  public final CustomButton btView;

  @NonNull
  public final LinearLayout homeCertificateLayout;

  @NonNull
  public final View homeContentView;

  @NonNull
  public final CustomTextView tvHomeLastSectionName;

  private IncludeEventsBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout RlHomeEventLayout, @NonNull CustomButton btView,
      @NonNull LinearLayout homeCertificateLayout, @NonNull View homeContentView,
      @NonNull CustomTextView tvHomeLastSectionName) {
    this.rootView = rootView;
    this.RlHomeEventLayout = RlHomeEventLayout;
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
  public static IncludeEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens only through addView below, so passing
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.include_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so when a break fires it still holds the id that was not
      // found. A missing bt_view, for example, leaves id equal to R.id.bt_view and the message
      // names that entry. Ids after the first miss are not checked.
      id = R.id.Rl_home_event_layout;
      RelativeLayout RlHomeEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (RlHomeEventLayout == null) {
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

      return new IncludeEventsBinding((CardView) rootView, RlHomeEventLayout, btView,
          homeCertificateLayout, homeContentView, tvHomeLastSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
