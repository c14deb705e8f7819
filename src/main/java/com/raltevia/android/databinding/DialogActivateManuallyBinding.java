/*
 * Gives typed access to the seven named children of the dialog_activate_manually layout, whose
 * root is a ScrollView. inflate creates the tree, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each child by id in a fixed order and builds the instance only once
 * all of them are found. If a child is missing, it throws NullPointerException carrying that
 * child's resource name instead of returning a partial binding.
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
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogActivateManuallyBinding implements ViewBinding {
    /**
     * The root is typed as ScrollView because bind casts the passed view to that type, and getRoot
     * returns it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btManuallyActivate;

    @NonNull
    public final CustomButton btManuallyCancel;

    @NonNull
    public final CustomEditText etActCode;

    @NonNull
    public final CustomTextView manDesc;

    @NonNull
    public final CustomTextView manHeader;

    @NonNull
    public final CustomTextView manualActivationHead;

    @NonNull
    public final CustomTextView tvAuthCode;

    /**
     * The constructor is private, so only bind creates instances, after every argument has been
     * checked for null.
     */
    private DialogActivateManuallyBinding(@NonNull ScrollView rootView,
            @NonNull CustomButton btManuallyActivate, @NonNull CustomButton btManuallyCancel,
            @NonNull CustomEditText etActCode, @NonNull CustomTextView manDesc,
            @NonNull CustomTextView manHeader, @NonNull CustomTextView manualActivationHead,
            @NonNull CustomTextView tvAuthCode) {
        this.rootView = rootView;
        this.btManuallyActivate = btManuallyActivate;
        this.btManuallyCancel = btManuallyCancel;
        this.etActCode = etActCode;
        this.manDesc = manDesc;
        this.manHeader = manHeader;
        this.manualActivationHead = manualActivationHead;
        this.tvAuthCode = tvAuthCode;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActivateManuallyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply the root's layout_ attributes, and the caller
        // adds the root to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActivateManuallyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout root, and attaching happens
        // through addView, so bind gets the ScrollView and not the parent.
        View root = inflater.inflate(R.layout.dialog_activate_manually, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a non-null parent is required, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivateManuallyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        // For example, if both man_desc and tv_auth_code are absent, the break at man_desc comes
        // first, so id still holds R.id.man_desc and only that name reaches the message.
        missingId: {
            id = R.id.bt_manually_activate;
            CustomButton btManuallyActivate = ViewBindings.findChildViewById(rootView, id);
            if (btManuallyActivate == null) {
                break missingId;
            }

            id = R.id.bt_manually_cancel;
            CustomButton btManuallyCancel = ViewBindings.findChildViewById(rootView, id);
            if (btManuallyCancel == null) {
                break missingId;
            }

            id = R.id.et_act_code;
            CustomEditText etActCode = ViewBindings.findChildViewById(rootView, id);
            if (etActCode == null) {
                break missingId;
            }

            id = R.id.man_desc;
            CustomTextView manDesc = ViewBindings.findChildViewById(rootView, id);
            if (manDesc == null) {
                break missingId;
            }

            id = R.id.man_header;
            CustomTextView manHeader = ViewBindings.findChildViewById(rootView, id);
            if (manHeader == null) {
                break missingId;
            }

            id = R.id.manual_activation_head;
            CustomTextView manualActivationHead = ViewBindings.findChildViewById(rootView, id);
            if (manualActivationHead == null) {
                break missingId;
            }

            id = R.id.tv_auth_code;
            CustomTextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthCode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView; any other root type throws
            // ClassCastException here.
            return new DialogActivateManuallyBinding((ScrollView) rootView, btManuallyActivate,
                    btManuallyCancel, etActCode, manDesc, manHeader, manualActivationHead,
                    tvAuthCode);
        }
        // This converts the numeric id to its package:id/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
