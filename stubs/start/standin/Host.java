// The host's part (stand-in for the phone around the app), shared by the start and the tests: opens a declared screen
// with extras as a launcher would, answers a picker, camera or folder chooser, delivers a push message or a new token,
// sends a broadcast, completes DownloadManager downloads from the stand-in server, and provides an ANDROID_ID and a video
// decoder.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.core.content.FileProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.qualelix.raltevia.Notification.RalteviaFirebaseMessagingService;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaCodecList;

public final class Host {
    private Host() {}

    private static Context app() { return RuntimeEnvironment.getApplication(); }

    /** "Activities.X?Name=value&Other=int:5" (int:, long:, bool: mark typed extras) as the intent a launcher sends. */
    public static Intent intent(String spec) {
        String cls = spec.replaceFirst("\\?.*", "");
        Intent i = new Intent().setClassName(app().getPackageName(), (cls.startsWith("com.") ? "" : "com.qualelix.raltevia.") + cls);
        for (Map.Entry<String, String> e : fields(spec.contains("?") ? spec.substring(spec.indexOf('?') + 1) : "").entrySet()) {
            String v = e.getValue(), type = v.replaceFirst(":.*", ""), val = v.substring(v.indexOf(':') + 1);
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

    /** A broadcast of the action, as the system (an alarm, a boot) would send it to the app. */
    public static void broadcast(String action) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
    }

    /**
     * Gives the host what a phone has and Robolectric lacks: an ANDROID_ID, and an H.264 video decoder in the codec list
     * (the host's codec passes the frames through).
     */
    public static void device() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e71b2d468");
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {baseline})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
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
}
