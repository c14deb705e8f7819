// Stand-in for the university area's back ends (part of the stand-in server): the student portal (linking a university
// account, its profile, support categories and tickets), RemoveLinkAccount, the fee service (PayFeeApp) with its
// receipts, and the fee payment gateway's page (FeePayment/Pay). State: university.json, per university user.
// The gateway stands in for a payment service and answers unpaid: its page sends the app to the failure callback.
// Only a test pays, by setting "GatewayPays" in the state (standin.FeeGateway, among the tests).
package standin;

import com.qualelix.raltevia.Utilities.Model;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class UniversityEndpoints {
    private static final String PORTAL = "/StudentPortal/StudentPortalService.svc/", FEES = "/FeePayment/";

    private UniversityEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        JSONObject r = c.req, o = new JSONObject();
        if (c.seg[0].equals("RemoveLinkAccount")) return remove(r);
        boolean fees = c.path.startsWith(FEES);
        if (!fees && !c.path.startsWith(PORTAL)) return null;
        String op = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (op.equals("linkAccount")) return link(r);
        Map<String, Object> acc = null, univ = null;
        for (Map<String, Object> a : accounts()) if (String.valueOf(a.get("UnivUserId")).equals(r.optString(fees ? "userid" : "uni_user_id"))) acc = a;
        if (acc != null) univ = univ(acc);
        boolean known = acc != null && univ != null && (fees ? r.optString("courseid").equals(String.valueOf(univ.get("CourseId")))
                && r.optString("unvid").equals(String.valueOf(acc.get("UnivId")))
                : r.optString("username").equals(acc.get("Username")) && r.optString("university_id").equals(String.valueOf(acc.get("UnivId"))));
        if (!known) {
            if (fees) throw new IllegalArgumentException("no fee account for " + r);
            return o.put("result", 0).put("message", "University account not found").put("error", "University account not found").toString();
        }
        List<Map<String, Object>> tickets = (List<Map<String, Object>>) acc.computeIfAbsent("Tickets", k -> new ArrayList<>());
        Map<String, Object> ticket = null;
        for (Map<String, Object> t : tickets) if (t.get("ticket_id").equals(r.optString("ticket_id"))) ticket = t;
        switch (op) {
            case "getUniversityProfile": {
                Map<String, Object> p = (Map<String, Object>) acc.get("Profile");
                o = new JSONObject(p).put("result", "1").put("user_full_name", p.get("first_name") + " " + p.get("last_name"))
                        .put("email_id", acc.get("Username")).put("course", univ.get("Course")).put("profile_pic", "").put("qr_code", "");
                return o.toString();
            }
            case "getCategoryList":
                return o.put("result", "1").put("categories", new JSONArray(categories(acc))).toString();
            case "submitRequest": {
                String category = null;
                for (Map<String, Object> x : categories(acc)) if (x.get("category_id").equals(r.optString("category_id"))) category = (String) x.get("category_name");
                String title = r.optString("request_title").trim(), desc = r.optString("request_desc").trim();
                if (category == null || title.isEmpty() || desc.isEmpty())
                    return o.put("result", 0).put("error", category == null ? "Choose a category" : "Title and description are required").toString();
                int id = 4000;
                for (Map<String, Object> a : accounts())
                    for (Map<String, Object> t : (List<Map<String, Object>>) a.getOrDefault("Tickets", new ArrayList<>()))
                        id = Math.max(id, Integer.parseInt((String) t.get("ticket_id")));
                ticket = new LinkedHashMap<>();
                ticket.put("ticket_id", String.valueOf(id + 1));
                ticket.put("ticket_title", title);
                ticket.put("ticket_category", category);
                ticket.put("ticket_desc", desc);
                ticket.put("ticket_status", "Open");
                ticket.put("ticket_request_datetime", now());
                ticket.put("Thread", new ArrayList<>(List.of(comment(acc, desc, "Open"))));
                tickets.add(ticket);
                return o.put("result", 1).put("ticket_id", ticket.get("ticket_id")).toString();
            }
            case "getTicketHistory": {
                JSONArray list = new JSONArray();
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    list.put(StandInServer.copy(new JSONObject(), tickets.get(i), "ticket_id", "ticket_title", "ticket_request_datetime",
                            "ticket_desc", "ticket_category", "ticket_status"));
                }
                return o.put("result", 1).put("ticket_list", list).toString();
            }
            case "getTicketDetails":
            case "addComments": {
                if (ticket == null) return o.put("result", 0).put("message", "Ticket not found").toString();
                List<Map<String, Object>> thread = (List<Map<String, Object>>) ticket.get("Thread");
                if (op.equals("addComments")) {
                    if (r.optString("comments").trim().isEmpty()) return o.put("result", 0).put("message", "Write a comment").toString();
                    String status = r.optString("status").isEmpty() ? (String) ticket.get("ticket_status") : r.optString("status");
                    thread.add(comment(acc, r.optString("comments").trim(), status));
                    ticket.put("ticket_status", status);
                    return o.put("result", 1).toString();
                }
                JSONArray list = new JSONArray();
                for (int i = thread.size() - 1; i >= 0; i--) list.put(new JSONObject(thread.get(i))); // newest first
                return o.put("result", 1).put("discussion_thread", list).toString();
            }
            case "PayFeeApp": {
                JSONArray past = new JSONArray();
                for (Map<String, Object> p : (List<Map<String, Object>>) acc.get("Payments")) {
                    String no = "".equals(p.get("ReceiptNo")) ? String.valueOf(p.get("PaymentId")) : (String) p.get("ReceiptNo");
                    String slip = StandInServer.putFile("receipt-" + no + ".pdf", pdf("Fee receipt " + no + " - " + univ.get("UnivName")
                            + " - " + p.get("TxnId") + " - Rs. " + p.get("Amount") + " - " + p.get("PaymentDate")));
                    past.put(StandInServer.copy(new JSONObject(), p, "PaymentId", "TxnId", "ReceiptNo", "Amount", "PaymentDate").put("PaymentSlip", slip));
                }
                return o.put("Amount", acc.get("Due")).put("PastPayments", past).put("PaymentURL", "https://fees.service.example/FeePayment/Pay?userid="
                        + acc.get("UnivUserId") + "&courseid=" + univ.get("CourseId") + "&unvid=" + acc.get("UnivId")).toString();
            }
            case "Pay": {
                int due = (Integer) acc.get("Due");
                boolean paid = due > 0 && Boolean.TRUE.equals(StandInServer.<Map<String, Object>>get("university").get("GatewayPays"));
                if (paid) {
                    int id = 9000;
                    for (Map<String, Object> a : accounts())
                        for (Map<String, Object> p : (List<Map<String, Object>>) a.get("Payments")) id = Math.max(id, (Integer) p.get("PaymentId"));
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("PaymentId", id + 1);
                    p.put("TxnId", "TXN" + (id + 1));
                    p.put("ReceiptNo", univ.get("UnivCode") + "-" + (id + 1));
                    p.put("Amount", due);
                    p.put("PaymentDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                    ((List<Map<String, Object>>) acc.get("Payments")).add(p);
                    acc.put("Due", 0);
                }
                c.ex.getResponseHeaders().set("Refresh", "0; url=hrupin://payment_" + (paid ? "success" : "failure")); // the page leads to the app's callback
                return "<html><body>" + (paid ? "Payment received" : "Payment not completed") + "</body></html>";
            }
            default:
                return null;
        }
    }

    /** linkAccount: a university account that the portal knows by username and password joins the student's universities. */
    private static String link(JSONObject r) throws Exception {
        Map<String, Object> acc = null, u = StandInServer.byField("UserId", r.optString("RalteviaUserId"));
        for (Map<String, Object> a : accounts())
            if (a.get("Username").equals(r.optString("username")) && a.get("Password").equals(r.optString("password"))) acc = a;
        if (acc == null || u == null) return new JSONObject().put("result", 0).put("message", "Invalid username or password").toString();
        Map<String, Object> x = univ(acc);
        boolean linked = false;
        for (Map<String, Object> y : StandInServer.univs(u)) linked |= y.get("UnivUserId").equals(acc.get("UnivUserId"));
        if (!linked) {
            Map<String, Object> added = new LinkedHashMap<>(x);
            added.put("UnivUserId", acc.get("UnivUserId"));
            added.put("IsDefault", StandInServer.univs(u).isEmpty());
            added.put("Progress", 0);
            StandInServer.univs(u).add(added);
        }
        return new JSONObject().put("result", 1).put("CourseId", x.get("CourseId")).put("university_course", x.get("Course"))
                .put("university_logo", JSONObject.NULL).put("BatchId", x.get("BatchId")).put("university_id", x.get("UnivId"))
                .put("uni_user_id", acc.get("UnivUserId")).put("university_name", x.get("UnivName")).put("EmailID", acc.get("Username"))
                .put("support_call_no", x.get("SupportCall")).put("support_sms_no", x.get("SupportSms")).put("user_profile_pic", "")
                .put("sms_text", x.get("SmsText")).put("short_name", x.get("UnivCode")).toString();
    }

    /** RemoveLinkAccount: the account leaves the student's universities, unless it is the default one. */
    private static String remove(JSONObject r) throws Exception {
        Map<String, Object> u = StandInServer.byField("UserId", r.optString("RalteviaUserId")), x = null;
        for (Map<String, Object> y : StandInServer.univs(u))
            if (String.valueOf(y.get("UnivUserId")).equals(r.optString("UniversityUserId")) && String.valueOf(y.get("CourseId")).equals(r.optString("ProductId"))) x = y;
        String refusal = u == null || !Model.getMD5(r.optString("RalteviaUserId") + "YOUR_TOKEN_SALT").equals(r.optString("token")) ? "Invalid request"
                : x == null ? "This account is not linked to you"
                : Boolean.TRUE.equals(x.get("IsDefault")) ? "This is your default university. Make another one the default first." : null;
        if (refusal == null) StandInServer.univs(u).remove(x);
        return new JSONObject().put("statuscode", refusal == null ? 1 : 0).put("message", refusal == null ? "Account removed" : refusal).toString();
    }

    private static List<Map<String, Object>> accounts() {
        return (List<Map<String, Object>>) StandInServer.<Map<String, Object>>get("university").get("Accounts");
    }

    /** The university, course and support numbers of an account: as a student has it linked, else as the portal offers it. */
    private static Map<String, Object> univ(Map<String, Object> acc) {
        for (Map<String, Object> u : StandInServer.<Map<String, Map<String, Object>>>get("students").values())
            for (Map<String, Object> y : StandInServer.univs(u)) if (y.get("UnivUserId").equals(acc.get("UnivUserId"))) return y;
        return (Map<String, Object>) acc.get("Link");
    }

    private static List<Map<String, Object>> categories(Map<String, Object> acc) {
        Map<String, Object> all = (Map<String, Object>) StandInServer.<Map<String, Object>>get("university").get("Categories");
        return (List<Map<String, Object>>) all.getOrDefault(String.valueOf(acc.get("UnivId")), new ArrayList<>());
    }

    private static Map<String, Object> comment(Map<String, Object> acc, String text, String status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AddedBy", acc.get("Username"));
        m.put("comments", text);
        m.put("ticket_update_datetime", now());
        m.put("ticket_status", status);
        return m;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
    }

    /** A one-page PDF that shows one line of text (a receipt). */
    private static byte[] pdf(String line) {
        String text = "BT /F1 11 Tf 40 790 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
