/*
 * Binds the activity_splash layout, whose root must be a RelativeLayout, to two typed fields: the
 * FrameLayout under container_view and the ImageView under image. Both inflate overloads inflate
 * the layout detached, add it to a parent only on request, and pass it to bind. bind looks up the
 * two ids in order and throws a NullPointerException naming the first one not found.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;

/**
 * 启动页
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final ImageView image;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout containerView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when a parent is given, so the returned view is the layout root
        // and not parent; addView then does the attaching.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_view;
            FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // containerView is checked before image, so when both are missing the message names
            // container_view.
            return new ActivitySplashBinding((RelativeLayout) rootView, containerView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
