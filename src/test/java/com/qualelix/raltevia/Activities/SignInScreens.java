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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Utilities.API;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public abstract class SignInScreens {
    @Before
    public void freshState() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        Values.invalidateValues();
        Model.USER_ID = -1;
        // as in a new process: Home's once-per-process requests, the app's one request queue (Volley holds back a
        // request while one for the same URL is unanswered) and FileProvider's roots (each test has folders of its own)
        HomeActivity.networkRelatedThingsUpdated = false;
        API.idMandatorySkip = true;
        Field queue = VolleyHandler.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Host.device();
    }

    @After
    public void noCrashHandlerLeft() {
        Thread.setDefaultUncaughtExceptionHandler(null); // the app's handler ends the JVM: none outlives its test's screens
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

    /** Asha signed in, with her default team (NCU) chosen, as Login and Home's team choice leave her. */
    protected static void signedInWithTeam() {
        userData().edit().putBoolean("authorized", true).putLong("userid", 1001).putString("number", "9876543210")
                .putString("first_name", "Asha").putString("last_name", "Verma").putInt("whats_new_count", 1).commit();
        PrefrenceServices.init(app());
        PrefrenceServices.getInstance().setPeopleId("1001");
        PrefrenceServices.getInstance().setUnivId("11");
        PrefrenceServices.getInstance().setUnivUserId("501");
    }

    /** The row at a position of a list, laid out as if the list were tall enough to show every row. */
    protected static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first enabled text view under root that shows the text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isEnabled() && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
