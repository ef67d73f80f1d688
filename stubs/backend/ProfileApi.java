// Part of the stand-in for the app's own server (see Backend): rewards, referrals, friends and the member's profile.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

final class ProfileApi {
    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "user_name", "mobile_no", "email_id", "dob", "gender", "country_code"};

    static void register(Backend b) {
        b.route("watch_earn", call -> watchState(b, call.member(), new JSONObject()));
        b.route("watch_earn_reward", call -> {
            JSONObject m = call.member();
            JSONObject config = b.db.getJSONObject("watch_earn");
            if (today(b, m).length() >= config.getInt("watch_limit")) {
                return watchState(b, m, Backend.status(false, "Daily watch limit reached"));
            }
            String reward = config.getString("reward");
            b.table("rewards").put(Backend.json("member_id", m.getString("member_id"), "reward", reward, "date", LocalDate.now().toString()));
            b.credit(m, Double.parseDouble(reward), true, "Watch and earn");
            return watchState(b, m, Backend.status(true, "You earned " + reward + " coins"));
        });
        b.route("my_rewards", call -> {
            JSONArray rows = rows(b, "rewards", "member_id", call.member().getString("member_id"));
            return Backend.json("total_rewards", rows.length(), "total_earning", sum(rows, "reward"), "watch_earn_data", rows);
        });
        b.route("my_referrals", call -> {
            String id = call.member().getString("member_id");
            JSONArray referred = new JSONArray();
            JSONArray members = rows(b, "members", "referral_id", id);
            for (int i = 0; i < members.length(); i++) referred.put(Backend.json("user_name", members.getJSONObject(i).getString("user_name")));
            JSONArray bonuses = rows(b, "transactions", "member_id", id), earned = new JSONArray();
            for (int i = 0; i < bonuses.length(); i++) {
                if ("Referral bonus".equals(bonuses.getJSONObject(i).optString("note"))) earned.put(bonuses.get(i));
            }
            return Backend.json("tot_referrals", Backend.json("total_ref", referred.length()),
                    "tot_earnings", Backend.json("total_earning", sum(earned, "amount")), "my_referrals", referred);
        });
        b.route("friends", call -> {
            String id = call.member().getString("member_id");
            JSONArray list = new JSONArray();
            JSONArray members = b.table("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject other = members.getJSONObject(i);
                if (other.getString("member_id").equals(id)) continue;
                list.put(Backend.json("member_id", other.getString("member_id"), "user_name", other.getString("user_name"),
                        "is_friend", friendship(b, id, other.getString("member_id")) >= 0 ? "1" : "0"));
            }
            return Backend.json("member_list", list);
        });
        b.route("friend", call -> {
            String id = call.member().getString("member_id");
            JSONObject other = b.find("members", "member_id", call.path.length > 0 ? call.path[0] : null);
            if (other == null || other.getString("member_id").equals(id)) throw new Backend.Failure(404, "Member not found");
            int at = friendship(b, id, other.getString("member_id"));
            if (at >= 0) {
                b.table("friends").remove(at);
                return Backend.status(true, other.getString("user_name") + " removed from friends");
            }
            b.table("friends").put(Backend.json("member_id", id, "friend_id", other.getString("member_id")));
            return Backend.status(true, other.getString("user_name") + " added to friends");
        });
        b.route("all_country", call -> Backend.json("all_country", b.table("countries")));
        b.route("my_profile", call -> Backend.json("my_profile", AccountApi.publicMember(call.member())));
        b.route("update_myprofile", call -> {
            JSONObject m = call.member();
            if ("reset".equals(call.param("submit"))) {
                if (!m.getString("password").equals(call.param("oldpass"))) return Backend.status(false, "Old password is wrong");
                String pass = call.param("newpass");
                if (pass == null || pass.isEmpty() || !pass.equals(call.param("confpass"))) {
                    return Backend.status(false, "New password and confirm password do not match");
                }
                m.put("password", pass);
                return Backend.status(true, "Password changed successfully");
            }
            if (taken(b, "user_name", call.param("user_name"), m)) return Backend.status(false, "User name already exists");
            if (taken(b, "mobile_no", call.param("mobile_no"), m)) return Backend.status(false, "Mobile number already registered");
            for (String field : PROFILE_FIELDS) {
                if (call.param(field) != null) m.put(field, call.param(field));
            }
            byte[] image = call.files.get("profile_image");
            if (image != null) {
                Path file = Files.createTempFile("profile_" + m.getString("member_id"), ".jpg");
                file.toFile().deleteOnExit();
                m.put("profile_image", Files.write(file, image).toUri().toString());
            }
            return Backend.status(true, "Profile updated successfully");
        });
        // The app sends this one without a token: the member is the one named in the body.
        b.route("check_mobile", call -> taken(b, "mobile_no", call.param("mobile_no"), b.find("members", "member_id", call.param("member_id")))
                ? Backend.status(false, "Mobile number already registered") : Backend.status(true, "Mobile number is available"));
    }

    /** Today's rewards of the member. */
    private static JSONArray today(Backend b, JSONObject m) throws Exception {
        JSONArray today = new JSONArray();
        JSONArray rows = rows(b, "rewards", "member_id", m.getString("member_id"));
        for (int i = 0; i < rows.length(); i++) {
            if (LocalDate.now().toString().equals(rows.getJSONObject(i).getString("date"))) today.put(rows.get(i));
        }
        return today;
    }

    private static JSONObject watchState(Backend b, JSONObject m, JSONObject answer) throws Exception {
        return answer.put("watch_count", today(b, m).length()).put("watch_limit", b.db.getJSONObject("watch_earn").getInt("watch_limit"));
    }

    private static JSONArray rows(Backend b, String table, String field, String value) {
        JSONArray all = b.table(table), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (value != null && value.equals(all.optJSONObject(i).optString(field))) rows.put(all.opt(i));
        }
        return rows;
    }

    /** The total of a field over the rows, or null when there are none (as a database sum gives). */
    private static Object sum(JSONArray rows, String field) {
        double total = 0;
        for (int i = 0; i < rows.length(); i++) total += rows.optJSONObject(i).optDouble(field, 0);
        return rows.length() == 0 ? JSONObject.NULL : Backend.money(total);
    }

    /** The index of the friendship row from member to friend, or -1. */
    private static int friendship(Backend b, String member, String friend) {
        JSONArray rows = b.table("friends");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (member.equals(row.optString("member_id")) && friend.equals(row.optString("friend_id"))) return i;
        }
        return -1;
    }

    /** Whether another member than m already has this value. */
    private static boolean taken(Backend b, String field, String value, JSONObject m) {
        JSONObject other = b.find("members", field, value);
        return other != null && other != m;
    }
}
