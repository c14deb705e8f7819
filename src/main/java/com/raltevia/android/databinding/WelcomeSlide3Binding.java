/*
 * Gives a typed reference to the banner image of the welcome_slide3 layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up img_banner and
 * returns the holder, or throws a NullPointerException that names the missing ID.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

/**
 * Welcome Slider Layout 3
 */
public final class WelcomeSlide3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. bind finds it by the ID img_banner and fails if it is absent.
   */
  @NonNull
  public final ImageView imgBanner;

  private WelcomeSlide3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the slide's own root for bind.
    View root = inflater.inflate(R.layout.welcome_slide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide3Binding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set, so the code below can name img_banner in the
    // message.
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new WelcomeSlide3Binding((LinearLayout) rootView, imgBanner);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
