/*
 * Passes a radio-group selection on the add-money screen to AddMoneyActivity.selectMethod. The
 * checked button's id is used as an index into the methods array kept since construction.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.RadioGroup;

import org.json.JSONArray;

/** The chosen payment method (its index in the server's list) sets the add-money screen's route. */
public final class AddMoneyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AddMoneyActivity activity;
    public final JSONArray methods;

    public AddMoneyCheckedChangeListener(AddMoneyActivity activity, JSONArray methods) {
        this.activity = activity;
        this.methods = methods;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is a view id used directly as an array index, so the buttons must carry
        // ids 0 to n-1 in the array's order. For any other id, optJSONObject yields null, and
        // selectMethod receives that null.
        activity.selectMethod(methods.optJSONObject(checkedId));
    }
}
