/*
 * Activity that keeps a database handler, plus points text held statically and so shared by every
 * instance.
 */
package com.qualelix.raltevia.Quiz;

import androidx.appcompat.app.AppCompatActivity;

import com.qualelix.raltevia.DataBase.SQLiteHandler;

public class BottomControllerActivity extends AppCompatActivity {

    SQLiteHandler dbHandler;
    public static String TotalPoints="";
    private boolean unlocked;


    public void setUpNextContentData(int pos) {
        // Each call replaces the handler with a new one bound to this activity.
        dbHandler=new SQLiteHandler(this);
    }
}
