// Part of the stand-in for the app's own server (see Backend): lotteries and the shop: lottery lists and registration, products and orders.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopApi {
    static void register(Backend b) {
        // lottery/ongoing and lottery/result: the lotteries of that state, each with the member's join_status.
        b.route("lottery", call -> {
            JSONObject m = call.member();
            String state = call.path.length > 0 ? call.path[0] : "ongoing";
            JSONArray list = new JSONArray();
            JSONArray all = b.table("lotteries");
            for (int i = 0; i < all.length(); i++) {
                JSONObject l = new JSONObject(all.getJSONObject(i).toString());
                if (!state.equals(l.getString("status"))) continue;
                l.put("join_status", String.valueOf(joined(b, l.getString("lottery_id"), m.getString("member_id"))));
                list.put(l);
            }
            return Backend.json(state, list);
        });
        b.route("lottery_register", call -> {
            JSONObject m = call.member();
            JSONObject l = b.find("lotteries", "lottery_id", call.param("lottery_id"));
            if (l == null || !"ongoing".equals(l.getString("status"))) return Backend.status(false, "This lottery is closed");
            if (joined(b, l.getString("lottery_id"), m.getString("member_id"))) return Backend.status(false, "You have already registered");
            if (!b.debit(m, l.getDouble("lottery_fees"), "Lottery #" + l.getString("lottery_id") + " fee")) {
                return Backend.status(false, "Your balance is not enough");
            }
            b.table("lottery_members").put(Backend.json("lottery_id", l.getString("lottery_id"), "member_id", m.getString("member_id")));
            return Backend.status(true, "Registered successfully");
        });
        // product: the list; product/{id}: one product.
        b.route("product", call -> {
            call.member();
            if (call.path.length == 0) return Backend.json("product", b.table("products"));
            JSONObject p = b.find("products", "product_id", call.path[0]);
            if (p == null) throw new Backend.Failure(404, "Product not found");
            return Backend.json("product", p);
        });
        b.route("product_order", call -> {
            JSONObject m = call.member();
            JSONObject p = b.find("products", "product_id", call.param("product_id"));
            JSONObject address = call.body.optJSONObject("shipping_address");
            if (p == null) return Backend.status(false, "Product not found");
            if (address == null || address.optString("name").isEmpty() || address.optString("address").isEmpty()) {
                return Backend.status(false, "Shipping name and address are required");
            }
            if (!b.debit(m, p.getDouble("product_selling_price"), "Order: " + p.getString("product_name"))) {
                return Backend.status(false, "Your balance is not enough");
            }
            b.table("orders").put(Backend.json("order_id", b.nextId("orders", "order_id"), "member_id", m.getString("member_id"),
                    "product_name", p.getString("product_name"),
                    "product_price", p.getString("product_selling_price"), "shipping_address", address, "order_status", "Pending",
                    "created_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date())));
            return Backend.status(true, "Order placed successfully");
        });
        b.route("my_orders", call -> {
            String id = call.member().getString("member_id");
            JSONArray mine = new JSONArray();
            JSONArray all = b.table("orders");
            for (int i = 0; i < all.length(); i++) {
                if (id.equals(all.getJSONObject(i).getString("member_id"))) mine.put(all.getJSONObject(i));
            }
            return Backend.json("my_orders", mine);
        });
    }

    private static boolean joined(Backend b, String lotteryId, String memberId) throws org.json.JSONException {
        JSONArray rows = b.table("lottery_members");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (lotteryId.equals(r.getString("lottery_id")) && memberId.equals(r.getString("member_id"))) return true;
        }
        return false;
    }
}
