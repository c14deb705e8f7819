package com.qualelix.raltevia.CustomUI;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An AppCompat alert dialog that callers fill with their own view. */
public class CustomAlertDialog extends AlertDialog {
    public CustomAlertDialog(Context context) {
        super(context);
    }
}
