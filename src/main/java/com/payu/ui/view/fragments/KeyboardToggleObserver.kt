/*
 * Shows or hides the soft keyboard for the search fragment's activity, depending on the observed
 * Boolean. `true` toggles the input method with a forced show, and `false` hides it using the
 * focused view's window token. Either branch returns early when the activity is finishing or
 * destroyed.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class KeyboardToggleObserver<T>(val fragment: SearchFragment) : Observer<T> {
    override fun onChanged(show: T) {
        // `toggleSoftInput` flips the current state, so a `true` that arrives while the keyboard
        // is already showing hides it.
        if (show as Boolean) {
            // Unlike the hide branch, this path asserts the activity is non-null, so a `true`
            // delivered while the fragment is detached throws.
            fragment.activity!!.let {
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        } else {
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
