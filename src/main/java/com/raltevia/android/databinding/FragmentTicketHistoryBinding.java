/*
 * Binds the ticket-history fragment layout and exposes its list, its no-records text and its
 * toolbar as final fields on a RelativeLayout root. inflate creates the tree from
 * R.layout.fragment_ticket_history and delegates to bind. bind resolves the three ids in order and
 * builds the holder only when all are present, so callers can rely on non-null fields.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class FragmentTicketHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final CustomTextView noRecordsText;

  @NonNull
  public final Toolbar universityTicketHistoryToolbar;

  /**
   * Private; every argument has already been found by bind before this runs.
   */
  private FragmentTicketHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull CustomTextView noRecordsText,
      @NonNull Toolbar universityTicketHistoryToolbar) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.noRecordsText = noRecordsText;
    this.universityTicketHistoryToolbar = universityTicketHistoryToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout parameters only; adding to it is left to the flag check
    // that follows.
    View root = inflater.inflate(R.layout.fragment_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the child that
    // was missing; with card_recycler_view present and no_records_text absent, the message names
    // no_records_text and the toolbar is never searched.
    missingId: {
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_records_text;
      CustomTextView noRecordsText = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsText == null) {
        break missingId;
      }

      id = R.id.university_ticket_history_toolbar;
      Toolbar universityTicketHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (universityTicketHistoryToolbar == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a RelativeLayout or this cast
      // throws.
      return new FragmentTicketHistoryBinding((RelativeLayout) rootView, cardRecyclerView,
          noRecordsText, universityTicketHistoryToolbar);
    }
    // Converts the failing numeric id into its readable resource name; an id unknown to the
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
