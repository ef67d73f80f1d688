// Stand-in for Paystack's charge API (standard.paystack.co), which the served Paystack 3.1.3 SDK calls and which
// cannot be reached: a com.sun.net.httpserver on 127.0.0.1 that a caller points the SDK at through its public
// co.paystack.android.api.ApiClient.API_URL. Billing: a card charge is declined unless a test's own
// answerNextPaid() call approves the next one; an approved charge is kept in Paystack's record (Gateways).
package server.paystack;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import server.Gateways;

public final class PaystackServer {
    public final HttpServer http;
    private boolean nextPaid;

    private PaystackServer(HttpServer http) {
        this.http = http;
    }

    public static PaystackServer start() throws IOException {
        PaystackServer server = new PaystackServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.http.createContext("/charge/mobile_charge", server::charge);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void answerNextPaid() {
        nextPaid = true;
    }

    private void charge(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reference = "ps_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        boolean paid;
        synchronized (this) {
            // Only the presence of clientdata is checked, and the answer is just approved (1) or
            // declined (0). It never asks for the PIN, OTP or bank-authentication steps that
            // Paystack's own charge endpoint can ask for.
            paid = nextPaid && form.contains("clientdata=");
            nextPaid = false;
        }
        if (paid) Gateways.paid("paystack", reference);
        byte[] out = ("{\"status\":\"" + (paid ? "1" : "0") + "\",\"message\":\"" + (paid ? "Approved" : "Declined")
                + "\",\"reference\":\"" + reference + "\",\"trans\":\"" + reference.substring(3) + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
