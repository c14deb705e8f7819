/*
 * Gives typed access to the leader board layout. inflate builds the layout and then calls bind,
 * which looks up each required view in a fixed order. bind either returns an object whose final
 * fields all hold views or throws, naming the first id it could not find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * The object has no mutable state; all of its views are fixed when bind constructs it.
 */
public final class ActivityLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomTextView help;

  @NonNull
  public final GridView listView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Filled from the id llmain, which is a different id from ll_main (the one behind llMain); bind
   * requires both to be present.
   */
  @NonNull
  public final LinearLayout llmain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CustomTextView txtGetLive;

  @NonNull
  public final CustomTextView txtSr;

  /**
   * Only bind calls this constructor, and only after all of its lookups are non-null.
   */
  private ActivityLeaderBoardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CustomTextView help, @NonNull GridView listView, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llmain, @NonNull RelativeLayout rlHeader,
      @NonNull CustomTextView txtGetLive, @NonNull CustomTextView txtSr) {
    this.rootView = rootView;
    this.back = back;
    this.help = help;
    this.listView = listView;
    this.llHeader = llHeader;
    this.llMain = llMain;
    this.llmain = llmain;
    this.rlHeader = rlHeader;
    this.txtGetLive = txtGetLive;
    this.txtSr = txtSr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes have no container to be resolved against,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the caller rather than the inflater, so the value passed to bind is the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.help;
      CustomTextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.listView;
      // The lookup's generic result is cast to GridView when assigned, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      GridView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llmain;
      LinearLayout llmain = ViewBindings.findChildViewById(rootView, id);
      if (llmain == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtGetLive;
      CustomTextView txtGetLive = ViewBindings.findChildViewById(rootView, id);
      if (txtGetLive == null) {
        break missingId;
      }

      id = R.id.txtSr;
      CustomTextView txtSr = ViewBindings.findChildViewById(rootView, id);
      if (txtSr == null) {
        break missingId;
      }

      // The cast on rootView comes after all the lookups, so a missing id is reported before a
      // wrong root type can fail.
      return new ActivityLeaderBoardBinding((RelativeLayout) rootView, back, help, listView,
          llHeader, llMain, llmain, rlHeader, txtGetLive, txtSr);
    }
    // The id still holds the value of the lookup that failed, so the message names that view and
    // not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
