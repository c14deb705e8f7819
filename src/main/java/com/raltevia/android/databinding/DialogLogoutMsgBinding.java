/*
 * Binds the dialog_logout_msg layout, a CardView root with one required button, to a typed field.
 * inflate creates the tree and passes it to bind, which looks the button up by id and either
 * returns a binding or throws NullPointerException with the id's resource name.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;

public final class DialogLogoutMsgBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The button is bound from the id bt_dialog_review_submit, the same id name that
     * DialogEdittextBinding uses, but each binding searches only inside its own root view.
     */
    @NonNull
    public final CustomButton btDialogReviewSubmit;

    private DialogLogoutMsgBinding(@NonNull CardView rootView,
            @NonNull CustomButton btDialogReviewSubmit) {
        this.rootView = rootView;
        this.btDialogReviewSubmit = btDialogReviewSubmit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are ignored until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the CardView root, and attaching is left to addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_logout_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutMsgBinding bind(@NonNull View rootView) {
        // Leaves the block when the view is missing; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.bt_dialog_review_submit;
            CustomButton btDialogReviewSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btDialogReviewSubmit == null) {
                break missingId;
            }

            // The root is cast to CardView, so a different top-level element throws
            // ClassCastException.
            return new DialogLogoutMsgBinding((CardView) rootView, btDialogReviewSubmit);
        }
        // When the button is missing, id still holds R.id.bt_dialog_review_submit, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
