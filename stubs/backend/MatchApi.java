// Part of the stand-in for the app's own server (see Backend): tournaments: matches per game, details, positions, joining, player names, results.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class MatchApi {
    static void register(Backend b) {
        b.route("upcoming_match", call -> list(b, call, "upcoming", "allplay_match"));
        b.route("ongoing_match", call -> list(b, call, "ongoing", "all_ongoing_match"));
        b.route("result_match", call -> list(b, call, "result", "all_game_result"));
        b.route("single_match", call -> {
            JSONObject m = call.member(), match = match(b, call.path[0]);
            JSONArray mine = joins(b, match.getString("m_id"), m.getString("member_id"));
            JSONObject row = row(b, match, m);
            row.put("member_id", m.getString("member_id"));
            if (mine.length() > 0) {
                row.put("room_id", match.getString("room_id")).put("room_password", match.getString("room_password"));
            }
            return Backend.json("match", row, "join_position", mine);
        });
        b.route("match_participate", call -> {
            call.member();
            return Backend.json("match_participate", joins(b, match(b, call.path[0]).getString("m_id"), null));
        });
        b.route("match_position", call -> {
            JSONObject m = call.member(), match = match(b, call.path[0]);
            String refusal = refusal(b, match);
            if (refusal != null) return Backend.status(false, refusal);
            JSONObject info = Backend.json("match_name", match.getString("match_name"), "m_id", match.getString("m_id"),
                    "entry_fee", match.getString("entry_fee"));
            return Backend.status(true, Backend.json("match", info.toString(), "result", joins(b, match.getString("m_id"), null),
                    "pubg_id", m.optString("pubg_id")).toString());
        });
        b.route("join_match", call -> {
            JSONObject m = call.member(), match = match(b, call.param("match_id"));
            String refusal = refusal(b, match);
            if (refusal != null) return Backend.status(false, refusal);
            JSONArray wanted = call.body.optJSONArray("teamposition");
            if (wanted == null || wanted.length() == 0) return Backend.status(false, "Select a position");
            int size = teamSize(match), total = match.getInt("number_of_position");
            JSONArray taken = joins(b, match.getString("m_id"), null);
            for (int i = 0; i < wanted.length(); i++) {
                JSONObject w = wanted.getJSONObject(i);
                int team = w.optInt("team"), position = w.optInt("position");
                if (team < 1 || position < 1 || position > size || (team - 1) * size + position > total) {
                    return Backend.status(false, "Invalid position");
                }
                if (w.optString("pubg_id").trim().isEmpty()) return Backend.status(false, "Player name required");
                for (int j = 0; j < taken.length(); j++) {
                    JSONObject t = taken.getJSONObject(j);
                    if (t.getInt("team") == team && t.getInt("position") == position) {
                        return Backend.status(false, "Team " + team + " position " + position + " is already taken");
                    }
                }
            }
            double fee = match.getDouble("entry_fee") * wanted.length();
            if (!b.debit(m, fee, "Joined " + match.getString("match_name"))) {
                return Backend.status(false, "Not enough balance to join. Please add money.");
            }
            for (int i = 0; i < wanted.length(); i++) {
                JSONObject w = wanted.getJSONObject(i);
                b.table("match_join_member").put(Backend.json("join_id", b.nextId("match_join_member", "join_id"),
                        "m_id", match.getString("m_id"), "member_id", m.getString("member_id"), "pubg_id", w.getString("pubg_id").trim(),
                        "team", String.valueOf(w.getInt("team")), "position", String.valueOf(w.getInt("position")),
                        "killed", "0", "total_win", "0"));
            }
            return Backend.status(true, "Joined successfully");
        });
        b.route("change_player_name", call -> {
            JSONObject m = call.member(), join = b.find("match_join_member", "join_id", call.param("join_id"));
            if (join == null || !join.getString("member_id").equals(m.getString("member_id"))) {
                return Backend.status(false, "Entry not found");
            }
            String name = String.valueOf(call.param("pubg_id")).trim();
            if (name.isEmpty() || "null".equals(name)) return Backend.status(false, "Player name required");
            join.put("pubg_id", name);
            return Backend.status(true, "Player name updated");
        });
        b.route("match_result", call -> {
            JSONObject m = call.member(), match = match(b, call.path[0]);
            JSONArray rows = joins(b, match.getString("m_id"), null);
            double won = 0;
            int killed = 0;
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                if (r.getString("member_id").equals(m.getString("member_id"))) {
                    won += r.getDouble("total_win");
                    killed += r.getInt("killed");
                }
            }
            return Backend.json("match", row(b, match, m), "match_result", rows,
                    "my_result", Backend.json("killed", String.valueOf(killed), "total_win", Backend.money(won)));
        });
    }

    /** The matches of a state: of the game in the path, or ("not") those the member joined. */
    private static JSONObject list(Backend b, Backend.Call call, String state, String key) throws Exception {
        JSONObject m = call.member();
        boolean mine = "not".equals(call.path[0]);
        JSONArray out = new JSONArray(), matches = b.table("matches");
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (!state.equals(match.getString("match_status"))) continue;
            if (mine ? joins(b, match.getString("m_id"), m.getString("member_id")).length() == 0
                    : !match.getString("game_id").equals(call.path[0])) continue;
            out.put(row(b, match, m));
        }
        return Backend.json(mine ? "my_match" : key, out);
    }

    /** A match as the lists and details read it: its public fields, game, players so far and the member's join state. */
    private static JSONObject row(Backend b, JSONObject match, JSONObject m) throws Exception {
        JSONObject row = new JSONObject(match.toString());
        row.remove("room_id");
        row.remove("room_password");
        JSONObject game = b.find("games", "game_id", match.getString("game_id"));
        row.put("game_name", game.getString("game_name")).put("package_name", game.getString("package_name"));
        row.put("no_of_player", String.valueOf(joins(b, match.getString("m_id"), null).length()));
        row.put("join_status", String.valueOf(joins(b, match.getString("m_id"), m.getString("member_id")).length() > 0));
        return row;
    }

    /** The joined positions of a match (of one member when memberId is given), with the players' user names. */
    private static JSONArray joins(Backend b, String mId, String memberId) throws Exception {
        JSONArray out = new JSONArray(), rows = b.table("match_join_member");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (!r.getString("m_id").equals(mId) || memberId != null && !r.getString("member_id").equals(memberId)) continue;
            out.put(new JSONObject(r.toString()).put("user_name", b.find("members", "member_id", r.getString("member_id")).getString("user_name")));
        }
        return out;
    }

    private static JSONObject match(Backend b, String mId) {
        JSONObject match = b.find("matches", "m_id", mId);
        if (match == null) throw new Backend.Failure(404, "Match not found");
        return match;
    }

    /** Why the match takes no more players, or null. */
    private static String refusal(Backend b, JSONObject match) throws Exception {
        if (!"upcoming".equals(match.getString("match_status"))) return "This match has already started";
        if (joins(b, match.getString("m_id"), null).length() >= match.getInt("number_of_position")) return "This match is full";
        return null;
    }

    static int teamSize(JSONObject match) {
        String type = match.optString("type");
        return "Squad".equalsIgnoreCase(type) ? 4 : "Duo".equalsIgnoreCase(type) ? 2 : 1;
    }
}
