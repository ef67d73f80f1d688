/*
 * Maps each Boolean value to the fragment's viewAllText: true shows it, false removes it from
 * layout, and an absent view is skipped.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Shows or hides the "View All" link of the quick options.
 */
class ViewAllObserver<T>(val fragment: CheckoutPaymentOptionsFragment) : Observer<T> {
    override fun onChanged(show: T) {
        if (show as Boolean) {
            fragment.viewAllText?.visible()
        } else {
            fragment.viewAllText?.gone()
        }
    }
}
