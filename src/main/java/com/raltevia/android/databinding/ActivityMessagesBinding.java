/*
 * Holds typed references to the views of the activity_messages layout, so callers need not look
 * each one up by id. Both inflate overloads build the view tree from that layout and hand its root
 * to bind. bind finds the six child views in a fixed order and either constructs the holder or
 * throws, naming the first id it could not find. Each public field is final and is set once in the
 * private constructor, so a holder always carries a complete set of views from one tree.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.raltevia.android.R;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout messagesAppBar;

  @NonNull
  public final TabLayout messagesTabs;

  @NonNull
  public final Toolbar messagesToolbar;

  @NonNull
  public final ViewPager messagesViewpager;

  @NonNull
  public final LinearLayout noMessagesLayout;

  @NonNull
  public final ProgressBar pbMessagesLoader;

  private ActivityMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout messagesAppBar, @NonNull TabLayout messagesTabs,
      @NonNull Toolbar messagesToolbar, @NonNull ViewPager messagesViewpager,
      @NonNull LinearLayout noMessagesLayout, @NonNull ProgressBar pbMessagesLoader) {
    this.rootView = rootView;
    this.messagesAppBar = messagesAppBar;
    this.messagesTabs = messagesTabs;
    this.messagesToolbar = messagesToolbar;
    this.messagesViewpager = messagesViewpager;
    this.noMessagesLayout = noMessagesLayout;
    this.pbMessagesLoader = pbMessagesLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching is
    // left false here and done below by addView, so it happens once and only on request.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing. For
      // example, if messages_tabs is absent, the block exits with id equal to R.id.messages_tabs
      // and the app bar already found is dropped.
      id = R.id.messages_app_bar;
      AppBarLayout messagesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (messagesAppBar == null) {
        break missingId;
      }

      id = R.id.messages_tabs;
      TabLayout messagesTabs = ViewBindings.findChildViewById(rootView, id);
      if (messagesTabs == null) {
        break missingId;
      }

      id = R.id.messages_toolbar;
      Toolbar messagesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbar == null) {
        break missingId;
      }

      id = R.id.messages_viewpager;
      ViewPager messagesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewpager == null) {
        break missingId;
      }

      id = R.id.no_messages_layout;
      LinearLayout noMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLayout == null) {
        break missingId;
      }

      id = R.id.pb_messages_loader;
      ProgressBar pbMessagesLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbMessagesLoader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException after all lookups succeed.
      return new ActivityMessagesBinding((RelativeLayout) rootView, messagesAppBar, messagesTabs,
          messagesToolbar, messagesViewpager, noMessagesLayout, pbMessagesLoader);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
