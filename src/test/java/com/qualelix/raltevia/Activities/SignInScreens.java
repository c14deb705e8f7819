// Base of the screen tests: the stand-in server once per JVM, fresh state per test, and screen driving.
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;
import androidx.core.content.FileProvider;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.Values;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public abstract class SignInScreens {
    @Before
    public void freshState() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Download/ lies in the storage, as on a phone
        Field roots = FileProvider.class.getDeclaredField("sCache"); // FileProvider keeps the first test's folders; each test has its own
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Values.invalidateValues();
        Model.USER_ID = -1;
    }

    /** Opens the activity, leaving aside a permission request it makes on opening. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Intent asked = shadowOf(a).peekNextStartedActivity();
        if (asked != null && asked.getComponent() == null) shadowOf(a).getNextStartedActivity();
        return a;
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** Opens the activity that a started, as the app hands it on. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity a) throws Exception {
        Intent i;
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null); // a permission request
        assertNotNull("nothing started from " + a.getClass().getSimpleName() + ", toast: " + toast(), i);
        return open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then idles the main looper until a toast shows or an activity starts (at most 10 s). */
    protected static void click(Activity a, int id) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts || shadowOf(a).peekNextStartedActivity() != null) return;
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static SharedPreferences userData() {
        return prefs("user_data");
    }

    protected static Context app() { return RuntimeEnvironment.getApplication(); }

    protected static SharedPreferences prefs(String name) { return app().getSharedPreferences(name, Context.MODE_PRIVATE); }

    /** Idles the main looper until done holds (at most 10 s). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Waits until the app starts an activity of the given class; returns its intent. */
    protected static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] hit = new Intent[1];
        await(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    protected static <T extends Activity> T openStarted(Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String seal(String text, String key) throws Exception {
        return EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(text, EncryptDecrypt.generateKey(key)));
    }
}
