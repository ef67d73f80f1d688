/*
 * Builds the withdraw form and loads the methods with a WithdrawMethodsRequest, whose type 0
 * listener hands the reply to showMethods. showMethods fills in the balance and minimum, adds one
 * radio button per method and checks the first. Through WithdrawCheckedChangeListener, that check
 * sets methodName and withdrawMethod. WithdrawAccountTextWatcher enables the submit button, whose
 * click runs withdraw(). The POST reply goes to WithdrawResponseListener type 1.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Withdraw from win money: the methods come from the server, which checks the minimum and the balance. */
public class WithdrawMoneyActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public EditText accountInput;
    public EditText amountInput;
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * The same object as context; the request headers read the locale from it.
     */
    public Context localizedContext;
    public RadioGroup methodGroup;
    /**
     * The chosen method's display name, sent as withdraw_method.
     */
    public String methodName;
    public RequestQueue requestQueue;
    public Resources resources;
    public Button submitButton;
    public UserLocalStore userLocalStore;
    /**
     * The method's field type, used as the account hint and as the value the text watcher tests
     * against "mobile no".
     */
    public String withdrawMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        context = LocaleHelper.setLocale(this);
        localizedContext = context;
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        amountInput = findViewById(R.id.withdrawamount);
        accountInput = findViewById(R.id.withdrawaccount);
        methodGroup = findViewById(R.id.withdrawmethods);
        submitButton = findViewById(R.id.withdrawbtn);
        // Stays off until WithdrawAccountTextWatcher sees a change.
        submitButton.setEnabled(false);
        accountInput.addTextChangedListener(new WithdrawAccountTextWatcher(this, submitButton));
        submitButton.setOnClickListener(new WithdrawMoneyClickListener(this));
        findViewById(R.id.backfromwithdraw).setOnClickListener(new ActivityClickListener(this, (byte) 5));
        // Dismissed by the response listener when the methods arrive.
        loadingDialog.show();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new WithdrawMethodsRequest(this, resources.getString(R.string.api) + "withdraw_method",
                new WithdrawResponseListener(this, (byte) 0), new VolleyCallbackHandler((byte) 1), userLocalStore));
    }

    public void showMethods(JSONObject response) throws JSONException {
        ((TextView) findViewById(R.id.withdrawbalance)).setText(resources.getString(R.string.win_money) + " : " + response.getString("wallet_balance"));
        ((TextView) findViewById(R.id.minwithdraw)).setText(resources.getString(R.string.minimum_withdraw) + " " + response.getString("min_withdraw"));
        JSONArray methods = response.getJSONArray("withdraw_method");
        // Set before the buttons exist, so that check(0) below fires it and the first method is
        // applied at once.
        methodGroup.setOnCheckedChangeListener(new WithdrawCheckedChangeListener(this, methods));
        for (int i = 0; i < methods.length(); i++) {
            RadioButton button = new RadioButton(this);
            // The id is the index into methods, which the checked-change listener uses to find the
            // method.
            button.setId(i);
            button.setText(methods.getJSONObject(i).getString("withdraw_method"));
            methodGroup.addView(button);
        }
        methodGroup.check(0);
    }

    public void withdraw() {
        // Only emptiness is tested here; the value is sent as text and the server judges it.
        String amount = amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            amountInput.setError(resources.getString(R.string.enter_amount));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("amount", amount);
            body.put("withdraw_method", methodName);
            // The trimmed account, sent under the key pyatmnumber.
            body.put("pyatmnumber", accountInput.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        // The withdraw reply goes to listener type 1; errors go to VolleyCallbackHandler kind 2.
        requestQueue.add(new WithdrawSubmitRequest(this, resources.getString(R.string.api) + "withdraw", body,
                new WithdrawResponseListener(this, (byte) 1), new VolleyCallbackHandler((byte) 2), userLocalStore));
    }
}
