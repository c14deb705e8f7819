/*
 * Binds the dialog_edittext layout, a CardView holding a submit button and an edit field, to typed
 * fields. inflate produces the tree and passes the root to bind. bind requires both children,
 * looking up the button first and the edit field second, and throws NullPointerException naming
 * the first id it does not find.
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
import com.qualelix.raltevia.CustomUI.CustomEditText;

public final class DialogEdittextBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomButton btDialogReviewSubmit;

    @NonNull
    public final CustomEditText etDialogReview;

    /**
     * The constructor is private, so instances are made only by bind, after both children are
     * found.
     */
    private DialogEdittextBinding(@NonNull CardView rootView,
            @NonNull CustomButton btDialogReviewSubmit, @NonNull CustomEditText etDialogReview) {
        this.rootView = rootView;
        this.btDialogReviewSubmit = btDialogReviewSubmit;
        this.etDialogReview = etDialogReview;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the result the layout root, and attaching is done by addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEdittextBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        // For example, if the button is found but et_dialog_review is not, id has already been
        // reassigned to R.id.et_dialog_review, so that name appears in the exception.
        missingId: {
            id = R.id.bt_dialog_review_submit;
            CustomButton btDialogReviewSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btDialogReviewSubmit == null) {
                break missingId;
            }

            id = R.id.et_dialog_review;
            CustomEditText etDialogReview = ViewBindings.findChildViewById(rootView, id);
            if (etDialogReview == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout with any other top element throws
            // ClassCastException here.
            return new DialogEdittextBinding((CardView) rootView, btDialogReviewSubmit, etDialogReview);
        }
        // The numeric id is turned into its package:id/name string so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
