/*
 * Binds the twenty child views of fragment_raltevia_profile, plus its root. Either inflate
 * overload builds the tree from the layout resource and hands the root to bind. bind looks up each
 * child under that root in field order, continues only while each one is found, and then calls the
 * private constructor. The first absent ID ends the lookups and becomes a NullPointerException
 * whose message carries that ID's resource name. The binding keeps no state beyond its final view
 * references.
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
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_raltevia_profile, whose root is a LinearLayout. Every field is final
 * and non-null, and the constructor is private, so an instance comes only from bind and always has
 * every view.
 */
public final class FragmentRalteviaProfileBinding implements ViewBinding {
  /**
   * getRoot returns this reference typed as LinearLayout; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dashboardName;

  @NonNull
  public final RelativeLayout infoLayout;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; both this field and
   * ivHomeUserProfile need a view of that class under their IDs.
   */
  @NonNull
  public final CircleImageView ivHomeProfileCamera;

  @NonNull
  public final CircleImageView ivHomeUserProfile;

  @NonNull
  public final LinearLayout layoutChangeLanguage;

  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final LinearLayout layoutManageAccount;

  @NonNull
  public final LinearLayout layoutSignOut;

  @NonNull
  public final ImageView micName;

  @NonNull
  public final ImageView micNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvChangeLanguage;

  @NonNull
  public final CustomTextView tvChangePswText;

  /**
   * Five fields share the tv prefix with the text views but are typed CustomEditText: tvLname,
   * tvLocation, tvMobileNumber, tvProfileEmail and tvProfileName. Their lookups in bind cast to
   * that type.
   */
  @NonNull
  public final CustomEditText tvLname;

  @NonNull
  public final CustomEditText tvLocation;

  @NonNull
  public final CustomTextView tvManageAccountText;

  @NonNull
  public final CustomEditText tvMobileNumber;

  @NonNull
  public final CustomEditText tvProfileEmail;

  @NonNull
  public final CustomEditText tvProfileName;

  @NonNull
  public final CustomTextView tvSignOutText;

  /**
   * Takes the root plus twenty views in field order and stores them unchanged; bind calls it only
   * after finding all twenty.
   */
  private FragmentRalteviaProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView dashboardName, @NonNull RelativeLayout infoLayout,
      @NonNull CircleImageView ivHomeProfileCamera, @NonNull CircleImageView ivHomeUserProfile,
      @NonNull LinearLayout layoutChangeLanguage, @NonNull LinearLayout layoutChangePassword,
      @NonNull LinearLayout layoutManageAccount, @NonNull LinearLayout layoutSignOut,
      @NonNull ImageView micName, @NonNull ImageView micNumber, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvChangeLanguage, @NonNull CustomTextView tvChangePswText,
      @NonNull CustomEditText tvLname, @NonNull CustomEditText tvLocation,
      @NonNull CustomTextView tvManageAccountText, @NonNull CustomEditText tvMobileNumber,
      @NonNull CustomEditText tvProfileEmail, @NonNull CustomEditText tvProfileName,
      @NonNull CustomTextView tvSignOutText) {
    this.rootView = rootView;
    this.dashboardName = dashboardName;
    this.infoLayout = infoLayout;
    this.ivHomeProfileCamera = ivHomeProfileCamera;
    this.ivHomeUserProfile = ivHomeUserProfile;
    this.layoutChangeLanguage = layoutChangeLanguage;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutManageAccount = layoutManageAccount;
    this.layoutSignOut = layoutSignOut;
    this.micName = micName;
    this.micNumber = micNumber;
    this.toolbar = toolbar;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvChangePswText = tvChangePswText;
    this.tvLname = tvLname;
    this.tvLocation = tvLocation;
    this.tvManageAccountText = tvManageAccountText;
    this.tvMobileNumber = tvMobileNumber;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvSignOutText = tvSignOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalteviaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and no parent-based layout params are
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRalteviaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own LinearLayout root,
    // not the parent, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.fragment_raltevia_profile, parent, false);
    // addView is called directly on parent here, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRalteviaProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Only the earliest absence is reported. If micName and toolbar were both missing, id is
    // R.id.micName at the break and toolbar is never looked up.
    missingId: {
      id = R.id.dashboard_name;
      // The generic result is assigned straight to the declared type, so a view of another class
      // under this ID throws ClassCastException here instead of breaking out of the block.
      CustomTextView dashboardName = ViewBindings.findChildViewById(rootView, id);
      if (dashboardName == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_home_profile_camera;
      CircleImageView ivHomeProfileCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeProfileCamera == null) {
        break missingId;
      }

      id = R.id.iv_home_user_profile;
      CircleImageView ivHomeUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeUserProfile == null) {
        break missingId;
      }

      id = R.id.layout_change_language;
      LinearLayout layoutChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeLanguage == null) {
        break missingId;
      }

      id = R.id.layout_change_password;
      LinearLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layout_manage_account;
      LinearLayout layoutManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageAccount == null) {
        break missingId;
      }

      id = R.id.layout_sign_out;
      LinearLayout layoutSignOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignOut == null) {
        break missingId;
      }

      id = R.id.micName;
      ImageView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      id = R.id.micNumber;
      ImageView micNumber = ViewBindings.findChildViewById(rootView, id);
      if (micNumber == null) {
        break missingId;
      }

      // R.id.toolbar is a single app-wide constant, but the lookup searches only under rootView,
      // so only a toolbar inside this tree counts.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      CustomTextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_change_psw_text;
      CustomTextView tvChangePswText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePswText == null) {
        break missingId;
      }

      // This lookup and the ones for tv_Location, tv_mobile_number, tv_profile_email and
      // tv_profile_name need CustomEditText views; a CustomTextView under these IDs would fail the
      // cast.
      id = R.id.tv_Lname;
      CustomEditText tvLname = ViewBindings.findChildViewById(rootView, id);
      if (tvLname == null) {
        break missingId;
      }

      id = R.id.tv_Location;
      CustomEditText tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_manage_account_text;
      CustomTextView tvManageAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAccountText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      CustomEditText tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      CustomEditText tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      CustomEditText tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_text;
      CustomTextView tvSignOutText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires rootView to be a
      // LinearLayout, matching getRoot's declared type.
      return new FragmentRalteviaProfileBinding((LinearLayout) rootView, dashboardName, infoLayout,
          ivHomeProfileCamera, ivHomeUserProfile, layoutChangeLanguage, layoutChangePassword,
          layoutManageAccount, layoutSignOut, micName, micNumber, toolbar, tvChangeLanguage,
          tvChangePswText, tvLname, tvLocation, tvManageAccountText, tvMobileNumber, tvProfileEmail,
          tvProfileName, tvSignOutText);
    }
    // getResourceName gives the package:type/entry form of the failed ID, so the message names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers cannot receive a binding with any field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
