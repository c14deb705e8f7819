/*
 * Holds the inflated my-profile fragment layout and exposes its required child views as final
 * fields, so callers reach each widget without their own lookups. Both inflate overloads build the
 * tree from R.layout.fragment_myprofile and pass the root to bind. bind resolves every child id in
 * a fixed order and constructs the holder only after all of them are found. A missing id ends in
 * an exception that names it, and the root must be a RelativeLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyprofileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class, so a layout whose top element is another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout profileClick;

  @NonNull
  public final LinearLayout profileInfoLayout;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout profileMenuLayout;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final RelativeLayout profilePicLayout;

  @NonNull
  public final ImageView tabAcademicInfo;

  @NonNull
  public final ImageView tabAddressInfo;

  @NonNull
  public final ImageView tabGeneralInfo;

  @NonNull
  public final ImageView tabMycourse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView uniName;

  @NonNull
  public final CircleImageView uniPic;

  @NonNull
  public final CustomTextView userName;

  @NonNull
  public final View viewAcademic;

  @NonNull
  public final View viewAddress;

  @NonNull
  public final View viewGeneral;

  @NonNull
  public final View viewMycourses;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private FragmentMyprofileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout profileClick, @NonNull LinearLayout profileInfoLayout,
      @NonNull LinearLayout profileLayout, @NonNull LinearLayout profileMenuLayout,
      @NonNull CircleImageView profilePic, @NonNull RelativeLayout profilePicLayout,
      @NonNull ImageView tabAcademicInfo, @NonNull ImageView tabAddressInfo,
      @NonNull ImageView tabGeneralInfo, @NonNull ImageView tabMycourse, @NonNull Toolbar toolbar,
      @NonNull CustomTextView uniName, @NonNull CircleImageView uniPic,
      @NonNull CustomTextView userName, @NonNull View viewAcademic, @NonNull View viewAddress,
      @NonNull View viewGeneral, @NonNull View viewMycourses) {
    this.rootView = rootView;
    this.profileClick = profileClick;
    this.profileInfoLayout = profileInfoLayout;
    this.profileLayout = profileLayout;
    this.profileMenuLayout = profileMenuLayout;
    this.profilePic = profilePic;
    this.profilePicLayout = profilePicLayout;
    this.tabAcademicInfo = tabAcademicInfo;
    this.tabAddressInfo = tabAddressInfo;
    this.tabGeneralInfo = tabGeneralInfo;
    this.tabMycourse = tabMycourse;
    this.toolbar = toolbar;
    this.uniName = uniName;
    this.uniPic = uniPic;
    this.userName = userName;
    this.viewAcademic = viewAcademic;
    this.viewAddress = viewAddress;
    this.viewGeneral = viewGeneral;
    this.viewMycourses = viewMycourses;
  }

  /**
   * Returns the exact view bind was given, so attaching this one view to a hierarchy shows every
   * widget held in the fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout parameters from, and
   * the root's layout_width and layout_height are not applied until it is added somewhere.
   */
  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root itself only when
   * attachToParent is true, so bind receives the same standalone root either way; parent still
   * supplies layout parameters when given, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id about to be searched in id before the lookup, so the first null result
   * breaks out with id still holding the failing id; for example, if profile_click and
   * profile_info_layout resolve but profile_layout does not, id equals R.id.profile_layout at the
   * break and the message names that resource.
   */
  @NonNull
  public static FragmentMyprofileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.profile_click;
      LinearLayout profileClick = ViewBindings.findChildViewById(rootView, id);
      if (profileClick == null) {
        break missingId;
      }

      id = R.id.profile_info_layout;
      LinearLayout profileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_menu_layout;
      LinearLayout profileMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuLayout == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.profile_pic_layout;
      RelativeLayout profilePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePicLayout == null) {
        break missingId;
      }

      id = R.id.tab_academic_info;
      ImageView tabAcademicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabAcademicInfo == null) {
        break missingId;
      }

      id = R.id.tab_address_info;
      ImageView tabAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabAddressInfo == null) {
        break missingId;
      }

      id = R.id.tab_general_info;
      ImageView tabGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabGeneralInfo == null) {
        break missingId;
      }

      id = R.id.tab_mycourse;
      ImageView tabMycourse = ViewBindings.findChildViewById(rootView, id);
      if (tabMycourse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uni_name;
      CustomTextView uniName = ViewBindings.findChildViewById(rootView, id);
      if (uniName == null) {
        break missingId;
      }

      id = R.id.uni_pic;
      CircleImageView uniPic = ViewBindings.findChildViewById(rootView, id);
      if (uniPic == null) {
        break missingId;
      }

      id = R.id.user_name;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_academic;
      View viewAcademic = ViewBindings.findChildViewById(rootView, id);
      if (viewAcademic == null) {
        break missingId;
      }

      id = R.id.view_address;
      View viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_general;
      View viewGeneral = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneral == null) {
        break missingId;
      }

      id = R.id.view_mycourses;
      View viewMycourses = ViewBindings.findChildViewById(rootView, id);
      if (viewMycourses == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so a wrong root type shows up as
      // ClassCastException here rather than as the missing-view message.
      return new FragmentMyprofileBinding((RelativeLayout) rootView, profileClick, profileInfoLayout,
          profileLayout, profileMenuLayout, profilePic, profilePicLayout, tabAcademicInfo,
          tabAddressInfo, tabGeneralInfo, tabMycourse, toolbar, uniName, uniPic, userName,
          viewAcademic, viewAddress, viewGeneral, viewMycourses);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no holder with a null field is ever returned, which is what lets every
    // field carry @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
