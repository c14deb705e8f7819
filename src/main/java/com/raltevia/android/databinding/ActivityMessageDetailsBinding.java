/*
 * Holds typed references to the views of the message details screen: toolbar, loader, scroll view,
 * attachment card and the text fields. Callers build the tree through inflate or wrap an existing
 * one with bind. bind looks up each id in order and builds the object only if all of them are
 * found. Otherwise it throws, naming the first missing id, so the loader, the error text and the
 * attachment views are always present when the object exists.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * Each field is final and non-null once construction succeeds; views that the layout shows only
 * sometimes still have to exist in the tree.
 */
public final class ActivityMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMsgDetImage;

  @NonNull
  public final Toolbar messageDetailsToolbar;

  @NonNull
  public final ProgressBar messageNotificationLoader;

  @NonNull
  public final ScrollView messagesScrollview;

  @NonNull
  public final CardView msgDetAttachmentCard;

  @NonNull
  public final LinearLayout msgDetAttachmentLayout;

  @NonNull
  public final CustomTextView tvAttachmentLabel;

  @NonNull
  public final CustomTextView tvMessageDetailsError;

  @NonNull
  public final CustomTextView tvMsgDetAttachmentName;

  @NonNull
  public final CustomTextView tvMsgDetDescription;

  @NonNull
  public final CustomTextView tvMsgDetTitle;

  @NonNull
  public final CustomTextView tvMsgDetUniversity;

  /**
   * Called only from bind, after it has confirmed that every argument is non-null.
   */
  private ActivityMessageDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMsgDetImage, @NonNull Toolbar messageDetailsToolbar,
      @NonNull ProgressBar messageNotificationLoader, @NonNull ScrollView messagesScrollview,
      @NonNull CardView msgDetAttachmentCard, @NonNull LinearLayout msgDetAttachmentLayout,
      @NonNull CustomTextView tvAttachmentLabel, @NonNull CustomTextView tvMessageDetailsError,
      @NonNull CustomTextView tvMsgDetAttachmentName, @NonNull CustomTextView tvMsgDetDescription,
      @NonNull CustomTextView tvMsgDetTitle, @NonNull CustomTextView tvMsgDetUniversity) {
    this.rootView = rootView;
    this.ivMsgDetImage = ivMsgDetImage;
    this.messageDetailsToolbar = messageDetailsToolbar;
    this.messageNotificationLoader = messageNotificationLoader;
    this.messagesScrollview = messagesScrollview;
    this.msgDetAttachmentCard = msgDetAttachmentCard;
    this.msgDetAttachmentLayout = msgDetAttachmentLayout;
    this.tvAttachmentLabel = tvAttachmentLabel;
    this.tvMessageDetailsError = tvMessageDetailsError;
    this.tvMsgDetAttachmentName = tvMsgDetAttachmentName;
    this.tvMsgDetDescription = tvMsgDetDescription;
    this.tvMsgDetTitle = tvMsgDetTitle;
    this.tvMsgDetUniversity = tvMsgDetUniversity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned without any layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value on the inflated root; if it were true, LayoutInflater
    // would return parent, and bind would look for these ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_message_details, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here,
      // before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one built by inflate, but the root must
   * be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityMessageDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // For example, if msg_det_attachment_card is missing, the first four lookups succeed, the
      // fifth leaves id set to that card's id, and none of the later text views are searched for.
      id = R.id.iv_msg_det_image;
      ImageView ivMsgDetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgDetImage == null) {
        break missingId;
      }

      id = R.id.message_details_toolbar;
      Toolbar messageDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.message_notification_loader;
      ProgressBar messageNotificationLoader = ViewBindings.findChildViewById(rootView, id);
      if (messageNotificationLoader == null) {
        break missingId;
      }

      id = R.id.messages_scrollview;
      ScrollView messagesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (messagesScrollview == null) {
        break missingId;
      }

      id = R.id.msg_det_attachment_card;
      CardView msgDetAttachmentCard = ViewBindings.findChildViewById(rootView, id);
      if (msgDetAttachmentCard == null) {
        break missingId;
      }

      id = R.id.msg_det_attachment_layout;
      LinearLayout msgDetAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgDetAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.tv_attachment_label;
      CustomTextView tvAttachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentLabel == null) {
        break missingId;
      }

      id = R.id.tv_message_details_error;
      CustomTextView tvMessageDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsError == null) {
        break missingId;
      }

      id = R.id.tv_msg_det_attachment_name;
      CustomTextView tvMsgDetAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_msg_det_description;
      CustomTextView tvMsgDetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetDescription == null) {
        break missingId;
      }

      id = R.id.tv_msg_det_title;
      CustomTextView tvMsgDetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_det_university;
      CustomTextView tvMsgDetUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetUniversity == null) {
        break missingId;
      }

      // Runs only when all lookups have succeeded; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new ActivityMessageDetailsBinding((RelativeLayout) rootView, ivMsgDetImage,
          messageDetailsToolbar, messageNotificationLoader, messagesScrollview,
          msgDetAttachmentCard, msgDetAttachmentLayout, tvAttachmentLabel, tvMessageDetailsError,
          tvMsgDetAttachmentName, tvMsgDetDescription, tvMsgDetTitle, tvMsgDetUniversity);
    }
    // Resolves the id that failed into its full resource name so that the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example the full name of
    // tv_msg_det_university when that is the only view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
