// Part of the stand-in for the app's own server (see Backend): the home tabs and the information screens (games, earn, statistics, top players, leaderboard, announcements, about us, terms, support, how-to).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {
    static void register(Backend b) {
        b.route("all_game", call -> {
            call.member();
            return Backend.json("all_game", b.table("games"));
        });
        b.route("earn", call -> {
            JSONObject m = call.member();
            return Backend.json("web_config", b.db.getJSONObject("web_config"), "tot_referrals",
                    referrals(b, m.getString("member_id")));
        });
        b.route("me", call -> {
            JSONObject m = call.member();
            int matches = 0, kills = 0;
            double won = 0;
            for (JSONObject p : joined(b, m.getString("member_id"))) {
                matches++;
                kills += p.optInt("killed");
                won += p.optDouble("total_win", 0);
            }
            return Backend.json("member", AccountApi.publicMember(m), "web_config", b.db.getJSONObject("web_config"),
                    "tot_match_play", Backend.json("total_match", String.valueOf(matches)),
                    "tot_kill", Backend.json("total_kill", String.valueOf(kills)),
                    "tot_win", Backend.json("total_win", Backend.money(won)));
        });
        b.route("my_statistics", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject p : joined(b, call.member().getString("member_id"))) {
                JSONObject match = b.find("matches", "m_id", p.getString("m_id"));
                rows.put(Backend.json("match_name", match.getString("match_name"), "match_time", match.getString("match_time"),
                        "paid", match.getString("entry_fee"), "won", Backend.money(p.optDouble("total_win", 0))));
            }
            return Backend.json("my_statistics", rows);
        });
        b.route("top_players", call -> {
            call.member();
            JSONObject top = new JSONObject();
            JSONArray games = b.table("games");
            for (int g = 0; g < games.length(); g++) {
                JSONObject game = games.getJSONObject(g);
                List<JSONObject> players = new ArrayList<>();
                JSONArray members = b.table("members");
                for (int i = 0; i < members.length(); i++) {
                    JSONObject m = members.getJSONObject(i);
                    double won = 0;
                    for (JSONObject p : joined(b, m.getString("member_id"))) {
                        if (game.getString("game_id").equals(b.find("matches", "m_id", p.getString("m_id")).optString("game_id"))) {
                            won += p.optDouble("total_win", 0);
                        }
                    }
                    if (won > 0) players.add(Backend.json("user_name", m.getString("user_name"), "winning", won));
                }
                players.sort((x, y) -> Double.compare(y.optDouble("winning"), x.optDouble("winning")));
                JSONArray list = new JSONArray();
                for (JSONObject p : players) list.put(p.put("winning", Backend.money(p.getDouble("winning"))));
                top.put(game.getString("game_name"), list);
            }
            return Backend.json("game", games, "top_players", top.toString());
        });
        b.route("leader_board", call -> {
            call.member();
            List<JSONObject> rows = new ArrayList<>();
            JSONArray members = b.table("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject m = members.getJSONObject(i);
                int count = referrals(b, m.getString("member_id"));
                if (count > 0) rows.add(Backend.json("user_name", m.getString("user_name"), "tot_referral", String.valueOf(count)));
            }
            rows.sort((x, y) -> y.optInt("tot_referral") - x.optInt("tot_referral"));
            return Backend.json("leader_board", new JSONArray(rows));
        });
        b.route("announcement", call -> {
            call.member();
            return Backend.json("announcement", b.table("announcements"));
        });
        b.route("about_us", call -> {
            call.member();
            return Backend.json("about_us", Backend.json("aboutus", b.db.getJSONObject("pages").getString("aboutus")));
        });
        b.route("terms_conditions", call -> Backend.json("terms_conditions",
                Backend.json("terms_conditions", b.db.getJSONObject("pages").getString("terms_conditions"))));
        b.route("customer_support", call -> {
            call.member();
            return Backend.json("customer_support", b.db.getJSONObject("pages").getJSONObject("customer_support"));
        });
        b.route("youtube_link", call -> {
            call.member();
            return Backend.json("youtube_links", b.table("youtube_links"));
        });
    }

    /** The member's rows of match_join_member (one per joined match). */
    private static List<JSONObject> joined(Backend b, String memberId) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = b.table("match_join_member");
        for (int i = 0; i < all.length(); i++) {
            if (memberId.equals(all.getJSONObject(i).optString("member_id"))) rows.add(all.getJSONObject(i));
        }
        return rows;
    }

    /** How many members signed up with this member's referral. */
    private static int referrals(Backend b, String memberId) throws Exception {
        int count = 0;
        JSONArray members = b.table("members");
        for (int i = 0; i < members.length(); i++) {
            if (memberId.equals(members.getJSONObject(i).optString("referral_id"))) count++;
        }
        return count;
    }
}
