// Stand-in for PayU CheckoutPro's PaymentViewModel (not served): the activity-wide checkout state the
// fragments observe (quick and other options) and the screen the host shows next; there is no host here to
// show a loader or charges.
package com.payu.ui.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.model.models.QuickOptionsModel
import com.payu.ui.view.fragments.NetBankingFragment

class PaymentViewModel : ViewModel() {
    val quickOptions = MutableLiveData<QuickOptionsModel>()
    val paymentOptions = MutableLiveData<ArrayList<PaymentOption>?>()
    val viewAll = MutableLiveData<Boolean>()
    var checkoutStartTime: Long? = null

    /** The screen the host shows next, with its back-stack tag. */
    val fragment = MutableLiveData<Pair<Fragment, String?>>()

    fun showFragment(fragment: Fragment, tag: String?) {
        this.fragment.value = Pair(fragment, tag)
    }

    fun loadFragment(fragment: Fragment, tag: String?) = showFragment(fragment, tag)

    fun showPaymentOptions(options: ArrayList<PaymentOption>?, paymentType: PaymentType) {
        val args = Bundle()
        args.putParcelableArrayList("allBanksList", options)
        args.putSerializable("paymentType", paymentType)
        showFragment(NetBankingFragment().apply { arguments = args }, null)
    }

    fun updateAdditionalCharge(additionalCharge: Double?, gst: Double?) {
    }

    /** Hands the current options to the screens again. */
    fun retry() {
        paymentOptions.value = paymentOptions.value
    }

    fun showLoader(show: Boolean) {
    }
}
