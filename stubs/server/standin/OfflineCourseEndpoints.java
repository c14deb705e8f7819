// Stand-in for the licence (activation) server's online deactivation of an offline course (part of the stand-in
// server): a licence server's stand-in always refuses, so no course is released here.
package standin;

import org.json.JSONObject;

final class OfflineCourseEndpoints {
    private OfflineCourseEndpoints() {}

    static Object answer(StandInServer.Call c) throws Exception {
        if (!c.seg[0].equals("OnlineActivationStag") || !"false".equals(c.req.optString("isActivate"))) return null;
        return new JSONObject().put("isError", true).put("success", false).put("message", "The activation server refused to deactivate this course.").toString();
    }
}
