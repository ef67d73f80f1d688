/*
 * Shared callback whose five Object slots are read by position and cast to whatever the calling
 * screen supplied. As a Volley listener it finishes a profile update on MyProfileActivity, and the
 * action byte chooses between a raw NetworkResponse and a parsed JSONObject. As a UPI-apps
 * callback it feeds Cashfree checkout data into CashfreeNativeCheckoutActivity. The activity and
 * the slot order given to the constructor must match the callback that will fire, because each
 * path casts without checking.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.hidden.network.response.models.config.EmiDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.persistence.CFUIPersistence;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateCallback implements Response.Listener, CFUPIUtil.UPIAppsCallback {
    public final byte action;
    public final AppCompatActivity activity;
    /**
     * Profile path: user name, email, mobile, first name, last name. UPI path: a List,
     * PaymentModes, OrderDetails, MerchantInfo, EmiDetails.
     */
    public final Object profileValue1;
    public final Object profileValue2;
    public final Object profileValue3;
    public final Object profileValue4;
    public final Object profileValue5;

    public ProfileUpdateCallback(AppCompatActivity appCompatActivity, Object profileValue1, Object profileValue2, Object profileValue3, Object profileValue4, Object profileValue5, byte action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.profileValue1 = profileValue1;
        this.profileValue2 = profileValue2;
        this.profileValue3 = profileValue3;
        this.profileValue4 = profileValue4;
        this.profileValue5 = profileValue5;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        MyProfileActivity myProfileActivity = (MyProfileActivity) this.activity;
        String userName = (String) this.profileValue1;
        String email = (String) this.profileValue2;
        String mobile = (String) this.profileValue3;
        String firstName = (String) this.profileValue4;
        String lastName = (String) this.profileValue5;
        // A non-zero action means the request delivered a NetworkResponse, whose bytes are decoded
        // and parsed here; zero means Volley has already produced a JSONObject.
        if (action != 0) {
            NetworkResponse networkResponse = (NetworkResponse) obj;
            // The loading dialog is dismissed before parsing, so it closes even when the body
            // fails to parse.
            myProfileActivity.loadingDialog.dismiss();
            try {
                Log.d("update profile", new String(networkResponse.data));
                // new String(byte[]) decodes the body with the platform default charset.
                JSONObject result = new JSONObject(new String(networkResponse.data));
                // matches treats "true" as a regular expression over the whole value, so only the
                // exact string true counts as success; getString throws JSONException when status
                // or message is missing, which lands in the catch.
                if (result.getString("status").matches("true")) {
                    Toast.makeText(myProfileActivity, result.getString("message"), Toast.LENGTH_SHORT).show();
                    myProfileActivity.userLocalStore = new UserLocalStore(myProfileActivity.getApplicationContext());
                    CurrentUser loggedInUser = myProfileActivity.userLocalStore.getLoggedInUser();
                    // Member id, password and token are copied from the stored user, and only the
                    // five edited values are replaced.
                    new UserLocalStore(myProfileActivity.getApplicationContext()).storeUserData(new CurrentUser(loggedInUser.getMemberid(), userName, loggedInUser.getPassword(), email, mobile, loggedInUser.getToken(), firstName, lastName));
                    Intent intent = new Intent();
                    // Only this NetworkResponse path broadcasts reloadprofile; the JSONObject path
                    // updates storage without it.
                    intent.setAction("reloadprofile");
                    myProfileActivity.sendBroadcast(intent);
                } else {
                    Toast.makeText(myProfileActivity, result.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // When parsing fails, only the stack trace is printed and no toast is shown.
                e.printStackTrace();
            }
        } else {
            JSONObject jsobj = (JSONObject) obj;
            myProfileActivity.loadingDialog.dismiss();
            try {
                if (jsobj.getString("status").matches("true")) {
                    Toast.makeText(myProfileActivity, jsobj.getString("message"), Toast.LENGTH_SHORT).show();
                    myProfileActivity.userLocalStore = new UserLocalStore(myProfileActivity.getApplicationContext());
                    CurrentUser loggedInUser2 = myProfileActivity.userLocalStore.getLoggedInUser();
                    // Same merge as the other path: the stored id, password and token are kept,
                    // and this callback's five values are written over the rest.
                    new UserLocalStore(myProfileActivity.getApplicationContext()).storeUserData(new CurrentUser(loggedInUser2.getMemberid(), userName, loggedInUser2.getPassword(), email, mobile, loggedInUser2.getToken(), firstName, lastName));
                } else {
                    Toast.makeText(myProfileActivity, jsobj.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override // com.cashfree.pg.core.api.utils.CFUPIUtil.UPIAppsCallback
    public void onUPIAppsFetched(ArrayList arrayList) {
        CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = (CashfreeNativeCheckoutActivity) this.activity;
        List list = (List) this.profileValue1;
        PaymentModes paymentModes = (PaymentModes) this.profileValue2;
        OrderDetails orderDetails = (OrderDetails) this.profileValue3;
        MerchantInfo merchantInfo = (MerchantInfo) this.profileValue4;
        EmiDetails emiDetails = (EmiDetails) this.profileValue5;
        // Quick-checkout data is requested only when i0 holds and CFUIPersistence reports that
        // quick checkout has not been shown; this runs on the calling thread before the UI work is
        // posted.
        if (cashfreeNativeCheckoutActivity.i0 && !CFUIPersistence.getInstance().getQuickCheckoutShown()) {
            cashfreeNativeCheckoutActivity.Q.getQuickCheckoutData(list, paymentModes, orderDetails, arrayList, cashfreeNativeCheckoutActivity);
        }
        // Every value, including the fetched app list, is passed to the runnable posted through
        // runOnUiThread.
        cashfreeNativeCheckoutActivity.runOnUiThread(new com.cashfree.pg.ui.hidden.checkout.b(cashfreeNativeCheckoutActivity, merchantInfo, orderDetails, list, paymentModes, arrayList, emiDetails));
    }
}
