/*
 * Gives typed, final references to the VideoView and the fullscreen button of the video_player
 * layout, whose root is a RelativeLayout. inflate creates the tree and hands it to bind. bind
 * finds fullscreen first and then videoview, and builds the holder only when both are present. If
 * either is absent, it throws a NullPointerException that names it.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton fullscreen;

  @NonNull
  public final VideoView videoview;

  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton fullscreen,
      @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.fullscreen = fullscreen;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root is the layout's own RelativeLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    // A null parent combined with attachToParent set to true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups stop at the first failure. If fullscreen is absent, videoview is never searched and
    // the message names fullscreen.
    missingId: {
      id = R.id.fullscreen;
      CustomButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout.
      return new VideoPlayerBinding((RelativeLayout) rootView, fullscreen, videoview);
    }
    // The resource name of the failed ID is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
