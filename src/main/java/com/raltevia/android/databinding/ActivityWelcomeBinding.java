/*
 * Binds the activity_welcome layout to a CustomTextView, a LinearLayout and a ViewPager, all under
 * a RelativeLayout root. Callers obtain it through inflate or bind. bind resolves btn_skip,
 * layoutDots and view_pager in that order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException with the first missing id's name. The binding sets no
 * adapter or listener itself.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

/**
 * 欢迎
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView btnSkip;

    /**
     * Found by the id layoutDots, written in camel case unlike the other ids here, so renaming it
     * in the layout also renames R.id.layoutDots.
     */
    @NonNull
    public final LinearLayout layoutDots;

    /**
     * This is the androidx ViewPager; a view of another ViewPager class under view_pager would
     * fail the cast in bind.
     */
    @NonNull
    public final ViewPager viewPager;

    private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView btnSkip, @NonNull LinearLayout layoutDots,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's layout_ attributes have nothing to be
        // resolved against until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_skip;
            CustomTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.layoutDots;
            LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityWelcomeBinding((RelativeLayout) rootView, btnSkip, layoutDots,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
