/*
 * Binds the add_account_dialog layout to four views under a LinearLayout root: two CustomButton
 * views, btnCancel and btnLogin, and two CustomEditText fields, txtUsername and txtPassword.
 * inflate creates the tree and bind looks up btnCancel, btnLogin, txtPassword and txtUsername in
 * that order, building the binding only when all four exist. The binding exposes the views but
 * reads no text and sets no listeners, so entered values stay in the edit fields until a caller
 * reads them.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate.
 */
public final class AddAccountDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton btnCancel;

    @NonNull
    public final CustomButton btnLogin;

    @NonNull
    public final CustomEditText txtPassword;

    @NonNull
    public final CustomEditText txtUsername;

    private AddAccountDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton btnCancel, @NonNull CustomButton btnLogin,
            @NonNull CustomEditText txtPassword, @NonNull CustomEditText txtUsername) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnLogin = btnLogin;
        this.txtPassword = txtPassword;
        this.txtUsername = txtUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned view is the layout root even with a parent;
        // addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.add_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAccountDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            CustomButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            // txtPassword is checked before txtUsername, so when both are missing the message
            // names txtPassword.
            id = R.id.txtPassword;
            CustomEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txtUsername;
            CustomEditText txtUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtUsername == null) {
                break missingId;
            }

            return new AddAccountDialogBinding((LinearLayout) rootView, btnCancel, btnLogin,
                    txtPassword, txtUsername);
        }
        // Reached only by a break; id then holds the first failed id, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
