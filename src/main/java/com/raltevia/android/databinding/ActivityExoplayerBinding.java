/*
 * Binds the activity_exoplayer layout: a RelativeLayout root holding a progress bar and an
 * ExoPlayer PlayerView. inflate produces the root and passes it to bind, which finds the two
 * children by id and reuses the root itself as videoRelative. bind throws NullPointerException
 * naming the first child it cannot find.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.raltevia.android.R;

public final class ActivityExoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar playerLoader;

  /**
   * The same object that getRoot returns; bind assigns it from rootView rather than searching for
   * it.
   */
  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final PlayerView videoView;

  private ActivityExoplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar playerLoader, @NonNull RelativeLayout videoRelative,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.playerLoader = playerLoader;
    this.videoRelative = videoRelative;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.player_loader;
      ProgressBar playerLoader = ViewBindings.findChildViewById(rootView, id);
      if (playerLoader == null) {
        break missingId;
      }

      // Not looked up by id, so it can never be reported missing. A root that is not a
      // RelativeLayout fails here with ClassCastException after player_loader was found but before
      // video_view is searched.
      RelativeLayout videoRelative = (RelativeLayout) rootView;

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityExoplayerBinding((RelativeLayout) rootView, playerLoader, videoRelative,
          videoView);
    }
    // Names the absent id in the exception by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
