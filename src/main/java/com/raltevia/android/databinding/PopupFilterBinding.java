/*
 * Wraps the popup_filter layout, a RelativeLayout root holding a header layout, an image and two
 * text views, in typed fields. inflate produces the tree and delegates to bind, which resolves
 * each child id in turn. bind throws, naming the first id that is absent. popupBundle and getRoot
 * both refer to the root view itself.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class PopupFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgEdit;

  /**
   * The same object as rootView, exposed as a separate public field.
   */
  @NonNull
  public final RelativeLayout popupBundle;

  @NonNull
  public final CustomTextView txtAll;

  @NonNull
  public final CustomTextView txtTodayTomorrow;

  private PopupFilterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView imgEdit, @NonNull RelativeLayout popupBundle,
      @NonNull CustomTextView txtAll, @NonNull CustomTextView txtTodayTomorrow) {
    this.rootView = rootView;
    this.header = header;
    this.imgEdit = imgEdit;
    this.popupBundle = popupBundle;
    this.txtAll = txtAll;
    this.txtTodayTomorrow = txtTodayTomorrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the failure path below reports the right view.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root is taken by cast instead of by
      // search. This step has no null check and leaves id unchanged. Example: if txt_All is then
      // missing, id is set to R.id.txt_All before that lookup, so the error still names txt_All.
      RelativeLayout popupBundle = (RelativeLayout) rootView;

      id = R.id.txt_All;
      CustomTextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_today_tomorrow;
      CustomTextView txtTodayTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayTomorrow == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root type; otherwise ClassCastException.
      return new PopupFilterBinding((RelativeLayout) rootView, header, imgEdit, popupBundle, txtAll,
          txtTodayTomorrow);
    }
    // Only reached on a break; converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
