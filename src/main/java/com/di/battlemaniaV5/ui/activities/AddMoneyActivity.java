/*
 * Runs the add-money flow. onCreate queues an "add_money" request whose kind-8 listener receives
 * the answer; choosing a radio button copies that method's gateway settings into fields. The add
 * button calls addMoney, which checks the minimum and then branches on the method name into an
 * order request, a direct card charge or another screen. Each gateway callback (Cashfree,
 * Instamojo, Google Pay via onActivityResult, Razorpay, PayU and Paystack listeners) sends a
 * result request through send, and AddMoneyListener or AddMoneyRetryListener handles the server's
 * verdict.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import co.paystack.android.PaystackSdk;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.razorpay.Checkout;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add money: the payment methods and minimum come from the server; the amount and the chosen method
 * start that method's route, and the server's verification of the payment picks the result screen.
 */
public class AddMoneyActivity extends AppCompatActivity implements com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback, com.instamojo.android.Instamojo.InstamojoPaymentCallback {
    public static int DEFAULT_CODE;
    public JsonObjectRequest addMoneyRequest;
    public String amount;
    public EditText amountInput;
    public String amountText;
    public String cashfreeAppId;
    public String cashfreeMode;
    public JsonObjectRequest checksumRequest;
    public Context context;
    /**
     * Amount units per unit of the gateway currency, taken from currency_point. It starts at 1 and
     * divides the entered amount: 500 entered at rate 5 is charged as 100.00.
     */
    public int conversionRate;
    public String currencySymbol;
    public String depositId;
    /**
     * Passed to the order request classes and their listeners in place of the activity; its
     * activity field is set in onCreate.
     */
    public AddMoneyHolder holder;
    public LoadingDialog loadingDialog;
    public Context localeContext;
    public Resources localeResources;
    public Context localizedContext;
    public RadioGroup methodGroup;
    /**
     * addMoney parses this with Double.parseDouble, so it must hold a number before the add button
     * is used.
     */
    public String minAddMoney;
    /**
     * The Razorpay order id, stored when checkout opens.
     */
    public String orderId;
    public JsonObjectRequest orderRequest;
    public TextView payAmountText;
    /**
     * The entered amount divided by conversionRate and formatted with two decimals.
     */
    public String paymentAmount;
    public String paymentDescription;
    /**
     * addMoney switches on this exact text. A name matching no case takes the offline route.
     */
    public String paymentMethod;
    public JSONArray paymentMethods;
    public String paymentNumber;
    public String paymentQr;
    public JsonObjectRequest paymentRequest;
    public String payuKey;
    public String payuSalt;
    public String paystackKey;
    public PaystackVerifyRequest paystackRequest;
    public Dialog progressDialog;
    public String receipt;
    public JsonObjectRequest request;
    public RequestQueue requestQueue;
    public Resources resources;
    public String selected;
    public JsonObjectRequest statusRequest;
    public JsonObjectRequest tokenRequest;
    public JsonObjectRequest transactionRequest;
    public String upiId;
    public UserLocalStore userLocalStore;
    public JsonObjectRequest verifyRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        // All later strings come from this localized context's resources. The same objects are
        // also stored in localeContext, localizedContext and localeResources.
        context = LocaleHelper.setLocale(this);
        localeContext = context;
        localizedContext = context;
        resources = context.getResources();
        localeResources = resources;
        loadingDialog = new LoadingDialog(this);
        // progressDialog points to the same dialog object, so hiding either one hides both.
        progressDialog = loadingDialog;
        userLocalStore = new UserLocalStore(getApplicationContext());
        holder = new AddMoneyHolder();
        holder.activity = this;
        // These defaults apply until a method is chosen; a rate of 1 leaves the amount unchanged.
        conversionRate = 1;
        currencySymbol = "";
        amountInput = findViewById(R.id.addamount);
        payAmountText = findViewById(R.id.youwillpay);
        methodGroup = findViewById(R.id.paymentmethods);
        Button addButton = findViewById(R.id.addmoneybtn);
        addButton.setText(resources.getString(R.string.ADD_MONEY));
        // The button starts disabled. AddMoneyTextWatcher receives it so it can change that state
        // as the amount is typed.
        addButton.setEnabled(false);
        amountInput.addTextChangedListener(new AddMoneyTextWatcher(this, addButton));
        // The kind picks the action: 0 is the add button and 1 is the back arrow, both handled by
        // AddMoneyClickListener.
        addButton.setOnClickListener(new AddMoneyClickListener(this, (byte) 0));
        findViewById(R.id.backfromaddmoney).setOnClickListener(new AddMoneyClickListener(this, (byte) 1));
        loadingDialog.show();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // A single kind-8 AddMoneyRetryListener serves as both the success and the error listener
        // of the first request.
        paymentRequest = new AddMoneyStoreRequest(this, resources.getString(R.string.api) + "add_money", new AddMoneyRetryListener(this, (byte) 8), new AddMoneyRetryListener(this, (byte) 8));
        requestQueue.add(paymentRequest);
    }

    /** Lists the methods; choosing one sets its currency, rate and route details. The first is chosen. */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray methods) {
        ((TextView) findViewById(R.id.minaddmoney)).setText(resources.getString(R.string.minimum_add_money) + " " + minAddMoney);
        // Clearing first stops a repeated call from adding a second set of buttons.
        methodGroup.removeAllViews();
        // The listener is set before check(0), so checking the first button already applies that
        // method's settings.
        methodGroup.setOnCheckedChangeListener(new AddMoneyCheckedChangeListener(this, methods));
        for (int i = 0; i < methods.length(); i++) {
            RadioButton button = new RadioButton(this);
            // Button ids equal array indexes, so id 0 is the first method in the answer.
            button.setId(i);
            button.setText(methods.optJSONObject(i).optString("payment_name"));
            methodGroup.addView(button);
        }
        methodGroup.check(0);
    }

    public void selectMethod(JSONObject method) {
        paymentMethod = method.optString("payment_name");
        currencySymbol = method.optString("currency_symbol");
        // selected is always set to the local currency string, whatever the method. Only the Tron
        // route sends it on.
        selected = resources.getString(R.string.Rs);
        // A missing currency_point falls back to "1". A non-integer such as "2.5" makes parseInt
        // throw NumberFormatException, and a rate of 0 makes the Paystack charge divide by zero.
        conversionRate = Integer.parseInt(method.optString("currency_point", "1"));
        paymentDescription = method.optString("payment_description");
        paymentNumber = method.optString("payment_number");
        paymentQr = method.optString("payment_qr");
        upiId = method.optString("upi_id");
        cashfreeAppId = method.optString("app_id");
        cashfreeMode = method.optString("mode");
        payuKey = method.optString("key");
        payuSalt = method.optString("salt");
        paystackKey = method.optString("public_key");
        // The card inputs are shown only for PayStack, the only route whose charge reads them.
        findViewById(R.id.paystackcard).setVisibility(paymentMethod.equals("PayStack") ? View.VISIBLE : View.GONE);
        // Setting the text to itself fires the text watcher again, so it can react to the new
        // method's rate.
        amountInput.setText(amountInput.getText());
    }

    /** Checks the minimum, then starts the chosen method's route. */
    public void addMoney() {
        amount = amountInput.getText().toString().trim();
        amountText = amount;
        // An empty or non-numeric amount makes parseDouble throw NumberFormatException. The
        // comparison is numeric, so "50" counts as below "100" even though it would sort after it
        // as text.
        if (Double.parseDouble(amount) < Double.parseDouble(minAddMoney)) {
            Toast.makeText(this, resources.getString(R.string.minimum_add_money) + " " + minAddMoney, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, 500 at rate 5 gives "100.00". Locale.US keeps the dot as the decimal
        // separator.
        paymentAmount = String.format(Locale.US, "%.2f", Double.parseDouble(amount) / conversionRate);
        String api = resources.getString(R.string.api);
        // The body is built for every method, but only the Razorpay, Cashfree, Instamojo, Google
        // Pay, BEP20 and offline routes send it.
        JSONObject body = new JSONObject();
        try {
            body.put("amount", amount);
            body.put("payment_name", paymentMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (paymentMethod) {
            case "PayU":
                // PayU carries the amount in the query string instead of a body, and one kind-5
                // listener handles both outcomes.
                paymentRequest = new AddMoneyStoreRequest(this, api + "payu_order?amount=" + amount, new AddMoneyRetryListener(this, (byte) 5), new AddMoneyRetryListener(this, (byte) 5));
                send(paymentRequest);
                return;
            case "Razorpay":
                request = new AddMoneyCallbackRequest(holder, api + "razorpay_order", body,
                        new RazorpayOrderResponseListener(holder, (int) Math.round(Double.parseDouble(paymentAmount) * 100)), new AddMoneyResponseHandler(holder, (byte) 0));
                send(request);
                return;
            case "Cashfree":
                // The kind-2 dispatcher receives the logged-in user along with holder.
                send(new CashfreeOrderRequest(holder, api + "cashfree_order", body,
                        new com.cashfree.pg.image_caching.CallbackDispatcher(holder, userLocalStore.getLoggedInUser(), (byte) 2), new CashfreeOrderErrorListener()));
                return;
            case "PayStack":
                // PayStack skips the order request and charges the card directly.
                payWithPaystack();
                return;
            case "Instamojo":
                request = new AddMoneyWalletRequest(holder, api + "instamojo_order", body, new AddMoneyResponseHandler(holder, (byte) 0), new AddMoneyResponseHandler(holder, (byte) 0));
                send(request);
                return;
            case "Google Pay":
                request = new GooglePayOrderRequest(holder, api + "googlepay_order", body, new AddMoneyResponseHandler(holder, (byte) 3), new AddMoneyResponseHandler(holder, (byte) 3));
                send(request);
                return;
            case "BEP20":
                request = new Bep20OrderRequest(holder, api + "bep20_order", body, new AddMoneyResponseHandler(holder, (byte) 1), new AddMoneyResponseHandler(holder, (byte) 1));
                send(request);
                return;
            case "Tron":
                // Tron leaves this screen and passes the raw amount, not paymentAmount, to
                // TronActivity together with the currency label.
                startActivity(new Intent(getApplicationContext(), TronActivity.class).putExtra("selected", selected).putExtra("amount", amount));
                return;
            default:
                // Every name not matched above, an empty one included, goes to the offline route.
                request = new OfflineOrderRequest(holder, api + "offline_order", body, new AddMoneyResponseHandler(holder, (byte) 5), new AddMoneyResponseHandler(holder, (byte) 5));
                send(request);
        }
    }

    public void send(JsonObjectRequest jsonRequest) {
        // Every request shows the loading dialog before it is queued.
        loadingDialog.show();
        // Caching is turned off so a repeated order or verification always reaches the server
        // instead of reusing a stored answer.
        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);
    }

    /** A result request with its AddMoneyListener / AddMoneyRetryListener pair: the server verifies the payment. */
    public JsonObjectRequest verify(String endpoint, JSONObject body, String transactionId, byte type, byte errorType, boolean basicAuth) {
        String url = resources.getString(R.string.api) + endpoint;
        // basicAuth picks only the request class. The listener pair is the same either way: type
        // for success and errorType for failure.
        JsonObjectRequest verification = basicAuth
                ? new BasicAuthAddMoneyRequest(this, url, body, new AddMoneyListener(this, transactionId, type), new AddMoneyRetryListener(this, errorType))
                : new BearerAuthAddMoneyRequest(this, url, body, new AddMoneyListener(this, transactionId, type), new AddMoneyRetryListener(this, errorType));
        send(verification);
        // The request is also returned so the caller can keep it in a field.
        return verification;
    }

    /**
     * Reads its arguments as key, value pairs: body("a","1","b","2") gives {"a":"1","b":"2"}. An
     * odd count makes the final key read past the end and throw ArrayIndexOutOfBoundsException,
     * and a repeated key keeps its later value.
     */
    public static JSONObject body(String... keyValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /** PayU CheckoutPro; the hash it asks for is made with the merchant salt, and both answers go to the server. */
    public void startPayment(String transactionId) {
        // transactionId goes both into the payment params and into the listener that receives the
        // outcome.
        PayUCheckoutPro.open(this, new PayUPaymentParams(payuKey, transactionId), new AddMoneyPayUListener(this, transactionId));
    }

    public void startRazorpayPayment(String keyId, String razorpayOrderId, String currency, String paise) {
        // The order id is stored before checkout opens, because the result only returns later
        // through onActivityResult.
        orderId = razorpayOrderId;
        Checkout checkout = new Checkout();
        checkout.setKeyID(keyId);
        try {
            // paise must already be in the smallest currency unit, and every option is sent as a
            // string built by body.
            checkout.open(this, body("name", resources.getString(R.string.app_name), "order_id", razorpayOrderId, "currency", currency, "amount", paise));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Paystack card charge through the served SDK; PaystackCallback takes it to the server. */
    public void payWithPaystack() {
        // An empty or non-numeric month or year makes parseInt throw before the card is validated.
        Card card = new Card(((EditText) findViewById(R.id.cardnumber)).getText().toString().trim(),
                Integer.parseInt(((EditText) findViewById(R.id.cardmonth)).getText().toString().trim()),
                Integer.parseInt(((EditText) findViewById(R.id.cardyear)).getText().toString().trim()),
                ((EditText) findViewById(R.id.cardcvc)).getText().toString().trim());
        if (!card.isValid()) {
            Toast.makeText(this, resources.getString(R.string.invalid_card), Toast.LENGTH_SHORT).show();
            return;
        }
        // The public key is set just before charging, so it reflects the method chosen most
        // recently.
        PaystackSdk.initialize(getApplicationContext());
        PaystackSdk.setPublicKey(paystackKey);
        Charge charge = new Charge();
        charge.setCard(card);
        charge.setEmail(userLocalStore.getLoggedInUser().getEmail());
        // The integer steps run left to right: 500 at rate 3 gives 166 and then 16600, dropping
        // the remainder. A decimal amount such as "10.5" makes parseInt throw, and a rate of 0
        // throws ArithmeticException.
        charge.setAmount(Integer.parseInt(amount) / conversionRate * 100);
        // The dialog appears only after validation passes, so an invalid card leaves the screen
        // usable.
        loadingDialog.show();
        PaystackSdk.chargeCard(this, charge, new PaystackCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 marks the return from Google Pay; every other result goes to Razorpay's
        // handler. The transaction and order ids are read from the "gpay" preferences rather than
        // from the returned intent.
        if (requestCode == 123) {
            android.content.SharedPreferences gpay = getSharedPreferences("gpay", MODE_PRIVATE);
            String tid = gpay.getString("tid", "");
            // A return without an intent sends the text "null" as the response, because
            // String.valueOf turns a null reference into that text.
            String response = data == null ? null : data.getStringExtra("response");
            transactionRequest = new GooglePayResponseRequest(this, resources.getString(R.string.api) + "googlepay_response",
                    body("order_id", gpay.getString("oid", ""), "transection_no", tid, "response", String.valueOf(response)),
                    new AddMoneyListener(this, tid, (byte) 1), new AddMoneyRetryListener(this, (byte) 7));
            send(transactionRequest);
            return;
        }
        Checkout.handleActivityResult(requestCode, resultCode, data, new AddMoneyRazorpayListener(this));
    }

    @Override
    public void onPaymentVerify(String orderID) {
        // Cashfree reports only the order id. The order id also serves as the transaction id for
        // the listener, and the server's cashfree_response decides the outcome.
        statusRequest = verify("cashfree_response", body("order_id", orderID), orderID, (byte) 4, (byte) 4, false);
    }

    @Override
    public void onPaymentFailure(com.cashfree.pg.core.api.utils.CFErrorResponse error, String orderID) {
        // No separate reference comes back on failure, so the order id fills both order_id and
        // referenceId, and the gateway's message goes in txMsg.
        JSONObject body = body("order_id", orderID, "referenceId", orderID, "txMsg", error.getMessage());
        // Unlike the verify path, the kind-1 AddMoneyResponseListener also receives the body that
        // was sent.
        addMoneyRequest = new GatewayResponseRequest(this, resources.getString(R.string.api) + "cashfree_response", body,
                new AddMoneyResponseListener(this, body, (byte) 1), new AddMoneyRetryListener(this, (byte) 9));
        send(addMoneyRequest);
    }

    @Override
    public void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus) {
        // Verified with basic auth and depositId. orderID and paymentStatus are not sent, so the
        // server's answer alone decides success.
        checksumRequest = verify("instamojo_response", body("deposit_id", depositId, "transaction_id", transactionID, "payment_id", paymentID),
                transactionID, (byte) 2, (byte) 1, true);
    }

    @Override
    public void onPaymentCancelled() {
        // A cancel still reports depositId to the same endpoint, with success kind 0 and error
        // kind 2.
        tokenRequest = verify("instamojo_response", body("deposit_id", depositId), depositId, (byte) 0, (byte) 2, true);
    }
}
