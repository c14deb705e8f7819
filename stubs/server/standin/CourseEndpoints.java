// Stand-in for the course back ends (part of the stand-in server): the student's courses, semesters and subjects, sections,
// content items, the content views that LmsSync uploads and the progress computed from them, the chapter quiz (its
// questions, submitted attempts and their review), the activation server (it always refuses) and Vimeo's player config. The catalogue is courses.json.
package standin;

import com.qualelix.raltevia.Utilities.Model;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class CourseEndpoints {
    private CourseEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        JSONObject r = c.req, o = new JSONObject();
        if (c.path.matches("/video/\\d+/config")) {
            List<Object> files = (List<Object>) CourseEndpoints.<Map<String, Object>>catalogue("VimeoVideos").get(c.seg[2]);
            if (files == null) throw new IllegalArgumentException("no such video");
            // Vimeo's player config carries more than this, such as the video's own details and
            // other stream formats beside the progressive files; this stub answers with
            // request.files.progressive alone, filled from the VimeoVideos catalogue entry for the
            // id.
            return o.put("request", new JSONObject().put("files", new JSONObject().put("progressive", new JSONArray(files)))).toString();
        }
        if (c.path.equals("/files/lesson.mp4")) return lessonVideo();
        if (c.path.equals("/files/ledger-worksheet.doc")) // a Word-readable document (RTF)
            return "{\\rtf1\\ansi{\\b Ledger worksheet}\\par Post each journal entry to its ledger account, then total both sides.\\par}".getBytes("UTF-8");
        Map<String, Object> u = StandInServer.byField("UserId", r.optString("UserId", r.optString("userid", r.optString("userId"))));
        switch (c.seg[0]) {
            case "GetUserSyllabusByCourseIdWithSemId": { // path form: /{courseId}/{batchId}/{userId}/{md5(courseId + salt)}
                if (c.seg.length < 5 || !c.seg[4].equals(Model.getMD5(c.seg[1] + "SALT_PLACEHOLDER"))) throw new IllegalArgumentException("bad token");
                return syllabus(StandInServer.byField("UserId", c.seg[3]), c.seg[1]).toString();
            }
            case "GetSyllabusByCourseIdWithSemId":
                return syllabus(u, r.optString("CourseId")).toString();
            case "GetProgressAllStag": {
                Map<String, Object> course = "0".equals(r.optString("CourseId", "0")) ? enrolled(u, "ProductId", r.optString("ProductId"))
                        : enrolled(u, "CourseId", r.optString("CourseId"));
                return o.put("Progress", course == null ? JSONObject.NULL : progress(u.get("UserId"), r.optString("CourseId", "0").equals("0")
                        ? r.optString("ProductId") : r.optString("CourseId"), 0)).toString();
            }
            case "LmsSync": {
                if (u != null) {
                    u.put("AnalyticsUploads", ((Integer) u.getOrDefault("AnalyticsUploads", 0)) + 1);
                    List<Object> views = views(u.get("UserId"));
                    JSONArray viewed = r.optJSONArray("contentViewed");
                    for (int i = 0; viewed != null && i < viewed.length(); i++) views.add(StandInServer.plain(viewed.getJSONObject(i)));
                }
                return o.put("iserror", u == null).put("result", u == null ? 0 : 1).toString();
            }
            case "GetUserMerchandiseCourse": {
                JSONArray online = new JSONArray(), offline = new JSONArray();
                for (Map<String, Object> e : (List<Map<String, Object>>) catalogue("Enrolments")) {
                    if (u == null || !same(e.get("UserId"), u.get("UserId")) || !same(e.get("UnivId"), r.optString("UnivId"))) continue;
                    boolean isOnline = e.containsKey("ProductId");
                    Map<String, Object> course = find("OnlineCourses", "ProductId", e.get("ProductId"));
                    if (!isOnline) course = find("OfflineCourses", "courseId", e.get("courseId"));
                    JSONObject row = new JSONObject(course);
                    row.remove("Sections");
                    row.put("ElapsedDays", e.get("ElapsedDays")).put("DeviceId", e.get("DeviceId") == null ? JSONObject.NULL : e.get("DeviceId"))
                            .put("Progress", progress(u.get("UserId"), isOnline ? e.get("ProductId") : e.get("courseId"), 0));
                    if (isOnline) online.put(row.put("IsActivated", e.get("IsActivated")));
                    else offline.put(row);
                }
                return o.put("ProductList", online).put("merCourseList", offline).toString();
            }
            case "GetSection": {
                Map<String, Object> product = enrolled(u, "ProductId", r.optString("ProductId"));
                if (product != null) return new JSONArray(sections(product, null)).toString();
                for (Map<String, Object> subject : subjects(enrolled(u, "CourseId", r.optString("ProductId"))))
                    if (same(subject.get("LmsCourseId"), r.optString("LMSCourseId"))) return new JSONArray(sections(subject, null)).toString();
                throw new IllegalArgumentException("not enrolled in this course");
            }
            case "GetModuleDetails": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> course : courses(u)) all.addAll(sections(course, null));
                for (Map<String, Object> section : all) {
                    if (!same(section.get("Id"), r.optString("SectionId"))) continue;
                    Set<String> read = viewedIds(u.get("UserId"));
                    JSONArray items = new JSONArray();
                    for (Map<String, Object> item : (List<Map<String, Object>>) section.get("Contents")) {
                        JSONObject row = new JSONObject(item).put("hasRead", read.contains(String.valueOf(item.get("Id"))));
                        items.put(row.put("AutoLoginLmsUrl", item.getOrDefault("AutoLoginLmsUrl", "")));
                    }
                    return items.toString();
                }
                throw new IllegalArgumentException("no such section for this student");
            }
            case "GetQuizDetails": { // the quiz with its questions and key, for a known student
                Map<String, Object> quiz = find("Quizzes", "QuizId", r.optString("QuizId"));
                if (u == null || quiz == null) throw new IllegalArgumentException("no such quiz");
                return new JSONObject(quiz).toString();
            }
            case "SubmitQuiz": { // scores the picks it receives against the quiz's key and keeps them as an attempt
                Map<String, Object> quiz = find("Quizzes", "QuizId", r.optString("QuizId"));
                if (u == null || quiz == null) return o.put("IsSuccess", false).put("Message", "No such quiz").toString();
                Map<String, Object> picks = new LinkedHashMap<>();
                JSONArray answers = r.optJSONArray("UserResponse");
                for (int k = 0; answers != null && k < answers.length(); k++) {
                    List<Object> chosen = new ArrayList<>();
                    JSONArray options = answers.getJSONObject(k).optJSONArray("Options");
                    for (int j = 0; options != null && j < options.length(); j++)
                        if (options.getJSONObject(j).optBoolean("ChosenByUser")) chosen.add(options.getJSONObject(j).getInt("OptionId"));
                    picks.put(answers.getJSONObject(k).optString("QuestionId"), chosen);
                }
                int score = 0, total = 0;
                for (Map<String, Object> q : (List<Map<String, Object>>) quiz.get("Questions")) {
                    Set<String> right = new HashSet<>();
                    for (Map<String, Object> option : (List<Map<String, Object>>) q.get("Options"))
                        if (Boolean.TRUE.equals(option.get("IsCorrect"))) right.add(String.valueOf(option.get("OptionId")));
                    total++;
                    if (ids(picks, q.get("QuestionId")).equals(right)) score++;
                }
                List<Map<String, Object>> attempts = catalogue("QuizAttempts");
                Map<String, Object> attempt = new LinkedHashMap<>();
                attempt.put("UserId", u.get("UserId"));
                attempt.put("QuizId", quiz.get("QuizId"));
                attempt.put("AttemptId", attempts.size() + 1);
                attempt.put("Score", score);
                attempt.put("Picks", picks);
                attempts.add(attempt);
                boolean pass = score >= (Integer) quiz.get("PassingScore");
                return o.put("IsSuccess", true).put("Score", score).put("Pass", pass).put("AttemptId", attempt.get("AttemptId"))
                        .put("Message", "Answers submitted: " + score + " of " + total + " correct, " + (pass ? "passed" : "not passed")).toString();
            }
            case "ReviewQuiz": { // the quiz of the instance with the picks of that attempt, or of the student's latest one
                Map<String, Object> quiz = find("Quizzes", "InstanceId", r.optString("InstanceId")), attempt = null;
                for (Map<String, Object> a : (List<Map<String, Object>>) catalogue("QuizAttempts"))
                    if (u != null && quiz != null && same(a.get("UserId"), u.get("UserId")) && same(a.get("QuizId"), quiz.get("QuizId"))
                            && (same(a.get("AttemptId"), r.optString("AttemptId")) || "0".equals(r.optString("AttemptId", "0")))) attempt = a;
                if (attempt == null) throw new IllegalArgumentException("no such attempt");
                JSONArray questions = new JSONArray();
                for (Map<String, Object> q : (List<Map<String, Object>>) quiz.get("Questions")) {
                    Set<String> picked = ids((Map<String, Object>) attempt.get("Picks"), q.get("QuestionId"));
                    JSONArray options = new JSONArray();
                    for (Map<String, Object> option : (List<Map<String, Object>>) q.get("Options"))
                        options.put(new JSONObject(option).put("ChosenByUser", picked.contains(String.valueOf(option.get("OptionId")))));
                    questions.put(StandInServer.copy(new JSONObject(), q, "QuestionId", "QuestionText", "MultiSelect").put("Options", options));
                }
                return o.put("qu", new JSONObject().put("PassingScore", quiz.get("PassingScore")).put("Questions", questions)).toString();
            }
            case "OnlineActivationStag": // the activation server: a licence check, which this stand-in always refuses
                return o.put("isError", true).put("success", false).put("message", "false".equals(r.optString("isActivate"))
                        ? "The activation server refused to deactivate this course." : "The activation server refused to activate this course.").toString();
            default:
                return null;
        }
    }

    /**
     * The progress function: a student's progress in percent (0-100, rounded down) in a course, named by a university
     * course's CourseId, an online course's ProductId or an offline course's courseId, or, when subjectId is above 0, in
     * that subject of a university course. It is the share of the course's (or subject's) content items, labels aside,
     * whose Id is among the file_id of the student's recorded views ("Views" in courses.json: the seeded ones and those
     * that LmsSync adds); 0 when there are no items, as for an offline course, whose content the server doesn't hold.
     */
    public static int progress(Object userId, Object courseId, Object subjectId) {
        Map<String, Object> course = find("UniversityCourses", "CourseId", courseId);
        if (course == null) course = find("OnlineCourses", "ProductId", courseId);
        int items = 0, read = 0;
        Set<String> viewed = viewedIds(userId);
        if (course != null) {
            for (Map<String, Object> subject : subjects(course))
                if (Integer.parseInt(String.valueOf(subjectId)) <= 0 || same(subject.get("SubjectId"), subjectId))
                    for (Map<String, Object> section : sections(subject, null))
                        for (Map<String, Object> item : (List<Map<String, Object>>) section.get("Contents"))
                            if (!"label".equals(item.get("Modname"))) {
                                items++;
                                if (viewed.contains(String.valueOf(item.get("Id")))) read++;
                            }
        }
        return items == 0 ? 0 : read * 100 / items;
    }

    /** Semesters with their subjects and the student's progress in each, or none when the student doesn't take the course. */
    private static JSONObject syllabus(Map<String, Object> u, String courseId) throws Exception {
        JSONArray semesters = new JSONArray();
        Map<String, Object> course = enrolled(u, "CourseId", courseId);
        for (Map<String, Object> sem : course == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) course.get("Semesters")) {
            JSONArray subjects = new JSONArray();
            for (Map<String, Object> s : (List<Map<String, Object>>) sem.get("subjects")) {
                subjects.put(StandInServer.copy(new JSONObject(), s, "SubjectId", "subject_name", "LmsCourseId")
                        .put("progress_percent", progress(u.get("UserId"), courseId, s.get("SubjectId"))));
            }
            semesters.put(StandInServer.copy(new JSONObject(), sem, "SemesterName", "SemesterId", "Duration").put("subjects", subjects));
        }
        return new JSONObject().put("Semesters", semesters);
    }

    /** The sections of a subject or of an online course, without their contents when out is null, else into out. */
    private static List<Map<String, Object>> sections(Map<String, Object> holder, List<Map<String, Object>> out) {
        List<Map<String, Object>> l = out == null ? new ArrayList<>() : out;
        if (holder.containsKey("Semesters")) {
            for (Map<String, Object> s : subjects(holder)) sections(s, l);
            return l;
        }
        l.addAll((List<Map<String, Object>>) holder.getOrDefault("Sections", new ArrayList<>()));
        return l;
    }

    private static List<Map<String, Object>> subjects(Map<String, Object> course) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (course == null) return l;
        if (!course.containsKey("Semesters")) l.add(course);
        else for (Map<String, Object> sem : (List<Map<String, Object>>) course.get("Semesters")) l.addAll((List<Map<String, Object>>) sem.get("subjects"));
        return l;
    }

    /** The university and online courses that the student takes. */
    private static List<Map<String, Object>> courses(Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : StandInServer.univs(u)) {
            Map<String, Object> course = find("UniversityCourses", "CourseId", x.get("CourseId"));
            if (course != null) l.add(course);
        }
        for (Map<String, Object> e : (List<Map<String, Object>>) catalogue("Enrolments"))
            if (u != null && same(e.get("UserId"), u.get("UserId")) && e.containsKey("ProductId")) l.add(find("OnlineCourses", "ProductId", e.get("ProductId")));
        return l;
    }

    /** The course with that CourseId (a university course) or ProductId (an online course) if the student takes it, else null. */
    private static Map<String, Object> enrolled(Map<String, Object> u, String field, String id) {
        for (Map<String, Object> course : courses(u)) if (same(course.get(field), id)) return course;
        return null;
    }

    private static Map<String, Object> find(String list, String field, Object value) {
        for (Map<String, Object> x : (List<Map<String, Object>>) catalogue(list)) if (same(x.get(field), value)) return x;
        return null;
    }

    /** The student's recorded content views (the contentViewed entries of LmsSync, after the seeded ones). */
    private static List<Object> views(Object userId) {
        return (List<Object>) ((Map<String, Object>) catalogue("Views")).computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>());
    }

    private static Set<String> viewedIds(Object userId) {
        Set<String> ids = new HashSet<>();
        for (Object v : views(userId)) ids.add(String.valueOf(((Map<String, Object>) v).get("file_id")));
        return ids;
    }

    /**
     * The course video: a valid MP4 made here, 10 s of 64x64 H.264 video at 1 frame a second (an SPS, a PPS and ten
     * one-slice key frames whose slice data is filler: a decoder that the host registers passes them through).
     */
    static byte[] lessonVideo() throws Exception {
        byte[] sps = bits(new byte[] {0x67, 66, (byte) 0xC0, 10}, "1 1 011 010 0 00100 00100 1 1 0 0 1"), pps = bits(new byte[] {0x68}, "1 1 0 0 1 1 1 0 00 1 1 1 1 0 0 1");
        int frames = 10, frame = 24;
        ByteArrayOutputStream avcC = new ByteArrayOutputStream();
        DataOutputStream a = new DataOutputStream(avcC);
        a.write(new byte[] {1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
        a.writeShort(sps.length);
        a.write(sps);
        a.writeByte(1);
        a.writeShort(pps.length);
        a.write(pps);
        byte[] entry = join(new byte[6], s(1), new byte[16], s(64), s(64), i(0x480000), i(0x480000), i(0), s(1), new byte[32], s(24), s(-1), box("avcC", avcC.toByteArray()));
        byte[] sizes = new byte[0];
        for (int k = 0; k < frames; k++) sizes = join(sizes, i(frame));
        byte[] matrix = join(i(0x10000), i(0), i(0), i(0), i(0x10000), i(0), i(0), i(0), i(0x40000000));
        byte[] ftyp = box("ftyp", join("isom".getBytes(), i(512), "isomiso2avc1mp41".getBytes()));
        byte[] moov = null;
        for (int offset = 0, pass = 0; pass < 2; pass++) { // the chunk offset depends on the moov's own size
            byte[] stbl = box("stbl", join(box("stsd", join(i(0), i(1), box("avc1", entry))), box("stts", join(i(0), i(1), i(frames), i(1000))),
                    box("stsc", join(i(0), i(1), i(1), i(frames), i(1))), box("stsz", join(i(0), i(0), i(frames), sizes)), box("stco", join(i(0), i(1), i(offset)))));
            byte[] minf = box("minf", join(box("vmhd", join(i(1), new byte[8])), box("dinf", box("dref", join(i(0), i(1), box("url ", i(1))))), stbl));
            byte[] mdia = box("mdia", join(box("mdhd", join(i(0), i(0), i(0), i(1000), i(frames * 1000), s(0x55C4), s(0))),
                    box("hdlr", join(i(0), i(0), "vide".getBytes(), new byte[12], "Video\0".getBytes())), minf));
            byte[] tkhd = box("tkhd", join(i(3), i(0), i(0), i(1), i(0), i(frames * 1000), new byte[8], s(0), s(0), s(0), s(0), matrix, i(64 << 16), i(64 << 16)));
            moov = box("moov", join(box("mvhd", join(i(0), i(0), i(0), i(1000), i(frames * 1000), i(0x10000), s(0x100), new byte[10], matrix, new byte[24], i(2))),
                    box("trak", join(tkhd, mdia))));
            offset = ftyp.length + moov.length + 8;
        }
        byte[] mdat = new byte[0];
        for (int k = 0; k < frames; k++) {
            byte[] slice = new byte[frame];
            java.util.Arrays.fill(slice, (byte) 0x55);
            System.arraycopy(join(i(frame - 4), new byte[] {0x65, (byte) 0x88}), 0, slice, 0, 6);
            mdat = join(mdat, slice);
        }
        return join(ftyp, moov, box("mdat", mdat));
    }

    /** A NAL unit: its header bytes, then the given bits (RBSP: the stop bit is among them), padded with zeros. */
    private static byte[] bits(byte[] head, String bits) {
        String b = bits.replace(" ", "");
        byte[] out = java.util.Arrays.copyOf(head, head.length + (b.length() + 7) / 8);
        for (int k = 0; k < b.length(); k++) if (b.charAt(k) == '1') out[head.length + k / 8] |= (byte) (0x80 >> (k % 8));
        return out;
    }

    private static byte[] box(String type, byte[] body) throws Exception {
        return join(i(body.length + 8), type.getBytes("US-ASCII"), body);
    }

    private static byte[] i(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] s(int v) {
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** The option ids picked for a question, as text. */
    private static Set<String> ids(Map<String, Object> picks, Object questionId) {
        Set<String> ids = new HashSet<>();
        for (Object id : (List<Object>) picks.getOrDefault(String.valueOf(questionId), new ArrayList<>())) ids.add(String.valueOf(id));
        return ids;
    }

    private static <T> T catalogue(String part) {
        return (T) StandInServer.<Map<String, Object>>get("courses").get(part);
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
