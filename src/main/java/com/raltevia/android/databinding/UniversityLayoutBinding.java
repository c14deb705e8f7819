/*
 * Gives typed, final references to the button, image and two text views of the university_layout
 * layout, whose root is a CardView. inflate creates the tree and passes it to bind, which also
 * accepts a tree inflated elsewhere. bind looks up the four children in order and builds the
 * holder only when all exist. The first absent one causes a NullPointerException that names it.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class UniversityLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btBotOk;

  @NonNull
  public final ImageView ivBotUni;

  @NonNull
  public final CustomTextView tvBotCourse;

  @NonNull
  public final CustomTextView tvBotUniversity;

  private UniversityLayoutBinding(@NonNull CardView rootView, @NonNull CustomButton btBotOk,
      @NonNull ImageView ivBotUni, @NonNull CustomTextView tvBotCourse,
      @NonNull CustomTextView tvBotUniversity) {
    this.rootView = rootView;
    this.btBotOk = btBotOk;
    this.ivBotUni = ivBotUni;
    this.tvBotCourse = tvBotCourse;
    this.tvBotUniversity = tvBotUniversity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here and done by hand below, so the inflater returns the card root and
    // not the parent.
    View root = inflater.inflate(R.layout.university_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A break leaves this block with id set to the view that was not found. Reaching the end of
    // the block means all four children were found.
    missingId: {
      id = R.id.bt_bot_ok;
      CustomButton btBotOk = ViewBindings.findChildViewById(rootView, id);
      if (btBotOk == null) {
        break missingId;
      }

      id = R.id.iv_bot_uni;
      ImageView ivBotUni = ViewBindings.findChildViewById(rootView, id);
      if (ivBotUni == null) {
        break missingId;
      }

      id = R.id.tv_bot_course;
      CustomTextView tvBotCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvBotCourse == null) {
        break missingId;
      }

      id = R.id.tv_bot_university;
      CustomTextView tvBotUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvBotUniversity == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a CardView.
      return new UniversityLayoutBinding((CardView) rootView, btBotOk, ivBotUni, tvBotCourse,
          tvBotUniversity);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
