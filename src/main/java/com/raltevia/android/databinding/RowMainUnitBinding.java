/*
 * Exposes the row_main_unit layout, a RelativeLayout root, through typed fields for an image, five
 * text views and a plain View, plus main, which is the root again. inflate builds the tree and
 * hands it to bind. bind looks up seven ids under the root in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. main is not searched for; it is the root
 * itself.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class RowMainUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ModImage;

  /**
   * main and rootView are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextView tvInterested;

  @NonNull
  public final CustomTextView tvModuleName;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView txtDuration;

  @NonNull
  public final CustomTextView txtName;

  /**
   * Declared as View, so a widget of any class with id view_line matches.
   */
  @NonNull
  public final View viewLine;

  private RowMainUnitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ModImage,
      @NonNull RelativeLayout main, @NonNull CustomTextView tvInterested,
      @NonNull CustomTextView tvModuleName, @NonNull CustomTextView tvStartDate,
      @NonNull CustomTextView txtDuration, @NonNull CustomTextView txtName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ModImage = ModImage;
    this.main = main;
    this.tvInterested = tvInterested;
    this.tvModuleName = tvModuleName;
    this.tvStartDate = tvStartDate;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself; addView runs only on request, and a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.row_main_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainUnitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup just attempted, and that is what the failure path reports.
    missingId: {
      id = R.id.ModImage;
      ImageView ModImage = ViewBindings.findChildViewById(rootView, id);
      if (ModImage == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById does not consider the root itself. No
      // id is assigned here, since the only way this step fails is a ClassCastException for a root
      // of another type.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tv_Interested;
      CustomTextView tvInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvInterested == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      CustomTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tv_StartDate;
      CustomTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Example: if txt_Duration is missing, the five earlier lookups succeed and id becomes
      // R.id.txt_Duration. The null then breaks out, and txtName and view_line are never searched.
      id = R.id.txt_Duration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new RowMainUnitBinding((RelativeLayout) rootView, ModImage, main, tvInterested,
          tvModuleName, tvStartDate, txtDuration, txtName, viewLine);
    }
    // Runs only after a break, turning id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
