/*
 * Gives a typed reference to the single text view in the saf_guide layout, whose root is a
 * ScrollView. inflate builds the tree and passes it to bind, which finds settingsInstruction and
 * throws if it is absent.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class SafGuideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView settingsInstruction;

  private SafGuideBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView settingsInstruction) {
    this.rootView = rootView;
    this.settingsInstruction = settingsInstruction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SafGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the ScrollView root and not the
    // parent.
    View root = inflater.inflate(R.layout.saf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafGuideBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // If the lookup fails, control leaves this block with id set and reaches the exception code
    // below.
    missingId: {
      id = R.id.settings_instruction;
      CustomTextView settingsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (settingsInstruction == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ScrollView.
      return new SafGuideBinding((ScrollView) rootView, settingsInstruction);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
