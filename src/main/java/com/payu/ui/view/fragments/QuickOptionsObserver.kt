/*
 * Forwards each non-null quick-options value from LiveData to the fragment's showQuickOptions and
 * ignores a null value.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.models.QuickOptionsModel

class QuickOptionsObserver<T>(val fragment: CheckoutPaymentOptionsFragment) : Observer<T> {
    override fun onChanged(quickOptions: T) {
        (quickOptions as QuickOptionsModel?)?.let { fragment.showQuickOptions(it) }
    }
}
