// Stand-in for the payment services' own records (Cashfree, Razorpay, PayU, Instamojo, Paystack, the UPI
// network, the BEP20 and Tron chains), which cannot be had: the payments their checkouts completed, which
// the app's server asks when it verifies a deposit. Only a checkout answering paid (a test's own call) adds one.
package server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Gateways {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    public static void paid(String service, String reference) {
        PAID.add(service + "/" + reference);
    }

    public static boolean isPaid(String service, String reference) {
        return PAID.contains(service + "/" + reference);
    }
}
