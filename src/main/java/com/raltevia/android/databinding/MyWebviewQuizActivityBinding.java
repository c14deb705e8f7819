/*
 * Binds my_webview_quiz_activity, whose RelativeLayout root holds a back ImageView, the rlBack
 * RelativeLayout, an AdvancedWebView and a ProgressBar. The inflate overloads build the layout and
 * pass its root to bind. bind checks the four views in order and constructs the binding only when
 * all are present. getRoot returns the root given to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

import im.delight.android.webview.AdvancedWebView;

public final class MyWebviewQuizActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * A RelativeLayout found by its own ID under the root; it is distinct from rootView, which
     * bind does not search.
     */
    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final AdvancedWebView web;

    @NonNull
    public final ProgressBar webviewLoader;

    /**
     * Private, and called by bind alone after all four views are found, so each field is non-null.
     */
    private MyWebviewQuizActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull RelativeLayout rlBack, @NonNull AdvancedWebView web,
            @NonNull ProgressBar webviewLoader) {
        this.rootView = rootView;
        this.back = back;
        this.rlBack = rlBack;
        this.web = web;
        this.webviewLoader = webviewLoader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyWebviewQuizActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWebviewQuizActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params; the next line adds the root when asked, and
        // throws NullPointerException if the parent is null.
        View root = inflater.inflate(R.layout.my_webview_quiz_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after any add, so a failure leaves the root attached.
        return bind(root);
    }

    @NonNull
    public static MyWebviewQuizActivityBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // The success return sits inside this block, so the statements after it run only for a
        // missing view.
        missingId: {
            // Searched first, so a tree lacking both back and web reports back.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.web;
            // The result is assigned to an AdvancedWebView; a different view class under this ID
            // throws ClassCastException here.
            AdvancedWebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            id = R.id.webview_loader;
            ProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
            if (webviewLoader == null) {
                break missingId;
            }

            // Needs a RelativeLayout root; any other class makes the cast throw
            // ClassCastException.
            return new MyWebviewQuizActivityBinding((RelativeLayout) rootView, back, rlBack, web,
                    webviewLoader);
        }
        // Gives the readable name of the first missing ID for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
