/*
 * Fills the amount and order-id texts inside a checkout toolbar. The constructor looks up both
 * text views in the toolbar once. setOrderDetails then formats them from the orderCurrency,
 * orderAmount and orderId extras, using the toolbar's context for the string resources.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorlera.cashfreesdk.R;

public class ToolbarHelper {
    public final Toolbar toolbar;
    public final TextView amountText;
    public final TextView orderIdText;

    public ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The toolbar must already hold views with both ids, because setOrderDetails writes to
        // both fields.
        amountText = toolbar.findViewById(R.id.amountTV);
        orderIdText = toolbar.findViewById(R.id.orderIdTV);
    }

    public void setOrderDetails(Bundle extras) {
        Context context = toolbar.getContext();
        // When the extras hold no orderCurrency, the amount is shown in INR.
        amountText.setText(context.getString(R.string.cf_order_amount, extras.getString("orderCurrency", "INR"), extras.getString("orderAmount")));
        orderIdText.setText(context.getString(R.string.cf_order_id, extras.getString("orderId")));
    }
}
