/*
 * On every emitted value, whatever it is, moves focus to the search fragment's focus view and then
 * hides the soft keyboard for the fragment's window.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class FocusKeyboardObserver<T>(val fragment: SearchFragment) : Observer<T> {
    override fun onChanged(focus: T) {
        fragment.focusView?.requestFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fragment.requireView().getWindowToken(), 0)
    }
}
