/*
 * Hides the soft keyboard for the EMI list fragment's activity when `true` is observed; `false`, a
 * missing activity, or an activity that is finishing or destroyed does nothing.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class KeyboardDismissObserver<T>(val fragment: EmiListFragment) : Observer<T> {
    override fun onChanged(dismiss: T) {
        // The value is cast to Boolean, so this observer must only be attached to Boolean streams,
        // or the cast throws.
        if (dismiss as Boolean) {
            fragment.activity?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    (it.currentFocus ?: View(it)).windowToken,
                    0
                )
            }
        }
    }
}
