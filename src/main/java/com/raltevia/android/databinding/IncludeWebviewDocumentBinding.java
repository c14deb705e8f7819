/*
 * Binds five descendant views of a CardView-rooted layout. The field types and the last four ids
 * (bt_view, home_certificate_layout, home_content_view, tv_home_last_section_name) match
 * IncludeEventsBinding; only the first RelativeLayout id differs. inflate builds the views and
 * bind resolves the five ids in order, throwing at the first one absent. The constructor therefore
 * only ever receives non-null views, and getRoot returns the bound card.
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

public final class IncludeWebviewDocumentBinding implements ViewBinding {
  /**
   * Kept after bind casts it to CardView; a layout root of another type makes bind throw
   * ClassCastException instead.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout RlHomeWebviewLayout;

  @NonNull
  public final CustomButton btView;

  @NonNull
  public final LinearLayout homeCertificateLayout;

  @NonNull
  public final View homeContentView;

  @NonNull
  public final CustomTextView tvHomeLastSectionName;

  private IncludeWebviewDocumentBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout RlHomeWebviewLayout, @NonNull CustomButton btView,
      @NonNull LinearLayout homeCertificateLayout, @NonNull View homeContentView,
      @NonNull CustomTextView tvHomeLastSectionName) {
    this.rootView = rootView;
    this.RlHomeWebviewLayout = RlHomeWebviewLayout;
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
  public static IncludeWebviewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWebviewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and addView attaches only when attachToParent is true; that
    // case needs a non-null parent, or NullPointerException is thrown.
    View root = inflater.inflate(R.layout.include_webview_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWebviewDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so the break carries out the id of the first view not
      // found. A missing home_certificate_layout, for example, yields a message naming it, with
      // the last two ids unchecked.
      id = R.id.Rl_home_webview_layout;
      RelativeLayout RlHomeWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (RlHomeWebviewLayout == null) {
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

      return new IncludeWebviewDocumentBinding((CardView) rootView, RlHomeWebviewLayout, btView,
          homeCertificateLayout, homeContentView, tvHomeLastSectionName);
    }
    // getResourceName converts id to its package:type/entry name and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
