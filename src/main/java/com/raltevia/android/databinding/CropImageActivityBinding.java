/*
 * Binds the crop_image_activity layout, whose root is itself the crop view, so the binding holds
 * that one object under two names: the private root returned by getRoot and the public
 * cropImageView field. inflate builds the tree and passes its root to bind, which does no child
 * lookups.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltevia.android.R;
import com.qualelix.raltevia.cropImage.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
    @NonNull
    private final CropImageView rootView;

    @NonNull
    public final CropImageView cropImageView;

    private CropImageActivityBinding(@NonNull CropImageView rootView, @NonNull CropImageView cropImageView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
    }

    @Override
    @NonNull
    public CropImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropImageActivityBinding bind(@NonNull View rootView) {
        // This explicit check turns a null argument into a NullPointerException with the message
        // rootView, rather than a failure later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly, and a root that is not a CropImageView throws
        // ClassCastException.
        CropImageView cropImageView = (CropImageView) rootView;

        return new CropImageActivityBinding((CropImageView) rootView, cropImageView);
    }
}
