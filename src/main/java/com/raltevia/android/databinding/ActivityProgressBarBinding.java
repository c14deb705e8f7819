/*
 * Binds the activity_progress_bar layout, whose root is a LinearLayout, into a holder. The holder
 * exposes a back image, a GridView, two LinearLayouts, a ProgressBar, a RelativeLayout header and
 * a text view. inflate builds the tree from the layout and passes the root to bind. bind resolves
 * the seven children in a fixed order and either returns the holder or throws, naming the first id
 * not found. The fields are final, so a holder stays tied to the tree it was bound from.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class ActivityProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed GridView; bind assigns the view carrying R.id.listView to it, so callers get GridView
   * methods, not ListView ones.
   */
  @NonNull
  public final GridView listView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llmain;

  @NonNull
  public final ProgressBar pbContentLoader;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CustomTextView txtGetLive;

  private ActivityProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull GridView listView, @NonNull LinearLayout llHeader, @NonNull LinearLayout llmain,
      @NonNull ProgressBar pbContentLoader, @NonNull RelativeLayout rlHeader,
      @NonNull CustomTextView txtGetLive) {
    this.rootView = rootView;
    this.back = back;
    this.listView = listView;
    this.llHeader = llHeader;
    this.llmain = llmain;
    this.pbContentLoader = pbContentLoader;
    this.rlHeader = rlHeader;
    this.txtGetLive = txtGetLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows getRoot to LinearLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ActivityProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes be resolved without attaching.
    // Attaching is done once below, and only when asked.
    View root = inflater.inflate(R.layout.activity_progress_bar, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Lookups run in field order; the first null exits the labeled block with id still set to
      // that view's id, skipping all later lookups.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.listView;
      GridView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llmain;
      LinearLayout llmain = ViewBindings.findChildViewById(rootView, id);
      if (llmain == null) {
        break missingId;
      }

      id = R.id.pb_content_loader;
      ProgressBar pbContentLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbContentLoader == null) {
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

      // A root that is not a LinearLayout fails this cast, even though every child lookup
      // succeeded.
      return new ActivityProgressBarBinding((LinearLayout) rootView, back, listView, llHeader,
          llmain, pbContentLoader, rlHeader, txtGetLive);
    }
    // Example: with rl_header present but txtGetLive absent, six views are found, then id is
    // R.id.txtGetLive and that name is reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
