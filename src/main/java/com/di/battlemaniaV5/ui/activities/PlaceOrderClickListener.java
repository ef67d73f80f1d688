/*
 * Handles the place-order button. It checks that the trimmed name and address are non-empty and
 * toasts a prompt for whichever is missing. It then shows the loading dialog and posts an order
 * JSON containing the product id, member id and a nested shipping object. The request is a
 * LoggedInUserRequest on the activity's queue, with success handled by an
 * androidx.browser.trusted.a created with code 29 and errors by an ErrorResponseHandler of type
 * 21.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceOrderClickListener implements View.OnClickListener
{
    public final ProductOrderActivity activity;

    public PlaceOrderClickListener(final ProductOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final ProductOrderActivity activity = this.activity;
        final String name = activity.nameEditText.getText().toString().trim();

        // Input is trimmed first, so a whitespace-only name such as "  " becomes "" and is
        // rejected before the dialog appears.
        if(TextUtils.equals(name, ""))
        {
            Toast.makeText(activity, activity.resources
                    .getString(R.string.please_enter_your_name), Toast.LENGTH_SHORT).show();
            return;
        }

        final String address;
        address = activity.addressEditText.getText().toString().trim();

        if(TextUtils.equals(address, ""))
        {
            Toast.makeText(activity, activity.resources
                    .getString(R.string.please_enter_your_address), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown only after both checks pass, so a rejected click leaves the screen
        // untouched.
        activity.loadingDialog.show();

        // Each click uses the activity's request queue.
        final RequestQueue queue = activity.requestQueue;
        final StringBuilder builder = ApiHelper.newUrlBuilder(queue);
        final Resources resources = activity.resources;
        final String url = ApiHelper.appendResourceString(resources, R.string.api, builder, "product_order");
        final UserLocalStore store = new UserLocalStore(activity.getApplicationContext());
        final JSONObject shipping = new JSONObject();
        final JSONObject order = new JSONObject();

        try
        {
            // The fields are read again, giving the same trimmed values; add_info is not validated
            // and may be empty.
            shipping.put("name", activity.nameEditText.getText().toString().trim());
            shipping.put("address", activity.addressEditText.getText().toString().trim());
            shipping.put("add_info", activity.addInfoEditText.getText().toString().trim());
            order.put("submit", "order");
            order.put("product_id", activity.productId);
            order.put("member_id", activity.user.getMemberid());
            order.put("shipping_address", shipping);

            Log.d("AAAAAA", order.toString());
        }
        catch(final JSONException e)
        {
            e.printStackTrace();
        }

        final LoggedInUserRequest request = new LoggedInUserRequest(url, order,
                new androidx.browser.trusted.a((byte) 29, this),
                new ErrorResponseHandler((byte) 21), store);
        // Caching is disabled so that no stored response is reused for this order.
        request.setShouldCache(false);
        queue.add(request);
    }
}
