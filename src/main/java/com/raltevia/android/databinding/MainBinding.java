/*
 * Gives typed access to the views of the main layout so callers need no repeated lookups or casts.
 * Either inflate overload builds the tree from R.layout.main and hands its root to bind. bind
 * finds eleven views under that root by ID, and it calls the private constructor only once all of
 * them are found. getRoot then returns the top-level RelativeLayout. A binding never changes after
 * it is built: every field is final and points into the single tree passed to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class MainBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot; it is typed RelativeLayout because bind
     * casts the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnTabMeeting;

    /**
     * Unlike the other two tab buttons this is a CustomTextView. findChildViewById returns an
     * unchecked generic, so if the layout has a different view class under this ID, the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final CustomTextView btnTabPage2;

    @NonNull
    public final Button btnTabWelcome;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout scheduleLoaderLayout;

    @NonNull
    public final FrameLayout tabcontent;

    @NonNull
    public final LinearLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView viewTabMeeting;

    @NonNull
    public final TextView viewTabPage2;

    @NonNull
    public final TextView viewTabWelcome;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of the public
     * fields can be null.
     */
    private MainBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTabMeeting,
            @NonNull CustomTextView btnTabPage2, @NonNull Button btnTabWelcome,
            @NonNull ImageView image, @NonNull LinearLayout scheduleLoaderLayout,
            @NonNull FrameLayout tabcontent, @NonNull LinearLayout tabs, @NonNull Toolbar toolbar,
            @NonNull TextView viewTabMeeting, @NonNull TextView viewTabPage2,
            @NonNull TextView viewTabWelcome) {
        this.rootView = rootView;
        this.btnTabMeeting = btnTabMeeting;
        this.btnTabPage2 = btnTabPage2;
        this.btnTabWelcome = btnTabWelcome;
        this.image = image;
        this.scheduleLoaderLayout = scheduleLoaderLayout;
        this.tabcontent = tabcontent;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewTabMeeting = viewTabMeeting;
        this.viewTabPage2 = viewTabPage2;
        this.viewTabWelcome = viewTabWelcome;
    }

    /**
     * Returns the exact object given to bind, so identity checks against the inflated root hold.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even though attaching is deferred, so the inflater can build layout
        // params for the root's layout_ attributes; false leaves the actual add to the next step.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after the add, so a missing view throws only once the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        // Every null check breaks out of this block, and the success path returns from inside it,
        // so the code after the block runs only when a view is missing.
        missingId: {
            // id is set before each lookup, so on a break it holds the first missing ID in this
            // order; if both tabs and toolbar are absent, the message names tabs.
            id = R.id.btnTabMeeting;
            // Searches the views below rootView, not rootView itself, and yields null when no view
            // has the ID.
            TextView btnTabMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnTabMeeting == null) {
                break missingId;
            }

            id = R.id.btnTabPage2;
            CustomTextView btnTabPage2 = ViewBindings.findChildViewById(rootView, id);
            if (btnTabPage2 == null) {
                break missingId;
            }

            id = R.id.btnTabWelcome;
            Button btnTabWelcome = ViewBindings.findChildViewById(rootView, id);
            if (btnTabWelcome == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.schedule_loader_layout;
            LinearLayout scheduleLoaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleLoaderLayout == null) {
                break missingId;
            }

            id = R.id.tabcontent;
            FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
            if (tabcontent == null) {
                break missingId;
            }

            id = R.id.tabs;
            LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewTabMeeting;
            TextView viewTabMeeting = ViewBindings.findChildViewById(rootView, id);
            if (viewTabMeeting == null) {
                break missingId;
            }

            id = R.id.viewTabPage2;
            TextView viewTabPage2 = ViewBindings.findChildViewById(rootView, id);
            if (viewTabPage2 == null) {
                break missingId;
            }

            id = R.id.viewTabWelcome;
            TextView viewTabWelcome = ViewBindings.findChildViewById(rootView, id);
            if (viewTabWelcome == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new MainBinding((RelativeLayout) rootView, btnTabMeeting, btnTabPage2,
                    btnTabWelcome, image, scheduleLoaderLayout, tabcontent, tabs, toolbar,
                    viewTabMeeting, viewTabPage2, viewTabWelcome);
        }
        // getResourceName turns the int ID into the package:id/entry form, so the message names
        // the view readably; an ID unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
