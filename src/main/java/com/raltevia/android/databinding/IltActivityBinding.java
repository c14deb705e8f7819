/*
 * Binds the layout R.layout.ilt_activity, a RelativeLayout whose children include a certificate
 * list, two text views, an empty-state layout, a progress bar and a toolbar, and exposes them as
 * final fields. Both inflate overloads produce the tree and pass it to bind. bind checks each
 * child id in a fixed sequence and raises an exception naming the first one absent. A successful
 * bind therefore always yields a holder with every field set.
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
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IltActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView certificatesRecycleView;

  @NonNull
  public final CustomTextView fabPreviousSession;

  @NonNull
  public final CustomTextView iltNotes;

  @NonNull
  public final LinearLayout layoutNoCertificates;

  @NonNull
  public final ProgressBar pbCertificateLoader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; reached only from bind once every lookup has returned a view.
   */
  private IltActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView certificatesRecycleView, @NonNull CustomTextView fabPreviousSession,
      @NonNull CustomTextView iltNotes, @NonNull LinearLayout layoutNoCertificates,
      @NonNull ProgressBar pbCertificateLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.certificatesRecycleView = certificatesRecycleView;
    this.fabPreviousSession = fabPreviousSession;
    this.iltNotes = iltNotes;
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
  public static IltActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IltActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.ilt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order certificates list, previous-session text, notes, empty-state layout,
   * loader, toolbar, and the block is left at the first one that returns null.
   */
  @NonNull
  public static IltActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.certificates_recycle_view;
      RecyclerView certificatesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (certificatesRecycleView == null) {
        break missingId;
      }

      // Field names follow the id as written, so fab_PreviousSession becomes fabPreviousSession;
      // its type is CustomTextView, whatever the prefix suggests.
      id = R.id.fab_PreviousSession;
      CustomTextView fabPreviousSession = ViewBindings.findChildViewById(rootView, id);
      if (fabPreviousSession == null) {
        break missingId;
      }

      id = R.id.ilt_notes;
      CustomTextView iltNotes = ViewBindings.findChildViewById(rootView, id);
      if (iltNotes == null) {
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

      // R.id.toolbar is also used by the my-profile layout; the lookup searches only inside this
      // rootView, so the two never collide.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children were found.
      return new IltActivityBinding((RelativeLayout) rootView, certificatesRecycleView,
          fabPreviousSession, iltNotes, layoutNoCertificates, pbCertificateLoader, toolbar);
    }
    // id holds the last id tried, which is the missing one, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
