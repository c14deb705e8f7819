/*
 * Holds typed references to the views of recycler_item_discussion_thread: three text views and a
 * LinearLayout inside a CardView root. Either inflate overload builds the tree and passes it to
 * bind. bind must find all four ids below the root or it throws, naming the first missing one.
 * Once built, the binding is immutable and simply returns its references.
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

public final class RecyclerItemDiscussionThreadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView addedByTv;

  @NonNull
  public final CustomTextView cardDateTv;

  @NonNull
  public final CustomTextView commentsTv;

  @NonNull
  public final LinearLayout infoLayout;

  private RecyclerItemDiscussionThreadBinding(@NonNull CardView rootView,
      @NonNull CustomTextView addedByTv, @NonNull CustomTextView cardDateTv,
      @NonNull CustomTextView commentsTv, @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.addedByTv = addedByTv;
    this.cardDateTv = cardDateTv;
    this.commentsTv = commentsTv;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemDiscussionThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemDiscussionThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller receives the detached root and adds it itself, and
    // parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.recycler_item_discussion_thread, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemDiscussionThreadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break always carries the id that just failed. Example:
    // a layout missing comments_tv finds added_by_tv and card_date_tv, then breaks with id equal
    // to R.id.comments_tv, and info_layout is never searched.
    missingId: {
      id = R.id.added_by_tv;
      CustomTextView addedByTv = ViewBindings.findChildViewById(rootView, id);
      if (addedByTv == null) {
        break missingId;
      }

      id = R.id.card_date_tv;
      CustomTextView cardDateTv = ViewBindings.findChildViewById(rootView, id);
      if (cardDateTv == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      CustomTextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // Like the other lookups, this matches only descendants of the CardView, never the card
      // itself.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other type throws ClassCastException.
      return new RecyclerItemDiscussionThreadBinding((CardView) rootView, addedByTv, cardDateTv,
          commentsTv, infoLayout);
    }
    // getResourceName renders the id as its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
