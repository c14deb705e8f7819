/*
 * Runs BackUpAsync on a backup JSON for a signed-in user and checks which viewed contents reach
 * SQLite. The flag is cleared both with and without hasBackup.
 */
package com.qualelix.raltevia.Async;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import org.junit.Test;

public class BackUpAsyncTest extends SignInScreens {

    /**
     * check_backup is set to true first, and the wait reads it with a default of true. The loop
     * therefore ends only when the task writes false; if it never does, await fails after 10 s.
     */
    private void restore(String backup) throws Exception {
        userData().edit().putLong("userid", 1001).putString("number", "9876543210").putBoolean("check_backup", true).commit();
        new BackUpAsync(app(), backup).execute();
        await(() -> !userData().getBoolean("check_backup", true));
    }

    /**
     * Builds one content_viewed item in the backup's unquoted-key JSON. Only fileId and name vary;
     * product_id stays 12, the product the assertions query.
     */
    private static String entry(int fileId, String name) {
        return "{batch_id:1,timestamp:'2024-05-02 10:00:00',file_id:" + fileId + ",file_type:2,max_score:0,name:'" + name
                + "',product_id:12,subject_id:3,type:1,uni_user_id:5,university_id:9,video_time:3000}";
    }

    @Test
    public void backupRestoresEachViewedContentAndClearsTheFlag() throws Exception {
        restore("{hasBackup:true,content_viewed:[" + entry(7, "Intro") + "," + entry(8, "Quiz") + "]}");
        SQLiteHandler db = new SQLiteHandler(app());
        assertTrue(db.hasUserReadSDCardContent("7", 12) && db.hasUserReadSDCardContent("8", 12));
        // Id 9 was never in the backup, which shows the check does not simply answer true.
        assertFalse(db.hasUserReadSDCardContent("9", 12));
    }

    @Test
    public void noBackupRestoresNothingButClearsTheFlag() throws Exception {
        // The entry is present, but with hasBackup false it must not be stored.
        restore("{hasBackup:false,content_viewed:[" + entry(9, "Intro") + "]}");
        assertFalse(new SQLiteHandler(app()).hasUserReadSDCardContent("9", 12));
    }
}
