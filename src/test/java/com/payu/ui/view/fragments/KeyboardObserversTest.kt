/*
 * Checks that KeyboardToggleObserver shows or hides the soft keyboard according to the boolean it
 * receives, and that KeyboardDismissObserver hides it. Both act on the activity's one input
 * method, so keyboard state carries over between fragments.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardObserversTest {
    @Test
    fun toggleShowsAndHidesTheKeyboardAndDismissHidesIt() {
        val activity = hostActivity()
        val search = SearchFragment().also { activity.show(it) }
        val emi = EmiListFragment().also { activity.show(it) }
        val keyboard = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        // A new observer is created for each call, so the state lives in the input method and not
        // in the observer.
        KeyboardToggleObserver<Boolean>(search).onChanged(true)
        assertTrue(keyboard.isSoftInputVisible)
        KeyboardToggleObserver<Boolean>(search).onChanged(false)
        assertFalse(keyboard.isSoftInputVisible)
        KeyboardToggleObserver<Boolean>(search).onChanged(true)
        // The keyboard was shown from SearchFragment, yet dismissing it through EmiListFragment
        // still hides it.
        KeyboardDismissObserver<Boolean>(emi).onChanged(true)
        assertFalse(keyboard.isSoftInputVisible)
    }
}
