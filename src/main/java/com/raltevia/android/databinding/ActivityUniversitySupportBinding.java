/*
 * Binds the activity_university_support layout, rooted at a LinearLayout, to eleven typed child
 * views. inflate creates the tree detached, adds it to a parent only on request, and hands it to
 * bind. bind checks the eleven ids in a fixed order and constructs the binding only when every one
 * is present. Each field is final and set once, so a binding stays tied to the one tree it was
 * built from; inflating again yields a new binding over new views.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 大学支持
 */
public final class ActivityUniversitySupportBinding implements ViewBinding {
    /**
     * The top LinearLayout itself, never looked up by id, so llMain below is a separate descendant
     * found by its own id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout callSupport;

    /**
     * Declared as plain View, so the home_get_hired_view id may sit on any view class in the
     * layout without failing the cast in bind.
     */
    @NonNull
    public final View homeGetHiredView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout raiseTicket;

    @NonNull
    public final LinearLayout smsSupport;

    @NonNull
    public final CustomTextView textView2;

    @NonNull
    public final LinearLayout ticketHistory;

    /**
     * If the layout's university_logo view is not a CircleImageView, the assignment in bind throws
     * a ClassCastException at that lookup.
     */
    @NonNull
    public final CircleImageView universityLogo;

    @NonNull
    public final CustomTextView universityName;

    @NonNull
    public final Toolbar universitySupportToolbar;

    /**
     * The twelve arguments are the root plus the eleven children bind has already found and
     * null-checked.
     */
    private ActivityUniversitySupportBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout callSupport, @NonNull View homeGetHiredView,
            @NonNull LinearLayout infoLayout, @NonNull LinearLayout llMain,
            @NonNull LinearLayout raiseTicket, @NonNull LinearLayout smsSupport,
            @NonNull CustomTextView textView2, @NonNull LinearLayout ticketHistory,
            @NonNull CircleImageView universityLogo, @NonNull CustomTextView universityName,
            @NonNull Toolbar universitySupportToolbar) {
        this.rootView = rootView;
        this.callSupport = callSupport;
        this.homeGetHiredView = homeGetHiredView;
        this.infoLayout = infoLayout;
        this.llMain = llMain;
        this.raiseTicket = raiseTicket;
        this.smsSupport = smsSupport;
        this.textView2 = textView2;
        this.ticketHistory = ticketHistory;
        this.universityLogo = universityLogo;
        this.universityName = universityName;
        this.universitySupportToolbar = universitySupportToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUniversitySupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUniversitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, which bind needs, rather
        // than parent; parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_university_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUniversitySupportBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.call_support;
            // Lookups follow this order; if raise_ticket and university_name are both absent,
            // raise_ticket is reported and the later ids are never searched.
            LinearLayout callSupport = ViewBindings.findChildViewById(rootView, id);
            if (callSupport == null) {
                break missingId;
            }

            id = R.id.home_get_hired_view;
            View homeGetHiredView = ViewBindings.findChildViewById(rootView, id);
            if (homeGetHiredView == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // The id entry is ll_Main with a capital M; the R.id constant carries that exact
            // spelling, so it must match the layout.
            id = R.id.ll_Main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.raise_ticket;
            LinearLayout raiseTicket = ViewBindings.findChildViewById(rootView, id);
            if (raiseTicket == null) {
                break missingId;
            }

            id = R.id.sms_support;
            LinearLayout smsSupport = ViewBindings.findChildViewById(rootView, id);
            if (smsSupport == null) {
                break missingId;
            }

            id = R.id.textView2;
            CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.ticket_history;
            LinearLayout ticketHistory = ViewBindings.findChildViewById(rootView, id);
            if (ticketHistory == null) {
                break missingId;
            }

            id = R.id.university_logo;
            CircleImageView universityLogo = ViewBindings.findChildViewById(rootView, id);
            if (universityLogo == null) {
                break missingId;
            }

            id = R.id.university_name;
            CustomTextView universityName = ViewBindings.findChildViewById(rootView, id);
            if (universityName == null) {
                break missingId;
            }

            id = R.id.university_support_toolbar;
            Toolbar universitySupportToolbar = ViewBindings.findChildViewById(rootView, id);
            if (universitySupportToolbar == null) {
                break missingId;
            }

            // All eleven lookups succeeded; casting rootView to LinearLayout is the last check and
            // throws a ClassCastException for any other root class.
            return new ActivityUniversitySupportBinding((LinearLayout) rootView, callSupport,
                    homeGetHiredView, infoLayout, llMain, raiseTicket, smsSupport, textView2,
                    ticketHistory, universityLogo, universityName, universitySupportToolbar);
        }
        // Reached only by a break, with id holding the failed lookup; getResourceName names the
        // view in the message instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
