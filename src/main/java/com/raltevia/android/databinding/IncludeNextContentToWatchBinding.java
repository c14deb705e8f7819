/*
 * Binds six descendant views of a CardView-rooted layout, among them an ImageView, a CustomButton
 * and a CustomTextView. inflate turns the layout resource into views, and bind then resolves all
 * six ids in a fixed order. The binding is constructed only when every one is present, so the
 * fields are final and non-null, and getRoot returns the bound card.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class IncludeNextContentToWatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout RlNextContentMain;

  @NonNull
  public final CustomButton btHomeNextContentWatch;

  @NonNull
  public final LinearLayout homeContentLayout;

  /**
   * Looked up with R.id.home_content_view, the same id used by other bindings in this package.
   * Each lookup searches only below its own root, so the shared id does not reach across cards.
   */
  @NonNull
  public final View homeContentView;

  @NonNull
  public final ImageView ivHomeNextContentImage;

  @NonNull
  public final CustomTextView tvHomeNextContentName;

  private IncludeNextContentToWatchBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout RlNextContentMain, @NonNull CustomButton btHomeNextContentWatch,
      @NonNull LinearLayout homeContentLayout, @NonNull View homeContentView,
      @NonNull ImageView ivHomeNextContentImage,
      @NonNull CustomTextView tvHomeNextContentName) {
    this.rootView = rootView;
    this.RlNextContentMain = RlNextContentMain;
    this.btHomeNextContentWatch = btHomeNextContentWatch;
    this.homeContentLayout = homeContentLayout;
    this.homeContentView = homeContentView;
    this.ivHomeNextContentImage = ivHomeNextContentImage;
    this.tvHomeNextContentName = tvHomeNextContentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNextContentToWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root card, so its XML layout
    // attributes are not applied until it is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNextContentToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView afterwards, so attachToParent
    // true requires a non-null parent or NullPointerException is thrown.
    View root = inflater.inflate(R.layout.include_next_content_to_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNextContentToWatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id on the view that was missing.
      // If btHomeNextContentWatch is absent, for example, the message names
      // bt_home_next_content_watch and the last four ids are never checked.
      id = R.id.Rl_Next_Content_Main;
      RelativeLayout RlNextContentMain = ViewBindings.findChildViewById(rootView, id);
      if (RlNextContentMain == null) {
        break missingId;
      }

      id = R.id.bt_home_next_content_watch;
      CustomButton btHomeNextContentWatch = ViewBindings.findChildViewById(rootView, id);
      if (btHomeNextContentWatch == null) {
        break missingId;
      }

      id = R.id.home_content_layout;
      LinearLayout homeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeContentLayout == null) {
        break missingId;
      }

      id = R.id.home_content_view;
      View homeContentView = ViewBindings.findChildViewById(rootView, id);
      if (homeContentView == null) {
        break missingId;
      }

      id = R.id.iv_home_next_content_image;
      ImageView ivHomeNextContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNextContentImage == null) {
        break missingId;
      }

      id = R.id.tv_home_next_content_name;
      CustomTextView tvHomeNextContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNextContentName == null) {
        break missingId;
      }

      return new IncludeNextContentToWatchBinding((CardView) rootView, RlNextContentMain,
          btHomeNextContentWatch, homeContentLayout, homeContentView, ivHomeNextContentImage,
          tvHomeNextContentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
