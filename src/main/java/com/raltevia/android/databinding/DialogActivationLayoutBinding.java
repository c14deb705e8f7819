/*
 * Maps the dialog_activation_layout tree onto ten public fields under a LinearLayout root, among
 * them three product-key edit fields, a checkbox and a proceed button. Both inflate overloads end
 * in bind, which can also wrap a tree inflated elsewhere. bind finds each child by resource id in
 * declaration order and stops at the first one it cannot find, throwing NullPointerException with
 * that id's name. Only when all ten resolve does it call the private constructor. The fields are
 * final, so an instance keeps pointing at the same views for as long as it exists.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogActivationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton actProceed;

    @NonNull
    public final CustomTextView actSmsText;

    @NonNull
    public final CustomTextView actTncText;

    @NonNull
    public final CustomTextView activationHeading;

    @NonNull
    public final LinearLayout activationKeyLayout;

    /**
     * The view with id active_tnc must be an AppCompatCheckBox, because the lookup result is
     * assigned to that type in bind.
     */
    @NonNull
    public final AppCompatCheckBox activeTnc;

    /**
     * The three key fields are separate views, looked up by et_product_key1, et_product_key2 and
     * et_product_key3 in that order.
     */
    @NonNull
    public final CustomEditText etProductKey1;

    @NonNull
    public final CustomEditText etProductKey2;

    @NonNull
    public final CustomEditText etProductKey3;

    @NonNull
    public final CustomTextView tvSmsActivation;

    /**
     * The constructor is private, so every instance comes from bind with all ten views already
     * found.
     */
    private DialogActivationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton actProceed, @NonNull CustomTextView actSmsText,
            @NonNull CustomTextView actTncText, @NonNull CustomTextView activationHeading,
            @NonNull LinearLayout activationKeyLayout, @NonNull AppCompatCheckBox activeTnc,
            @NonNull CustomEditText etProductKey1, @NonNull CustomEditText etProductKey2,
            @NonNull CustomEditText etProductKey3, @NonNull CustomTextView tvSmsActivation) {
        this.rootView = rootView;
        this.actProceed = actProceed;
        this.actSmsText = actSmsText;
        this.actTncText = actTncText;
        this.activationHeading = activationHeading;
        this.activationKeyLayout = activationKeyLayout;
        this.activeTnc = activeTnc;
        this.etProductKey1 = etProductKey1;
        this.etProductKey2 = etProductKey2;
        this.etProductKey3 = etProductKey3;
        this.tvSmsActivation = tvSmsActivation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActivationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // attaches it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActivationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout root, and attaching is left to the explicit
        // addView, so bind always receives the LinearLayout itself.
        View root = inflater.inflate(R.layout.dialog_activation_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivationLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        // For example, if et_product_key1 is found but et_product_key2 is not, the key2 assignment
        // has already set id, so the break leaves R.id.et_product_key2 for the message, and
        // et_product_key3 and tv_sms_activation are never searched.
        missingId: {
            id = R.id.act_proceed;
            CustomButton actProceed = ViewBindings.findChildViewById(rootView, id);
            if (actProceed == null) {
                break missingId;
            }

            id = R.id.act_sms_text;
            CustomTextView actSmsText = ViewBindings.findChildViewById(rootView, id);
            if (actSmsText == null) {
                break missingId;
            }

            id = R.id.act_tnc_text;
            CustomTextView actTncText = ViewBindings.findChildViewById(rootView, id);
            if (actTncText == null) {
                break missingId;
            }

            id = R.id.activation_heading;
            CustomTextView activationHeading = ViewBindings.findChildViewById(rootView, id);
            if (activationHeading == null) {
                break missingId;
            }

            id = R.id.activation_key_layout;
            LinearLayout activationKeyLayout = ViewBindings.findChildViewById(rootView, id);
            if (activationKeyLayout == null) {
                break missingId;
            }

            id = R.id.active_tnc;
            AppCompatCheckBox activeTnc = ViewBindings.findChildViewById(rootView, id);
            if (activeTnc == null) {
                break missingId;
            }

            id = R.id.et_product_key1;
            CustomEditText etProductKey1 = ViewBindings.findChildViewById(rootView, id);
            if (etProductKey1 == null) {
                break missingId;
            }

            id = R.id.et_product_key2;
            CustomEditText etProductKey2 = ViewBindings.findChildViewById(rootView, id);
            if (etProductKey2 == null) {
                break missingId;
            }

            id = R.id.et_product_key3;
            CustomEditText etProductKey3 = ViewBindings.findChildViewById(rootView, id);
            if (etProductKey3 == null) {
                break missingId;
            }

            id = R.id.tv_sms_activation;
            CustomTextView tvSmsActivation = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsActivation == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; otherwise ClassCastException is thrown here,
            // even though every child was found.
            return new DialogActivationLayoutBinding((LinearLayout) rootView, actProceed,
                    actSmsText, actTncText, activationHeading, activationKeyLayout, activeTnc,
                    etProductKey1, etProductKey2, etProductKey3, tvSmsActivation);
        }
        // getResourceName yields the id's full package:id/name form, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
