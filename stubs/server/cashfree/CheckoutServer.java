// Stand-in for the Cashfree payment server that the old Cashfree SDK copy (com.dorlera.cashfreesdk) calls (not
// available): a com.sun.net.httpserver handler on 127.0.0.1:8700 (the SDK's default address) with the orders in
// memory. It creates orders (UPI / Google Pay, PhonePe, Amazon Pay, web checkout), answers status checks and
// dropped-user reports, serves the web checkout page, the Amazon Pay start page and the action-template script,
// and keeps the event logs. Orders stay unpaid (txStatus FAILED) unless a test's own setStatus call says otherwise.
// TEST-stage paths carry "billpay/".
package server.cashfree;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutServer implements HttpHandler {
    /** Injected into checkout pages: hands OTP and customer-id fields to the SDK's native UI. */
    public static final String ACTION_TEMPLATE = "(function(){"
            + "var o=document.querySelector('input[autocomplete=\"one-time-code\"],input[name*=\"otp\" i]');"
            + "if(o){window.handleOTP=function(v){o.value=v;if(o.form)o.form.submit();};"
            + "SMSBridge.showOTPUI(o.maxLength>0?o.maxLength:6,30);}"
            + "var c=document.querySelector('input[name*=\"cust\" i]');"
            + "if(c){window.setCustomerId=function(v){c.value=v;};"
            + "window.triggerLogin=function(){NBBridge.loginTriggered();if(c.form)c.form.submit();};"
            + "c.addEventListener('input',function(){NBBridge.onCustIDValueChange(c.value);});"
            + "NBBridge.showCustIdUI(c.getAttribute('aria-label')||'Customer ID');}})();";

    static final class Order {
        String orderId, orderAmount, orderCurrency, appId, mode, transactionId, token, status = "FAILED";
    }

    public final HttpServer http;
    public final List<Order> orders = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();

    CheckoutServer(HttpServer http) {
        this.http = http;
    }

    public static CheckoutServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8700), 0);
        CheckoutServer server = new CheckoutServer(http);
        http.createContext("/", server);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The txStatus reported from now on for the order, e.g. "SUCCESS" once paid. */
    public synchronized void setStatus(String orderId, String txStatus) {
        for (Order o : orders) if (o.orderId.equals(orderId)) o.status = txStatus;
    }

    /** What the checkout page hands to PaymentJSInterface when the customer returns to the merchant. */
    public synchronized String response(String orderId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).orderId.equals(orderId)) return status(orders.get(i)).toString();
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // "//x/y" would parse as authority x, so the path is read from the raw target; repeated slashes count as one
        String path = exchange.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*", "")
                .replaceAll("/+", "/").replaceFirst("^/(billpay/)?", "");
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int code = 200;
        String type = "application/json";
        String body;
        synchronized (this) {
            switch (path) {
                case "checkout/post/upi-submit":
                case "phonepepayment/processpayment":
                case "amazonpayment/processpayment":
                    body = create(path.substring(0, path.indexOf('/')), params, auth);
                    break;
                case "upi/checkStatusPayRequest":
                case "phonepepayment/checkstatus":
                case "amazonpayment/checkstatus":
                case "upi/droppedUserStatus":
                    Order order = null;
                    for (Order o : orders) if (o.transactionId.equals(params.get("transactionId"))) order = o;
                    if (order == null || !("Bearer " + order.token).equals(auth)) {
                        code = 401;
                        body = message("ERROR", "Unknown transaction or token");
                    } else if (path.equals("upi/droppedUserStatus")) {
                        if (!order.status.equals("SUCCESS")) order.status = "CANCELLED";
                        body = message("OK", "Recorded");
                    } else {
                        body = status(order).toString();
                    }
                    break;
                case "checkout/post/submit":
                    type = "text/html";
                    Order web = order(params, "WEB");
                    if (web == null) {
                        code = 400;
                        body = "<html><body>appId, orderId and orderAmount are required</body></html>";
                    } else {
                        body = "<html><body><h3>Order " + html(web.orderId) + "</h3><p>" + html(web.orderCurrency) + " "
                                + html(web.orderAmount) + "</p><p>Payment not completed.</p>"
                                + "<button onclick='PaymentJSInterface.onResponse(JSON.stringify(result))'>Return to merchant</button>"
                                + "<script>var result=" + status(web) + ";</script></body></html>";
                    }
                    break;
                case "amazonpayment/init":
                    type = "text/html";
                    Order amazon = null;
                    for (Order o : orders) if (o.transactionId.equals(params.get("transactionId"))) amazon = o;
                    if (amazon == null) {
                        code = 404;
                        body = "<html><body>Unknown transaction</body></html>";
                    } else {
                        body = "<html><body><h3>Order " + html(amazon.orderId) + "</h3><p>" + html(amazon.orderCurrency) + " "
                                + html(amazon.orderAmount) + "</p><p>" + html(status(amazon).optString("txMsg"))
                                + ". Close this page to return to the app.</p></body></html>";
                    }
                    break;
                case "sdk-util-js":
                    if (params.getOrDefault("appId", "").isEmpty()) {
                        code = 400;
                        body = message("ERROR", "appId is required");
                    } else {
                        type = "application/javascript";
                        body = ACTION_TEMPLATE;
                    }
                    break;
                case "sdk-util-log":
                    logs.add(params.get("eventLog"));
                    body = message("OK", "Logged");
                    break;
                default:
                    code = 404;
                    body = message("ERROR", "Not found");
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String create(String mode, Map<String, String> params, String auth) {
        String tokenData = params.getOrDefault("tokenData", "");
        if (tokenData.isEmpty() || !("Bearer " + tokenData).equals(auth)) return message("ERROR", "Invalid token");
        Order o = order(params, mode.equals("checkout") ? "UPI" : mode.equals("phonepepayment") ? "PHONEPE" : "AMAZONPAY");
        if (o == null) return message("ERROR", "appId, orderId and orderAmount are required");
        try {
            JSONObject resp = new JSONObject(message("OK", "Order created"))
                    .put("transactionId", o.transactionId).put("jwtToken", o.token);
            if (o.mode.equals("UPI")) {
                JSONObject method = new JSONObject().put("type", "UPI").put("parameters", new JSONObject()
                        .put("payeeName", o.appId).put("transactionReferenceId", o.transactionId));
                resp.put("gpay", new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                        .put("allowedPaymentMethods", new org.json.JSONArray().put(method))
                        .put("transactionInfo", new JSONObject().put("totalPriceStatus", "FINAL")
                                .put("totalPrice", o.orderAmount).put("currencyCode", o.orderCurrency)).toString());
            } else if (o.mode.equals("PHONEPE")) {
                resp.put("data", new JSONObject().put("data", new JSONObject()
                        .put("redirectURL", url() + "phonepe/pay?transactionId=" + o.transactionId)));
            } else {
                resp.put("merchantName", o.appId);
            }
            return resp.toString();
        } catch (JSONException e) {
            return message("ERROR", e.getMessage());
        }
    }

    private Order order(Map<String, String> params, String mode) {
        Order o = new Order();
        o.appId = params.getOrDefault("appId", "");
        o.orderId = params.getOrDefault("orderId", "");
        o.orderAmount = params.getOrDefault("orderAmount", "");
        if (o.appId.isEmpty() || o.orderId.isEmpty() || o.orderAmount.isEmpty()) return null;
        String currency = params.getOrDefault("orderCurrency", "");
        o.orderCurrency = currency.isEmpty() ? "INR" : currency;
        o.mode = mode;
        o.transactionId = String.valueOf(100000 + orders.size());
        o.token = UUID.randomUUID().toString();
        orders.add(o);
        return o;
    }

    private static JSONObject status(Order o) {
        Map<String, String> m = new HashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderAmount", o.orderAmount);
        m.put("referenceId", o.transactionId);
        m.put("paymentMode", o.mode);
        m.put("txStatus", o.status);
        m.put("txMsg", o.status.equals("SUCCESS") ? "Transaction successful" : o.status.equals("PENDING") ? "Payment pending" : "Payment not received");
        return new JSONObject(m);
    }

    private static String message(String status, String message) {
        return new JSONObject(Map.of("status", status, "message", message)).toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null) return map;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
