// Stand-in for the live-session and instructor-led-session endpoints (part of the stand-in server): the university's
// live sessions (live.json "Sessions") and its ILT sessions with seats and registrations (live.json "ILT"). Start
// times are seeded as offsets from the moment of first use; each status follows from the clock.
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
final class LiveEndpoints {
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE;

    private LiveEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        Map<String, Object> live = StandInServer.get("live");
        Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("UserId"));
        Map<String, Object> univ = null;
        for (Map<String, Object> x : StandInServer.univs(u)) if (String.valueOf(x.get("UnivId")).equals(c.req.optString("UnivId"))) univ = x;
        switch (c.seg[0]) {
            case "GetLiveSessionByFilter": {
                JSONArray list = new JSONArray();
                for (Map<String, Object> s : (List<Map<String, Object>>) live.get("Sessions")) {
                    if (univ == null || !s.get("UnivId").equals(univ.get("UnivId")) || !s.get("LmsCourseId").equals(String.valueOf(univ.get("CourseId")))) continue;
                    long start = start(s, "StartsInMinutes", MINUTE), end = start + Long.parseLong((String) s.get("Duration")) * 1000;
                    // applyFilter 1: the sessions that start today or tomorrow
                    if (c.req.optInt("applyFilter") == 1 && !(day(start) >= day(System.currentTimeMillis()) && day(start) <= day(System.currentTimeMillis()) + 1)) continue;
                    SimpleDateFormat f = new SimpleDateFormat("EEEE, dd MMMM yyyy, hh:mm:ss a", Locale.ENGLISH);
                    list.put(StandInServer.copy(new JSONObject(), s, "idNumber", "LmsCourseId", "CourseName", "MeetingId", "ZoomSessionId", "HostId", "Name", "Duration", "EncP")
                            .put("StartUrl", "https://video.lms.example/s/" + s.get("MeetingId")).put("JoinUrl", "https://video.lms.example/j/" + s.get("MeetingId"))
                            .put("StartTime", f.format(new Date(start))).put("EndTime", f.format(new Date(end))).put("ZoomStatus", status(start, end))
                            .put("AllowToRegister", "false").put("IsRecurring", "false").put("IsWebinar", "false"));
                }
                return list.toString();
            }
            case "GetILTCourses": {
                JSONArray courses = new JSONArray();
                for (Map<String, Object> course : courses(live, univ)) {
                    JSONArray modules = new JSONArray();
                    for (Map<String, Object> m : (List<Map<String, Object>>) course.get("Modules")) {
                        JSONArray sessions = new JSONArray();
                        for (Map<String, Object> s : (List<Map<String, Object>>) m.get("Sessions")) {
                            long start = start(s, "StartsInHours", HOUR), end = start + ((Integer) s.get("Hours")) * HOUR;
                            List<Object> booked = (List<Object>) s.get("Registered");
                            SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aaa", Locale.ENGLISH);
                            sessions.put(StandInServer.copy(new JSONObject(), s, "sessionId", "SessionName", "details", "AllowCancellation")
                                    .put("capacity", String.valueOf(s.get("capacity"))).put("Date", f.format(new Date(start))).put("Dateend", f.format(new Date(end)))
                                    .put("ILTStatus", status(start, end)).put("duration", s.get("Hours") + " hours")
                                    .put("HasRegistered", String.valueOf(booked.contains(u.get("UserId")))).put("BookedSeats", String.valueOf(booked.size()))
                                    .put("Remaining", String.valueOf((Integer) s.get("capacity") - booked.size())));
                        }
                        modules.put(StandInServer.copy(new JSONObject(), m, "Id", "Instance", "Modname", "Description", "Url", "Visible", "hasRead")
                                .put("AutoLoginLmsUrl", m.get("Url") + "&user=" + u.get("UserId")).put("IltDetail", sessions.toString()));
                    }
                    courses.put(StandInServer.copy(new JSONObject(), course, "CourseId", "CourseName").put("ModuleData", modules.toString()));
                }
                return courses.toString();
            }
            case "RegisterorCancelILT":
                return registerOrCancel(live, u, univ, c.req).toString();
            default:
                return null;
        }
    }

    /** Type "R" books a seat in an open session that isn't full; "C" gives it back, up to 24 hours before the start. */
    private static JSONObject registerOrCancel(Map<String, Object> live, Map<String, Object> u, Map<String, Object> univ, JSONObject r) throws Exception {
        Map<String, Object> session = null;
        for (Map<String, Object> course : courses(live, univ))
            for (Map<String, Object> m : (List<Map<String, Object>>) course.get("Modules"))
                for (Map<String, Object> s : (List<Map<String, Object>>) m.get("Sessions"))
                    if (s.get("sessionId").equals(r.optString("SessionId"))) session = s;
        String refusal = null;
        if (session == null) return new JSONObject().put("IsSuccess", false).put("Message", "Session not found");
        List<Object> booked = (List<Object>) session.get("Registered");
        long start = start(session, "StartsInHours", HOUR);
        boolean registered = booked.contains(u.get("UserId"));
        if (r.optString("Type").equals("R")) {
            if (start <= System.currentTimeMillis()) refusal = "Registration for this session is closed";
            else if (registered) refusal = "You are already registered for this session";
            else if (booked.size() >= (Integer) session.get("capacity")) refusal = "This session is full";
            else booked.add(u.get("UserId"));
        } else {
            if (!registered) refusal = "You are not registered for this session";
            else if (!"True".equalsIgnoreCase((String) session.get("AllowCancellation"))) refusal = "Cancellation is not allowed for this session";
            else if (start - System.currentTimeMillis() < 24 * HOUR) refusal = "Cancellations close 24 hours before the session starts";
            else booked.remove(u.get("UserId"));
        }
        return new JSONObject().put("IsSuccess", refusal == null).put("Message", refusal != null ? refusal
                : (r.optString("Type").equals("R") ? "You are registered for " : "Your registration is cancelled for ") + session.get("SessionName"));
    }

    /** The ILT courses of the student's course at the university. */
    private static List<Map<String, Object>> courses(Map<String, Object> live, Map<String, Object> univ) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> course : (List<Map<String, Object>>) live.get("ILT"))
            if (univ != null && course.get("UnivId").equals(univ.get("UnivId")) && course.get("CourseId").equals(String.valueOf(univ.get("CourseId")))) out.add(course);
        return out;
    }

    /** The start time: the seeded offset from the first use, to the minute, kept in the session. */
    private static long start(Map<String, Object> s, String offset, long unit) {
        if (!s.containsKey("Start")) s.put("Start", (System.currentTimeMillis() + (Integer) s.get(offset) * unit) / MINUTE * MINUTE);
        return (Long) s.get("Start");
    }

    /** "1" not started yet, "2" in progress, "3" over. */
    private static String status(long start, long end) {
        long now = System.currentTimeMillis();
        return now < start ? "1" : now < end ? "2" : "3";
    }

    private static long day(long t) {
        return (t + java.util.TimeZone.getDefault().getOffset(t)) / (24 * HOUR);
    }
}
