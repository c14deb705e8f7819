/*
 * Wraps the home screen layout in an object that holds typed, non-null references to its views, so
 * callers read fields instead of looking up ids again and again. Callers get an instance in one of
 * two ways: inflate builds the layout and hands its root to bind, or they call bind directly on a
 * view tree that already exists. bind resolves the required ids in a fixed order. It either builds
 * the object with every view found or throws an exception that names the first missing id, so an
 * instance never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so bind is the only source of instances, and each public field is
 * final and set exactly once there.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Setting;

  @NonNull
  public final CircleImageView civHomeProfile;

  @NonNull
  public final AppBarLayout homeAppBar;

  @NonNull
  public final CustomTextView homeHeader;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final NestedScrollView homeNestedScrollView;

  @NonNull
  public final LinearLayout homeTemp;

  @NonNull
  public final CircleImageView ivHomeProfileCamera;

  @NonNull
  public final RelativeLayout layoutHomeUserInfo;

  @NonNull
  public final CustomTextView tvHomeInstituteName;

  @NonNull
  public final CustomTextView tvHomeLurnPointsCount;

  @NonNull
  public final RelativeLayout tvHomeLurnPointsLayout;

  @NonNull
  public final CustomTextView tvHomeName;

  @NonNull
  public final CustomTextView txtCourseName;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Setting,
      @NonNull CircleImageView civHomeProfile, @NonNull AppBarLayout homeAppBar,
      @NonNull CustomTextView homeHeader, @NonNull LinearLayout homeLayout,
      @NonNull NestedScrollView homeNestedScrollView, @NonNull LinearLayout homeTemp,
      @NonNull CircleImageView ivHomeProfileCamera, @NonNull RelativeLayout layoutHomeUserInfo,
      @NonNull CustomTextView tvHomeInstituteName, @NonNull CustomTextView tvHomeLurnPointsCount,
      @NonNull RelativeLayout tvHomeLurnPointsLayout, @NonNull CustomTextView tvHomeName,
      @NonNull CustomTextView txtCourseName) {
    this.rootView = rootView;
    this.Setting = Setting;
    this.civHomeProfile = civHomeProfile;
    this.homeAppBar = homeAppBar;
    this.homeHeader = homeHeader;
    this.homeLayout = homeLayout;
    this.homeNestedScrollView = homeNestedScrollView;
    this.homeTemp = homeTemp;
    this.ivHomeProfileCamera = ivHomeProfileCamera;
    this.layoutHomeUserInfo = layoutHomeUserInfo;
    this.tvHomeInstituteName = tvHomeInstituteName;
    this.tvHomeLurnPointsCount = tvHomeLurnPointsCount;
    this.tvHomeLurnPointsLayout = tvHomeLurnPointsLayout;
    this.tvHomeName = tvHomeName;
    this.txtCourseName = txtCourseName;
  }

  /**
   * Returns the view that was passed to bind, typed as RelativeLayout rather than View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout
    // parameters. If it were true, LayoutInflater would return parent rather than the inflated
    // layout, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id throws only after the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // For example, if home_header is absent, the first three lookups succeed, the block is left
      // with id equal to R.id.home_header, and that id is the one reported.
      id = R.id.Setting;
      ImageView Setting = ViewBindings.findChildViewById(rootView, id);
      if (Setting == null) {
        break missingId;
      }

      id = R.id.civ_home_profile;
      CircleImageView civHomeProfile = ViewBindings.findChildViewById(rootView, id);
      if (civHomeProfile == null) {
        break missingId;
      }

      id = R.id.home_app_bar;
      AppBarLayout homeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (homeAppBar == null) {
        break missingId;
      }

      id = R.id.home_header;
      CustomTextView homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_nested_scroll_view;
      NestedScrollView homeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeNestedScrollView == null) {
        break missingId;
      }

      id = R.id.home_temp;
      LinearLayout homeTemp = ViewBindings.findChildViewById(rootView, id);
      if (homeTemp == null) {
        break missingId;
      }

      id = R.id.iv_home_profile_camera;
      CircleImageView ivHomeProfileCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeProfileCamera == null) {
        break missingId;
      }

      id = R.id.layout_home_user_info;
      RelativeLayout layoutHomeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_institute_name;
      CustomTextView tvHomeInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeInstituteName == null) {
        break missingId;
      }

      id = R.id.tv_home_lurn_points_count;
      CustomTextView tvHomeLurnPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLurnPointsCount == null) {
        break missingId;
      }

      id = R.id.tv_home_lurn_points_layout;
      RelativeLayout tvHomeLurnPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLurnPointsLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      CustomTextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.txt_course_name;
      CustomTextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, Setting, civHomeProfile,
          homeAppBar, homeHeader, homeLayout, homeNestedScrollView, homeTemp, ivHomeProfileCamera,
          layoutHomeUserInfo, tvHomeInstituteName, tvHomeLurnPointsCount, tvHomeLurnPointsLayout,
          tvHomeName, txtCourseName);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only txt_course_name is missing, the message is "Missing required view with
    // ID: " followed by that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
