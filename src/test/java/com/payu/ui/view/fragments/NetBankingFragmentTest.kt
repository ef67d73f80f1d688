/*
 * Runs NetBankingFragment under Robolectric with three net-banking options and a wallet, and
 * checks through its views and its PaymentViewModel how the list answers searches, offers, loading
 * and navigation. Each test opens a fresh fragment, and open also points activity at that test's
 * new host, so later ViewModelProvider lookups reach the view model scoped to it.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.viewmodel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetBankingFragmentTest {
    /**
     * Kept as its own field so the last test can check with assertSame that this very object ends
     * up in the PaymentModel of the next screen.
     */
    private val wallet = PaymentOption("PhonePe", PaymentType.WALLET)
    private val banks = arrayListOf(
        PaymentOption("Axis Bank", PaymentType.NB), PaymentOption("HDFC Bank", PaymentType.NB),
        PaymentOption("ICICI Bank", PaymentType.NB), wallet
    )
    private lateinit var activity: AppCompatActivity

    /**
     * The arguments go on before the fragment is added, under the keys allBanksList and
     * paymentType that every test relies on.
     */
    private fun open(allBanks: ArrayList<PaymentOption>) = NetBankingFragment().also {
        it.arguments = Bundle().apply {
            putParcelableArrayList("allBanksList", allBanks)
            putSerializable("paymentType", PaymentType.NB)
        }
        activity = hostActivity()
        activity.show(it)
    }

    @Test
    fun showsBanksSearchFiltersAndAppliesOffers() {
        val fragment = open(banks)
        assertEquals(listOf("Axis Bank", "HDFC Bank", "ICICI Bank", "PhonePe"), fragment.bankList!!.rows())

        // A lower-case query is expected to match the row spelled in capitals, so the filter is
        // tested as case-insensitive.
        fragment.searchView!!.setQuery("hdfc", false)
        assertEquals(listOf("HDFC Bank"), fragment.bankList!!.rows())
        // An offer arriving after a search must relabel the row still shown: the offer names the
        // one filtered bank, so its row gains the " - 5% off" suffix and the filter stays in
        // force.
        fragment.paymentViewModel!!.offers.value = arrayListOf(PayUOfferDetails("5% off", arrayListOf("HDFC Bank")))
        assertEquals(listOf("HDFC Bank - 5% off"), fragment.bankList!!.rows())

        fragment.searchView!!.setQuery("icici", true)
        assertEquals(listOf("ICICI Bank"), fragment.bankList!!.rows())

        fragment.searchView!!.setQuery("zzz", false)
        assertEquals(View.VISIBLE, fragment.searchErrorLayout!!.visibility)
        assertEquals(View.GONE, fragment.bankList!!.visibility)
        assertEquals("No results found related to \"zzz\"", fragment.searchErrorText!!.text.toString())
    }

    @Test
    fun noBanksShowsNoOptionsMessage() {
        val fragment = open(ArrayList())
        assertEquals(View.VISIBLE, fragment.searchErrorLayout!!.visibility)
        assertEquals("No options available for the selected amount", fragment.searchErrorText!!.text.toString())
    }

    @Test
    fun endOfLoadingShowsTheSearchAgainAndRetriesNothing() {
        val fragment = open(banks)
        var retries = 0
        // observeForever calls the observer at once when the LiveData already holds a value, so
        // the expected 0 also means no options were posted before this point.
        ViewModelProvider(activity)[PaymentViewModel::class.java].paymentOptions.observeForever { retries++ }
        fragment.paymentViewModel!!.isLoading.value = true
        fragment.paymentViewModel!!.isLoading.value = false
        assertEquals(View.VISIBLE, fragment.searchLayout!!.visibility)
        assertEquals(View.VISIBLE, fragment.allBanksTitle!!.visibility)
        assertEquals(0, retries)
    }

    @Test
    fun aViewBackFromTheBackStackOpensTheNextScreenOnce() {
        val fragment = open(banks)
        // Replacing the fragment on the back stack destroys its view, and the pop makes it build a
        // new one; commit is asynchronous, so idle lets it run first.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        idle()
        activity.supportFragmentManager.popBackStackImmediate()
        val shown = ArrayList<Fragment>()
        // Registered after the pop, so only the click below counts; exactly one event is expected
        // although the fragment has built its view twice.
        ViewModelProvider(activity)[PaymentViewModel::class.java].fragment.observeForever { shown.add(it.first) }
        fragment.paymentViewModel!!.paymentOptionClick.value =
            PaymentOption("Axis Bank", PaymentType.EMI, arrayListOf(PaymentOption("Axis Bank 3 months", PaymentType.EMI)))
        assertEquals(1, shown.size)
    }

    @Test
    fun addNewHeaderOpensWalletAsVpa() {
        val fragment = open(banks)
        // The search leaves only the three banks, yet the add-new header is expected to open the
        // wallet, which only the full list holds.
        fragment.searchView!!.setQuery("bank", false)
        fragment.addNewCardLayout!!.performClick()
        val shown = ViewModelProvider(activity)[PaymentViewModel::class.java].fragment.value!!
        assertEquals("WalletFragment", shown.second)
        val model = shown.first.requireArguments().getParcelable<PaymentModel>("paymentModel")!!
        assertSame(wallet, model.paymentOption)
        assertEquals(PaymentState.VPA, model.paymentFlowState!!.paymentState)
    }
}
