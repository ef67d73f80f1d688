/*
 * Handles clicks on SingleProductActivity's views according to the action byte: 0 goes back, and
 * any other value opens ProductOrderActivity with the product id, name and selling price that the
 * activity stored from its product response.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

public final class ProductClickListener implements View.OnClickListener
{
    public final byte action;

    public final SingleProductActivity activity;

    public ProductClickListener(SingleProductActivity activity, byte action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                activity.onBackPressed();
                break;
            default:
                Intent intent = new Intent(activity.getApplicationContext(), ProductOrderActivity.class);
                intent.putExtra("id", activity.productId);
                intent.putExtra("name", activity.productName);
                intent.putExtra("price", activity.productPrice);
                activity.startActivity(intent);
                break;
        }
    }

}
