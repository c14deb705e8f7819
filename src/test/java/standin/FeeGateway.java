// Among the tests only: makes the fee payment gateway's stand-in (UniversityEndpoints) take the payment.
package standin;

import java.util.Map;

public final class FeeGateway {
    private FeeGateway() {}

    public static void pays() {
        StandInServer.<Map<String, Object>>get("university").put("GatewayPays", true);
    }
}
