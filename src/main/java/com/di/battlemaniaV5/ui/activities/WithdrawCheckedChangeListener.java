/*
 * Set on the method group by showMethods with the server's method array, it copies the chosen
 * method's name and field type into the activity.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.RadioGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/** The chosen withdraw method (its index in the server's list) sets the method and the account field's hint. */
public final class WithdrawCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final WithdrawMoneyActivity activity;
    public final JSONArray methods;

    public WithdrawCheckedChangeListener(WithdrawMoneyActivity activity, JSONArray methods) {
        this.activity = activity;
        this.methods = methods;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This works because showMethods gives each radio button its index as its id.
        JSONObject method = methods.optJSONObject(checkedId);
        activity.methodName = method.optString("withdraw_method");
        activity.withdrawMethod = method.optString("withdraw_method_field");
        activity.accountInput.setHint(activity.withdrawMethod);
        // Setting the text to itself fires WithdrawAccountTextWatcher, so the button is re-checked
        // for the new method.
        activity.accountInput.setText(activity.accountInput.getText());
    }
}
