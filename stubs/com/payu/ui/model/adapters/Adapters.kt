// Stand-in for PayU CheckoutPro's list adapters (not served): RecyclerView adapters over their lists,
// one text row per option (its name, then the title of an offer that applies to it).
package com.payu.ui.model.adapters

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.viewmodel.PaymentViewModel
import com.payu.ui.viewmodel.SearchResults

abstract class OptionRowsAdapter(private val items: List<*>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var offers: List<PayUOfferDetails> = emptyList()

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = items!![position] as? PaymentOption
        val offer = offers.firstOrNull { option?.bankName in it.bankNames }
        (holder.itemView as TextView).text = listOfNotNull(option?.bankName, offer?.title).joinToString(" - ")
        holder.itemView.setOnClickListener { option?.let { onSelected(it) } }
    }

    open fun onSelected(option: PaymentOption) {}

    fun addOffers(offers: List<PayUOfferDetails>) {
        this.offers = offers
    }

    fun removeOffers() {
        offers = emptyList()
        notifyDataSetChanged()
    }
}

class QuickOptionsAdapter(context: Context?, viewModel: PaymentViewModel?, options: ArrayList<out Parcelable>?) :
    OptionRowsAdapter(options)

/** Other payment modes (net banking, wallets, ...): a tap shows the options of that mode. */
class OtherOptionsAdapter(val viewModel: PaymentViewModel?, options: ArrayList<*>) : OptionRowsAdapter(options) {
    override fun onSelected(option: PaymentOption) {
        viewModel?.showPaymentOptions(option.optionList, option.paymentType ?: PaymentType.NB)
    }
}

open class PaymentOptionsAdapter(val listener: PaymentOptionListener, options: ArrayList<PaymentOption>?) :
    OptionRowsAdapter(options) {
    override fun onSelected(option: PaymentOption) {
        listener.onAdditionalChargeChanged(option)
        listener.onPaymentOptionSelected(option)
    }

    interface PaymentOptionListener {
        fun onPaymentOptionSelected(paymentOption: PaymentOption)
        fun onAdditionalChargeChanged(paymentOption: PaymentOption)
    }
}

class SearchResultsAdapter(val listener: SearchResultListener, results: SearchResults) : OptionRowsAdapter(results.banks) {
    override fun onSelected(option: PaymentOption) {
        listener.onPaymentOptionSelected(option)
    }

    interface SearchResultListener : PaymentOptionsAdapter.PaymentOptionListener {
        fun showSearchError(shouldShowErrorView: Boolean, searchText: String?)
        fun onRetry()
    }
}
