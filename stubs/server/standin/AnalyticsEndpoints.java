// Stand-in for the learning-analytics back ends (part of the stand-in server): quiz statistics, course completion per
// module, XP and level, and the course leaderboard. Figures are computed per student and course from the catalogue and
// the content views in courses.json (through CourseEndpoints.progress) and from analytics.json (quiz scores, the
// universities that run XP and levels, classmates who don't use the app).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class AnalyticsEndpoints {
    private AnalyticsEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        JSONObject r = c.req, o = new JSONObject();
        Map<String, Object> u = StandInServer.byField("UserId", r.optString("UserId", r.optString("userId")));
        String courseId = r.optString("UnivCourseId", r.optString("ProductId"));
        boolean takes = takes(u, courseId);
        switch (c.seg[0]) {
            case "GetQuizData": { // one card per quiz of the course that the student has a score for
                JSONArray cards = new JSONArray();
                for (Map<String, Object> item : takes ? items(courseId) : new ArrayList<Map<String, Object>>()) {
                    Map<String, Object> score = score(u.get("UserId"), item.get("Id"));
                    if (score != null) cards.put(new JSONObject().put("Header", item.get("Name")).put("Obtained", score.get("Obtained"))
                            .put("Total", score.get("Total")).put("Footer", "Attempted on " + score.get("Attempted")));
                }
                return cards.toString();
            }
            case "getCourseCompletionProgressAnalyticsStag": { // each module (section): content items viewed of all, labels aside
                JSONArray modules = new JSONArray();
                for (Map<String, Object> section : takes ? sections(course(courseId)) : new ArrayList<Map<String, Object>>()) {
                    int total = 0, completed = 0;
                    long started = Long.MAX_VALUE;
                    for (Map<String, Object> item : (List<Map<String, Object>>) section.get("Contents")) {
                        if ("label".equals(item.get("Modname"))) continue;
                        total++;
                        Long at = viewedAt(u.get("UserId"), item.get("Id"));
                        if (at != null) completed++;
                        if (at != null) started = Math.min(started, at);
                    }
                    modules.put(new JSONObject().put("modName", section.get("Name")).put("completed", completed).put("total", total)
                            .put("percentCompleted", total == 0 ? 0 : completed * 100 / total).put("startedDate", started == Long.MAX_VALUE
                                    ? "not yet" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(started * 1000))));
                }
                return o.put("IsSuccess", takes).put("modules", modules).toString();
            }
            case "getLearnerBadgeandXPStag": {
                boolean ok = takes && gamified(r.optString("UnivId"));
                int xp = ok ? xp(u.get("UserId"), courseId) : 0;
                return o.put("IsSuccess", ok).put("xp", xp).put("level", level(xp))
                        .put("Message", ok ? "" : "XP and levels are not available for this course").toString();
            }
            case "getLearderBoardStag": { // the course's learners who have XP, app users and classmates alike, most XP first
                List<JSONObject> ladder = new ArrayList<>();
                boolean ok = takes && gamified(r.optString("UnivId"));
                for (Map<String, Object> s : ok ? StandInServer.<Map<String, Map<String, Object>>>get("students").values() : new ArrayList<Map<String, Object>>())
                    if (takes(s, courseId)) ladder.add(new JSONObject().put("learnerName", s.get("FirstName") + " " + s.get("LastName"))
                            .put("xp", xp(s.get("UserId"), courseId)));
                for (Map<String, Object> m : ok ? (List<Map<String, Object>>) seed().get("Classmates") : new ArrayList<Map<String, Object>>())
                    if (same(m.get("CourseId"), courseId) && same(m.get("UnivId"), r.optString("UnivId")))
                        ladder.add(new JSONObject().put("learnerName", m.get("Name")).put("xp", m.get("Xp")));
                ladder.removeIf(l -> l.optInt("xp") == 0);
                ladder.sort((a, b) -> b.optInt("xp") - a.optInt("xp"));
                JSONArray rows = new JSONArray();
                for (JSONObject l : ladder) rows.put(l.put("rank", rows.length() + 1).put("level", level(l.optInt("xp"))));
                return o.put("IsSuccess", ok).put("ladderData", rows).toString();
            }
            default:
                return null;
        }
    }

    /** XP in a course: XpPerPercent for each percent of the course's progress, and one for each quiz mark scored. */
    static int xp(Object userId, String courseId) {
        int xp = ((Number) seed().get("XpPerPercent")).intValue() * CourseEndpoints.progress(userId, courseId, 0);
        for (Map<String, Object> item : items(courseId)) {
            Map<String, Object> score = score(userId, item.get("Id"));
            if (score != null) xp += ((Number) score.get("Obtained")).intValue();
        }
        return xp;
    }

    /** Level 1 to 10: one more for each XpPerLevel XP. */
    private static int level(int xp) {
        return Math.min(10, 1 + xp / ((Number) seed().get("XpPerLevel")).intValue());
    }

    private static boolean gamified(String univId) {
        for (Object id : (List<Object>) seed().get("GamifiedUniversities")) if (same(id, univId)) return true;
        return false;
    }

    /** Whether the student takes the course: a university course of theirs, or an online course they are enrolled in. */
    private static boolean takes(Map<String, Object> u, String courseId) {
        if (u == null || course(courseId) == null) return false;
        for (Map<String, Object> x : StandInServer.univs(u)) if (same(x.get("CourseId"), courseId)) return true;
        for (Map<String, Object> e : (List<Map<String, Object>>) catalogue().get("Enrolments"))
            if (same(e.get("UserId"), u.get("UserId")) && same(e.get("ProductId"), courseId)) return true;
        return false;
    }

    /** A university course by its CourseId, else an online course by its ProductId, else null. */
    private static Map<String, Object> course(String id) {
        for (String list : new String[] {"UniversityCourses", "OnlineCourses"})
            for (Map<String, Object> x : (List<Map<String, Object>>) catalogue().get(list))
                if (same(x.get(list.startsWith("U") ? "CourseId" : "ProductId"), id)) return x;
        return null;
    }

    /** The course's sections (modules), through its semesters and subjects for a university course. */
    private static List<Map<String, Object>> sections(Map<String, Object> course) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (course == null) return l;
        if (!course.containsKey("Semesters")) l.addAll((List<Map<String, Object>>) course.get("Sections"));
        else for (Map<String, Object> sem : (List<Map<String, Object>>) course.get("Semesters"))
            for (Map<String, Object> subject : (List<Map<String, Object>>) sem.get("subjects")) l.addAll(sections(subject));
        return l;
    }

    private static List<Map<String, Object>> items(String courseId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> section : sections(course(courseId))) l.addAll((List<Map<String, Object>>) section.get("Contents"));
        return l;
    }

    private static Map<String, Object> score(Object userId, Object quizId) {
        for (Map<String, Object> s : (List<Map<String, Object>>) seed().get("QuizScores"))
            if (same(s.get("UserId"), userId) && same(s.get("QuizId"), quizId)) return s;
        return null;
    }

    /** When the student first viewed the content item (seconds), from their recorded views; null if never. */
    private static Long viewedAt(Object userId, Object itemId) {
        Long first = null;
        for (Map<String, Object> v : (List<Map<String, Object>>) ((Map<String, Object>) catalogue().get("Views")).getOrDefault(String.valueOf(userId), new ArrayList<>()))
            if (same(v.get("file_id"), itemId)) first = Math.min(first == null ? Long.MAX_VALUE : first, ((Number) v.get("timestamp")).longValue());
        return first;
    }

    private static Map<String, Object> seed() { return StandInServer.get("analytics"); }

    private static Map<String, Object> catalogue() { return StandInServer.get("courses"); }

    private static boolean same(Object a, Object b) { return String.valueOf(a).equals(String.valueOf(b)); }
}
