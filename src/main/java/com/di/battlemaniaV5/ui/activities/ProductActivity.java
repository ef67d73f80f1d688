/*
 * Shop listing. onCreate shows the loading dialog and sends an uncached request to the product
 * endpoint. JSON_PARSE_DATA_AFTER_WEBCALL rebuilds productList from the returned array, one
 * inflated row per product with image, name and price. Each row opens its product through
 * ProductRowClickListener, given the product_id.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/** The shop: the products (androidx.browser.trusted.a kind 27); a row opens the product. */
public class ProductActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;
    public LinearLayout productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // The localized context is kept because each row's currency label is read through it.
        context = LocaleHelper.setLocale(this);
        productList = findViewById(R.id.productlist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ProductRequest request = new ProductRequest(this, getString(R.string.api) + "product",
                new androidx.browser.trusted.a((byte) 27, this), new LoggingErrorListener((byte) 27));
        // Caching is off, so every opening of the shop fetches the current list.
        request.setShouldCache(false);
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray products) {
        // The list is cleared first, so a second delivery replaces rows rather than duplicating
        // them.
        productList.removeAllViews();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            View row = getLayoutInflater().inflate(R.layout.product_row, productList, false);
            ImageView image = row.findViewById(R.id.productrowimage);
            // A missing or empty product_image shows the bundled logo directly instead of asking
            // Picasso to load an empty path.
            if (product.optString("product_image").isEmpty()) {
                image.setImageResource(R.drawable.battlemanialogo);
            } else {
                // fit waits until the ImageView has been measured and scales the image to it, with
                // the logo shown while loading.
                Picasso.get().load(product.optString("product_image")).placeholder(R.drawable.battlemanialogo).fit().into(image);
            }
            ((TextView) row.findViewById(R.id.productrowname)).setText(product.optString("product_name"));
            ((TextView) row.findViewById(R.id.productrowprice)).setText(context.getResources().getString(R.string.Rs) + product.optString("product_selling_price"));
            // The id is read with optString, so a product without one gives the listener an empty
            // string.
            row.setOnClickListener(new ProductRowClickListener(this, product.optString("product_id")));
            productList.addView(row);
        }
    }
}
