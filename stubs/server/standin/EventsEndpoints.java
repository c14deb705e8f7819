// Stand-in for the university events endpoints (part of the stand-in server): the events calendar's getEvents (by
// modules and dates) and the student portal's event feed that the calendar sync reads, both from events.json. Event
// days are seeded relative to today ("Day") or as a day ("Date") of a month relative to this one ("Month").
package standin;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class EventsEndpoints {
    private EventsEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        if (c.path.endsWith("/StudentPortalService.svc/getEvents")) return feed(c.req).toString();
        if (!c.seg[0].equals("getEvents")) return null;
        JSONObject o = new JSONObject();
        Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("userId"));
        boolean linked = false;
        for (Map<String, Object> x : StandInServer.univs(u)) linked |= String.valueOf(x.get("UnivId")).equals(c.req.optString("UnivId"));
        if (!linked) return o.put("IsSuccess", false).put("Message", "Team not found").toString();
        LocalDate from, to;
        try {
            from = c.req.optString("fromDate").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.req.optString("fromDate"));
            to = c.req.optString("toDate").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.req.optString("toDate"));
        } catch (java.time.format.DateTimeParseException e) {
            return o.put("IsSuccess", false).put("Message", "Dates must be given as yyyy-MM-dd").toString();
        }
        JSONArray list = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
        for (Map<String, Object> e : events(c.req.optString("UnivId"))) {
            long start = start(e);
            LocalDate day = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day.isBefore(from) || day.isAfter(to) || !c.req.optString("modules").contains("'" + e.get("Module") + "'")) continue;
            list.put(new JSONObject().put("eventName", e.get("Name")).put("eventModule", e.get("Module")).put("eventType", e.get("Type"))
                    .put("eventDate", f.format(new Date(start))).put("eventDuration", e.get("Minutes") + " minutes"));
        }
        return o.put("IsSuccess", true).put("Message", "").put("eventList", list).toString();
    }

    /** The portal's feed for one linked account (university_id, uni_user_id): every event of that university. */
    private static JSONObject feed(JSONObject r) throws Exception {
        boolean known = false;
        for (Map<String, Object> s : StandInServer.<Map<String, Map<String, Object>>>get("students").values())
            for (Map<String, Object> x : StandInServer.univs(s))
                known |= String.valueOf(x.get("UnivId")).equals(r.optString("university_id")) && String.valueOf(x.get("UnivUserId")).equals(r.optString("uni_user_id"));
        if (!known) return new JSONObject().put("result", 0).put("message", "No such university account");
        JSONArray list = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        for (Map<String, Object> e : events(r.optString("university_id"))) {
            long start = start(e);
            list.put(new JSONObject().put("event_id", String.valueOf(e.get("Id"))).put("event_name", e.get("Name")).put("event_desc", e.get("Description"))
                    .put("event_start_datetime", f.format(new Date(start))).put("event_end_datetime", f.format(new Date(start + (Integer) e.get("Minutes") * 60_000L))));
        }
        return new JSONObject().put("result", 1).put("events", list);
    }

    private static List<Map<String, Object>> events(String univId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : (List<Map<String, Object>>) StandInServer.<Map<String, Object>>get("events").get("Events"))
            if (String.valueOf(e.get("UnivId")).equals(univId)) out.add(e);
        out.sort((a, b) -> Long.compare(start(a), start(b)));
        return out;
    }

    private static long start(Map<String, Object> e) {
        LocalDate today = LocalDate.now();
        LocalDate day = e.containsKey("Date") ? today.withDayOfMonth(1).plusMonths((Integer) e.get("Month")).withDayOfMonth((Integer) e.get("Date"))
                : today.plusDays((Integer) e.get("Day"));
        return day.atTime(LocalTime.parse((String) e.get("Time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
