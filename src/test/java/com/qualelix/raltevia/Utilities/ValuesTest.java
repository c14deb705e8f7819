/*
 * Checks how Values caches names and numbers from the user_data preferences. Once the names are
 * stored and read, later preference changes stay unseen until invalidateValues is called.
 */
package com.qualelix.raltevia.Utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {

    @Test
    public void userDataIsCachedUntilInvalidated() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Clears the cache first, so values left by an earlier test do not leak in.
        Values.invalidateValues();
        assertEquals("No Name", Values.getFullName(context));
        prefs.edit().putString("first_name", "Asha").putString("last_name", "Rao").putString("number", "9876543210").commit();
        // No invalidation happened here, yet the new names show, so the No Name fallback did not
        // fill the cache.
        assertEquals("Asha Rao", Values.getFullName(context));
        assertEquals("9876543210", Values.getMobileNumber(context));
        prefs.edit().putString("first_name", "Mira").putString("number", "9000000001").commit();
        // Still the old name after the preferences changed, so this read came from the cache.
        assertEquals("Asha Rao", Values.getFullName(context));
        Values.invalidateValues();
        // The result is Mira Rao: only first_name was rewritten, so last_name keeps Rao.
        assertEquals("Mira Rao", Values.getFullName(context));
        assertEquals("9000000001", Values.getMobileNumber(context));
    }
}
