/*
 * Looks up one view of an AddressVerificationActivity on demand. Each instance is a no-argument
 * function that holds a byte index, and invoking it runs findViewById for the resource ID matching
 * that index, so the lookup happens at call time rather than at construction.
 */
package co.paystack.android.ui

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

class AddressVerificationViewFinder(
    val activity: AddressVerificationActivity,
    val viewIndex: kotlin.Byte
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Indices 0 to 8 each select one view, and any other byte, including negatives, falls through
     * to the error TextView. The return type is Any? because findViewById yields null when the ID
     * is absent from the current layout.
     */
    override fun invoke(): Any? = when (viewIndex) {
        0.toByte() -> activity.findViewById<ScrollView>(co.paystack.android.R.id.avsForm)
        1.toByte() -> activity.findViewById<Button>(co.paystack.android.R.id.btnConfirm)
        2.toByte() -> activity.findViewById<Button>(co.paystack.android.R.id.btnRetry)
        3.toByte() -> activity.findViewById<LinearLayout>(co.paystack.android.R.id.errorContainer)
        4.toByte() -> activity.findViewById<EditText>(co.paystack.android.R.id.etCity)
        5.toByte() -> activity.findViewById<EditText>(co.paystack.android.R.id.etState)
        6.toByte() -> activity.findViewById<EditText>(co.paystack.android.R.id.etStreet)
        7.toByte() -> activity.findViewById<EditText>(co.paystack.android.R.id.etZipCode)
        8.toByte() -> activity.findViewById<ProgressBar>(co.paystack.android.R.id.pbLoadingStates)
        else -> activity.findViewById<TextView>(co.paystack.android.R.id.tvError)
    }
}
