/*
 * Binds the thirteen views of my_meeting_layout: seven action buttons, three tab controls, the
 * meetingContent view, the tabs row and the viewTabMeeting container, under a LinearLayout root.
 * The inflate overloads build the layout and pass its root to bind. bind looks up each ID in a
 * fixed order and constructs the binding only when none is missing. getRoot hands back the root
 * passed to bind.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class MyMeetingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAudio;

    @NonNull
    public final Button btnLeaveZoomMeeting;

    @NonNull
    public final Button btnMoreOptions;

    @NonNull
    public final Button btnParticipants;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button btnStopShare;

    @NonNull
    public final Button btnSwitchToNextCamera;

    /**
     * Some IDs here, such as btnTabMeeting, tabs and viewTabMeeting, are also bound in
     * MainBinding, but with different view classes. The class is fixed by the layout each binding
     * reads, not by the ID, so the two bindings cannot be swapped.
     */
    @NonNull
    public final CustomTextView btnTabMeeting;

    @NonNull
    public final Button btnTabPage2;

    @NonNull
    public final CustomTextView btnTabWelcome;

    /**
     * Typed as plain View, so any view class placed under meetingContent passes the lookup without
     * a ClassCastException.
     */
    @NonNull
    public final View meetingContent;

    @NonNull
    public final LinearLayout tabs;

    /**
     * A LinearLayout in this layout, where MainBinding binds the same ID as a TextView.
     */
    @NonNull
    public final LinearLayout viewTabMeeting;

    /**
     * Private, and called only from bind once all thirteen views are found, so every public field
     * is non-null.
     */
    private MyMeetingLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudio,
            @NonNull Button btnLeaveZoomMeeting, @NonNull Button btnMoreOptions,
            @NonNull Button btnParticipants, @NonNull Button btnShare, @NonNull Button btnStopShare,
            @NonNull Button btnSwitchToNextCamera, @NonNull CustomTextView btnTabMeeting,
            @NonNull Button btnTabPage2, @NonNull CustomTextView btnTabWelcome,
            @NonNull View meetingContent, @NonNull LinearLayout tabs,
            @NonNull LinearLayout viewTabMeeting) {
        this.rootView = rootView;
        this.btnAudio = btnAudio;
        this.btnLeaveZoomMeeting = btnLeaveZoomMeeting;
        this.btnMoreOptions = btnMoreOptions;
        this.btnParticipants = btnParticipants;
        this.btnShare = btnShare;
        this.btnStopShare = btnStopShare;
        this.btnSwitchToNextCamera = btnSwitchToNextCamera;
        this.btnTabMeeting = btnTabMeeting;
        this.btnTabPage2 = btnTabPage2;
        this.btnTabWelcome = btnTabWelcome;
        this.meetingContent = meetingContent;
        this.tabs = tabs;
        this.viewTabMeeting = viewTabMeeting;
    }

    /**
     * Returns the LinearLayout given to bind, the top-level view of the inflated tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; a true attachToParent with a null parent
        // throws NullPointerException on the next line.
        View root = inflater.inflate(R.layout.my_meeting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any add, so a missing view throws with the root already attached.
        return bind(root);
    }

    @NonNull
    public static MyMeetingLayoutBinding bind(@NonNull View rootView) {
        // Throws as soon as one of the required views is missing.
        int id;
        missingId: {
            // The assignment before each lookup keeps id on the view being searched; if btnShare
            // and tabs are both absent, the loop stops at btnShare, which comes first.
            id = R.id.btnAudio;
            // Searches only below rootView, and yields null when no view has the ID.
            Button btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = R.id.btnLeaveZoomMeeting;
            Button btnLeaveZoomMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveZoomMeeting == null) {
                break missingId;
            }

            id = R.id.btnMoreOptions;
            Button btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreOptions == null) {
                break missingId;
            }

            id = R.id.btnParticipants;
            Button btnParticipants = ViewBindings.findChildViewById(rootView, id);
            if (btnParticipants == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnStopShare;
            Button btnStopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnStopShare == null) {
                break missingId;
            }

            id = R.id.btnSwitchToNextCamera;
            Button btnSwitchToNextCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchToNextCamera == null) {
                break missingId;
            }

            id = R.id.btnTabMeeting;
            CustomTextView btnTabMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnTabMeeting == null) {
                break missingId;
            }

            id = R.id.btnTabPage2;
            Button btnTabPage2 = ViewBindings.findChildViewById(rootView, id);
            if (btnTabPage2 == null) {
                break missingId;
            }

            id = R.id.btnTabWelcome;
            CustomTextView btnTabWelcome = ViewBindings.findChildViewById(rootView, id);
            if (btnTabWelcome == null) {
                break missingId;
            }

            // The result is not cast to a narrower class, so only an absent ID can fail here.
            id = R.id.meetingContent;
            View meetingContent = ViewBindings.findChildViewById(rootView, id);
            if (meetingContent == null) {
                break missingId;
            }

            id = R.id.tabs;
            LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewTabMeeting;
            LinearLayout viewTabMeeting = ViewBindings.findChildViewById(rootView, id);
            if (viewTabMeeting == null) {
                break missingId;
            }

            // Runs only after all thirteen lookups pass; a root that is not a LinearLayout makes
            // the cast throw ClassCastException.
            return new MyMeetingLayoutBinding((LinearLayout) rootView, btnAudio, btnLeaveZoomMeeting,
                    btnMoreOptions, btnParticipants, btnShare, btnStopShare, btnSwitchToNextCamera,
                    btnTabMeeting, btnTabPage2, btnTabWelcome, meetingContent, tabs, viewTabMeeting);
        }
        // Turns the first missing ID into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
