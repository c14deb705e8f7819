/*
 * Binds the activity_university_payment layout to three typed views, a CustomTextView, a Toolbar
 * and a WebView, all found under a RelativeLayout root. inflate builds the tree, and bind resolves
 * univ_pay_timer, univ_pay_toolbar and univ_pay_webview in that order before constructing the
 * binding. An absent id ends in a NullPointerException carrying that id's resource name. The
 * binding only holds references; it configures none of the views.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * 大学支付
 */
public final class ActivityUniversityPaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView univPayTimer;

    @NonNull
    public final Toolbar univPayToolbar;

    /**
     * The WebView is created by the inflater along with the rest of the tree; the binding neither
     * loads content into it nor destroys it.
     */
    @NonNull
    public final WebView univPayWebview;

    private ActivityUniversityPaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView univPayTimer, @NonNull Toolbar univPayToolbar,
            @NonNull WebView univPayWebview) {
        this.rootView = rootView;
        this.univPayTimer = univPayTimer;
        this.univPayToolbar = univPayToolbar;
        this.univPayWebview = univPayWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUniversityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUniversityPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_university_payment, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUniversityPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.univ_pay_timer;
            CustomTextView univPayTimer = ViewBindings.findChildViewById(rootView, id);
            if (univPayTimer == null) {
                break missingId;
            }

            id = R.id.univ_pay_toolbar;
            Toolbar univPayToolbar = ViewBindings.findChildViewById(rootView, id);
            if (univPayToolbar == null) {
                break missingId;
            }

            id = R.id.univ_pay_webview;
            WebView univPayWebview = ViewBindings.findChildViewById(rootView, id);
            if (univPayWebview == null) {
                break missingId;
            }

            // The cast of rootView to RelativeLayout runs only after the three children were
            // found, and throws a ClassCastException if the layout root has another class.
            return new ActivityUniversityPaymentBinding((RelativeLayout) rootView, univPayTimer,
                    univPayToolbar, univPayWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
