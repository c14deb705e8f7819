/*
 * Binds the three views of the marchandise_activation_type layout under a LinearLayout root. The
 * inflate overloads build that layout and pass its root to bind. bind finds the heading and the
 * two CardViews by ID and builds the binding only when all three are present, failing otherwise.
 * getRoot returns the root given to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class MarchandiseActivationTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView actBoxHead;

    @NonNull
    public final CardView modeManually;

    @NonNull
    public final CardView modeOnline;

    /**
     * Private, and reached only from bind after all three views are found, so actBoxHead,
     * modeManually and modeOnline are never null.
     */
    private MarchandiseActivationTypeBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView actBoxHead, @NonNull CardView modeManually,
            @NonNull CardView modeOnline) {
        this.rootView = rootView;
        this.actBoxHead = actBoxHead;
        this.modeManually = modeManually;
        this.modeOnline = modeOnline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarchandiseActivationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarchandiseActivationTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from
        // that parent; attaching is a separate step, and a true flag with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.marchandise_activation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarchandiseActivationTypeBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // The label lets any failed lookup skip straight to the error path with id still naming
        // that view.
        missingId: {
            // Checked first, so a layout missing all three views reports act_box_head.
            id = R.id.act_box_head;
            CustomTextView actBoxHead = ViewBindings.findChildViewById(rootView, id);
            if (actBoxHead == null) {
                break missingId;
            }

            id = R.id.mode_manually;
            CardView modeManually = ViewBindings.findChildViewById(rootView, id);
            if (modeManually == null) {
                break missingId;
            }

            id = R.id.mode_online;
            CardView modeOnline = ViewBindings.findChildViewById(rootView, id);
            if (modeOnline == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException even when
            // all three children exist.
            return new MarchandiseActivationTypeBinding((LinearLayout) rootView, actBoxHead, modeManually,
                    modeOnline);
        }
        // Converts the failing int ID to its resource name for the NullPointerException message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
