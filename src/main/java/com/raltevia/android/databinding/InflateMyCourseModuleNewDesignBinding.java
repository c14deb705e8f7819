/*
 * Binds an inflated inflate_my_course_module_new_design layout, whose root is a CardView, to six
 * views under the ids iv_module_read, module_layout, module_modicon, module_title,
 * tv_module_completed and tv_module_progress. Both inflate overloads inflate this layout and
 * finish in bind, which can also wrap a view tree inflated elsewhere. bind searches the ids in a
 * fixed order and throws on the first miss, so the constructor runs only with a full set of views.
 * All fields are final.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class InflateMyCourseModuleNewDesignBinding implements ViewBinding {
  /**
   * The root that bind received, cast to CardView and available through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivModuleRead;

  @NonNull
  public final LinearLayout moduleLayout;

  @NonNull
  public final ImageView moduleModicon;

  @NonNull
  public final CustomTextView moduleTitle;

  @NonNull
  public final CustomTextView tvModuleCompleted;

  @NonNull
  public final CustomTextView tvModuleProgress;

  /**
   * Reachable only from bind. It stores the six found views and the root unchanged.
   */
  private InflateMyCourseModuleNewDesignBinding(@NonNull CardView rootView,
      @NonNull ImageView ivModuleRead, @NonNull LinearLayout moduleLayout,
      @NonNull ImageView moduleModicon, @NonNull CustomTextView moduleTitle,
      @NonNull CustomTextView tvModuleCompleted, @NonNull CustomTextView tvModuleProgress) {
    this.rootView = rootView;
    this.ivModuleRead = ivModuleRead;
    this.moduleLayout = moduleLayout;
    this.moduleModicon = moduleModicon;
    this.moduleTitle = moduleTitle;
    this.tvModuleCompleted = tvModuleCompleted;
    this.tvModuleProgress = tvModuleProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyCourseModuleNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMyCourseModuleNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root even when a parent is
    // given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.inflate_my_course_module_new_design, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyCourseModuleNewDesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so whichever lookup returns null first decides the
    // reported id. If module_layout is missing, id is R.id.module_layout and the other four later
    // ids are not searched.
    missingId: {
      id = R.id.iv_module_read;
      ImageView ivModuleRead = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleRead == null) {
        break missingId;
      }

      id = R.id.module_layout;
      LinearLayout moduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleLayout == null) {
        break missingId;
      }

      id = R.id.module_modicon;
      ImageView moduleModicon = ViewBindings.findChildViewById(rootView, id);
      if (moduleModicon == null) {
        break missingId;
      }

      id = R.id.module_title;
      CustomTextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_module_completed;
      CustomTextView tvModuleCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleCompleted == null) {
        break missingId;
      }

      id = R.id.tv_module_progress;
      CustomTextView tvModuleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleProgress == null) {
        break missingId;
      }

      // Reached only when all six views resolved. The cast throws ClassCastException if rootView
      // is not a CardView.
      return new InflateMyCourseModuleNewDesignBinding((CardView) rootView, ivModuleRead,
          moduleLayout, moduleModicon, moduleTitle, tvModuleCompleted, tvModuleProgress);
    }
    // Maps the leftover id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
