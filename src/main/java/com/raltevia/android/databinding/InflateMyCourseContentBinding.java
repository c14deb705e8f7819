/*
 * Binds an inflated inflate_my_course_content layout, whose root is a CardView, to seven views
 * under it: three LinearLayout, two ImageView and two CustomTextView fields. Both inflate
 * overloads route through bind, which checks the ids in a fixed order and builds the binding only
 * when every one resolves. If any view is missing, bind throws instead of returning a partly
 * filled binding. getRoot returns the root typed as CardView.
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

public final class InflateMyCourseContentBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to CardView and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLModIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView contentModicon;

  @NonNull
  public final CustomTextView contentTitle;

  @NonNull
  public final ImageView ivContentRead;

  @NonNull
  public final CustomTextView line;

  @NonNull
  public final LinearLayout main;

  /**
   * Only bind calls this, after confirming each argument is non-null. The constructor itself does
   * no checks.
   */
  private InflateMyCourseContentBinding(@NonNull CardView rootView, @NonNull LinearLayout LLModIcon,
      @NonNull LinearLayout contentLayout, @NonNull ImageView contentModicon,
      @NonNull CustomTextView contentTitle, @NonNull ImageView ivContentRead,
      @NonNull CustomTextView line, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.LLModIcon = LLModIcon;
    this.contentLayout = contentLayout;
    this.contentModicon = contentModicon;
    this.contentTitle = contentTitle;
    this.ivContentRead = ivContentRead;
    this.line = line;
    this.main = main;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMyCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching. The root is returned standalone without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMyCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's CardView root. A non-null
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.inflate_my_course_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMyCourseContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in order, and id is set before each one. If the fourth, content_title, is
    // null, the break leaves id equal to R.id.content_title and the later three are never
    // searched.
    missingId: {
      id = R.id.LL_modIcon;
      LinearLayout LLModIcon = ViewBindings.findChildViewById(rootView, id);
      if (LLModIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_modicon;
      ImageView contentModicon = ViewBindings.findChildViewById(rootView, id);
      if (contentModicon == null) {
        break missingId;
      }

      id = R.id.content_title;
      CustomTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.iv_content_read;
      ImageView ivContentRead = ViewBindings.findChildViewById(rootView, id);
      if (ivContentRead == null) {
        break missingId;
      }

      id = R.id.line;
      CustomTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws ClassCastException if the root is
      // not a CardView.
      return new InflateMyCourseContentBinding((CardView) rootView, LLModIcon, contentLayout,
          contentModicon, contentTitle, ivContentRead, line, main);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
