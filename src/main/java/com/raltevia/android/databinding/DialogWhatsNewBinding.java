/*
 * Gives typed access to the dialog_whats_new layout: a CardView root holding a CustomButton, a
 * ScrollView and two CustomTextViews. inflate creates the views and delegates to bind. bind fills
 * all four fields or throws, naming the first ID missing under the root.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogWhatsNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btNewOk;

  /**
   * bind assigns whatever view carries R.id.tv_new_scroll to this ScrollView field, so a view of
   * another type under that ID fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ScrollView tvNewScroll;

  @NonNull
  public final CustomTextView tvNewText;

  @NonNull
  public final CustomTextView tvNewTitle;

  private DialogWhatsNewBinding(@NonNull CardView rootView, @NonNull CustomButton btNewOk,
      @NonNull ScrollView tvNewScroll, @NonNull CustomTextView tvNewText,
      @NonNull CustomTextView tvNewTitle) {
    this.rootView = rootView;
    this.btNewOk = btNewOk;
    this.tvNewScroll = tvNewScroll;
    this.tvNewText = tvNewText;
    this.tvNewTitle = tvNewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the actual attaching happens in the optional
    // addView, so the returned view is the card root.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The four lookups run in field order, btNewOk first and tvNewTitle last; a layout missing
    // only tv_new_title still runs the other three lookups before it fails.
    missingId: {
      id = R.id.bt_new_ok;
      CustomButton btNewOk = ViewBindings.findChildViewById(rootView, id);
      if (btNewOk == null) {
        break missingId;
      }

      id = R.id.tv_new_scroll;
      ScrollView tvNewScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvNewScroll == null) {
        break missingId;
      }

      id = R.id.tv_new_text;
      CustomTextView tvNewText = ViewBindings.findChildViewById(rootView, id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      CustomTextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      return new DialogWhatsNewBinding((CardView) rootView, btNewOk, tvNewScroll, tvNewText,
          tvNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
