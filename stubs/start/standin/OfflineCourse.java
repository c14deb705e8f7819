// The host's part (stand-in for a course copied onto the phone's storage): writes the sample offline (SD-card) course
// where the app looks for it, the app folder or the folder chosen in Settings, in the layout that MerchandiseCourseActivity
// and its adapters read: the course file (the folder tree as JSON) and each file under its key, in a folder named by the
// MD5 of the course id; the video's first bytes stand in its "LgGo" companion file and are zeroed in the video itself.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import com.qualelix.raltevia.Utilities.Model;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public final class OfflineCourse {
    public static final int HEADER = 64; // the video's bytes that its LgGo companion holds

    private OfflineCourse() {}

    /** The key (file name) of the sample course's file with the given id: 1 video, 2 PDF, 3 quiz, 4 text. */
    public static String key(int courseId, int fileId) {
        return Model.getMD5(courseId + "/" + fileId);
    }

    /** Writes the sample course for courseId where the app looks for it; returns the course's folder. */
    public static File put(int courseId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (Model.appPath.isEmpty()) Model.setStoragePath(app);
        SharedPreferences sp = app.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        File root = new File(Model.appPath);
        if (sp.getBoolean("valid_for_uri", false)) { // a folder chosen in Settings: "primary:<folder>" of the storage
            String doc = DocumentsContract.getTreeDocumentId(Uri.parse(sp.getString("content_uri", "")));
            root = new File(Environment.getExternalStorageDirectory(), doc.substring(doc.indexOf(':') + 1));
        }
        File dir = new File(root, Model.getMD5("" + courseId));
        dir.mkdirs();
        JSONArray unit1 = new JSONArray()
                .put(folder("Video", file("Welcome to the course.mp4", courseId, 1)))
                .put(folder("pdf", file("Study guide.pdf", courseId, 2)))
                .put(folder("quiz", file("Check your understanding.xml", courseId, 3)))
                .put(file("Read me first.txt", courseId, 4));
        JSONArray tree = new JSONArray().put(new JSONObject().put("title", "Unit 1: Study skills").put("children", unit1))
                .put(new JSONObject().put("title", "Unit 2: Revision").put("children", new JSONArray().put(folder("Video"))));
        write(dir, Model.getMD5("" + courseId), tree.toString(2).getBytes(StandardCharsets.UTF_8));
        byte[] video = video();
        write(dir, "LgGo" + key(courseId, 1), Arrays.copyOf(video, HEADER));
        Arrays.fill(video, 0, HEADER, (byte) 0);
        write(dir, key(courseId, 1), video);
        write(dir, key(courseId, 2), StandInServer.file("sample.pdf"));
        write(dir, key(courseId, 3), quiz().getBytes(StandardCharsets.UTF_8));
        write(dir, key(courseId, 4), ("Read me first\nThis unit has a welcome video, a study guide and a short quiz."
                + "\nA tick marks each item you have finished.").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /**
     * The phone's media player for the VideoView on screen (the host's VideoView plays nothing by itself): prepares its
     * file, or reports an error when the file is no MP4, then plays it on for the given seconds and completes it at its end.
     */
    public static void play(Activity a, double seconds) throws Exception {
        VideoView v = videoView(a.getWindow().getDecorView());
        ShadowVideoView s = shadowOf(v);
        if (v.getDuration() <= 0) {
            byte[] b = Files.readAllBytes(new File(Uri.parse(s.getVideoURIString()).getPath()).toPath());
            int at = new String(b, StandardCharsets.ISO_8859_1).indexOf("mvhd");
            if (b.length < 8 || !new String(b, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp") || at < 0) {
                s.getOnErrorListener().onError(null, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
            ByteBuffer mvhd = ByteBuffer.wrap(b, at + 16, 8); // version and flags, two times, then the time scale and duration
            int timescale = mvhd.getInt();
            s.setDuration((int) (mvhd.getInt() * 1000L / timescale));
            s.getOnPreparedListener().onPrepared(null);
        }
        if (!v.isPlaying()) return;
        v.seekTo((int) Math.min(v.getDuration(), v.getCurrentPosition() + seconds * 1000));
        if (v.getCurrentPosition() >= v.getDuration()) s.getOnCompletionListener().onCompletion(null);
    }

    private static VideoView videoView(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static JSONObject folder(String title, JSONObject... children) throws Exception {
        return new JSONObject().put("title", title).put("children", new JSONArray(Arrays.asList(children)));
    }

    private static JSONObject file(String title, int courseId, int fileId) throws Exception {
        return new JSONObject().put("title", title).put("key", key(courseId, fileId)).put("fileId", "" + fileId);
    }

    private static void write(File dir, String name, byte[] content) throws Exception {
        Files.write(new File(dir, name).toPath(), content);
    }

    /** Three questions: text with text options, text with picture options, a picture with text options. */
    static String quiz() throws Exception {
        String[] shapes = {image(Color.RED, 0), image(Color.GREEN.darker(), 1), image(Color.BLUE, 2), image(Color.ORANGE, 3)};
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<quiz>\n"
                + question(1, "text", "How long is one focused session in the Pomodoro technique?",
                        "text", 0, "25 minutes", "5 minutes", "2 hours", "As long as you like")
                + question(2, "text", "Which picture shows a circle?", "image", 1, shapes)
                + question(3, "image", image(Color.BLUE, 2), "text", 2, "A square", "A circle", "A triangle", "A star")
                + "</quiz>\n";
    }

    private static String question(int id, String type, String q, String optionType, int answer, String... options) {
        StringBuilder s = new StringBuilder("  <question id=\"" + id + "\">\n    <q type=\"" + type + "\">" + q + "</q>\n    <options>\n");
        for (int i = 0; i < options.length; i++)
            s.append("      <option type=\"").append(optionType).append(i == answer ? "\" answer=\"true\">" : "\">").append(options[i]).append("</option>\n");
        return s.append("    </options>\n    <duration>60</duration>\n  </question>\n").toString();
    }

    /** A 48 px PNG, Base64: a square, a circle, a triangle or a bar in the given colour on white. */
    private static String image(Color color, int shape) throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 48, 48);
        g.setColor(color);
        if (shape == 0) g.fillRect(8, 8, 32, 32);
        else if (shape == 1) g.fillOval(6, 6, 36, 36);
        else if (shape == 2) g.fillPolygon(new int[] {24, 6, 42}, new int[] {6, 42, 42}, 3);
        else g.fillRect(4, 18, 40, 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** A short MP4: the course video that the stand-in server serves (H.264, which the host's decoder passes through). */
    public static byte[] video() throws Exception {
        return CourseEndpoints.lessonVideo();
    }
}
