// Part of the stand-in for the app's own server (see Backend): Ludo challenges: lists, create, accept, cancel, room code, results, notifications, leaderboard.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class LudoApi {
    /** The winner takes both fees less this share. */
    static final double COMMISSION = 0.05;

    static void register(Backend b) {
        // Open challenges of the game, anyone's.
        b.route("live_challenge_list", call -> list(b, call, c -> "0".equals(c.getString("accept_status"))
                && "1".equals(c.getString("challenge_status"))));
        // The member's own challenges that are not finished, and the Ludo name they last used in the game.
        b.route("my_challenge_list", call -> list(b, call, c -> isSide(c, call.member()) && !"3".equals(c.getString("challenge_status")))
                .put("ludo_game_name", ludoName(b, call.member(), call.path[0])));
        b.route("challenge_result_list", call -> list(b, call, c -> isSide(c, call.member()) && "3".equals(c.getString("challenge_status"))));
        b.route("challenge_detail", call -> {
            JSONObject m = call.member(), c = challenge(b, call.path[0]);
            if (c == null || !isSide(c, m)) return Backend.status(false, "Challenge not found");
            return Backend.json("challenge_list", new JSONArray().put(row(b, c, m)));
        });
        b.route("create_challenge", call -> {
            JSONObject m = call.member(), game = b.find("games", "game_id", call.param("game_id"));
            double coin = number(call.param("coin"));
            if (game == null) return Backend.status(false, "Game not found");
            if (isBlank(call.param("ludo_king_username"))) return Backend.status(false, "Please enter username");
            if (coin <= 0) return Backend.status(false, "Please enter valid amount");
            boolean withPassword = "1".equals(call.param("with_password"));
            if (withPassword && isBlank(call.param("challenge_password"))) return Backend.status(false, "Please enter password");
            String id = b.nextId("ludo_challenges", "ludo_challenge_id");
            if (!b.debit(m, coin, "Ludo challenge LD" + id)) return Backend.status(false, "Insufficient balance");
            b.table("ludo_challenges").put(Backend.json("ludo_challenge_id", id, "auto_id", "LD" + id,
                    "game_id", game.getString("game_id"), "member_id", m.getString("member_id"), "accepted_member_id", "0",
                    "ludo_king_username", call.param("ludo_king_username"), "accepted_ludo_king_username", "",
                    "coin", Backend.money(coin), "winning_price", Backend.money(coin * 2 * (1 - COMMISSION)), "room_code", "",
                    "accept_status", "0", "challenge_status", "1", "canceled_by", "0", "winner_id", "0", "date_created", now(),
                    "added_result", "", "accepted_result", "", "with_password", withPassword ? "1" : "0",
                    "challenge_password", withPassword ? call.param("challenge_password") : "", "notification_status", "0"));
            return Backend.status(true, "Challenge created successfully");
        });
        b.route("accept_challenge", call -> {
            JSONObject m = call.member(), c = challenge(b, call.param("ludo_challenge_id"));
            if (c == null || !"1".equals(c.getString("challenge_status"))) return Backend.status(false, "Challenge is not available");
            if (!"0".equals(c.getString("accept_status"))) return Backend.status(false, "Challenge already accepted");
            if (c.getString("member_id").equals(m.getString("member_id"))) return Backend.status(false, "You can not accept your own challenge");
            if ("1".equals(c.getString("with_password")) && !c.getString("challenge_password").equals(call.param("challenge_password"))) {
                return Backend.status(false, "Wrong password");
            }
            if (isBlank(call.param("ludo_king_username"))) return Backend.status(false, "Please enter username");
            if (!b.debit(m, number(c.getString("coin")), "Ludo challenge " + c.getString("auto_id"))) {
                return Backend.status(false, "Insufficient balance");
            }
            c.put("accepted_member_id", m.getString("member_id")).put("accepted_ludo_king_username", call.param("ludo_king_username"))
                    .put("accept_status", "1");
            notify(b, c.getString("member_id"), m.getString("user_name") + " accepted your challenge " + c.getString("auto_id"));
            return Backend.status(true, "Challenge accepted successfully");
        });
        b.route("cancel_challenge", call -> {
            JSONObject m = call.member(), c = challenge(b, call.param("ludo_challenge_id"));
            if (c == null || !c.getString("member_id").equals(m.getString("member_id"))) return Backend.status(false, "You can not cancel this challenge");
            if (!"0".equals(c.getString("accept_status")) || !"1".equals(c.getString("challenge_status"))) {
                return Backend.status(false, "This challenge can not be canceled now");
            }
            c.put("challenge_status", "2").put("canceled_by", m.getString("member_id"));
            b.credit(m, number(c.getString("coin")), false, "Ludo challenge " + c.getString("auto_id") + " canceled");
            return Backend.status(true, "Challenge canceled successfully");
        });
        b.route("update_room_code", call -> {
            JSONObject m = call.member(), c = challenge(b, call.param("ludo_challenge_id"));
            if (c == null || !c.getString("member_id").equals(m.getString("member_id"))) return Backend.status(false, "Only the creator can update the room code");
            if (!"1".equals(c.getString("accept_status"))) return Backend.status(false, "Challenge not accepted yet");
            if (isBlank(call.param("room_code"))) return Backend.status(false, "Please enter room code");
            c.put("room_code", call.param("room_code"));
            notify(b, c.getString("accepted_member_id"), "Room code of " + c.getString("auto_id") + " is updated");
            return Backend.status(true, "Room code updated successfully");
        });
        b.route("challenge_result", call -> result(b, call));
        b.route("ludo_chat_notification", call -> {
            JSONObject m = call.member(), c = challenge(b, call.param("ludo_challenge_id"));
            if (c == null || !isSide(c, m)) throw new Backend.Failure(403, null, Backend.json("failure", "Challenge not found"));
            String to = opponent(c, m);
            if ("0".equals(to) || !to.equals(call.param("member_id"))) {
                throw new Backend.Failure(400, null, Backend.json("failure", "No opponent to notify"));
            }
            notify(b, to, m.getString("user_name") + " in " + c.getString("auto_id") + ": " + call.param("message"));
            return Backend.status(true, "Notification sent");
        });
        b.route("ludo_notifications", call -> {
            JSONArray all = b.table("ludo_notifications"), mine = new JSONArray();
            String me = call.member().getString("member_id");
            for (int i = all.length() - 1; i >= 0; i--) {
                if (me.equals(all.getJSONObject(i).getString("member_id"))) mine.put(all.getJSONObject(i));
            }
            return Backend.json("notifications", mine);
        });
        b.route("ludo_leaderboard", call -> {
            call.member();
            java.util.Map<String, JSONObject> wins = new java.util.LinkedHashMap<>();
            JSONArray all = b.table("ludo_challenges"), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (!"3".equals(c.getString("challenge_status"))) continue;
                JSONObject w = wins.get(c.getString("winner_id"));
                if (w == null) {
                    JSONObject m = b.find("members", "member_id", c.getString("winner_id"));
                    w = Backend.json("member_id", m.getString("member_id"), "user_name", m.getString("user_name"),
                            "first_name", m.getString("first_name"), "last_name", m.getString("last_name"), "total_win", 0, "total_winning", 0.0);
                    wins.put(c.getString("winner_id"), w);
                }
                w.put("total_win", w.getInt("total_win") + 1).put("total_winning", w.getDouble("total_winning") + number(c.getString("winning_price")));
            }
            java.util.List<JSONObject> sorted = new java.util.ArrayList<>(wins.values());
            sorted.sort((x, y) -> Double.compare(y.optDouble("total_winning"), x.optDouble("total_winning")));
            for (JSONObject w : sorted) list.put(w.put("total_winning", Backend.money(w.getDouble("total_winning"))));
            return Backend.json("list", list);
        });
    }

    /**
     * A side's result. Won needs a screenshot. Once both sides have reported, one "won" against one "lost"
     * settles the winning price to the winner; any other pair leaves the challenge under review (status 4).
     */
    private static JSONObject result(Backend b, Backend.Call call) throws Exception {
        JSONObject m = call.member(), c = challenge(b, call.param("ludo_challenge_id"));
        String result = call.param("result");
        if (c == null || !isSide(c, m)) return Backend.status(false, "Challenge not found");
        if (!"1".equals(c.getString("accept_status")) || !"1".equals(c.getString("challenge_status"))) {
            return Backend.status(false, "Result can not be updated now");
        }
        boolean creator = c.getString("member_id").equals(m.getString("member_id"));
        String field = creator ? "added_result" : "accepted_result";
        if (!c.getString(field).isEmpty()) return Backend.status(false, "You have already updated result");
        if (!"won".equals(result) && !"lost".equals(result) && !"error".equals(result)) return Backend.status(false, "Unknown result");
        if ("won".equals(result) && isBlank(call.param("result_image"))) return Backend.status(false, "Please upload screenshot");
        if ("error".equals(result) && isBlank(call.param("reason"))) return Backend.status(false, "Please select reason");
        c.put(field, result).put(field + "_reason", String.valueOf(call.param("reason")));
        String mine = c.getString("added_result"), theirs = c.getString("accepted_result");
        if (!mine.isEmpty() && !theirs.isEmpty()) {
            if ("won".equals(mine) && "lost".equals(theirs) || "lost".equals(mine) && "won".equals(theirs)) {
                String winner = "won".equals(mine) ? c.getString("member_id") : c.getString("accepted_member_id");
                c.put("winner_id", winner).put("challenge_status", "3");
                b.credit(b.find("members", "member_id", winner), number(c.getString("winning_price")), true, "Ludo challenge " + c.getString("auto_id") + " won");
                notify(b, winner, "You won " + c.getString("winning_price") + " coins in " + c.getString("auto_id"));
            } else {
                c.put("challenge_status", "4");
            }
        }
        return Backend.status(true, "Result updated successfully");
    }

    interface Filter {
        boolean keep(JSONObject challenge) throws Exception;
    }

    private static JSONObject list(Backend b, Backend.Call call, Filter filter) throws Exception {
        JSONObject m = call.member();
        JSONArray all = b.table("ludo_challenges"), out = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("game_id").equals(call.path[0]) && filter.keep(c)) out.put(row(b, c, m));
        }
        return Backend.json("challenge_list", out);
    }

    /** The challenge as the lists send it: with both members' names; the password only for its creator. */
    private static JSONObject row(Backend b, JSONObject c, JSONObject viewer) throws Exception {
        JSONObject r = new JSONObject(c.toString()), creator = b.find("members", "member_id", c.getString("member_id"));
        JSONObject acceptor = b.find("members", "member_id", c.getString("accepted_member_id"));
        JSONObject game = b.find("games", "game_id", c.getString("game_id"));
        r.put("first_name", creator.getString("first_name")).put("last_name", creator.getString("last_name"))
                .put("profile_image", creator.getString("profile_image")).put("player_id", creator.optString("player_id"))
                .put("accepted_member_name", acceptor == null ? "" : acceptor.getString("first_name") + " " + acceptor.getString("last_name"))
                .put("accepted_profile_image", acceptor == null ? "" : acceptor.getString("profile_image"))
                .put("accepted_player_id", acceptor == null ? "" : acceptor.optString("player_id"))
                .put("package_name", game.getString("package_name"));
        if (!c.getString("member_id").equals(viewer.getString("member_id"))) r.put("challenge_password", "");
        return r;
    }

    private static String ludoName(Backend b, JSONObject m, String gameId) throws Exception {
        JSONArray all = b.table("ludo_challenges");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (!c.getString("game_id").equals(gameId)) continue;
            if (c.getString("member_id").equals(m.getString("member_id"))) return c.getString("ludo_king_username");
            if (c.getString("accepted_member_id").equals(m.getString("member_id"))) return c.getString("accepted_ludo_king_username");
        }
        return "";
    }

    private static boolean isSide(JSONObject c, JSONObject m) throws Exception {
        String id = m.getString("member_id");
        return id.equals(c.getString("member_id")) || id.equals(c.getString("accepted_member_id"));
    }

    private static String opponent(JSONObject c, JSONObject m) throws Exception {
        return c.getString("member_id").equals(m.getString("member_id")) ? c.getString("accepted_member_id") : c.getString("member_id");
    }

    private static JSONObject challenge(Backend b, String id) {
        return b.find("ludo_challenges", "ludo_challenge_id", id);
    }

    private static void notify(Backend b, String memberId, String message) throws Exception {
        b.table("ludo_notifications").put(Backend.json("member_id", memberId, "message", message, "date_created", now()));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }
}
