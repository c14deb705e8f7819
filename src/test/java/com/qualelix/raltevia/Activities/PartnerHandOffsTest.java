/*
 * Checks the get-hired hand-off from Home to a partner app. getHired logs in, grants Home's
 * storage permissions, taps the get-hired card and advances the main looper two seconds so the
 * redirect screen's delayed step runs. Whether PARTNER is registered with the shadow package
 * manager decides the branch. When it is registered, the redirect carries msg "true" and starts
 * the partner with an encrypted login. When it isn't, msg is "false" and a market link with a
 * referrer opens. startedWhere drains started intents until one passes its predicate.
 */
package com.qualelix.raltevia.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.raltevia.android.R;
import java.time.Duration;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import standin.Host;

public class PartnerHandOffsTest extends SignInScreens {
    /**
     * The activity the app looks for; registering it with the package manager makes the partner
     * app appear installed.
     */
    private static final ComponentName PARTNER = new ComponentName("com.qualelix.optara", "com.qualelix.optara.Activities.InstituteCodeActivity");

    private static ShadowPackageManager packages() {
        return shadowOf(app().getPackageManager());
    }

    /** Waits until the app starts an activity (in or outside the app) that the intent matches. */
    private static Intent startedWhere(Predicate<Intent> wanted) throws InterruptedException {
        Intent[] hit = new Intent[1];
        await(() -> {
            // Intents that fail the predicate are consumed and dropped, so a later call won't see
            // them.
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (wanted.test(i)) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Logs in as Asha, taps Home's get-hired card and waits out the redirect screen's pause. */
    private static OptaraRedirectActivity getHired() throws Exception {
        HomeActivity home = (HomeActivity) LoginActivityTest.logIn(open(LoginActivity.class), "9876543210", "asha@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.storage_permissions); // as the student grants them
        tap(home, R.id.bt_home_get_hired_start);
        OptaraRedirectActivity redirect = openStarted(OptaraRedirectActivity.class);
        // The main looper is paused in these tests, so the redirect screen's delayed work runs
        // only when time is advanced; without this nothing would be started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return redirect;
    }

    @Test
    public void getHiredOpensThePartnerAppSignedInAndTheTeamsDemoItsApp() throws Exception {
        packages().addActivityIfNotPresent(PARTNER);
        OptaraRedirectActivity redirect = getHired();
        assertEquals("true", redirect.getIntent().getStringExtra("msg"));
        Intent partner = startedWhere(i -> PARTNER.equals(i.getComponent()));
        // The AutoLogin extra is a string form of encrypted bytes: toByte turns it back into
        // bytes, and decryptMsg with the key from generateKey yields the JSON login holding the
        // institute code and username.
        JSONObject login = new JSONObject(EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(partner.getStringExtra("AutoLogin")),
                EncryptDecrypt.generateKey("AUTO_LOGIN_KEY_PLACEHOLDER")));
        assertEquals("NCU", login.getString("Institute_code"));
        assertEquals("asha.verma@ncu.example", login.getString("Username"));
        // The demo redirect screen is opened directly with msg=true rather than reached from the
        // get-hired card.
        TEAMSAPPRedirectActivityDemo teams = open(TEAMSAPPRedirectActivityDemo.class, Host.intent("Activities.TEAMSAPPRedirectActivityDemo?msg=true"));
        assertTrue(((TextView) teams.findViewById(R.id.txt_msg)).getText().toString().startsWith("You will be redirected"));
        // After its own two-second pause, the demo screen starts an activity in the other app's
        // package.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        startedWhere(i -> i.getComponent() != null && i.getComponent().getPackageName().equals("com.raltevia.teamsbylurningo"));
    }

    @Test
    public void noPartnerAppOpensTheStoreWithTheReferrer() throws Exception {
        // A store activity with a market-scheme VIEW filter lets the market intent resolve.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages().addActivityIfNotPresent(store);
        packages().addIntentFilterForActivity(store, market);
        // With activity checking on, startActivity throws for an intent no activity resolves, so
        // the market link must match the filter registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OptaraRedirectActivity redirect = getHired();
        assertEquals("false", redirect.getIntent().getStringExtra("msg"));
        // String.valueOf turns a missing data string into "null", which doesn't match; the
        // referrer must be lowercase hex.
        startedWhere(i -> String.valueOf(i.getDataString()).matches("market://details\\?id=com\\.qualelix\\.optara&referrer=[0-9a-f]+"));
    }
}
