/*
 * Opens SingleProductActivity for one product when its row is clicked, passing the product's id in
 * the "id" extra.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

/** A product row of the shop opens that product. */
public final class ProductRowClickListener implements View.OnClickListener {
    public final ProductActivity activity;
    public final String productId;

    public ProductRowClickListener(ProductActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // The application context only names the target class; the activity starts the Intent
        // itself, so no new-task flag is needed.
        activity.startActivity(new Intent(activity.getApplicationContext(), SingleProductActivity.class).putExtra("id", productId));
    }
}
