/*
 * Gives typed access to the fragment_certificates layout: a RelativeLayout root holding a
 * RecyclerView, a LinearLayout, a ProgressBar and a Toolbar. inflate builds the tree and calls
 * bind. bind looks up all four children and fails with the first absent ID, or returns an instance
 * whose fields are all set.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class FragmentCertificatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView certificatesRecycleView;

  @NonNull
  public final LinearLayout layoutNoCertificates;

  @NonNull
  public final ProgressBar pbCertificateLoader;

  /**
   * The field type is the androidx.appcompat Toolbar, so the view under R.id.toolbar must be that
   * class or a subclass; a platform android.widget.Toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentCertificatesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView certificatesRecycleView,
      @NonNull LinearLayout layoutNoCertificates, @NonNull ProgressBar pbCertificateLoader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.certificatesRecycleView = certificatesRecycleView;
    this.layoutNoCertificates = layoutNoCertificates;
    this.pbCertificateLoader = pbCertificateLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no layout params and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout as the returned view, so bind can cast it;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_certificates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificatesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.certificates_recycle_view;
      RecyclerView certificatesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (certificatesRecycleView == null) {
        break missingId;
      }

      id = R.id.layout_no_certificates;
      LinearLayout layoutNoCertificates = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCertificates == null) {
        break missingId;
      }

      id = R.id.pb_certificate_loader;
      ProgressBar pbCertificateLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbCertificateLoader == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing only it still runs the three earlier
      // lookups before the exception names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCertificatesBinding((RelativeLayout) rootView, certificatesRecycleView,
          layoutNoCertificates, pbCertificateLoader, toolbar);
    }
    // id still holds the failing ID, and getResourceName turns it into its full package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
