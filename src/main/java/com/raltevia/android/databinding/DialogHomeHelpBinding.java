/*
 * Binds the dialog_home_help layout: a LinearLayout root holding a cancel text view, a ListView
 * and a title text view. inflate builds the tree, optionally attaches it to a parent, and defers
 * to bind. bind finds the three children by id in that order and throws NullPointerException
 * naming the first one that is absent. Each child is then reachable through a final public field,
 * with no further lookups.
 */
package com.raltevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;

public final class DialogHomeHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView helpHomeCancel;

    @NonNull
    public final ListView lvHelpHome;

    @NonNull
    public final CustomTextView lvHelpTitle;

    /**
     * The constructor is private, so only bind creates instances, and only with all three views
     * present.
     */
    private DialogHomeHelpBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView helpHomeCancel, @NonNull ListView lvHelpHome,
            @NonNull CustomTextView lvHelpTitle) {
        this.rootView = rootView;
        this.helpHomeCancel = helpHomeCancel;
        this.lvHelpHome = lvHelpHome;
        this.lvHelpTitle = lvHelpTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the layout root, and addView then attaches it, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_home_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeHelpBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        // For example, if help_home_cancel is found but lv_help_home is not, the break happens
        // with id equal to R.id.lv_help_home, and lv_help_title is never searched.
        missingId: {
            id = R.id.help_home_cancel;
            CustomTextView helpHomeCancel = ViewBindings.findChildViewById(rootView, id);
            if (helpHomeCancel == null) {
                break missingId;
            }

            id = R.id.lv_help_home;
            ListView lvHelpHome = ViewBindings.findChildViewById(rootView, id);
            if (lvHelpHome == null) {
                break missingId;
            }

            id = R.id.lv_help_title;
            CustomTextView lvHelpTitle = ViewBindings.findChildViewById(rootView, id);
            if (lvHelpTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // type.
            return new DialogHomeHelpBinding((LinearLayout) rootView, helpHomeCancel, lvHelpHome,
                    lvHelpTitle);
        }
        // getResourceName maps the id to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
