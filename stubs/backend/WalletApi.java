// Part of the stand-in for the app's own server (see Backend): the wallet: balances, transactions, payment methods, deposits by each route, withdrawals.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import server.Gateways;

final class WalletApi {
    /** The routes whose deposit starts with an order on this server, and the ones it verifies with the payment service. */
    private static final String[] ORDERS = {"payu", "razorpay", "cashfree", "instamojo", "googlepay", "bep20", "tron", "offline"};
    private static final String[] VERIFIED = {"payu", "razorpay", "cashfree", "instamojo", "googlepay", "bep20", "tron"};

    static void register(Backend b) {
        b.route("my_wallet", call -> {
            JSONObject m = call.member();
            double win = 0, withdrawn = 0;
            JSONArray rows = b.table("transactions");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject t = rows.getJSONObject(i);
                if (mine(t, m) && "credit".equals(t.optString("type")) && !t.optString("note").startsWith("Add money")) win += t.optDouble("amount", 0);
            }
            rows = b.table("withdrawals");
            for (int i = 0; i < rows.length(); i++) if (mine(rows.getJSONObject(i), m)) withdrawn += rows.getJSONObject(i).optDouble("amount", 0);
            return Backend.json("member", AccountApi.publicMember(m), "tot_win", Backend.json("total_win", Backend.money(win)),
                    "tot_withdraw", Backend.json("tot_withdraw", Backend.money(withdrawn)));
        });
        b.route("transaction", call -> {
            JSONObject m = call.member();
            JSONArray list = new JSONArray(), rows = b.table("transactions");
            for (int i = rows.length() - 1; i >= 0; i--) if (mine(rows.getJSONObject(i), m)) list.put(rows.getJSONObject(i));
            return Backend.json("transaction", list);
        });
        b.route("add_money", call -> {
            call.member();
            return Backend.json("min_addmoney", b.db.getJSONObject("wallet").getString("min_addmoney"), "payment", b.table("payment_methods"));
        });
        for (String gateway : ORDERS) b.route(gateway + "_order", call -> order(b, call, gateway));
        for (String gateway : VERIFIED) b.route(gateway + "_response", call -> verify(b, call, gateway));
        b.route("paystack_response", call -> {
            JSONObject m = call.member();
            String reference = call.param("reference");
            JSONObject d = b.find("deposits", "ref", reference);
            if (d == null) {
                d = deposit(b, m, "paystack", call.param("amount"));
                d.put("ref", reference);
            }
            return settle(b, m, d);
        });
        Backend.Route offline = call -> {
            JSONObject m = call.member();
            JSONObject d = b.find("deposits", "deposit_id", call.param("deposit_id"));
            if (d == null || !mine(d, m) || !"offline".equals(d.getString("gateway"))) return Backend.status(false, "Deposit not found");
            if (!d.optString("transaction_id").isEmpty()) return Backend.status(false, "Payment proof already submitted");
            String transactionId = call.param("transaction_id");
            byte[] screenshot = call.files.get("screenshot");
            if (transactionId == null || transactionId.trim().isEmpty()) return Backend.status(false, "Transaction id is required");
            if (screenshot == null || screenshot.length == 0) return Backend.status(false, "Screenshot is required");
            d.put("transaction_id", transactionId.trim());
            d.put("screenshot", Base64.getEncoder().encodeToString(screenshot));
            return Backend.json("status", "true", "message", "Payment proof submitted. Status: Pending", "deposit_id", d.getString("deposit_id"));
        };
        b.route("offline_payment_submit", offline);
        b.route("offline_payment", offline);
        b.route("withdraw_method", call -> {
            JSONObject m = call.member();
            return Backend.json("withdraw_method", b.table("withdraw_methods"), "min_withdraw",
                    b.db.getJSONObject("wallet").getString("min_withdraw"), "wallet_balance", m.getString("wallet_balance"));
        });
        b.route("withdraw", call -> {
            JSONObject m = call.member();
            String method = call.param("withdraw_method"), account = call.param("pyatmnumber");
            double amount = number(call.param("amount")), min = number(b.db.getJSONObject("wallet").getString("min_withdraw"));
            if (b.find("withdraw_methods", "withdraw_method", method) == null) return Backend.status(false, "Select a withdraw method");
            if (account == null || account.trim().isEmpty()) return Backend.status(false, "Enter your " + method + " account");
            if (!(amount >= min)) return Backend.status(false, "Minimum withdraw amount is " + Backend.money(min));
            if (amount > m.optDouble("wallet_balance", 0)) return Backend.status(false, "Insufficient win money balance");
            // Withdrawals come from win money only: join money is kept aside while Backend.debit takes the amount.
            String join = m.getString("join_money");
            m.put("join_money", "0");
            b.debit(m, amount, "Withdraw to " + method + " " + account.trim());
            m.put("join_money", join);
            b.table("withdrawals").put(Backend.json("member_id", m.getString("member_id"), "amount", Backend.money(amount),
                    "account", account.trim()));
            return Backend.status(true, "Withdraw request sent successfully");
        });
    }

    /** Creates a pending deposit and answers what the route's listener reads from it. */
    private static JSONObject order(Backend b, Backend.Call call, String gateway) throws Exception {
        JSONObject m = member(b, call);
        double min = number(b.db.getJSONObject("wallet").getString("min_addmoney"));
        if (!(number(call.param("amount")) >= min)) {
            return Backend.status(false, "Minimum add money is " + Backend.money(min)).put("order_id", "");
        }
        JSONObject d = deposit(b, m, gateway, call.param("amount"));
        String orderId = d.getString("order_id");
        JSONObject answer = Backend.json("status", "true", "message", "Order created", "order_id", orderId, "deposit_id", d.getString("deposit_id"));
        switch (gateway) {
            case "payu":
                d.put("ref", "txn" + Backend.newToken().substring(0, 12));
                answer.put("transaction_id", d.getString("ref"));
                break;
            case "razorpay":
                JSONObject method = b.find("payment_methods", "payment_name", "Razorpay");
                answer.put("key_id", method.getString("key_id")).put("currency", method.getString("currency")).put("receipt", "rcpt_" + d.getString("deposit_id"));
                break;
            case "cashfree":
                answer.put("message", Backend.json("order_id", orderId, "session_id", "session_" + Backend.newToken()).toString());
                break;
            case "googlepay":
                d.put("ref", "T" + Backend.newToken().substring(0, 14).toUpperCase());
                answer.put("transection_no", d.getString("ref"));
                break;
            case "bep20":
            case "tron":
                d.put("ref", ("tron".equals(gateway) ? "T" : "0x") + Backend.newToken());
                answer.put("wallet_address", d.getString("ref"));
                break;
            default:
        }
        return answer;
    }

    /** Asks the payment service whether the deposit was paid; credits it once when it was. */
    private static JSONObject verify(Backend b, Backend.Call call, String gateway) throws Exception {
        JSONObject m = member(b, call);
        JSONObject d = null;
        for (String key : new String[]{"order_id", "deposit_id", "address"}) {
            String value = call.param(key);
            if (d == null && value != null && !value.isEmpty()) d = b.find("deposits", "address".equals(key) ? "ref" : key, value);
        }
        if (d == null || !mine(d, m) || !gateway.equals(d.getString("gateway"))) return Backend.status(false, "Deposit not found");
        return settle(b, m, d);
    }

    private static JSONObject settle(Backend b, JSONObject m, JSONObject d) throws Exception {
        if (!"paid".equals(d.getString("status"))) {
            if (!Gateways.isPaid(d.getString("gateway"), d.getString("ref"))) {
                d.put("status", "failed");
                return Backend.status(false, "Payment not completed");
            }
            d.put("status", "paid");
            b.credit(m, number(d.getString("amount")), false, "Add money via " + d.getString("gateway"));
        }
        return Backend.json("status", "true", "message", "Money added successfully", "deposit_id", d.getString("deposit_id"));
    }

    private static JSONObject deposit(Backend b, JSONObject m, String gateway, String amount) throws Exception {
        String orderId = "order_" + Backend.newToken().substring(0, 16);
        JSONObject d = Backend.json("deposit_id", b.nextId("deposits", "deposit_id"), "member_id", m.getString("member_id"),
                "gateway", gateway, "order_id", orderId, "ref", orderId, "amount", Backend.money(number(amount)), "status", "pending");
        b.table("deposits").put(d);
        return d;
    }

    /** The member of a Bearer token, or of the Basic user name and password some add-money requests send. */
    private static JSONObject member(Backend b, Backend.Call call) throws Exception {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return call.member();
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JSONObject m = b.find("members", "user_name", pair[0]);
        if (m == null || pair.length < 2 || !pair[1].equals(m.getString("password"))) throw new Backend.Failure(401, "Unauthorized");
        return m;
    }

    private static boolean mine(JSONObject row, JSONObject m) throws Exception {
        return m.getString("member_id").equals(row.optString("member_id"));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
