package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;

public class AddMoneyActivity extends AppCompatActivity implements com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback, com.instamojo.android.Instamojo.InstamojoPaymentCallback {
    public static int DEFAULT_CODE;
    public JsonObjectRequest addMoneyRequest;
    public String amount;
    public String amountText;
    public String cashfreeAppId;
    public String cashfreeMode;
    public JsonObjectRequest checksumRequest;
    public Context context;
    public int conversionRate;
    public String currencySymbol;
    public String depositId;
    public LoadingDialog loadingDialog;
    public Context localeContext;
    public Resources localeResources;
    public Context localizedContext;
    public String minAddMoney;
    public String orderId;
    public JsonObjectRequest orderRequest;
    public TextView payAmountText;
    public String paymentAmount;
    public String paymentDescription;
    public String paymentMethod;
    public JSONArray paymentMethods;
    public String paymentNumber;
    public String paymentQr;
    public JsonObjectRequest paymentRequest;
    public PaystackVerifyRequest paystackRequest;
    public Dialog progressDialog;
    public String receipt;
    public JsonObjectRequest request;
    public RequestQueue requestQueue;
    public Resources resources;
    public String selected;
    public String selectedPayment;
    public JsonObjectRequest statusRequest;
    public JsonObjectRequest tokenRequest;
    public JsonObjectRequest transactionRequest;
    public String upiId;
    public UserLocalStore userLocalStore;
    public JsonObjectRequest verifyRequest;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public void startPayment(String p0) {
    }

    public void startRazorpayPayment(String p0, String p1, String p2, String p3) {
    }

    @Override
    public void onPaymentVerify(String orderID) {
    }

    @Override
    public void onPaymentFailure(com.cashfree.pg.core.api.utils.CFErrorResponse error, String orderID) {
    }

    @Override
    public void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus) {
    }

    @Override
    public void onPaymentCancelled() {
    }

    @Override
    public void onInitiatePaymentFailure(String errorMessage) {
    }
}
