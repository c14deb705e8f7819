// Stand-in for the account area's back ends (part of the stand-in server): the app rating, the order history, the
// order payment gateway (AtomPay: it answers unpaid; only a test turns it to paid) and the partner job app's auto-login.
package standin;

import com.qualelix.raltevia.Utilities.Model;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class AccountEndpoints {
    private static final String SALT = "YOUR_SALT"; // the salt the app adds before hashing the ids in its order URLs

    private AccountEndpoints() {}

    /** Test-only switch: from now until the next reset the gateway takes every valid payment as paid. */
    static void gatewayPays() {
        StandInServer.<Map<String, Object>>get("account").put("GatewayPays", true);
    }

    static Object answer(StandInServer.Call c) throws Exception {
        Map<String, Object> account = StandInServer.get("account");
        String[] p = c.path.split("/");
        if (c.path.startsWith("/Order/OrderService.svc/GetUserOrders/") && p.length == 6) {
            JSONArray list = new JSONArray();
            if (Model.getMD5(p[4] + SALT).equals(p[5])) for (Map<String, Object> o : orders(account, p[4])) list.put(new JSONObject(o));
            return list.toString();
        }
        if (c.path.startsWith("/AtomPay/") && p.length == 6) {
            // the gateway's page: a payment of the user's order, from the number the hash vouches for, ends at the
            // app's callback; the page leads there at once (Refresh), as the gateway's page would after the payment
            Map<String, Object> u = StandInServer.byField("UserId", p[3]);
            boolean valid = u != null && p[4].equals(u.get("MobileNo")) && Model.getMD5(p[4] + SALT).equals(p[5]);
            boolean paid = false;
            for (Map<String, Object> o : orders(account, p[3])) {
                if (!valid || !String.valueOf(o.get("OrderId")).equals(p[2]) || !Boolean.TRUE.equals(account.get("GatewayPays"))) continue;
                o.put("Paid", true);
                paid = true;
            }
            c.ex.getResponseHeaders().set("Refresh", "0; url=hrupin://payment_" + (paid ? "success" : "failure"));
            return "<html><body>Order #" + p[2] + ": " + (paid ? "payment received" : "payment not received") + "</body></html>";
        }
        if (c.path.equals("/api/User/OptaraAutoLogin")) {
            Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("Raltevia_user_id"));
            Map<String, Object> univ = null;
            for (Map<String, Object> x : StandInServer.univs(u)) if (String.valueOf(x.get("UnivId")).equals(c.req.optString("University_id"))) univ = x;
            if (univ == null) return new JSONObject().put("Message", "No such student at this institute").toString();
            u.put("PartnerToken", UUID.randomUUID().toString());
            return new JSONObject().put("Institute_code", univ.get("UnivCode")).put("Username", u.get("Email"))
                    .put("AutoLogin_Token", u.get("PartnerToken")).toString();
        }
        if (c.seg[0].equals("GetAppRating")) {
            Map<String, Object> u = StandInServer.byField("UserId", c.req.optString("UserId"));
            if (u != null) u.put("AppRating", c.req.optString("Rating"));
            return new JSONObject().put("IsSuccess", u != null).toString();
        }
        return null;
    }

    private static List<Map<String, Object>> orders(Map<String, Object> account, String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object o : (List<?>) account.get("Orders")) if (String.valueOf(((Map<?, ?>) o).get("UserId")).equals(userId)) mine.add((Map<String, Object>) o);
        return mine;
    }
}
