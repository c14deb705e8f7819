/*
 * Wraps the fragment_messages layout, a RelativeLayout root with one required RecyclerView child.
 * inflate builds the tree and hands its root to bind. bind looks up messages_recycle_view and
 * returns a binding holding both views, or throws a NullPointerException naming that ID when it is
 * absent.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView messagesRecycleView;

  private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView messagesRecycleView) {
    this.rootView = rootView;
    this.messagesRecycleView = messagesRecycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    // A non-null parent is required when attachToParent is true; the root is added after inflation
    // so that bind still gets the inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.messages_recycle_view;
      RecyclerView messagesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecycleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even when the
      // RecyclerView was found.
      return new FragmentMessagesBinding((RelativeLayout) rootView, messagesRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
