/*
 * Wraps the view tree of the activity_settings layout so callers reach its nineteen required child
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * tree detached and hand it to bind. bind looks up every child id under the root in a fixed order
 * and only then calls the private constructor. The root must be a LinearLayout and is exposed
 * through getRoot. A binding never holds a partial set of views: the first absent id stops
 * construction with a NullPointerException that names that id.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * 设置
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Read only through getRoot; unlike the public fields it is the view passed to bind itself,
     * not a child found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor and points at a view inside rootView's
     * tree, so changing one of them changes the shown screen directly.
     */
    @NonNull
    public final LinearLayout appVersionLayout;

    @NonNull
    public final LinearLayout feedbackLayout;

    @NonNull
    public final LinearLayout manageAccountLayout;

    @NonNull
    public final LinearLayout manageChangesPassword;

    @NonNull
    public final LinearLayout manageProfile;

    @NonNull
    public final LinearLayout pathLayout;

    @NonNull
    public final SwitchCompat prefSaf;

    @NonNull
    public final CustomTextView prefSafHeader;

    @NonNull
    public final LinearLayout resetVideoLayout;

    /**
     * safLayout is the only RelativeLayout here; if the layout gives saf_layout to a view of
     * another class, bind fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final RelativeLayout safLayout;

    @NonNull
    public final LinearLayout settingSafLayout;

    @NonNull
    public final LinearLayout settingsLogoutLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView tvAppInfo;

    @NonNull
    public final CustomTextView tvAppWhatsNew;

    @NonNull
    public final CustomTextView tvLogOut;

    @NonNull
    public final CustomTextView tvRateUs;

    @NonNull
    public final CustomTextView tvSettingsAppVersion;

    @NonNull
    public final LinearLayout updateTokenLayout;

    private ActivitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout appVersionLayout, @NonNull LinearLayout feedbackLayout,
            @NonNull LinearLayout manageAccountLayout,
            @NonNull LinearLayout manageChangesPassword, @NonNull LinearLayout manageProfile,
            @NonNull LinearLayout pathLayout, @NonNull SwitchCompat prefSaf,
            @NonNull CustomTextView prefSafHeader, @NonNull LinearLayout resetVideoLayout,
            @NonNull RelativeLayout safLayout, @NonNull LinearLayout settingSafLayout,
            @NonNull LinearLayout settingsLogoutLayout, @NonNull Toolbar toolbar,
            @NonNull CustomTextView tvAppInfo, @NonNull CustomTextView tvAppWhatsNew,
            @NonNull CustomTextView tvLogOut, @NonNull CustomTextView tvRateUs,
            @NonNull CustomTextView tvSettingsAppVersion,
            @NonNull LinearLayout updateTokenLayout) {
        this.rootView = rootView;
        this.appVersionLayout = appVersionLayout;
        this.feedbackLayout = feedbackLayout;
        this.manageAccountLayout = manageAccountLayout;
        this.manageChangesPassword = manageChangesPassword;
        this.manageProfile = manageProfile;
        this.pathLayout = pathLayout;
        this.prefSaf = prefSaf;
        this.prefSafHeader = prefSafHeader;
        this.resetVideoLayout = resetVideoLayout;
        this.safLayout = safLayout;
        this.settingSafLayout = settingSafLayout;
        this.settingsLogoutLayout = settingsLogoutLayout;
        this.toolbar = toolbar;
        this.tvAppInfo = tvAppInfo;
        this.tvAppWhatsNew = tvAppWhatsNew;
        this.tvLogOut = tvLogOut;
        this.tvRateUs = tvRateUs;
        this.tvSettingsAppVersion = tvSettingsAppVersion;
        this.updateTokenLayout = updateTokenLayout;
    }

    /**
     * Returns the same view bind received, narrowed from View to LinearLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have
     * nothing to be resolved against, and the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the inflater can derive the root's layout parameters, and
     * attach stays false so the call returns the layout root, which bind needs, rather than parent
     * itself.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws a
        // NullPointerException; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The labeled block replaces nested ifs: each failed lookup breaks to the throw, and id
        // still holds the failing id because it is reassigned just before each lookup.
        missingId: {
            id = R.id.app_version_layout;
            // findChildViewById searches rootView's descendants, not rootView itself, and yields
            // null for an absent id; the result is cast to the declared type on assignment, so a
            // view of another class under this id throws a ClassCastException.
            LinearLayout appVersionLayout = ViewBindings.findChildViewById(rootView, id);
            if (appVersionLayout == null) {
                break missingId;
            }

            // Order matters for the message: if feedback_layout and toolbar are both absent, only
            // feedback_layout is reported and toolbar is never searched.
            id = R.id.feedback_layout;
            LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.manage_account_layout;
            LinearLayout manageAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountLayout == null) {
                break missingId;
            }

            id = R.id.manage_changes_password;
            LinearLayout manageChangesPassword = ViewBindings.findChildViewById(rootView, id);
            if (manageChangesPassword == null) {
                break missingId;
            }

            id = R.id.manage_Profile;
            LinearLayout manageProfile = ViewBindings.findChildViewById(rootView, id);
            if (manageProfile == null) {
                break missingId;
            }

            id = R.id.path_layout;
            LinearLayout pathLayout = ViewBindings.findChildViewById(rootView, id);
            if (pathLayout == null) {
                break missingId;
            }

            id = R.id.pref_saf;
            SwitchCompat prefSaf = ViewBindings.findChildViewById(rootView, id);
            if (prefSaf == null) {
                break missingId;
            }

            id = R.id.pref_saf_header;
            CustomTextView prefSafHeader = ViewBindings.findChildViewById(rootView, id);
            if (prefSafHeader == null) {
                break missingId;
            }

            id = R.id.reset_video_layout;
            LinearLayout resetVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetVideoLayout == null) {
                break missingId;
            }

            id = R.id.saf_layout;
            RelativeLayout safLayout = ViewBindings.findChildViewById(rootView, id);
            if (safLayout == null) {
                break missingId;
            }

            id = R.id.setting_saf_layout;
            LinearLayout settingSafLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingSafLayout == null) {
                break missingId;
            }

            id = R.id.settings_logout_layout;
            LinearLayout settingsLogoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLogoutLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_app_info;
            CustomTextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAppInfo == null) {
                break missingId;
            }

            id = R.id.tv_app_whats_new;
            CustomTextView tvAppWhatsNew = ViewBindings.findChildViewById(rootView, id);
            if (tvAppWhatsNew == null) {
                break missingId;
            }

            id = R.id.tv_log_out;
            CustomTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLogOut == null) {
                break missingId;
            }

            id = R.id.tv_rate_us;
            CustomTextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
            if (tvRateUs == null) {
                break missingId;
            }

            id = R.id.tv_settings_app_version;
            CustomTextView tvSettingsAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsAppVersion == null) {
                break missingId;
            }

            id = R.id.update_token_layout;
            LinearLayout updateTokenLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateTokenLayout == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the cast of rootView to
            // LinearLayout is the last check and throws a ClassCastException for another root
            // class.
            return new ActivitySettingsBinding((LinearLayout) rootView, appVersionLayout,
                    feedbackLayout, manageAccountLayout, manageChangesPassword, manageProfile,
                    pathLayout, prefSaf, prefSafHeader, resetVideoLayout, safLayout,
                    settingSafLayout, settingsLogoutLayout, toolbar, tvAppInfo, tvAppWhatsNew,
                    tvLogOut, tvRateUs, tvSettingsAppVersion, updateTokenLayout);
        }
        // getResourceName turns the int id back into its full name in package:type/entry form, so
        // the message ends in id/toolbar when the toolbar was the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true; a caller that must
        // survive a missing view has to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
