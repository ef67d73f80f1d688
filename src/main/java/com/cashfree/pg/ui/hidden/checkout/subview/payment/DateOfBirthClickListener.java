/*
 * Copies the DatePicker's date into the profile's date-of-birth field, then closes the dialog that
 * holds the picker. The kind argument is not stored.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;
import android.widget.DatePicker;

import com.di.battlemaniaV5.ui.activities.MyProfileActivity;

import java.util.Locale;

/** The profile's date-of-birth picker: kind 8 puts the picked date into the field as dd-MM-yyyy. */
public final class DateOfBirthClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;
    public final DatePicker picker;

    public DateOfBirthClickListener(MyProfileActivity activity, DatePicker picker, byte kind) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // DatePicker months start at zero, hence the +1. Locale.US keeps ASCII digits, so 5 March
        // 1999 becomes "05-03-1999".
        activity.dobInput.setText(String.format(Locale.US, "%02d-%02d-%04d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear()));
        activity.dobDialog.dismiss();
    }
}
