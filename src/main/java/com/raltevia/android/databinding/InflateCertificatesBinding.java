/*
 * Wraps the certificate row layout: a course-name label, three action labels for download, share
 * and show, and a divider. bind resolves the five children under a LinearLayout root in
 * declaration order and stops at the first absent one. inflate only creates the tree and passes it
 * to bind.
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

public final class InflateCertificatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView certTvCourseName;

  @NonNull
  public final CustomTextView tvCertificateDownload;

  @NonNull
  public final CustomTextView tvCertificateShare;

  @NonNull
  public final CustomTextView tvCertificateShow;

  /**
   * Declared as View, so bind accepts any view class that carries view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Every argument comes from a successful lookup in bind; the constructor itself does no checks.
   */
  private InflateCertificatesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView certTvCourseName, @NonNull CustomTextView tvCertificateDownload,
      @NonNull CustomTextView tvCertificateShare, @NonNull CustomTextView tvCertificateShow,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.certTvCourseName = certTvCourseName;
    this.tvCertificateDownload = tvCertificateDownload;
    this.tvCertificateShare = tvCertificateShare;
    this.tvCertificateShow = tvCertificateShow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; a true attachToParent is carried out by the explicit
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.inflate_certificates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateCertificatesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id already
    // set.
    missingId: {
      id = R.id.cert_tv_course_name;
      CustomTextView certTvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (certTvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_certificate_download;
      CustomTextView tvCertificateDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateDownload == null) {
        break missingId;
      }

      id = R.id.tv_certificate_share;
      CustomTextView tvCertificateShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateShare == null) {
        break missingId;
      }

      id = R.id.tv_certificate_show;
      CustomTextView tvCertificateShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateShow == null) {
        break missingId;
      }

      // view_line is the last check, so it is reported only when all four text views exist.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type raises ClassCastException here,
      // after every child was found.
      return new InflateCertificatesBinding((LinearLayout) rootView, certTvCourseName,
          tvCertificateDownload, tvCertificateShare, tvCertificateShow, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_certificate_share gives a message ending in
    // id/tv_certificate_share, and the show and divider lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
