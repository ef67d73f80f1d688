// Part of the stand-in for the app's own server (see Backend): the wallet: balances, transactions, payment methods, deposits by each route, withdrawals.
package backend;

final class WalletApi {
    static void register(Backend b) {
    }
}
