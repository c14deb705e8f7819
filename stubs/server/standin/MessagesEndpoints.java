// Stand-in for the messages and certificates back-end endpoints (part of the stand-in server): the inbox of a
// student's university account, one message by id, and the student's certificates as PDFs made for them.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class MessagesEndpoints {
    private static final String FILES = "https://api2.learnhub.example/files/";

    private MessagesEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        Map<String, Object> seed = StandInServer.get("messages");
        switch (c.seg[0]) {
            case "GetMessagesList": {
                Map<String, Object> univ = univ(StandInServer.byField("UserId", c.req.optString("UserId")), c.req.optString("UnivId"));
                JSONArray list = new JSONArray();
                for (Map<String, Object> m : (List<Map<String, Object>>) seed.get("Messages")) {
                    if (univ != null && same(m.get("UnivId"), univ.get("UnivId")) && (!m.containsKey("BatchId") || same(m.get("BatchId"), c.req.optString("BatchId"))))
                        list.put(message(m));
                }
                return new JSONObject().put("Success", univ != null).put("message_list", list).toString();
            }
            case "getParticularMessageDetails": {
                for (Map<String, Object> m : (List<Map<String, Object>>) seed.get("Messages"))
                    if (c.seg.length > 1 && same(m.get("id"), c.seg[1])) return message(m).toString();
                return new JSONObject().put("id", 0).toString();
            }
            case "Certificate": {
                Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("UserId"));
                Map<String, Object> univ = univ(u, c.req.optString("UnivId"));
                JSONArray list = new JSONArray();
                int n = 0;
                for (Map<String, Object> cert : (List<Map<String, Object>>) seed.get("Certificates")) {
                    if (univ == null || !same(cert.get("UnivUserId"), univ.get("UnivUserId"))) continue;
                    String name = (String) cert.get("CertificateName");
                    String url = cert.containsKey("File") ? FILES + cert.get("File") : StandInServer.putFile("certificate-" + univ.get("UnivUserId") + "-" + ++n + ".pdf",
                            pdf("Certificate of completion", u.get("FirstName") + " " + u.get("LastName"), name, String.valueOf(univ.get("UnivName"))));
                    list.put(new JSONObject().put("CertificateName", name).put("CertificateUrl", url));
                }
                return list.toString();
            }
            default:
                return null;
        }
    }

    private static boolean same(Object a, Object b) { return String.valueOf(a).equals(String.valueOf(b)); }

    private static Map<String, Object> univ(Map<String, Object> u, String univId) {
        for (Map<String, Object> x : StandInServer.univs(u)) if (same(x.get("UnivId"), univId)) return x;
        return null;
    }

    /** A message in the shape that the app parses; its university's name is taken from the students' teams. */
    private static JSONObject message(Map<String, Object> m) throws Exception {
        String university = "";
        for (Map<String, Object> s : StandInServer.<Map<String, Map<String, Object>>>get("students").values())
            for (Map<String, Object> x : StandInServer.univs(s)) if (same(x.get("UnivId"), m.get("UnivId"))) university = (String) x.get("UnivName");
        String file = (String) m.get("attachment");
        return StandInServer.copy(new JSONObject(), m, "id", "message_type", "title", "description", "date", "course_name")
                .put("university_name", university).put("attachment", file.isEmpty() ? "" : FILES + file);
    }

    /** A one-page PDF with the given lines. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 40 160 Td");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") Tj 0 -28 Td");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 220] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        return out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
