// Test helper: drives the app's screens against the stand-in server, idling the main looper while Volley answers.
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Values;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

final class SignUpDriver {
    private SignUpDriver() {}

    static Context app() { return RuntimeEnvironment.getApplication(); }

    static void reset() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        Values.invalidateValues();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Waits until the app starts an activity of the given class; returns its intent. */
    static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] hit = new Intent[1];
        await(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static SharedPreferences prefs(String name) { return app().getSharedPreferences(name, Context.MODE_PRIVATE); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static String seal(String text, String key) throws Exception {
        return EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(text, EncryptDecrypt.generateKey(key)));
    }
}
