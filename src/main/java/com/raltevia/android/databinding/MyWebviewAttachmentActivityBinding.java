/*
 * Binds my_webview_attachment_activity. The four view IDs and classes match
 * MyWebviewActivityBinding, but the root here is a RelativeLayout. The inflate overloads build the
 * layout and hand its root to bind, which checks the four views in order and builds the binding
 * only when all exist. getRoot returns that RelativeLayout.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import im.delight.android.webview.AdvancedWebView;

public final class MyWebviewAttachmentActivityBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, matching the cast in bind; MyWebviewActivityBinding uses a
     * LinearLayout for the same four children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Toolbar payToolbar;

    @NonNull
    public final AdvancedWebView web;

    @NonNull
    public final ProgressBar webviewLoader;

    @NonNull
    public final CustomTextView webviewToolbar;

    /**
     * Private, and used only by bind once every view is found, so no field here is null.
     */
    private MyWebviewAttachmentActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull Toolbar payToolbar, @NonNull AdvancedWebView web,
            @NonNull ProgressBar webviewLoader, @NonNull CustomTextView webviewToolbar) {
        this.rootView = rootView;
        this.payToolbar = payToolbar;
        this.web = web;
        this.webviewLoader = webviewLoader;
        this.webviewToolbar = webviewToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyWebviewAttachmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWebviewAttachmentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take that parent's layout
        // params; a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.my_webview_attachment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so a missing view throws with the root already
        // attached.
        return bind(root);
    }

    @NonNull
    public static MyWebviewAttachmentActivityBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // A break from any null check lands after this block with id still set to the view that
        // was not found.
        missingId: {
            // Because the IDs match MyWebviewActivityBinding, a tree from either layout passes
            // these four lookups; the root cast below is what tells them apart.
            id = R.id.pay_toolbar;
            Toolbar payToolbar = ViewBindings.findChildViewById(rootView, id);
            if (payToolbar == null) {
                break missingId;
            }

            id = R.id.web;
            AdvancedWebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            id = R.id.webview_loader;
            ProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
            if (webviewLoader == null) {
                break missingId;
            }

            id = R.id.webview_toolbar;
            CustomTextView webviewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (webviewToolbar == null) {
                break missingId;
            }

            // Throws ClassCastException for a LinearLayout root, such as one inflated from
            // my_webview_activity.
            return new MyWebviewAttachmentActivityBinding((RelativeLayout) rootView, payToolbar, web,
                    webviewLoader, webviewToolbar);
        }
        // Resolves the missing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
