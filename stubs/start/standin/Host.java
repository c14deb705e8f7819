// The host's part (stand-in for the phone around the app), shared by the start and the tests: opens a declared screen
// with extras as a launcher would, answers a picker, camera or folder chooser, delivers a push message or a new token,
// shows the posted notification, sends a broadcast or an incoming SMS, starts a service, runs the services that the app starts, hands a crash to the
// app's handler, completes DownloadManager downloads from the stand-in server, provides an ANDROID_ID, a video decoder and a
// storage root, loads a WebView's page, and saves a Google account as the app's missing account chooser would.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DownloadManager;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.provider.Telephony;
import androidx.core.content.FileProvider;
import com.android.internal.telephony.GsmAlphabet;
import com.google.firebase.messaging.RemoteMessage;
import com.qualelix.raltevia.Notification.RalteviaFirebaseMessagingService;
import com.qualelix.raltevia.Utilities.Model;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowMediaCodecList;

public final class Host {
    private static final Map<WebView, String> leadsTo = new java.util.WeakHashMap<>(); // where a loaded page leads on

    private Host() {}

    private static Context app() { return RuntimeEnvironment.getApplication(); }

    /**
     * "Activities.X?Name=value&Other=int:5" (int:, long:, bool: mark typed extras) as the intent a launcher sends; "{app}"
     * in a value stands for the app's folder on the storage.
     */
    public static Intent intent(String spec) {
        String cls = spec.replaceFirst("\\?.*", "");
        Intent i = new Intent().setClassName(app().getPackageName(), (cls.startsWith("com.") ? "" : "com.qualelix.raltevia.") + cls);
        for (Map.Entry<String, String> e : fields(spec.contains("?") ? spec.substring(spec.indexOf('?') + 1) : "").entrySet()) {
            String v = e.getValue().replace("{app}", Model.appPath), type = v.replaceFirst(":.*", ""), val = v.substring(v.indexOf(':') + 1);
            if (type.equals("int")) i.putExtra(e.getKey(), Integer.parseInt(val));
            else if (type.equals("long")) i.putExtra(e.getKey(), Long.parseLong(val));
            else if (type.equals("bool")) i.putExtra(e.getKey(), Boolean.parseBoolean(val));
            else i.putExtra(e.getKey(), v);
        }
        return i;
    }

    private static Map<String, String> fields(String spec) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : spec.split("&")) if (kv.contains("=")) m.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        return m;
    }

    /**
     * The result data that a picker, camera or folder chooser hands back for the asked intent: "image" is a generated
     * picture, anything else a file (relative to the project's root) or, for a folder chooser, a folder of the storage.
     */
    public static Intent pick(Intent asked, String what) throws Exception {
        if (Intent.ACTION_CHOOSER.equals(asked.getAction())) asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(asked.getAction())) {
            File dir = new File(Environment.getExternalStorageDirectory(), what);
            dir.mkdirs();
            Robolectric.setupContentProvider(StorageDocuments.class, StorageDocuments.AUTHORITY);
            return new Intent().setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:" + what))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        File file = new File(app().getCacheDir(), "picked/" + (what.equals("image") ? "photo.png" : new File(what).getName()));
        file.getParentFile().mkdirs();
        if (what.equals("image")) {
            Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            new Canvas(b).drawColor(Color.rgb(40, 120, 200));
            try (OutputStream out = Files.newOutputStream(file.toPath())) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        } else {
            File from = new File(what).isAbsolute() ? new File(what) : new File(System.getProperty("standin.dir"), "../../../" + what);
            Files.copy(from.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) return new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(file.getPath()));
            try (OutputStream o = app().getContentResolver().openOutputStream(out)) { o.write(Files.readAllBytes(file.toPath())); }
            return new Intent();
        }
        return new Intent().setData(FileProvider.getUriForFile(app(), app().getPackageName() + ".provider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** A new registration token, delivered to the app's messaging service as Firebase would. */
    public static void token(String token) {
        Robolectric.buildService(RalteviaFirebaseMessagingService.class).create().get().onNewToken(token);
    }

    /** A push message ("Title=…&Body=…&GoTo=1": its data keys), delivered to the app's messaging service. */
    public static void push(String spec) {
        RemoteMessage m = new RemoteMessage.Builder("raltevia@fcm.googleapis.com").setData(fields(spec)).build();
        Robolectric.buildService(RalteviaFirebaseMessagingService.class).create().get().onMessageReceived(m);
    }

    /** The notification that the app posted last (null if none), as the status bar shows it. */
    public static Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** A broadcast of the action, as the system (an alarm, a boot) would send it to the app. */
    public static void broadcast(String action) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
    }

    /**
     * Gives the host what a phone has and Robolectric lacks: an ANDROID_ID, an H.264 video decoder in the codec list
     * (the host's codec passes the frames through), and one storage root that holds the app's external files, the app
     * folder and the public folders such as Download/. Creates the app's declared content providers, as the phone does
     * when the app's process starts (Robolectric creates one only when it is asked for): Firebase's starts FirebaseApp.
     */
    @SuppressWarnings("unchecked")
    public static void device() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null); // as in a new process: no crash handler left from an earlier test's screens
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e71b2d468");
        String files = app().getExternalFilesDir(null).getPath();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.substring(0, files.lastIndexOf("/Android"))));
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Download/ lies in the storage
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {baseline})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        for (ProviderInfo p : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create();
    }

    /** "Services.X=ACTION": starts the app's service with that action, as an alarm would, and waits until it stops itself. */
    @SuppressWarnings("unchecked")
    public static void service(String spec) throws Exception {
        Intent i = intent(spec.replaceFirst("=.*", "")).setAction(spec.replaceFirst("^[^=]*=", ""));
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
        Service s = Robolectric.buildService(cls, i).create().startCommand(0, 1).get();
        for (long end = System.currentTimeMillis() + 10000; !shadowOf(s).isStoppedBySelf() && System.currentTimeMillis() < end; ) Thread.sleep(20);
    }

    /** An incoming SMS from sender, delivered as the phone does: SMS_RECEIVED with its SMS-DELIVER PDU in "pdus" and "format" 3gpp. */
    public static void sms(String sender, String text) throws Exception {
        Intent i = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new byte[][] {deliverPdu(sender, text)});
        app().sendBroadcast(i.putExtra("format", "3gpp").setPackage(app().getPackageName()));
    }

    /** SMS-DELIVER (3GPP TS 23.040): no service centre, the sender's address, GSM 7-bit text, time stamp now. */
    private static byte[] deliverPdu(String sender, String text) throws Exception {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0); // service centre address: none
        p.write(0x04); // SMS-DELIVER, no more messages to send
        if (sender.matches("\\d+")) { // numeric: length in digits, unknown type, BCD with nibbles swapped
            p.write(sender.length());
            p.write(0x81);
            for (int k = 0; k < sender.length(); k += 2)
                p.write((k + 1 < sender.length() ? sender.charAt(k + 1) - '0' : 0xF) << 4 | sender.charAt(k) - '0');
        } else { // alphanumeric: length in semi-octets of its 7-bit packing
            byte[] a = GsmAlphabet.stringToGsm7BitPacked(sender);
            p.write((sender.length() * 7 + 3) / 4);
            p.write(0xD0);
            p.write(a, 1, a.length - 1);
        }
        p.write(0); // protocol identifier
        p.write(0); // data coding: GSM 7-bit default alphabet
        ZonedDateTime t = ZonedDateTime.now();
        for (int v : new int[] {t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond(),
                Math.abs(t.getOffset().getTotalSeconds()) / 900}) p.write(v % 10 << 4 | v / 10);
        p.write(GsmAlphabet.stringToGsm7BitPacked(text)); // septet count, then the packed text
        return p.toByteArray();
    }

    /**
     * An uncaught exception on the main thread, handed to the handler that the app installed, as the runtime does. The
     * process's end (System.exit) is turned into an exception, so that the start and the tests go on; returns how it ended.
     */
    public static String crash(Throwable fault) {
        SecurityManager keep = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("the app's process ended (exit " + status + ")"); }
        });
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler == null) return "no screen installed a handler: the runtime alone would end the app";
        try {
            handler.uncaughtException(Thread.currentThread(), fault);
            return "the app's process went on";
        } catch (SecurityException ended) {
            return ended.getMessage();
        } finally {
            System.setSecurityManager(keep);
        }
    }

    /** Fetches each pending DownloadManager download from the stand-in server into its destination and sends DOWNLOAD_COMPLETE. */
    public static int downloads() {
        ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        for (long id = 0, seen = 0; seen < dm.getRequestCount(); id++) {
            DownloadManager.Request r = dm.getRequest(id);
            if (r == null) continue;
            seen++;
            int queued = shadowOf(r).getStatus(); // Robolectric leaves a new request's status at 0: it counts as pending
            if (queued != 0 && queued != DownloadManager.STATUS_PENDING) continue;
            int status = DownloadManager.STATUS_SUCCESSFUL;
            try (InputStream in = new URL(shadowOf(r).getUri().toString()).openStream()) {
                File to = new File(shadowOf(r).getDestination().getPath());
                to.getParentFile().mkdirs();
                Files.write(to.toPath(), in.readAllBytes());
                shadowOf(r).setTotalSize(to.length());
                shadowOf(r).setBytesSoFar(to.length());
            } catch (Exception e) {
                status = DownloadManager.STATUS_FAILED;
            }
            shadowOf(r).setStatus(status);
            app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
                    .setPackage(app().getPackageName()));
            done++;
        }
        return done;
    }

    /**
     * The WebView's page finishes loading as in a browser: it is fetched from the stand-in server. Where an earlier call
     * loaded a page that leads on (its Refresh header), this one goes there: the app's WebViewClient is offered the
     * address first, else it is loaded. Returns the address of the page now shown (or handed to the app).
     */
    public static String browse(WebView view) throws Exception {
        ShadowWebView web = shadowOf(view);
        WebViewClient client = web.getWebViewClient() != null ? web.getWebViewClient() : new WebViewClient();
        String next = leadsTo.remove(view);
        if (next != null && client.shouldOverrideUrlLoading(view, next)) return next;
        if (next != null) view.loadUrl(next);
        String url = web.getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) return url;
        client.onPageStarted(view, url, null);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() >= 400) client.onReceivedError(view, WebViewClient.ERROR_UNKNOWN, c.getResponseMessage(), url);
        if (web.getWebChromeClient() != null) web.getWebChromeClient().onProgressChanged(view, 100);
        client.onPageFinished(view, url);
        if (c.getHeaderField("Refresh") != null) leadsTo.put(view, c.getHeaderField("Refresh").replaceFirst("(?i)^.*url=", ""));
        return url;
    }

    /** A Google account on the device, saved as the account to sync with ("accountName"), as an account chooser would. */
    public static void account(String name) {
        shadowOf(AccountManager.get(app())).addAccount(new Account(name, "com.google"));
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("accountName", name).commit();
    }

    /**
     * Creates and starts each service that the app started, as the system would; returns how many of them are the app's own
     * (Robolectric lists Firebase's session service here too once Firebase binds it, early or late in a test).
     */
    @SuppressWarnings("unchecked")
    public static int services() throws Exception {
        int n = 0, started = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create().startCommand(0, ++started);
            if (name.startsWith("com.qualelix.")) n++;
        }
        return n;
    }
}
