/*
 * Binds the web page screen of my_webview_activity: a Toolbar, an AdvancedWebView, a ProgressBar
 * and a CustomTextView under a LinearLayout root. The inflate overloads build the layout and pass
 * its root to bind. bind looks up the four views in order and builds the binding only when all are
 * present. getRoot returns that root.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import im.delight.android.webview.AdvancedWebView;

public final class MyWebviewActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar payToolbar;

    @NonNull
    public final AdvancedWebView web;

    @NonNull
    public final ProgressBar webviewLoader;

    /**
     * A CustomTextView, separate from the Toolbar in payToolbar; bind looks the two up by
     * different IDs.
     */
    @NonNull
    public final CustomTextView webviewToolbar;

    /**
     * Reached only through bind after all four lookups succeed, so none of the fields is null.
     */
    private MyWebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar payToolbar,
            @NonNull AdvancedWebView web, @NonNull ProgressBar webviewLoader,
            @NonNull CustomTextView webviewToolbar) {
        this.rootView = rootView;
        this.payToolbar = payToolbar;
        this.web = web;
        this.webviewLoader = webviewLoader;
        this.webviewToolbar = webviewToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params alone; attaching happens on the next line, where
        // a null parent with a true flag throws NullPointerException.
        View root = inflater.inflate(R.layout.my_webview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after the optional add, so a failed lookup leaves the root already in the parent.
        return bind(root);
    }

    @NonNull
    public static MyWebviewActivityBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // Any null result breaks to the code after this block, which builds the error from the
        // current id.
        missingId: {
            // Looked up first; when several views are missing, the earliest in this order, here
            // pay_toolbar, is the one reported.
            id = R.id.pay_toolbar;
            Toolbar payToolbar = ViewBindings.findChildViewById(rootView, id);
            if (payToolbar == null) {
                break missingId;
            }

            id = R.id.web;
            // Typed AdvancedWebView; a layout holding a different view class under this ID makes
            // the assignment throw ClassCastException.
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

            // The root must be a LinearLayout; any other class makes this cast throw
            // ClassCastException.
            return new MyWebviewActivityBinding((LinearLayout) rootView, payToolbar, web,
                    webviewLoader, webviewToolbar);
        }
        // Gives the failing ID as a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
