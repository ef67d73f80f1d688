// Part of the stand-in for the app's own server (see Backend): members, sign-in (password or
// Google), registration, forgot password, the app's latest version and the member summary that
// several screens read.
package backend;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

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
        b.route("google_login", call -> {
            String email = call.param("email_id");
            if (email == null || email.isEmpty()) return Backend.status(false, "Google account has no email");
            JSONObject m = b.find("members", "email_id", email);
            boolean created = m == null;
            if (created) {
                String base = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')), name = base;
                for (int i = 1; b.find("members", "user_name", name) != null; i++) name = base + i;
                m = newMember(b, name, "", email, "", "", optional(call, "first_name"), optional(call, "last_name"), "");
            } else if ("0".equals(m.getString("member_status"))) {
                return Backend.status(false, "Your account is blocked by admin");
            }
            m.put("api_token", Backend.newToken());
            JSONObject answer = publicMember(m);
            answer.put("new_user", created ? "1" : "0");
            return Backend.status(true, answer);
        });
        b.route("update_mobile", call -> {
            JSONObject m = b.find("members", "member_id", call.param("member_id"));
            if (m == null || !m.getString("api_token").equals(call.param("api_token"))) return Backend.status(false, "Unauthorized");
            JSONObject other = b.find("members", "mobile_no", call.param("mobile_no"));
            if (other != null && other != m) return Backend.status(false, "Mobile number already registered");
            m.put("mobile_no", call.param("mobile_no"));
            m.put("country_code", call.param("country_code"));
            return Backend.status(true, "Mobile number updated");
        });
        b.route("check_member", call -> {
            String taken = taken(b, call);
            return taken == null ? Backend.status(true, "OK") : Backend.status(false, taken);
        });
        b.route("register", call -> {
            String taken = taken(b, call);
            if (taken == null && optional(call, "password").isEmpty()) taken = "Password required";
            if (taken != null) return Backend.status(false, taken);
            JSONObject referrer = b.find("members", "user_name", call.param("promo_code"));
            JSONObject m = newMember(b, call.param("user_name"), call.param("password"), call.param("email_id"),
                    call.param("mobile_no"), optional(call, "country_code"), optional(call, "first_name"),
                    optional(call, "last_name"), referrer == null ? "" : referrer.getString("member_id"));
            m.put("player_id", optional(call, "player_id"));
            return Backend.json("status", "true", "message", "Registration successful", "member_id", m.getString("member_id"),
                    "api_token", m.getString("api_token"));
        });
        b.route("sendOTP", call -> {
            String key = optional(call, "email_mobile");
            JSONObject m = key.isEmpty() ? null : b.find("members", "email_id", key);
            if (m == null && !key.isEmpty()) m = b.find("members", "mobile_no", key);
            if (m == null) return Backend.status(false, "Email or mobile number not registered");
            String otp = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            m.put("reset_otp", otp);
            return Backend.json("status", "true", "message", "OTP sent successfully", "member_id", m.getString("member_id"));
        });
        b.route("new_password", call -> {
            JSONObject m = b.find("members", "member_id", call.param("member_id"));
            if (m == null || m.optString("reset_otp").isEmpty() || !m.optString("reset_otp").equals(call.param("otp"))) {
                return Backend.status(false, "Wrong OTP");
            }
            if (optional(call, "password").isEmpty()) return Backend.status(false, "Password required");
            m.put("password", call.param("password"));
            m.remove("reset_otp");
            return Backend.status(true, "Password changed successfully");
        });
        b.route("version", call -> b.db.getJSONObject("app_version"));
        b.route("dashboard", call -> {
            JSONObject m = call.member();
            return Backend.json("member", publicMember(m), "web_config", b.db.getJSONObject("web_config"));
        });
    }

    private static String optional(Backend.Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value.trim();
    }

    /** Why a registration with these fields is refused (a taken name, email or mobile, an unknown promo code), or null. */
    private static String taken(Backend b, Backend.Call call) {
        if (optional(call, "user_name").isEmpty()) return "User name required";
        if (b.find("members", "user_name", call.param("user_name")) != null) return "User name already exists";
        if (!optional(call, "email_id").isEmpty() && b.find("members", "email_id", call.param("email_id")) != null) {
            return "Email already registered";
        }
        if (b.find("members", "mobile_no", call.param("mobile_no")) != null) return "Mobile number already registered";
        if (!optional(call, "promo_code").isEmpty() && b.find("members", "user_name", call.param("promo_code")) == null) {
            return "Invalid promo code";
        }
        return null;
    }

    private static JSONObject newMember(Backend b, String userName, String password, String email, String mobile, String countryCode,
                                        String firstName, String lastName, String referralId) throws Exception {
        JSONObject m = Backend.json("member_id", b.nextId("members", "member_id"), "user_name", userName, "password", password,
                "email_id", email, "mobile_no", mobile, "country_code", countryCode, "first_name", firstName, "last_name", lastName,
                "dob", "", "gender", "-1", "profile_image", "", "wallet_balance", "0", "join_money", "0", "member_status", "1",
                "api_token", Backend.newToken(), "referral_id", referralId);
        b.table("members").put(m);
        return m;
    }

    /** The member as the app reads it: everything but the password. */
    static JSONObject publicMember(JSONObject m) throws Exception {
        JSONObject copy = new JSONObject(m.toString());
        copy.remove("password");
        copy.remove("reset_otp");
        return copy;
    }
}
