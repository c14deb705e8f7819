// Base of the university area's screen tests: a student signed in through Login and Home, rows, row menus, waits.
package com.qualelix.raltevia.University.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.HomeActivity;
import com.qualelix.raltevia.Activities.LoginActivity;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.raltevia.android.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public abstract class UniversityScreens extends SignInScreens {

    /**
     * Signs in through Login, picks the team where the first sign-in asks for it (Home then reopens), and returns Home
     * once it has stored the student's account of that university.
     */
    protected static HomeActivity home(String number, String password, String team) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.number, number);
        type(login, R.id.password, password);
        click(login, R.id.login);
        HomeActivity home = (HomeActivity) next(login);
        SQLiteHandler db = new SQLiteHandler(app());
        until(() -> teamRow(team) != null || db.hasUserEnrolledIntoUniversity());
        if (teamRow(team) != null) {
            teamRow(team).performClick();
            home = openStarted(HomeActivity.class);
            until(db::hasUserEnrolledIntoUniversity);
        }
        return home;
    }

    private static View teamRow(String team) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), team) : null;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) return v;
        }
        return null;
    }

    /** Idles the main looper, its clock moving on too (layouts, delayed posts), until done holds (at most 10 s). */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    protected static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    /** The row of the list that shows the text, scrolled to and laid out. */
    protected static View row(RecyclerView list, String text) throws InterruptedException {
        View[] hit = new View[1];
        long end = System.currentTimeMillis() + 8000;
        until(() -> {
            if (System.currentTimeMillis() > end) throw new AssertionError("no row shows " + text + " among " + list.getAdapter().getItemCount() + ": " + texts(list));
            for (int p = 0; hit[0] == null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                View root = list.getRootView(); // the window's next frame, which Robolectric leaves to the test
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
                for (int i = 0; hit[0] == null && i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) hit[0] = list.getChildAt(i);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** The owner's dialog that shows and holds the view (shown). */
    protected static Dialog dialogWith(Activity owner, int id) throws InterruptedException {
        Dialog[] hit = new Dialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
                if (c == owner && d.isShowing() && d.findViewById(id) != null && d.findViewById(id).isShown()) hit[0] = d;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Picks the item of the row menu (a popup window) that shows. */
    protected static void menuItem(String title) throws InterruptedException {
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> shows(menu, title));
        View item = find(menu, title);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
