// Stand-in for Google's Calendar API v3 (can't be had), on the stand-in server at www.googleapis.com/calendar/v3/:
// the events of each account's calendars (events.json "Calendars", empty at the start), listed, inserted and updated.
// The account is the one that the sign-in stand-in (stubs/java/com/google/android/gms/auth/GoogleAuthUtil) named in
// the bearer token; "primary" is the account's own calendar. Refusals (no token, a taken id, an unknown event) answer
// with the server's error status, a taken id with 409 Conflict as Google's API does. Each insert and update is printed, as the start shows no calendar.
package standin;

import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class CalendarEndpoints {
    private static final String PREFIX = "/calendar/v3/calendars/", TOKEN = "Bearer stand-in-token.";

    private CalendarEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        if (!c.path.startsWith(PREFIX)) return null;
        String auth = String.valueOf(c.ex.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith(TOKEN)) throw new SecurityException("Request had invalid authentication credentials");
        String[] p = c.path.substring(PREFIX.length()).split("/"); // {calendarId}/events[/{eventId}]
        String account = auth.substring(TOKEN.length());
        Map<String, String> events = calendar(account, p[0]);
        String method = c.ex.getRequestMethod();
        if (p.length == 2 && method.equals("GET")) {
            JSONArray items = new JSONArray();
            for (JSONObject e : events(account, p[0])) items.put(e);
            return new JSONObject().put("kind", "calendar#events").put("summary", account).put("items", items).toString();
        }
        byte[] raw = c.body;
        if ("gzip".equals(c.ex.getRequestHeaders().getFirst("Content-Encoding"))) raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        JSONObject event = new JSONObject(new String(raw, "UTF-8")), old;
        String now = Instant.now().toString();
        if (p.length == 2 && method.equals("POST")) {
            if (!event.has("id")) event.put("id", "e" + System.nanoTime());
            if (events.containsKey(event.getString("id"))) throw new IllegalStateException("The requested identifier already exists");
            event.put("created", now).put("sequence", 0);
        } else if (p.length == 3 && method.equals("PUT")) {
            if (!events.containsKey(p[2])) return null;
            old = new JSONObject(events.get(p[2]));
            event.put("id", p[2]).put("created", old.get("created")).put("sequence", old.getInt("sequence") + 1);
        } else {
            return null;
        }
        event.put("kind", "calendar#event").put("status", "confirmed").put("updated", now).put("etag", "\"" + System.nanoTime() + "\"");
        events.put(event.getString("id"), event.toString());
        System.out.println("calendar " + account + "/" + p[0] + ": " + (method.equals("POST") ? "inserted " : "updated ") + event.getString("id") + " " + event.optString("summary"));
        return event.toString();
    }

    /** The events of an account's calendar ("primary": its own), in the order they were inserted. */
    public static List<JSONObject> events(String account, String calendarId) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        Map<String, String> events = (Map<String, String>) calendars().get(key(account, calendarId));
        if (events != null) synchronized (events) { // the app's sync writes from a thread of its own
            for (String e : events.values()) out.add(new JSONObject(e));
        }
        return out;
    }

    private static Map<String, Object> calendars() {
        return (Map<String, Object>) StandInServer.<Map<String, Object>>get("events").get("Calendars");
    }

    private static String key(String account, String calendarId) {
        return account + "/" + (calendarId.equals("primary") ? account : calendarId);
    }

    private static Map<String, String> calendar(String account, String calendarId) {
        return (Map<String, String>) calendars().computeIfAbsent(key(account, calendarId), k -> Collections.synchronizedMap(new LinkedHashMap<String, String>()));
    }
}
