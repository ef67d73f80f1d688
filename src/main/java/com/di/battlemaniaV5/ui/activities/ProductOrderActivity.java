/*
 * Order screen for one product. onCreate puts the product extras into the title, binds the
 * shipping form and wires the back and place-order buttons. It then requests the dashboard
 * endpoint without caching, so the current balance can fill balanceText. The queue, the user and
 * the form fields stay public on the activity, where the listeners it creates with this can reach
 * them.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/**
 * Buying one product (extras id, name, price from SingleProductActivity): the balance
 * (androidx.browser.trusted.a kind 28) and the shipping form that PlaceOrderClickListener sends.
 */
public class ProductOrderActivity extends AppCompatActivity {
    public EditText addInfoEditText;
    public EditText addressEditText;
    public TextView balanceText;
    public LoadingDialog loadingDialog;
    public EditText nameEditText;
    public String productId;
    public RequestQueue requestQueue;
    public Resources resources;
    public CurrentUser user;
    public UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);
        resources = LocaleHelper.setLocale(this).getResources();
        userLocalStore = new UserLocalStore(getApplicationContext());
        // The user is read once here, so a later login change is not reflected in this field.
        user = userLocalStore.getLoggedInUser();
        loadingDialog = new LoadingDialog(this);
        // Only the id is kept. Name and price go only into the title: name "Cap" with price "150"
        // shows "Cap", then on the next line the pay label, a space, the currency label and "150".
        productId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.productordertitle)).setText(getIntent().getStringExtra("name") + "\n"
                + resources.getString(R.string.you_will_pay_) + " " + resources.getString(R.string.Rs) + getIntent().getStringExtra("price"));
        balanceText = findViewById(R.id.productorderbalance);
        nameEditText = findViewById(R.id.ordername);
        addressEditText = findViewById(R.id.orderaddress);
        addInfoEditText = findViewById(R.id.orderaddinfo);
        findViewById(R.id.productorderback).setOnClickListener(new ProductOrderBackListener(this, (byte) 0));
        findViewById(R.id.placeorder).setOnClickListener(new PlaceOrderClickListener(this));
        // The dialog is shown before the queue is created and the request is added.
        loadingDialog.show();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        ProductOrderRequest request = new ProductOrderRequest(this, resources.getString(R.string.api) + "dashboard",
                new androidx.browser.trusted.a((byte) 28, this), new LoggingErrorListener((byte) 28));
        // Caching is off, so the balance is always fetched fresh.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * The same dot test as the wallet: "99.00" gives true and "99" gives false.
     */
    public boolean isDecimal(String value) {
        return value.contains(".");
    }
}
