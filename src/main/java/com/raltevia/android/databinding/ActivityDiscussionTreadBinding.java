/*
 * Binds the R.layout.activity_discussion_tread tree, whose root is a RelativeLayout, to five typed
 * child views, including a CustomEditText and an ImageView. inflate creates the tree and delegates
 * to bind. bind looks up each child by ID in a fixed order and constructs the binding only when
 * all five are present, so every field of a returned instance is non-null. Calling bind on a tree
 * that was already inflated skips inflation but keeps the same checks.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;

public final class ActivityDiscussionTreadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, so bind requires a
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final ImageView replyBtn;

  @NonNull
  public final CustomEditText replyEt;

  @NonNull
  public final Toolbar universitySupportDetailsToolbar;

  /**
   * Private, so an instance can only come from bind after every reference has been checked for
   * null.
   */
  private ActivityDiscussionTreadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull LinearLayout chatLayout,
      @NonNull ImageView replyBtn, @NonNull CustomEditText replyEt,
      @NonNull Toolbar universitySupportDetailsToolbar) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.chatLayout = chatLayout;
    this.replyBtn = replyBtn;
    this.replyEt = replyEt;
    this.universitySupportDetailsToolbar = universitySupportDetailsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussionTreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussionTreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters and is never attached there;
    // attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discussion_tread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussionTreadBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it is the ID of the first missing view;
    // the views after it are not searched.
    int id;
    missingId: {
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      ImageView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.reply_et;
      CustomEditText replyEt = ViewBindings.findChildViewById(rootView, id);
      if (replyEt == null) {
        break missingId;
      }

      // Last lookup: if this one fails, the message names R.id.university_support_details_toolbar
      // even though the four earlier views were found.
      id = R.id.university_support_details_toolbar;
      Toolbar universitySupportDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (universitySupportDetailsToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a root of another type fails this
      // cast with ClassCastException.
      return new ActivityDiscussionTreadBinding((RelativeLayout) rootView, cardRecyclerView,
          chatLayout, replyBtn, replyEt, universitySupportDetailsToolbar);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
