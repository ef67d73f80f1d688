/*
 * Robolectric tests for the shop flow: the product list leads to one product, which leads to the
 * order form, then the success screen and the member's order history. Navigation is checked by
 * taking the next started intent and building the following activity from it, so extras pass
 * between screens as they would in the app. The order test also checks how the price is taken from
 * the wallet. Member 1 holds 50 join money and 100 win money, and join money is spent first.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.MyOrderActivity;
import com.di.battlemaniaV5.ui.activities.ProductActivity;
import com.di.battlemaniaV5.ui.activities.ProductOrderActivity;
import com.di.battlemaniaV5.ui.activities.SingleProductActivity;
import com.di.battlemaniaV5.ui.activities.SuccessOrderActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Products, one product, ordering with a shipping address, and my orders. */
public class ShopTest extends BackendTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productsOpenOneProductWhichOpensTheOrder() throws Exception {
        signIn("player1");
        ProductActivity shop = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // The list fills in after the server reply, so the test waits for both products before
        // reading the first row.
        idleMainUntil(() -> shop.productList.getChildCount() == 2);
        View row = shop.productList.getChildAt(0);
        assertEquals("Gaming Headset", text(row, R.id.productrowname));
        assertEquals("₹120", text(row, R.id.productrowprice));
        row.performClick();

        // The product screen is built from the intent the row click started. This proves the row
        // passes whatever the product screen needs to load that product.
        SingleProductActivity product = Robolectric.buildActivity(SingleProductActivity.class, nextStarted(shop)).setup().get();
        idleMainUntil(() -> "Gaming Headset".equals(product.productNameText.getText().toString()));
        assertEquals("150", product.actualPriceText.getText().toString());
        // The actual price of 150 is drawn struck through, next to the selling price of 120.
        assertTrue((product.actualPriceText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("120", product.sellingPriceText.getText().toString());
        assertEquals("Soft cushions and a detachable mic.", product.descriptionText.getText().toString().trim());

        product.findViewById(R.id.singleproductbuy).performClick();
        Intent order = nextStarted(product);
        assertEquals(ProductOrderActivity.class.getName(), order.getComponent().getClassName());
        // The buy button passes id, name and selling price as string extras, which is the form the
        // order screen reads them in.
        assertEquals("1", order.getStringExtra("id"));
        assertEquals("Gaming Headset", order.getStringExtra("name"));
        assertEquals("120", order.getStringExtra("price"));
        product.findViewById(R.id.singleproductback).performClick();
        assertTrue(product.isFinishing());
    }

    @Test
    public void orderChecksTheFormTakesThePriceAndShowsInMyOrders() throws Exception {
        signIn("player1");
        // These extras match what the product screen sends, so the order form can be opened here
        // without going through the shop.
        Intent extras = new Intent().putExtra("id", "1").putExtra("name", "Gaming Headset").putExtra("price", "120");
        ProductOrderActivity order = Robolectric.buildActivity(ProductOrderActivity.class, extras).setup().get();
        // The balance text ending in 150 is join money 50 plus win money 100. It also tells the
        // test the wallet has loaded.
        idleMainUntil(() -> order.balanceText.getText().toString().endsWith(" 150"));
        View place = order.findViewById(R.id.placeorder);
        // An empty name and an empty address are each rejected locally with a toast before any
        // request. This is why those two clicks need no wait.
        place.performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        order.nameEditText.setText("Asha Rao");
        place.performClick();
        assertEquals("Please enter your address", ShadowToast.getTextOfLatestToast());
        order.addressEditText.setText("12 Lake Road");
        place.performClick();
        idleMainUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(SuccessOrderActivity.class.getName(), nextStarted(order).getComponent().getClassName());
        JSONObject member = backend.find("members", "member_id", "1");
        // The price of 120 is taken from join money first, 50 down to 0, and the remaining 70 from
        // win money, which leaves 30.
        assertEquals("0", member.getString("join_money"));
        assertEquals("30", member.getString("wallet_balance"));
        assertEquals("Asha Rao", backend.table("orders").getJSONObject(0).getJSONObject("shipping_address").getString("name"));

        SuccessOrderActivity success = Robolectric.buildActivity(SuccessOrderActivity.class).setup().get();
        assertEquals("Order placed successfully", text(success.getWindow().getDecorView(), R.id.ordersucessfulytitleid));
        success.findViewById(R.id.ordersuccesshome).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(success).getComponent().getClassName());

        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        idleMainUntil(() -> mine.orderList.getChildCount() == 1);
        String row = ((TextView) mine.orderList.getChildAt(0)).getText().toString();
        // The order row starts with the order number, product and price on one line, then the
        // status. It ends with the shipping name and address.
        assertTrue(row, row.startsWith("#1 Gaming Headset  ₹120\nPending") && row.endsWith("Asha Rao, 12 Lake Road"));

        // Pressing place again with only 30 left is refused by the server. No second order is
        // recorded and no screen is started.
        place.performClick();
        idleMainUntil(() -> "Your balance is not enough".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.table("orders").length());
        assertEquals(null, nextStarted(order));
    }
}
