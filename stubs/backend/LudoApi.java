// Part of the stand-in for the app's own server (see Backend): Ludo challenges: lists, create, accept, cancel, room code, results, notifications, leaderboard.
package backend;

final class LudoApi {
    static void register(Backend b) {
    }
}
