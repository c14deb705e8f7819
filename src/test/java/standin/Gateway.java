// Test-only: the one way to turn the payment gateway's stand-in to paid (it answers unpaid otherwise).
package standin;

public final class Gateway {
    private Gateway() {}

    public static void pays() {
        AccountEndpoints.gatewayPays();
    }
}
