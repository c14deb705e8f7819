// The start: runs the app under Robolectric against the stand-in server, follows -Dsteps and shows each screen.
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.qualelix.raltevia.Activities.Introduction_Activity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final List<Object> handled = new ArrayList<>();
    private Toast lastToast;
    private Activity asker; // the activity waiting for a picker, camera or folder chooser outside the app
    private ShadowActivity.IntentForResult asked;

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Host.device();
        stack.add(Robolectric.buildActivity(Introduction_Activity.class).setup());
        int n = 0;
        for (String step : ("start;" + System.getProperty("steps", "")).split(";")) {
            if (step.isBlank()) continue;
            try {
                if (n > 0) perform(step.trim());
                waitFor(500);
            } catch (Throwable e) {
                System.out.println("step failed: " + e);
            }
            show(n++, step.trim());
            if (stack.isEmpty()) break;
        }
    }

    private Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void perform(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (step.replaceFirst(":.*", "")) {
            case "click": click(find(arg)); break;
            case "type": ((EditText) find(arg.split("=", 2)[0])).setText(sms(arg.split("=", 2)[1])); break;
            case "back": if (dialog() != null) dialog().onBackPressed(); else top().onBackPressed(); break;
            case "wait": waitFor((long) (Double.parseDouble(arg) * 1000)); break;
            case "start": launch(Host.intent(arg), -1); break;
            case "pick": answer(Activity.RESULT_OK, Host.pick(asked.intent, arg)); break;
            case "cancel": answer(Activity.RESULT_CANCELED, null); break;
            case "token": Host.token(arg); break;
            case "push": Host.push(arg); break;
            case "broadcast": Host.broadcast(arg); break;
            case "download": System.out.println("downloads completed: " + Host.downloads()); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Hands the result of the outside picker, camera or chooser back to the activity that asked. */
    private void answer(int resultCode, Intent data) {
        if (asked == null) throw new IllegalStateException("nothing outside the app was asked for");
        shadowOf(asker).callOnActivityResult(asked.requestCode, resultCode, data);
        asked = null;
    }

    /** "otp:<mobile>" stands for the code in the last SMS the stand-in server sent to that number. */
    private static String sms(String text) {
        return text.startsWith("otp:") ? StandInServer.lastOtp(text.substring(4)) : text;
    }

    private void waitFor(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            if (System.currentTimeMillis() >= end || stack.isEmpty()) return;
        }
    }

    /** Grants permission requests, opens started activities, closes finished ones (handing back results). */
    private void settle() {
        boolean changed = true;
        for (int round = 0; changed && !stack.isEmpty() && round < 30; round++) {
            shadowOf(getMainLooper()).idle();
            changed = false;
            Activity top = top();
            ShadowActivity.PermissionsRequest pr = shadowOf(top).getLastRequestedPermission();
            if (pr != null && !handled.contains(pr)) {
                handled.add(pr);
                shadowOf(top.getApplication()).grantPermissions(pr.requestedPermissions);
                top.onRequestPermissionsResult(pr.requestCode, pr.requestedPermissions, new int[pr.requestedPermissions.length]);
                System.out.println("granted: " + String.join(", ", pr.requestedPermissions));
                changed = true;
            }
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                if (!launch(next.intent, next.requestCode) && next.requestCode >= 0) {
                    asker = top;
                    asked = next;
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (!a.isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) stack.get(i).pause().stop();
                stack.remove(i).destroy();
                Integer code = requestCodes.remove(a);
                if (code != null && code >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(code, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean launch(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return true; // answered in settle()
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            System.out.println("intent outside the app: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            return false;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        if (top() != null) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.put(c.get(), requestCode);
        c.setup();
        return true;
    }

    private View find(String name) {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            for (String pkg : new String[] {top().getPackageName(), "android"}) {
                int id = top().getResources().getIdentifier(name, "id", pkg);
                View v = id == 0 ? null : root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            for (View v : views(root, new ArrayList<>())) {
                if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(name)) return v;
            }
        }
        throw new IllegalArgumentException("no visible view with id or text " + name);
    }

    private static List<View> views(View v, List<View> out) {
        if (!v.isShown()) return out;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void click(View target) {
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) { v.performClick(); return; }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        target.performClick();
    }

    private void show(int n, String step) throws Exception {
        System.out.println("\n== step " + n + ": " + step);
        if (stack.isEmpty()) { System.out.println("(the app has closed)"); return; }
        System.out.println("activity: " + top().getClass().getName());
        printTexts(top().getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (dialog() != null) {
            System.out.println("dialog: " + dialog().getClass().getName());
            printTexts(dialog().getWindow().getDecorView());
        }
        File f = new File(System.getProperty("standin.dir", "target/stand-in"), String.format("../screens/step-%02d.png", n));
        f.getParentFile().mkdirs();
        View root = top().getWindow().getDecorView();
        layout(root, View.MeasureSpec.EXACTLY);
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog() != null) {
            View d = dialog().getWindow().getDecorView();
            layout(d, View.MeasureSpec.AT_MOST);
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
            canvas.clipRect(0, 0, d.getWidth(), d.getHeight());
            canvas.drawColor(Color.WHITE);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screen: " + f.getCanonicalPath());
    }

    private static void layout(View v, int mode) {
        if (v.getWidth() > 0) return;
        android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
        v.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, mode), View.MeasureSpec.makeMeasureSpec(m.heightPixels, mode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static void printTexts(View root) {
        for (View v : views(root, new ArrayList<>())) {
            if (!(v instanceof TextView)) continue;
            String text = ((TextView) v).getText().toString().trim(), id = "";
            if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
            if (text.isEmpty()) continue;
            try { id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": "; } catch (Exception e) { /* no id name */ }
            System.out.println("  " + v.getClass().getSimpleName() + " " + id + text.replace('\n', ' '));
        }
    }
}
