// Part of the stand-in for the app's own server (see Backend): tournaments: matches per game, details, positions, joining, player names, results.
package backend;

final class MatchApi {
    static void register(Backend b) {
    }
}
