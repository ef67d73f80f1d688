/*
 * Reads the deposit amount and address from the starting intent and shows them. The copy and
 * check-payment controls go to Bep20ClickListener kinds 0 and 1. post() is the shared way to send
 * one field with the member's token. It shows the loading dialog, which the given listener is
 * expected to close.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Crypto deposit (BEP20): shows the deposit address and amount; once sent, "check payment" asks the
 * server, which looks the transfer up on the chain, and opens the result screen.
 */
public class bep20Activity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public String address;
    public String amount;
    public LoadingDialog loadingDialog;
    public String network = "bep20";
    public RequestQueue requestQueue;
    public Resources resources;
    /**
     * The selected extra, kept as given.
     */
    public String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bep20);
        // Strings come from the resources of the locale-set context, not the activity's own.
        resources = LocaleHelper.setLocale(this).getResources();
        loadingDialog = new LoadingDialog(this);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        Intent intent = getIntent();
        selected = intent.getStringExtra("selected");
        amount = intent.getStringExtra("bep20amount");
        ((TextView) findViewById(R.id.cryptoamount)).setText(resources.getString(R.string.deposit_amount) + " : " + amount);
        showAddress(intent.getStringExtra("address"));
        findViewById(R.id.backfromcrypto).setOnClickListener(new ActivityClickListener(this, (byte) 6));
        findViewById(R.id.copyaddress).setOnClickListener(new Bep20ClickListener(this, (byte) 0));
        findViewById(R.id.checkpayment).setOnClickListener(new Bep20ClickListener(this, (byte) 1));
    }

    public void showAddress(String depositAddress) {
        address = depositAddress;
        ((TextView) findViewById(R.id.cryptoaddress)).setText(depositAddress);
        // A missing address extra leaves check payment disabled, since there is no address to
        // check against.
        findViewById(R.id.checkpayment).setEnabled(depositAddress != null);
    }

    /** A POST of one field with the member's token; the listener (a Bep20ResponseListener) closes the loading dialog. */
    public void post(String endpoint, String key, String value, Response.Listener<JSONObject> listener) {
        loadingDialog.show();
        // With key "address" and value a, the body is {"address": a}, sent to the api string plus
        // the endpoint.
        HashMap<String, String> body = new HashMap<>();
        body.put(key, value);
        // ApiHelper.memberPost builds the request, which is queued on this activity's own queue.
        requestQueue.add(ApiHelper.memberPost(this, resources.getString(R.string.api) + endpoint, new JSONObject(body), listener, new ErrorResponseHandler((byte) 0)));
    }
}
