/*
 * Binds the seven views of my_webview_scorm_activity under a RelativeLayout root: two ImageViews
 * each paired with a RelativeLayout, a ScrollView, an AdvancedWebView and a ProgressBar. The
 * inflate overloads build the layout and pass its root to bind. bind looks up the views in a fixed
 * order and builds the binding only when none is missing. getRoot returns the root given to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

import im.delight.android.webview.AdvancedWebView;

public final class MyWebviewScormActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Found by its own ID, separate from rlBack; both are RelativeLayouts, so a mix-up of the two
     * IDs in the layout would not cause a cast failure.
     */
    @NonNull
    public final RelativeLayout rlRotate;

    @NonNull
    public final ImageView rotate;

    /**
     * A ScrollView that the layout must place under the root; its position relative to web is set
     * in the layout, not here.
     */
    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AdvancedWebView web;

    @NonNull
    public final ProgressBar webviewLoader;

    /**
     * Private, and reached only from bind after all seven lookups succeed, so every field is
     * non-null.
     */
    private MyWebviewScormActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlRotate,
            @NonNull ImageView rotate, @NonNull ScrollView scroll, @NonNull AdvancedWebView web,
            @NonNull ProgressBar webviewLoader) {
        this.rootView = rootView;
        this.back = back;
        this.rlBack = rlBack;
        this.rlRotate = rlRotate;
        this.rotate = rotate;
        this.scroll = scroll;
        this.web = web;
        this.webviewLoader = webviewLoader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyWebviewScormActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree whose root has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWebviewScormActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root while attaching
        // waits for the next line, where a null parent with a true flag throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.my_webview_scorm_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so a missing view throws once the root is already
        // attached.
        return bind(root);
    }

    @NonNull
    public static MyWebviewScormActivityBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // Every null result breaks here with id naming the view; only the return inside avoids the
        // exception below.
        missingId: {
            // The lookup order fixes which ID is reported: with rotate and web both missing, the
            // message names rotate.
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

            id = R.id.rlRotate;
            RelativeLayout rlRotate = ViewBindings.findChildViewById(rootView, id);
            if (rlRotate == null) {
                break missingId;
            }

            id = R.id.rotate;
            ImageView rotate = ViewBindings.findChildViewById(rootView, id);
            if (rotate == null) {
                break missingId;
            }

            id = R.id.scroll;
            // A different view class under this ID makes the assignment throw ClassCastException
            // rather than the missing-view NullPointerException.
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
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

            // Reached after all seven lookups pass; the cast throws ClassCastException unless the
            // root is a RelativeLayout.
            return new MyWebviewScormActivityBinding((RelativeLayout) rootView, back, rlBack,
                    rlRotate, rotate, scroll, web, webviewLoader);
        }
        // Turns the failing int ID into its package:id/entry name, which the exception text ends
        // with.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
