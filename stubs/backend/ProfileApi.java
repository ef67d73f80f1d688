// Part of the stand-in for the app's own server (see Backend): rewards, referrals, friends and the member's profile.
package backend;

final class ProfileApi {
    static void register(Backend b) {
    }
}
