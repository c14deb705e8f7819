// Stand-in for the Home area's back-end endpoints (part of the stand-in server): the profile picture upload.
package standin;

import android.util.Base64;
import java.util.Map;
import org.json.JSONObject;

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
            default:
                return null;
        }
    }
}
