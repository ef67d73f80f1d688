/*
 * Shows how CheckoutPaymentOptionsFragment turns the PaymentViewModel's LiveData into lists. Quick
 * options are capped at three rows, and a "View All" link appears only when there are more, which
 * opens SavedCardsFragment with the whole list. The other options fill a second list. A null value
 * hides that section and finishes the activity. The fragment also logs a load event whose time is
 * measured from checkoutStartTime.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PaymentOption
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.ui.ApiLayer
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.QuickOptionsModel
import com.payu.ui.viewmodel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentOptionsFragmentTest {

    /**
     * Wraps each name in a PaymentOption, so rows() can be compared by name.
     */
    private fun options(vararg names: String) = ArrayList(names.map { PaymentOption(it) })

    @Test
    fun showsQuickAndOtherOptionsAndLogsLoadTime() {
        val activity = hostActivity()
        val vm = ViewModelProvider(activity)[PaymentViewModel::class.java]
        // The transaction id given here is the one that appears in the analytics event.
        SdkUiInitializer.apiLayer = ApiLayer(PayUPaymentParams("mkey", "txn42"))
        // A start time 2500 ms in the past is logged as "2 seconds", so the elapsed time is cut
        // down to whole seconds.
        vm.checkoutStartTime = System.currentTimeMillis() - 2500
        vm.quickOptions.value = QuickOptionsModel(options("UPI", "Axis Bank", "HDFC Bank", "Paytm", "Card"))
        vm.paymentOptions.value = options("Net Banking", "Wallets")
        val fragment = CheckoutPaymentOptionsFragment()
        activity.show(fragment)

        // Five quick options show only the first three rows, so View All becomes visible.
        assertEquals(listOf("UPI", "Axis Bank", "HDFC Bank"), fragment.quickOptionsList!!.rows())
        assertEquals(View.VISIBLE, fragment.viewAllText!!.visibility)
        assertEquals(listOf("Net Banking", "Wallets"), fragment.otherOptionsList!!.rows())
        assertEquals(View.VISIBLE, fragment.checkoutOptionsLayout!!.visibility)
        val event = AnalyticsFactory(activity).getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS).events.last()
        assertTrue(event, event.contains("Checkout Screen Loaded") && event.contains("txn42") && event.contains("\"2 seconds\""))

        // "View All" opens the saved options with the full list, add-card hidden
        fragment.viewAllText!!.performClick()
        val args = vm.fragment.value!!.first.also { assertTrue(it is SavedCardsFragment) }.requireArguments()
        // The saved-options screen gets all five quick options, not just the three that were
        // shown.
        assertEquals(5, args.getParcelableArrayList<PaymentOption>("PayUSavedCards")!!.size)
        assertTrue(args.getBoolean("should_hide_add_card"))
    }

    @Test
    fun fewQuickOptionsHideViewAllAndNoOptionsFinish() {
        val activity = hostActivity()
        val vm = ViewModelProvider(activity)[PaymentViewModel::class.java]
        val fragment = CheckoutPaymentOptionsFragment()
        // Here the values are set after the fragment is shown, so the fragment must react to
        // LiveData changes and not only read the initial values.
        activity.show(fragment)
        vm.quickOptions.value = QuickOptionsModel(options("UPI", "Card", "Paytm"))
        assertEquals(3, fragment.quickOptionsList!!.rows().size)
        // Three options fit the cap, so View All stays hidden.
        assertEquals(View.GONE, fragment.viewAllText!!.visibility)

        // Null payment options hide the other-options section and finish the host activity.
        vm.paymentOptions.value = null
        assertEquals(View.GONE, fragment.otherOptionsLayout!!.visibility)
        assertTrue(activity.isFinishing)
    }
}
