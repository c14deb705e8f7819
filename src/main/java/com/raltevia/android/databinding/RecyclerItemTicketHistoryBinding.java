/*
 * Maps the recycler_item_ticket_history layout, a CardView root, to six text views and one
 * LinearLayout. inflate builds the tree and delegates to bind. bind searches below the root for
 * each of the seven ids in a fixed order and stops at the first that is absent. A binding
 * therefore exists only when every view was found, and its fields never change afterwards.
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

/**
 * The private constructor makes bind the only way to create an instance.
 */
public final class RecyclerItemTicketHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView cardCategory;

  @NonNull
  public final CustomTextView cardDate;

  @NonNull
  public final CustomTextView cardDescr;

  @NonNull
  public final CustomTextView cardTitle;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final CustomTextView viewDetail;

  private RecyclerItemTicketHistoryBinding(@NonNull CardView rootView,
      @NonNull CustomTextView cardCategory, @NonNull CustomTextView cardDate,
      @NonNull CustomTextView cardDescr, @NonNull CustomTextView cardTitle,
      @NonNull LinearLayout infoLayout, @NonNull CustomTextView status,
      @NonNull CustomTextView viewDetail) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.cardDate = cardDate;
    this.cardDescr = cardDescr;
    this.cardTitle = cardTitle;
    this.infoLayout = infoLayout;
    this.status = status;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. The tree is attached by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTicketHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks share one exit: any null breaks out of this block with id still set to the view
    // being looked up.
    missingId: {
      id = R.id.card_category;
      CustomTextView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

      id = R.id.card_date;
      CustomTextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_descr;
      CustomTextView cardDescr = ViewBindings.findChildViewById(rootView, id);
      if (cardDescr == null) {
        break missingId;
      }

      id = R.id.card_title;
      CustomTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Example: if card_category through info_layout are present but status is missing, id is
      // R.id.status when the null breaks out. The message names status, and view_detail is never
      // searched.
      id = R.id.status;
      CustomTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.view_detail;
      CustomTextView viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // The CardView cast assumes the layout's root type; a different root throws
      // ClassCastException.
      return new RecyclerItemTicketHistoryBinding((CardView) rootView, cardCategory, cardDate,
          cardDescr, cardTitle, infoLayout, status, viewDetail);
    }
    // Only a break reaches here; the numeric id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
