/*
 * Decides what happens when a content item is tapped, based on its numeric content type. Type 7
 * goes to the quiz handler. Every other type opens a dialog saying the content is not supported:
 * its UPDATE button opens the app's store listing through an ACTION_VIEW intent, and its CANCEL
 * button just closes the dialog.
 */
package com.qualelix.raltevia.Quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Quiz.Model.ContentNew;

public class ContentHandler {

    /**
     * Used both to build the AlertDialog and to start the store activity, so it has to be a
     * context that can show dialogs, such as an Activity.
     */
    private Context mContext;
    private SQLiteHandler dbHandler;

    public ContentHandler(Context context) {
        this.mContext = context;
        dbHandler = new SQLiteHandler(mContext);
    }

    public void onContentClicked(ContentNew currentContent) {
        // Only 7 is matched, so any unknown or newer type value lands in the unsupported-content
        // dialog.
        switch (currentContent.getContentType()) {
            case 7:
                onQuizClicked(currentContent);
                break;
            default:
                onNonSupportedClicked();
                break;
        }
    }

    private void onNonSupportedClicked() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage("It looks like this content is not supported by the current version of the app. It may be possible that the newer version of the app is on the Play Store. Kindly update your app or contact to the support executive.");
        alert.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_VIEW on a web URI lets the system choose the handler, usually the store
                // app or a browser.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raltevia.teams"));
                mContext.startActivity(marketIntent);
            }
        });
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    private void onQuizClicked(ContentNew currentContent) {

    }
}
