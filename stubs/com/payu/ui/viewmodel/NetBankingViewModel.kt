// Stand-in for PayU CheckoutPro's NetBankingViewModel and its factory (not served): loads the bank
// list it was created with, filters and searches banks by name, and matches offers to the banks shown.
package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.base.models.SavedOption

class NetBankingViewModelFactory(val application: Application, val params: HashMap<String, Any?>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NetBankingViewModel(application, params) as T
}

/** Banks matching a search, with the search text under "key_search_key". */
class SearchResults(private val searchKey: String, val banks: ArrayList<PaymentOption>) {
    fun getAsString(key: String) = if (key == "key_search_key") searchKey else null
}

@Suppress("UNCHECKED_CAST")
class NetBankingViewModel(application: Application, private val params: HashMap<String, Any?>) :
    AndroidViewModel(application) {
    val savedOption = MutableLiveData<SavedOption?>()
    val quickOptions = MutableLiveData<ArrayList<PaymentOption>>()
    val paymentOptions = MutableLiveData<PaymentMode>()
    val bankOptions = MutableLiveData<ArrayList<PaymentOption>>()
    val searchError = MutableLiveData<Boolean>()
    val searchResults = MutableLiveData<SearchResults>()
    val hideBankList = MutableLiveData<Boolean>()
    val offers = MutableLiveData<ArrayList<PayUOfferDetails>>()
    val analyticsEvent = MutableLiveData<String?>()
    val errorEvent = MutableLiveData<String?>()
    val selectedOption = MutableLiveData<PaymentOption>()
    val selectedQuickOption = MutableLiveData<PaymentOption>()
    val paymentOptionClick = MutableLiveData<PaymentOption>()
    val additionalChargeOption = MutableLiveData<PaymentOption>()
    val pendingOption = MutableLiveData<PaymentOption>()
    val filteredQuickOptions = MutableLiveData<ArrayList<PaymentOption>>()
    val isLoading = MutableLiveData<Boolean>()
    val otherOptions = MutableLiveData<ArrayList<PaymentOption>?>()

    private var shownBanks = ArrayList<PaymentOption>()
    private var quickOptionList: ArrayList<PaymentOption>? = null

    init {
        (params["offersList"] as? ArrayList<PayUOfferDetails>)?.let { offers.value = it }
    }

    fun loadBankList() {
        hideBankList.value = false
        paymentOptions.value = PaymentMode(
            params["paymentType"] as? PaymentType,
            params["allBanksList"] as? ArrayList<PaymentOption> ?: ArrayList()
        )
    }

    /** As the user types: the banks whose name holds the text, or the search error. */
    fun filterBanks(query: String, allBanks: ArrayList<PaymentOption>?) {
        val matches = byName(query, allBanks)
        if (matches.isEmpty()) {
            searchError.value = true
        } else {
            hideBankList.value = false
            shownBanks = matches
            bankOptions.value = matches
        }
    }

    /** On submit: the matching banks as search results, or the search error. */
    fun searchBanks(query: String, allBanks: ArrayList<PaymentOption>?) {
        val matches = byName(query, allBanks)
        if (matches.isEmpty()) {
            searchError.value = true
        } else {
            shownBanks = matches
            searchResults.value = SearchResults(query, matches)
        }
    }

    private fun byName(query: String, banks: ArrayList<PaymentOption>?) =
        ArrayList(banks.orEmpty().filter { it.bankName.contains(query.trim(), ignoreCase = true) })

    private fun known(options: ArrayList<PaymentOption>, allBanks: ArrayList<PaymentOption>?) =
        if (allBanks == null) options else ArrayList(options.filter { it in allBanks })

    fun updateQuickOptions(options: ArrayList<PaymentOption>, allBanks: ArrayList<PaymentOption>?) {
        quickOptionList = known(options, allBanks)
    }

    fun getQuickOptionList(options: ArrayList<PaymentOption>) = quickOptionList ?: options

    fun updateBankOptions(options: ArrayList<PaymentOption>, allBanks: ArrayList<PaymentOption>?) {
        shownBanks = known(options, allBanks)
    }

    fun getBankOptions(): ArrayList<PaymentOption>? = shownBanks

    /** The offers that apply to a bank on show. */
    fun getOffersForOptions(offers: ArrayList<PayUOfferDetails>) =
        ArrayList(offers.filter { offer -> shownBanks.any { it.bankName in offer.bankNames } })

    fun onOptionSelected(option: PaymentOption) {
        analyticsEvent.value = option.bankName
        paymentOptionClick.value = option
    }

    fun processOption(option: PaymentOption) {
        additionalChargeOption.value = option
        selectedOption.value = option
    }

    /** The EMI plans the loaded list holds for the bank of an EMI option. */
    fun getEmiList(option: PaymentOption): ArrayList<PaymentOption>? =
        if (option.paymentType != PaymentType.EMI) null
        else ArrayList((params["allBanksList"] as? ArrayList<PaymentOption>).orEmpty()
            .filter { it.paymentType == PaymentType.EMI && it.bankName == option.bankName })
}
