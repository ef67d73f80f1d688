/*
 * Lists the member's orders as one text view per order. onCreate shows the loading dialog and
 * queues an uncached AuthorizedRequest for my_orders. The reply array reaches
 * JSON_PARSE_DATA_AFTER_WEBCALL, which clears the container and adds a row for each order. The
 * currency label comes from locale-adjusted resources.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONObject;

/** The member's orders (androidx.browser.trusted.a kind 23), opened from Me. */
public class MyOrderActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public LinearLayout orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        orderList = findViewById(R.id.orderlist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        AuthorizedRequest request = new AuthorizedRequest(getString(R.string.api) + "my_orders",
                new androidx.browser.trusted.a((byte) 23, this), new ErrorResponseHandler((byte) 23), new UserLocalStore(getApplicationContext()));
        // Caching is off, so every opening fetches the current orders rather than a stored reply.
        request.setShouldCache(false);
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray orders) {
        String rs = LocaleHelper.setLocale(this).getResources().getString(R.string.Rs);
        // Clearing first means a repeat call replaces the rows instead of adding to them.
        orderList.removeAllViews();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.optJSONObject(i);
            JSONObject address = order.optJSONObject("shipping_address");
            TextView row = new TextView(this);
            // setPadding takes raw pixels, not dp.
            row.setPadding(24, 16, 24, 16);
            // Order 7 for product Cap at price 99 gives #7 Cap, two spaces, then the Rs label and
            // 99, with status and created date on line two. The name and address line is added
            // only when shipping_address is an object.
            row.setText("#" + order.optString("order_id") + " " + order.optString("product_name") + "  " + rs + order.optString("product_price")
                    + "\n" + order.optString("order_status") + " · " + order.optString("created_date")
                    + (address == null ? "" : "\n" + address.optString("name") + ", " + address.optString("address")));
            orderList.addView(row);
        }
    }
}
