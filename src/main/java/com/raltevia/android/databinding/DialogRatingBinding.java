/*
 * Gives typed access to the dialog_rating layout: its root FrameLayout, one CustomButton, two
 * ImageViews and an AppCompatRatingBar. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child by ID and either returns a fully populated instance or throws,
 * naming the first ID it could not find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

/**
 * The constructor is private, so instances come only from bind after all four lookups have
 * succeeded; every public field is therefore non-null.
 */
public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btDialogRate;

  @NonNull
  public final ImageView ivRatingClose;

  @NonNull
  public final ImageView ivRatingEmojee;

  @NonNull
  public final AppCompatRatingBar rbDialogRating;

  private DialogRatingBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btDialogRate,
      @NonNull ImageView ivRatingClose, @NonNull ImageView ivRatingEmojee,
      @NonNull AppCompatRatingBar rbDialogRating) {
    this.rootView = rootView;
    this.btDialogRate = btDialogRate;
    this.ivRatingClose = ivRatingClose;
    this.ivRatingEmojee = ivRatingEmojee;
    this.rbDialogRating = rbDialogRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. attachToRoot
    // stays false so the inflater returns the layout's own root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that requires a non-null parent; the
      // one-argument inflate never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_dialog_rate;
      CustomButton btDialogRate = ViewBindings.findChildViewById(rootView, id);
      if (btDialogRate == null) {
        break missingId;
      }

      id = R.id.iv_rating_close;
      ImageView ivRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingClose == null) {
        break missingId;
      }

      id = R.id.iv_rating_emojee;
      ImageView ivRatingEmojee = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingEmojee == null) {
        break missingId;
      }

      id = R.id.rb_dialog_rating;
      AppCompatRatingBar rbDialogRating = ViewBindings.findChildViewById(rootView, id);
      if (rbDialogRating == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; a root of another type fails
      // here with ClassCastException rather than with the missing-ID exception.
      return new DialogRatingBinding((FrameLayout) rootView, btDialogRate, ivRatingClose,
          ivRatingEmojee, rbDialogRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
