// Part of the stand-in for the app's own server (see Backend): lotteries and the shop: lottery lists and registration, products and orders.
package backend;

final class ShopApi {
    static void register(Backend b) {
    }
}
