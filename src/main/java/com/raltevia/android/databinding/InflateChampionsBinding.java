/*
 * Binds the champions list item: a RelativeLayout root holding a circular profile image, three
 * text views for name, score and subject, and a view with the champ_view id. bind finds each of
 * the five in order and builds the holder. inflate first creates the layout and adds it to a
 * parent if asked, then calls bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InflateChampionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so its id matches whatever widget class the layout uses.
   */
  @NonNull
  public final View champView;

  @NonNull
  public final CircleImageView ivChampProfile;

  @NonNull
  public final CustomTextView tvChampName;

  @NonNull
  public final CustomTextView tvChampScore;

  @NonNull
  public final CustomTextView tvChampSubject;

  private InflateChampionsBinding(@NonNull RelativeLayout rootView, @NonNull View champView,
      @NonNull CircleImageView ivChampProfile, @NonNull CustomTextView tvChampName,
      @NonNull CustomTextView tvChampScore, @NonNull CustomTextView tvChampSubject) {
    this.rootView = rootView;
    this.champView = champView;
    this.ivChampProfile = ivChampProfile;
    this.tvChampName = tvChampName;
    this.tvChampScore = tvChampScore;
    this.tvChampSubject = tvChampSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateChampionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateChampionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_champions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateChampionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing: champ_view is
      // reported ahead of every later one.
      id = R.id.champ_view;
      View champView = ViewBindings.findChildViewById(rootView, id);
      if (champView == null) {
        break missingId;
      }

      id = R.id.iv_champ_profile;
      // The generic lookup returns the view cast to CircleImageView; an iv_champ_profile of
      // another class fails with ClassCastException rather than the missing-view error.
      CircleImageView ivChampProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivChampProfile == null) {
        break missingId;
      }

      id = R.id.tv_champ_name;
      CustomTextView tvChampName = ViewBindings.findChildViewById(rootView, id);
      if (tvChampName == null) {
        break missingId;
      }

      id = R.id.tv_champ_score;
      CustomTextView tvChampScore = ViewBindings.findChildViewById(rootView, id);
      if (tvChampScore == null) {
        break missingId;
      }

      id = R.id.tv_champ_subject;
      CustomTextView tvChampSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvChampSubject == null) {
        break missingId;
      }

      // The root cast runs last, after all five children were found non-null.
      return new InflateChampionsBinding((RelativeLayout) rootView, champView, ivChampProfile,
          tvChampName, tvChampScore, tvChampSubject);
    }
    // getResourceName turns the numeric id back into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
