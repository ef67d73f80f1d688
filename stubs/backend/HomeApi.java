// Part of the stand-in for the app's own server (see Backend): the home tabs and the information screens (games, earn, statistics, top players, leaderboard, announcements, about us, terms, support, how-to).
package backend;

final class HomeApi {
    static void register(Backend b) {
    }
}
