/*
 * Loads and shows a single product. onCreate binds the image, name, price and description views to
 * public fields and sets back and buy to ProductClickListener kinds 0 and 1. It then queues a
 * product/ request for the id, and CallbackDispatcher kind 4 fills the views from the reply.
 * productId, productName and productPrice are left for other classes to set and read.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/** One product (the extra "id" from ProductActivity), shown by CallbackDispatcher type 4; buy opens the order screen. */
public class SingleProductActivity extends AppCompatActivity {
    public TextView actualPriceText;
    public static int classInit;
    public Context context;
    public TextView descriptionText;
    public String productId;
    public ImageView productImage;
    public String productName;
    public TextView productNameText;
    public String productPrice;
    public TextView sellingPriceText;
    public TextView shortDescriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_product);
        context = LocaleHelper.setLocale(this);
        productImage = findViewById(R.id.singleproductimage);
        productNameText = findViewById(R.id.singleproductname);
        actualPriceText = findViewById(R.id.singleproductactualprice);
        sellingPriceText = findViewById(R.id.singleproductsellingprice);
        shortDescriptionText = findViewById(R.id.singleproductshortdesc);
        descriptionText = findViewById(R.id.singleproductdesc);
        findViewById(R.id.singleproductback).setOnClickListener(new ProductClickListener(this, (byte) 0));
        findViewById(R.id.singleproductbuy).setOnClickListener(new ProductClickListener(this, (byte) 1));
        // The id extra is appended as it is, so without it the path ends in null.
        SingleProductHeadersRequest request = new SingleProductHeadersRequest(this, getString(R.string.api) + "product/" + getIntent().getStringExtra("id"),
                new CallbackDispatcher((byte) 4, this), new ErrorResponseHandler((byte) 4), new UserLocalStore(getApplicationContext()));
        // Caching is off, so each opening asks the server again instead of reusing a reply Volley
        // stored earlier.
        request.setShouldCache(false);
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
