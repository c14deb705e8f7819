// Stand-in for the Home area's back-end endpoints (part of the stand-in server): the profile picture and the
// student's document uploads.
package standin;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class HomeEndpoints {
    private static final int MAX_PICTURE = 1_500_000; // the app's refusal message names 1.5 MB

    private HomeEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        switch (c.seg[0]) {
            case "SaveImage": {
                Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("UserId"));
                byte[] picture = Base64.decode(c.req.optString("ImgStr"), Base64.DEFAULT);
                boolean ok = u != null && picture.length > 0 && picture.length <= MAX_PICTURE;
                if (ok) {
                    int n = (Integer) u.getOrDefault("Pictures", 0) + 1;
                    u.put("Pictures", n);
                    u.put("ProfilePicPath", StandInServer.putFile("profile-" + u.get("UserId") + "-" + n + ".jpg", picture));
                }
                return new JSONObject().put("Success", ok).put("ProfilePicPath", ok ? u.get("ProfilePicPath") : JSONObject.NULL).toString();
            }
            case "uploadStudentDocument": {
                Map<String, Object> doc = null;
                for (Map<String, Object> x : StandInServer.univs(StandInServer.byField("UserId", c.req.optString("UserId"))))
                    if (String.valueOf(x.get("UnivId")).equals(c.req.optString("UnivId")))
                        for (Map<String, Object> d : (List<Map<String, Object>>) x.getOrDefault("Documents", new ArrayList<>()))
                            if (d.get("DocumentId").equals(c.req.optString("DocId"))) doc = d;
                byte[] file = Base64.decode(new JSONObject(new String(c.body, StandardCharsets.UTF_8)).optString("Filestr"), Base64.DEFAULT);
                boolean ok = doc != null && file.length > 0;
                if (ok) {
                    doc.put("Status", "Submitted");
                    doc.put("DocumentPath", StandInServer.putFile("document-" + c.req.optString("UserId") + "-" + doc.get("DocumentId") + c.req.optString("ext"), file));
                }
                return new JSONObject().put("IsSuccess", ok)
                        .put("Message", ok ? doc.get("DocumentName") + " submitted" : doc == null ? "Document not found" : "The file is empty").toString();
            }
            default:
                return null;
        }
    }
}
