/*
 * Binds thirteen descendant views of a CardView-rooted layout. Six fields are named as shortcuts
 * (five LinearLayouts and one RelativeLayout), and the rest are two image views, two custom text
 * views, two more linear layouts and a plain view. inflate creates the tree, and bind resolves the
 * thirteen ids one by one in declaration order, stopping at the first absent one. The private
 * constructor runs only when all thirteen are found, so an instance never holds a null field.
 * getRoot returns the card that was bound.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IncludeHomeShortcutsBinding implements ViewBinding {
  /**
   * The same object bind received, stored after a cast to CardView rather than copied, and
   * returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout homeAnalyticsShortcut;

  @NonNull
  public final LinearLayout homeHelpShortcut;

  @NonNull
  public final LinearLayout homeIltShortcut;

  @NonNull
  public final LinearLayout homeLearningShortcut;

  @NonNull
  public final LinearLayout homeLiveConnectShortcut;

  /**
   * Unlike the other shortcut fields this one is a RelativeLayout, so the element under
   * home_message_shortcut must be a RelativeLayout or subclass for the typed assignment in bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout homeMessageShortcut;

  @NonNull
  public final View homeShortcutsView;

  @NonNull
  public final AppCompatImageView ivHomeIntelliqIcon;

  @NonNull
  public final AppCompatImageView ivHomeLearningIcon;

  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final LinearLayout shortcutLayout;

  @NonNull
  public final CustomTextView tvHomeProfileText;

  @NonNull
  public final CustomTextView tvLiveCircle;

  /**
   * Private, so instances come only from bind, which passes views in the same order as the fields.
   * Because five arguments share the LinearLayout type, swapping two of them would still compile
   * but bind the wrong views.
   */
  private IncludeHomeShortcutsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout homeAnalyticsShortcut, @NonNull LinearLayout homeHelpShortcut,
      @NonNull LinearLayout homeIltShortcut, @NonNull LinearLayout homeLearningShortcut,
      @NonNull LinearLayout homeLiveConnectShortcut,
      @NonNull RelativeLayout homeMessageShortcut, @NonNull View homeShortcutsView,
      @NonNull AppCompatImageView ivHomeIntelliqIcon,
      @NonNull AppCompatImageView ivHomeLearningIcon, @NonNull LinearLayout layoutLive,
      @NonNull LinearLayout shortcutLayout, @NonNull CustomTextView tvHomeProfileText,
      @NonNull CustomTextView tvLiveCircle) {
    this.rootView = rootView;
    this.homeAnalyticsShortcut = homeAnalyticsShortcut;
    this.homeHelpShortcut = homeHelpShortcut;
    this.homeIltShortcut = homeIltShortcut;
    this.homeLearningShortcut = homeLearningShortcut;
    this.homeLiveConnectShortcut = homeLiveConnectShortcut;
    this.homeMessageShortcut = homeMessageShortcut;
    this.homeShortcutsView = homeShortcutsView;
    this.ivHomeIntelliqIcon = ivHomeIntelliqIcon;
    this.ivHomeLearningIcon = ivHomeLearningIcon;
    this.layoutLive = layoutLive;
    this.shortcutLayout = shortcutLayout;
    this.tvHomeProfileText = tvHomeProfileText;
    this.tvLiveCircle = tvLiveCircle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root card at inflation, so its XML
    // layout attributes take effect only once a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent is handled by addView below,
    // which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.include_home_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeShortcutsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. If home_help_shortcut and tv_live_circle were both
      // absent, the exception would name only home_help_shortcut, because the break at the first
      // miss skips every later check.
      id = R.id.home_Analytics_shortcut;
      LinearLayout homeAnalyticsShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeAnalyticsShortcut == null) {
        break missingId;
      }

      id = R.id.home_help_shortcut;
      LinearLayout homeHelpShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeHelpShortcut == null) {
        break missingId;
      }

      id = R.id.home_ilt_shortcut;
      LinearLayout homeIltShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeIltShortcut == null) {
        break missingId;
      }

      id = R.id.home_learning_shortcut;
      LinearLayout homeLearningShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeLearningShortcut == null) {
        break missingId;
      }

      id = R.id.home_live_connect_shortcut;
      LinearLayout homeLiveConnectShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveConnectShortcut == null) {
        break missingId;
      }

      id = R.id.home_message_shortcut;
      RelativeLayout homeMessageShortcut = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageShortcut == null) {
        break missingId;
      }

      id = R.id.home_shortcuts_view;
      View homeShortcutsView = ViewBindings.findChildViewById(rootView, id);
      if (homeShortcutsView == null) {
        break missingId;
      }

      id = R.id.iv_home_intelliq_icon;
      AppCompatImageView ivHomeIntelliqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIntelliqIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_learning_icon;
      AppCompatImageView ivHomeLearningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLearningIcon == null) {
        break missingId;
      }

      id = R.id.layout_live;
      LinearLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.shortcut_layout;
      LinearLayout shortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_profile_text;
      CustomTextView tvHomeProfileText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeProfileText == null) {
        break missingId;
      }

      id = R.id.tv_live_circle;
      CustomTextView tvLiveCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCircle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a CardView.
      return new IncludeHomeShortcutsBinding((CardView) rootView, homeAnalyticsShortcut,
          homeHelpShortcut, homeIltShortcut, homeLearningShortcut, homeLiveConnectShortcut,
          homeMessageShortcut, homeShortcutsView, ivHomeIntelliqIcon, ivHomeLearningIcon,
          layoutLive, shortcutLayout, tvHomeProfileText, tvLiveCircle);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into its package:type/entry form and throws Resources.NotFoundException if no such resource
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
