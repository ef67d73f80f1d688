/*
 * Keeps the add-money screen's submit button and payable-amount text in step with the amount
 * field, and recomputes them on every edit. Each change reads the activity's paymentMethod,
 * currencySymbol and conversionRate, then divides the typed value by the rate. For PayStack the
 * value is parsed as an int; for any other method it is parsed as a double and shown with two
 * decimals. When the symbol is the rupee sign, the plain text is overwritten with a spanned one
 * built from the Rs resource. An empty field clears the amount and disables the button.
 */
package com.di.battlemaniaV5.ui.activities;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.CustomTypefaceSpan;

public final class AddMoneyTextWatcher implements TextWatcher {
    /**
     * The button is enabled, relabelled and recoloured here; the activity supplies the resources,
     * the payment settings and the amount TextView.
     */
    public final Button submitButton;
    public final AddMoneyActivity addMoneyActivity;

    public AddMoneyTextWatcher(AddMoneyActivity addMoneyActivity, Button button) {
        this.submitButton = button;
        this.addMoneyActivity = addMoneyActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Any non-empty text counts as an amount; nothing checks that it is numeric before the
        // parse below.
        if (charSequence.length() > 0) {
            this.submitButton.setEnabled(true);
            this.submitButton.setText(this.addMoneyActivity.localeResources.getString(R.string.ADD_MONEY));
            this.submitButton.setBackgroundColor(this.addMoneyActivity.getResources().getColor(R.color.newgreen));
            // PayStack takes the whole-number path; every other method falls through to the
            // two-decimal path below.
            if (TextUtils.equals(this.addMoneyActivity.paymentMethod, "PayStack")) {
                StringBuilder builder = new StringBuilder();
                ApiHelper.appendResourceString(this.addMoneyActivity.localeResources, R.string.you_will_pay_, builder, " ");
                // Integer.parseInt reads the whole field, so this path expects the field to hold
                // digits only.
                this.addMoneyActivity.payAmountText.setText(builder.append(this.addMoneyActivity.currencySymbol).append(Integer.parseInt(String.valueOf(charSequence)) / this.addMoneyActivity.conversionRate).toString());
                // For the rupee sign the text just set is replaced, so the symbol shown comes from
                // the Rs resource rather than from currencySymbol.
                if (TextUtils.equals(this.addMoneyActivity.currencySymbol, "₹")) {
                    Typeface Rs = Typeface.DEFAULT;
                    SpannableStringBuilder cs = new SpannableStringBuilder(this.addMoneyActivity.localeResources.getString(R.string.Rs));
                    // The span covers only the first character of the Rs string and draws it in Typeface.DEFAULT.
                    cs.setSpan(new CustomTypefaceSpan("", Rs), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    this.addMoneyActivity.payAmountText.setText(TextUtils.concat(this.addMoneyActivity.localeResources.getString(R.string.you_will_pay_), " ", cs, String.valueOf(Integer.parseInt(String.valueOf(charSequence)) / this.addMoneyActivity.conversionRate)));
                    return;
                }
                return;
            }
            StringBuilder builder = new StringBuilder();
            ApiHelper.appendResourceString(this.addMoneyActivity.localeResources, R.string.you_will_pay_, builder, " ");
            // Example: typing 150 with a conversionRate of 2 gives 150 / 2 = 75.0, formatted as
            // "75.00"; "%.2f" uses the device's default locale, so the decimal separator can
            // differ.
            this.addMoneyActivity.payAmountText.setText(builder.append(this.addMoneyActivity.currencySymbol).append(String.format("%.2f", new Object[]{Double.valueOf(Double.parseDouble(String.valueOf(charSequence)) / this.addMoneyActivity.conversionRate)})).toString());
            if (TextUtils.equals(this.addMoneyActivity.currencySymbol, "₹")) {
                Typeface Rs2 = Typeface.DEFAULT;
                SpannableStringBuilder cs2 = new SpannableStringBuilder(this.addMoneyActivity.localeResources.getString(R.string.Rs));
                cs2.setSpan(new CustomTypefaceSpan("", Rs2), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Same amount as above, rebuilt with the spanned Rs prefix; TextUtils.concat keeps
                // the span, which converting to a plain String would drop.
                this.addMoneyActivity.payAmountText.setText(TextUtils.concat(this.addMoneyActivity.localeResources.getString(R.string.you_will_pay_), " ", cs2, String.format("%.2f", new Object[]{Double.valueOf(Double.parseDouble(String.valueOf(charSequence)) / this.addMoneyActivity.conversionRate)})));
                return;
            }
            return;
        }
        // When the field is emptied, the amount text is cleared and the button is disabled in the
        // lighter colour; its label keeps whatever text was set last.
        this.addMoneyActivity.payAmountText.setText("");
        this.submitButton.setEnabled(false);
        this.submitButton.setBackgroundColor(this.addMoneyActivity.getResources().getColor(R.color.newdisablegreen));
    }
}
