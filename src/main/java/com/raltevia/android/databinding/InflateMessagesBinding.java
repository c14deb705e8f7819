/*
 * Binds an inflated inflate_messages layout, whose root is a LinearLayout, to eight typed views: a
 * CardView, a divider typed as plain View, and six CustomTextView fields. Inflation goes through
 * inflate, which always finishes in bind, and bind can also wrap a view that was inflated
 * elsewhere. bind resolves the ids one at a time in a fixed order and stops at the first one it
 * cannot find. The instance is built only once every view is present, and its final fields then
 * stay fixed.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMessagesBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. Callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView messageCardView;

  /**
   * Declared only as View, so bind accepts whatever view type carries messages_divider without a
   * cast.
   */
  @NonNull
  public final View messagesDivider;

  @NonNull
  public final CustomTextView tvAcademicTitle;

  @NonNull
  public final CustomTextView tvMessagesDate;

  @NonNull
  public final CustomTextView tvMessagesDescription;

  @NonNull
  public final CustomTextView tvMessagesDownload;

  @NonNull
  public final CustomTextView tvMessagesUniversity;

  @NonNull
  public final CustomTextView tvMessagesViewName;

  /**
   * Private constructor: instances come only from bind, which passes in views it has already
   * found.
   */
  private InflateMessagesBinding(@NonNull LinearLayout rootView, @NonNull CardView messageCardView,
      @NonNull View messagesDivider, @NonNull CustomTextView tvAcademicTitle,
      @NonNull CustomTextView tvMessagesDate, @NonNull CustomTextView tvMessagesDescription,
      @NonNull CustomTextView tvMessagesDownload, @NonNull CustomTextView tvMessagesUniversity,
      @NonNull CustomTextView tvMessagesViewName) {
    this.rootView = rootView;
    this.messageCardView = messageCardView;
    this.messagesDivider = messagesDivider;
    this.tvAcademicTitle = tvAcademicTitle;
    this.tvMessagesDate = tvMessagesDate;
    this.tvMessagesDescription = tvMessagesDescription;
    this.tvMessagesDownload = tvMessagesDownload;
    this.tvMessagesUniversity = tvMessagesUniversity;
    this.tvMessagesViewName = tvMessagesViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's root. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.inflate_messages, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself. If rootView is not a ViewGroup, the first lookup already returns null.
    missingId: {
      id = R.id.message_card_view;
      CardView messageCardView = ViewBindings.findChildViewById(rootView, id);
      if (messageCardView == null) {
        break missingId;
      }

      id = R.id.messages_divider;
      View messagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (messagesDivider == null) {
        break missingId;
      }

      id = R.id.tv_academic_title;
      CustomTextView tvAcademicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademicTitle == null) {
        break missingId;
      }

      id = R.id.tv_messages_date;
      CustomTextView tvMessagesDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesDate == null) {
        break missingId;
      }

      id = R.id.tv_messages_description;
      CustomTextView tvMessagesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesDescription == null) {
        break missingId;
      }

      id = R.id.tv_messages_download;
      CustomTextView tvMessagesDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesDownload == null) {
        break missingId;
      }

      id = R.id.tv_messages_university;
      CustomTextView tvMessagesUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesUniversity == null) {
        break missingId;
      }

      id = R.id.tv_messages_view_name;
      CustomTextView tvMessagesViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesViewName == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view. A rootView that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new InflateMessagesBinding((LinearLayout) rootView, messageCardView, messagesDivider,
          tvAcademicTitle, tvMessagesDate, tvMessagesDescription, tvMessagesDownload,
          tvMessagesUniversity, tvMessagesViewName);
    }
    // The id left by the break is turned into its resource name, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
