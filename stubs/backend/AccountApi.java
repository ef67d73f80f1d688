// Part of the stand-in for the app's own server (see Backend): members, sign-in and the
// member summary that several screens read.
package backend;

import org.json.JSONObject;

final class AccountApi {
    static void register(Backend b) {
        b.route("language", call -> Backend.json("supported_language", b.db.getJSONObject("languages"),
                "rtl_supported_language", b.db.getJSONObject("rtl_languages")));
        b.route("login", call -> {
            JSONObject m = b.find("members", "user_name", call.param("user_name"));
            if (m == null || !m.getString("password").equals(call.param("password"))) {
                return Backend.status(false, "Wrong username or password");
            }
            if ("0".equals(m.getString("member_status"))) {
                return Backend.status(false, "Your account is blocked by admin");
            }
            m.put("api_token", Backend.newToken());
            return Backend.status(true, publicMember(m));
        });
        b.route("dashboard", call -> {
            JSONObject m = call.member();
            return Backend.json("member", publicMember(m), "web_config", b.db.getJSONObject("web_config"));
        });
    }

    /** The member as the app reads it: everything but the password. */
    static JSONObject publicMember(JSONObject m) throws Exception {
        JSONObject copy = new JSONObject(m.toString());
        copy.remove("password");
        return copy;
    }
}
