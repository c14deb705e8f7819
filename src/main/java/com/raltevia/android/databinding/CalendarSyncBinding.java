/*
 * Binds the views of the calendar_sync layout to typed public fields, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from
 * R.layout.calendar_sync and hand its root to bind, which finds eleven child views by id and wraps
 * them, with the root, in a new instance. bind can also be called directly on a tree that was
 * inflated elsewhere. If a child is missing, construction stops with a NullPointerException naming
 * that view's resource, so no instance ever exists with an unset field.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class CalendarSyncBinding implements ViewBinding {
    /**
     * The root of the bound tree is private and reached only through getRoot, and bind casts the
     * incoming view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonAddEvent;

    @NonNull
    public final CustomEditText editTextEvent;

    @NonNull
    public final LinearLayout linearLayoutCalendar;

    @NonNull
    public final LinearLayout linearLayoutCalendarEvents;

    @NonNull
    public final LinearLayout linearLayoutEvent;

    @NonNull
    public final LinearLayout linearLayoutFreeBusy;

    @NonNull
    public final LinearLayout linearLayoutNoConnection;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarAddEvent;

    @NonNull
    public final ProgressBar progressBarFreeBusy;

    @NonNull
    public final CustomTextView textViewCalendar;

    /**
     * The constructor is private, so instances come only from bind, which passes views it has
     * already checked for null.
     */
    private CalendarSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonAddEvent,
            @NonNull CustomEditText editTextEvent, @NonNull LinearLayout linearLayoutCalendar,
            @NonNull LinearLayout linearLayoutCalendarEvents, @NonNull LinearLayout linearLayoutEvent,
            @NonNull LinearLayout linearLayoutFreeBusy, @NonNull LinearLayout linearLayoutNoConnection,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarAddEvent,
            @NonNull ProgressBar progressBarFreeBusy, @NonNull CustomTextView textViewCalendar) {
        this.rootView = rootView;
        this.buttonAddEvent = buttonAddEvent;
        this.editTextEvent = editTextEvent;
        this.linearLayoutCalendar = linearLayoutCalendar;
        this.linearLayoutCalendarEvents = linearLayoutCalendarEvents;
        this.linearLayoutEvent = linearLayoutEvent;
        this.linearLayoutFreeBusy = linearLayoutFreeBusy;
        this.linearLayoutNoConnection = linearLayoutNoConnection;
        this.progressBar = progressBar;
        this.progressBarAddEvent = progressBarAddEvent;
        this.progressBarFreeBusy = progressBarFreeBusy;
        this.textViewCalendar = textViewCalendar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root typed as LinearLayout rather than the plain View that ViewBinding
        // declares, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static CalendarSyncBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflater has nothing to build layout params from and drops
        // the root's layout_ attributes until the root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed here so the inflater returns the layout root itself. Attaching is
        // done by the addView below, so bind receives the LinearLayout and not the parent.
        View root = inflater.inflate(R.layout.calendar_sync, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarSyncBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        // For example, if buttonAddEvent and editTextEvent are found but linearLayoutCalendar is
        // not, id still equals R.id.linearLayoutCalendar when the break runs, and that name goes
        // into the message.
        missingId: {
            // Lookups run in field order, so when several views are missing only the first of them
            // is reported.
            id = R.id.buttonAddEvent;
            ImageView buttonAddEvent = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddEvent == null) {
                break missingId;
            }

            id = R.id.editTextEvent;
            CustomEditText editTextEvent = ViewBindings.findChildViewById(rootView, id);
            if (editTextEvent == null) {
                break missingId;
            }

            id = R.id.linearLayoutCalendar;
            LinearLayout linearLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCalendar == null) {
                break missingId;
            }

            id = R.id.linearLayoutCalendarEvents;
            LinearLayout linearLayoutCalendarEvents = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCalendarEvents == null) {
                break missingId;
            }

            id = R.id.linearLayoutEvent;
            LinearLayout linearLayoutEvent = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutEvent == null) {
                break missingId;
            }

            id = R.id.linearLayoutFreeBusy;
            LinearLayout linearLayoutFreeBusy = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFreeBusy == null) {
                break missingId;
            }

            id = R.id.linearLayoutNoConnection;
            LinearLayout linearLayoutNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNoConnection == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarAddEvent;
            ProgressBar progressBarAddEvent = ViewBindings.findChildViewById(rootView, id);
            if (progressBarAddEvent == null) {
                break missingId;
            }

            id = R.id.progressBarFreeBusy;
            ProgressBar progressBarFreeBusy = ViewBindings.findChildViewById(rootView, id);
            if (progressBarFreeBusy == null) {
                break missingId;
            }

            id = R.id.textViewCalendar;
            CustomTextView textViewCalendar = ViewBindings.findChildViewById(rootView, id);
            if (textViewCalendar == null) {
                break missingId;
            }

            // This is reached only when all eleven lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new CalendarSyncBinding((LinearLayout) rootView, buttonAddEvent, editTextEvent,
                    linearLayoutCalendar, linearLayoutCalendarEvents, linearLayoutEvent, linearLayoutFreeBusy,
                    linearLayoutNoConnection, progressBar, progressBarAddEvent, progressBarFreeBusy,
                    textViewCalendar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
