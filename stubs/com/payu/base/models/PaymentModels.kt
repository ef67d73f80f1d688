// Stand-in for PayU base SDK's payment models (com.payu.base.models, not served): the options, offers
// and flow state that the CheckoutPro fragments pass around in their view models and bundles.
package com.payu.base.models

import android.os.Parcel
import android.os.Parcelable

enum class PaymentType { NB, WALLET, EMI }

enum class PaymentState { VPA }

/** One payment instrument (a bank, a wallet, an EMI plan) or a group of them in [optionList]. */
class PaymentOption(
    var bankName: String = "",
    var paymentType: PaymentType? = null,
    var optionList: ArrayList<PaymentOption>? = null,
    var additionalCharge: Double? = null,
    var gst: Double? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankName)
        dest.writeValue(paymentType)
        dest.writeTypedList(optionList)
        dest.writeValue(additionalCharge)
        dest.writeValue(gst)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(p: Parcel) = PaymentOption(
            p.readString()!!, p.readValue(null) as PaymentType?, p.createTypedArrayList(CREATOR),
            p.readValue(null) as Double?, p.readValue(null) as Double?
        )
        override fun newArray(size: Int) = arrayOfNulls<PaymentOption>(size)
    }
}

/** An offer and the banks it applies to. */
class PayUOfferDetails(val title: String, val bankNames: ArrayList<String>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(bankNames)
    }

    companion object CREATOR : Parcelable.Creator<PayUOfferDetails> {
        override fun createFromParcel(p: Parcel) = PayUOfferDetails(p.readString()!!, p.createStringArrayList()!!)
        override fun newArray(size: Int) = arrayOfNulls<PayUOfferDetails>(size)
    }
}

/** The options of one payment type, as a view model hands them to a list screen. */
class PaymentMode(val paymentType: PaymentType?, val paymentMappings: ArrayList<PaymentOption>)

/** A saved instrument offered above the bank list. */
class SavedOption(
    val instrumentBodyTitle: String?,
    val mobileNumber: String?,
    val bankDescription: String?,
    private val defaultAddedCard: Boolean
) {
    fun isDefaultAddedCard() = defaultAddedCard
}

class PaymentFlowState {
    var paymentState: PaymentState? = null
}

class PaymentModel() : Parcelable {
    var paymentOption: PaymentOption? = null
    var paymentFlowState: PaymentFlowState? = null

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(paymentOption, flags)
        dest.writeValue(paymentFlowState?.paymentState)
    }

    companion object CREATOR : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(p: Parcel) = PaymentModel().apply {
            paymentOption = p.readParcelable(PaymentOption::class.java.classLoader)
            paymentFlowState = (p.readValue(null) as PaymentState?)?.let { PaymentFlowState().apply { paymentState = it } }
        }
        override fun newArray(size: Int) = arrayOfNulls<PaymentModel>(size)
    }
}

class PayUPaymentParams(val key: String?, val transactionId: String?)
