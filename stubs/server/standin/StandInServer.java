// Stand-in for the app's back ends: HTTPS 127.0.0.1:443 and HTTP :80, state in memory seeded from students.json
// and from one seed file per area (<area>.json beside it); each area's endpoints may stand in a class of its own (AREAS).
package standin;

import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.SecretKey;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class StandInServer {
    // the key strings the app's callers pass to EncryptDecrypt.generateKey for ?data=
    private static final String[] KEYS = {"ENCRYPTION_KEY_PLACEHOLDER", "YOUR_API_ENCRYPTION_KEY",
            "RESET_PASSWORD_KEY_PLACEHOLDER", "ENCRYPTION_PASSPHRASE_PLACEHOLDER", "YOUR_ENCRYPTION_KEY", "YOUR_SECRET_KEY", "<ENCRYPTION_KEY>",
            "YOUR_AES_KEY"};
    // state lives in the system properties (java.util types only), so every Robolectric sandbox class loader shares it
    private static final String STATE = "standin.state";
    private static final Map<String, SecretKey> keys = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** One area's endpoints: the answer (a String, or a byte[] for a file), or null when the request isn't the area's. */
    interface Area { Object answer(Call c) throws Exception; }

    private static final Area[] AREAS = {HomeEndpoints::answer, CourseEndpoints::answer, AnalyticsEndpoints::answer, AccountEndpoints::answer, LiveEndpoints::answer, EventsEndpoints::answer, CalendarEndpoints::answer, MessagesEndpoints::answer, UniversityEndpoints::answer};

    /** A request as an area sees it: path segments after /api/university/, the decrypted ?data=, query and form fields. */
    static final class Call {
        final HttpExchange ex;
        final String path;
        final String[] seg;
        final JSONObject req;
        final byte[] body;

        Call(HttpExchange ex, String path, String[] seg, JSONObject req, byte[] body) {
            this.ex = ex; this.path = path; this.seg = seg; this.req = req; this.body = body;
        }
    }

    private StandInServer() {}

    /** Starts both servers once per JVM. */
    public static void start() throws Exception {
        Properties p = System.getProperties();
        synchronized (p) {
            if (p.get(STATE) != null) return;
            p.put(STATE, new ConcurrentHashMap<String, Object>());
            reset();
            char[] pass = System.getProperty("standin.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.dir") + "/server.p12")) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS"); // default provider: Conscrypt under Robolectric
            ssl.init(kmf.getKeyManagers(), null, null);
            InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : new HttpServer[] {https, HttpServer.create(new InetSocketAddress(lo, 80), 0)}) {
                s.createContext("/", StandInServer::handle);
                s.start();
            }
        }
    }

    /** Reloads the seed students and the areas' seeds, and forgets issued OTPs and received requests. */
    public static void reset() throws Exception {
        Map<String, Object> seed = seed("students");
        Map<String, Map<String, Object>> students = new ConcurrentHashMap<>();
        for (Object s : (List<?>) seed.remove("Students")) students.put((String) ((Map<?, ?>) s).get("MobileNo"), (Map<String, Object>) s);
        Map<String, Object> st = state();
        synchronized (st) {
            st.put("config", seed);
            st.put("students", students);
            st.put("otp", new ConcurrentHashMap<String, String>());
            st.put("received", new ConcurrentHashMap<String, List<String>>());
            st.put("files", new ConcurrentHashMap<String, byte[]>());
            for (File f : new File(dir()).listFiles((d, n) -> n.endsWith(".json") && !n.equals("students.json")))
                st.put(f.getName().replace(".json", ""), seed(f.getName().replace(".json", "")));
        }
    }

    /** The folder of the seed files and of the files that the server serves. */
    static String dir() {
        return System.getProperty("standin.seeds", System.getProperty("standin.dir") + "/../../../stubs/server/standin");
    }

    /** Keeps a file that the server then serves at https://<any of the app's hosts>/files/<name>; returns that URL. */
    static String putFile(String name, byte[] content) {
        StandInServer.<Map<String, byte[]>>get("files").put(name, content);
        return "https://api2.learnhub.example/files/" + name;
    }

    /** A file kept by putFile, else one shipped in files/ beside the seeds, else null. */
    static byte[] file(String name) throws Exception {
        byte[] kept = StandInServer.<Map<String, byte[]>>get("files").get(name);
        java.nio.file.Path shipped = Paths.get(dir(), "files", name);
        return kept != null ? kept : Files.isRegularFile(shipped) ? Files.readAllBytes(shipped) : null;
    }

    private static Map<String, Object> seed(String name) throws Exception {
        return (Map<String, Object>) plain(new JSONObject(new String(Files.readAllBytes(Paths.get(dir(), name + ".json")), StandardCharsets.UTF_8)));
    }

    /** The OTP last issued for a mobile number and not yet used, or null. */
    public static String lastOtp(String mobile) {
        return StandInServer.<Map<String, String>>get("otp").get(mobile);
    }

    /** The requests received by an endpoint (e.g. "IsValidUser"): the decrypted JSON or the body, in order;
     *  "cleartext" lists the endpoints called over plain HTTP. */
    public static List<String> received(String endpoint) {
        List<String> l = StandInServer.<Map<String, List<String>>>get("received").get(endpoint);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    private static Map<String, Object> state() { return (Map<String, Object>) System.getProperties().get(STATE); }

    /** A part of the state: "students" (by mobile number), "config", or an area's seed by its file's name. */
    public static <T> T get(String name) { return (T) state().get(name); }

    /** A JSON value as plain maps and lists (the form the state holds). */
    static Object plain(Object o) throws Exception {
        if (o instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> k = ((JSONObject) o).keys(); k.hasNext(); ) {
                String n = k.next();
                m.put(n, plain(((JSONObject) o).get(n)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(plain(((JSONArray) o).get(i)));
            return l;
        }
        return o;
    }

    private static SecretKey key(String k) throws Exception {
        synchronized (keys) {
            if (!keys.containsKey(k)) keys.put(k, EncryptDecrypt.generateKey(k));
            return keys.get(k);
        }
    }

    private static void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getRawQuery(), data = null;
        String[] seg = path.replaceFirst("^/api/university/", "").split("/");
        Object out;
        int status = 200;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject req = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String fields = (q == null ? "" : q) + (type.startsWith("application/x-www-form-urlencoded") ? "&" + body : "");
            for (String kv : fields.split("&")) {
                if (kv.startsWith("data=")) data = kv.substring(5);
                else if (kv.contains("=")) req.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
            }
            SecretKey key = null;
            for (int i = 0; data != null && key == null; i++) {
                if (i == KEYS.length) throw new IllegalArgumentException("unreadable data");
                try {
                    req = new JSONObject(EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(data), key(KEYS[i])));
                    key = key(KEYS[i]);
                } catch (Exception wrongKey) { /* next key */ }
            }
            Map<String, Object> st = state();
            synchronized (st) {
                StandInServer.<Map<String, List<String>>>get("received")
                        .computeIfAbsent(seg[0], k -> Collections.synchronizedList(new ArrayList<>())).add(seg.length > 1 ? path : req.toString());
                if (!(ex instanceof HttpsExchange)) StandInServer.<Map<String, List<String>>>get("received")
                        .computeIfAbsent("cleartext", k -> Collections.synchronizedList(new ArrayList<>())).add(path);
                out = path.startsWith("/files/") ? file(path.substring(7)) : answer(seg, req, key);
                for (int i = 0; out == null && i < AREAS.length; i++) out = AREAS[i].answer(new Call(ex, path, seg, req, raw));
            }
            if (out == null) { status = 404; out = "no stand-in for " + path; }
        } catch (Exception e) {
            status = e instanceof IllegalStateException ? 409 : 400;
            out = "bad request: " + e;
        }
        try (OutputStream os = ex.getResponseBody()) {
            byte[] b = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
            String type = out instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : null;
            ex.getResponseHeaders().set("Content-Type", type != null ? type : (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
            ex.sendResponseHeaders(status, b.length);
            os.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String answer(String[] seg, JSONObject r, SecretKey key) throws Exception {
        Map<String, Map<String, Object>> students = get("students");
        Map<String, Object> config = get("config");
        String mobile = r.optString("mobile", r.optString("username"));
        Map<String, Object> s = students.get(mobile);
        Map<String, Object> u = byField("UserId", seg.length > 1 ? seg[1] : r.optString("UserId", r.optString("user_id", r.optString("userid"))));
        Map<String, Object> univ = null;
        for (Map<String, Object> x : univs(u)) if (String.valueOf(x.get("UnivId")).equals(r.optString("UnivId"))) univ = x;
        boolean verified = s != null && Boolean.TRUE.equals(s.get("Verified"));
        JSONObject o = new JSONObject();
        switch (seg[0]) {
            case "IsValidUser": {
                boolean ok = s != null && s.get("Password").equals(r.optString("password"));
                if (ok && !verified) otp(s);
                o.put("UserId", ok ? s.get("UserId") : 0).put("Login", ok).put("IsAuthorized", ok).put("IsVerified", ok && verified)
                        .put("IsError", !ok).put("ErrorMessage", ok ? "" : "Invalid mobile number or password");
                return copy(o, ok ? s : null, "FirstName", "LastName", "Email", "MobileNo", "ProfilePicPath").toString();
            }
            case "ForgotPassword":
            case "ReSendOtp":
                if (s != null) otp(s);
                return String.valueOf(s != null);
            case "VerifyOtp": {
                boolean ok = s != null && r.optString("otp").equals(StandInServer.<Map<String, String>>get("otp").get(mobile));
                if (ok) {
                    StandInServer.<Map<String, String>>get("otp").remove(mobile);
                    s.put("Verified", true);
                    s.put("CanReset", true);
                }
                return o.put("IsAuthorized", s != null).put("IsVerified", ok).put("UserId", ok ? s.get("UserId") : JSONObject.NULL)
                        .put("Email", s == null ? "" : s.get("Email")).toString();
            }
            case "ResetPassword":
                if (s == null || s.remove("CanReset") == null) return "false";
                s.put("Password", r.getString("password"));
                return "true";
            case "RegisterUserByPost": {
                boolean added = s == null;
                if (added) s = account(mobile, r.optString("password"), r.optString("email"));
                else if (!verified) otp(s);
                return o.put("Registered", added).put("IsAuthorized", true).put("IsVerified", verified).put("IsError", !added)
                        .put("UserId", s.get("UserId")).put("ErrorMessage", added ? "" : verified ? "This mobile number is already registered. Please log in."
                                : "This mobile number is not verified yet. Enter the OTP sent to it.").toString();
            }
            case "RegisterUserByApp": {
                String mail = r.optString("UserName");
                Map<String, Object> home = null;
                for (Map<String, Object> x : students.values())
                    for (Map<String, Object> y : univs(x))
                        if (mail.contains("@") && String.valueOf(y.get("SupportEmail")).endsWith(mail.substring(mail.indexOf('@')))) home = y;
                if (home == null) return o.put("statuscode", 2).put("message", "No university account found for " + mail).toString();
                if (!r.has("lurningopassword")) {
                    if (verified) return o.put("statuscode", 6).put("message", "Account already exists").toString();
                    if (s == null) s = account(mobile, r.optString("password"), mail);
                    else otp(s);
                    return o.put("statuscode", 3).put("message", "Verify your mobile number").toString();
                }
                if (!verified) {
                    if (s != null) otp(s);
                    return o.put("statuscode", 5).put("message", "Verify your mobile number").toString();
                }
                s.put("Password", r.getString("lurningopassword"));
                s.put("Email", mail);
                Map<String, Object> link = new LinkedHashMap<>(home);
                link.remove("Documents");
                link.put("UnivUserId", s.get("UserId"));
                link.put("Progress", 0);
                link.put("IsDefault", univs(s).isEmpty());
                ((List<Object>) s.get("Universities")).add(link);
                return o.put("statuscode", 1).put("message", "University account linked").toString();
            }
            case "LoginDetailsWithEnrollmentNo": {
                Map<String, Object> t = r.optString("EnrollmentNo").isEmpty() ? null : byField("EnrollmentNo", r.optString("EnrollmentNo"));
                JSONObject in = new JSONObject().put("IsError", t == null).put("ErrorMessage", t == null ? "No student with this enrollment number" : "")
                        .put("UserName", t == null ? "" : t.get("MobileNo")).put("Password", t == null ? "" : t.get("Password"));
                return o.put("responseData", EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(in.toString(), key))).toString();
            }
            case "UpdateFCMCheckNETAP":
                if (u != null) u.put("FcmToken", r.optString("gcm_registration_id"));
                return o.put("CheckNetap", new JSONObject().put("IsNetap", u != null && Boolean.TRUE.equals(u.get("IsNetap"))))
                        .put("TLConnect", new JSONObject().put("IsTLConnectUser", u != null && !"".equals(u.getOrDefault("EnrollmentNo", ""))))
                        .put("GetLatestVersion", new JSONObject().put("isError", false).put("version", config.get("LatestVersion"))
                                .put("message", "A new version of the app is available."))
                        .put("UpdateFCMToken", new JSONObject().put("result", u == null ? 0 : 1)).toString();
            case "GetUserDetailsByUserId":
                return copy(o, u, "FirstName", "LastName").put("ShortCodeNumber", config.get("ShortCode")).toString();
            case "UpdateUserDetails": // path form: /{userId}/{first name}/{last name}/{md5(userId + salt)}; keeps the names
                if (u == null || seg.length < 5 || !seg[4].equals(Model.getMD5(seg[1] + "USER_KEY_SALT_PLACEHOLDER")))
                    return o.put("IsSuccess", false).put("Message", "Unable to update the details").toString();
                u.put("FirstName", seg[2]);
                u.put("LastName", seg[3]);
                return copy(o, u, "FirstName", "LastName").toString();
            case "universityEnrolledList": {
                JSONArray list = new JSONArray();
                for (Map<String, Object> x : univs(u)) {
                    list.put(copy(new JSONObject(), x, "UnivId", "UnivCode", "UnivName", "IsDefault", "UnivImageUrl", "SupportEmail", "BatchId", "CourseId", "UnivUserId"));
                }
                return o.put("IsSuccess", list.length() > 0).put("Message", list.length() > 0 ? "" : "No team is linked to this account")
                        .put("UnivEnrolledList", list.toString()).toString();
            }
            case "SetDefaultUniv":
                for (Map<String, Object> x : univs(u)) x.put("IsDefault", x == univ);
                return o.put("IsSuccess", univ != null).put("Message", univ != null ? "Default team changed to " + univ.get("UnivName") : "Team not found").toString();
            case "getUniversityEnrolledCourse": {
                JSONArray list = new JSONArray();
                for (Map<String, Object> x : univs(u)) {
                    list.put(new JSONObject().put("result", 1).put("university_id", x.get("UnivId")).put("CourseId", x.get("CourseId"))
                            .put("university_course", x.get("Course")).put("university_logo", JSONObject.NULL).put("BatchId", x.get("BatchId"))
                            .put("uni_user_id", x.get("UnivUserId")).put("university_name", x.get("UnivName")).put("EmailID", u.get("Email"))
                            .put("user_profile_pic", u.getOrDefault("ProfilePicPath", "")).put("short_name", x.get("UnivCode"))
                            .put("support_call_no", x.get("SupportCall")).put("support_sms_no", x.get("SupportSms")).put("sms_text", x.get("SmsText")));
                }
                return o.put("IsSuccess", u != null).put("accresp", list).toString();
            }
            case "HealthCheck":
                return o.put("IsSuccess", univ != null).put("Message", univ != null ? "Active" : "Unauthorized").toString();
            case "getStudentDocumentList": {
                JSONArray docs = new JSONArray((List<?>) (univ == null ? new ArrayList<>() : univ.getOrDefault("Documents", new ArrayList<>())));
                boolean mandatory = false;
                for (int i = 0; i < docs.length(); i++) {
                    JSONObject d = docs.getJSONObject(i);
                    mandatory |= d.getString("Mandatory").equals("Y") && d.getString("Status").matches("Missing|Rejected");
                }
                return o.put("IsSuccess", univ != null).put("Message", univ != null ? "" : "Team not found").put("Is_Mandatory", mandatory)
                        .put("DocumentDetailsList", docs).toString();
            }
            default:
                return null;
        }
    }

    static List<Map<String, Object>> univs(Map<String, Object> u) {
        return u == null ? new ArrayList<>() : (List<Map<String, Object>>) u.get("Universities");
    }

    static Map<String, Object> byField(String field, String value) {
        for (Map<String, Object> s : StandInServer.<Map<String, Map<String, Object>>>get("students").values())
            if (String.valueOf(s.get(field)).equals(value)) return s;
        return null;
    }

    static JSONObject copy(JSONObject o, Map<String, Object> from, String... names) throws Exception {
        for (String n : names) o.put(n, from == null || from.get(n) == null ? JSONObject.NULL : from.get(n));
        return o;
    }

    private static Map<String, Object> account(String mobile, String password, String email) {
        Map<String, Object> s = new ConcurrentHashMap<>();
        int id = 1000;
        for (Map<String, Object> x : StandInServer.<Map<String, Map<String, Object>>>get("students").values()) id = Math.max(id, (Integer) x.get("UserId"));
        s.put("UserId", id + 1);
        s.put("MobileNo", mobile);
        s.put("Password", password);
        s.put("Email", email);
        s.put("Verified", false);
        s.put("Universities", Collections.synchronizedList(new ArrayList<>()));
        StandInServer.<Map<String, Map<String, Object>>>get("students").put(mobile, s);
        otp(s);
        return s;
    }

    /** Issues a new OTP; the SMS that the real back end would send is printed. */
    private static void otp(Map<String, Object> s) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        StandInServer.<Map<String, String>>get("otp").put((String) s.get("MobileNo"), code);
        System.out.println("sms to " + s.get("MobileNo") + ": your OTP is " + code);
    }
}
