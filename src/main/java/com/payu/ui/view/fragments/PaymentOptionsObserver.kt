/*
 * Reacts to the checkout fragment's list of other payment options. A null list hides that section
 * and finishes the activity, unless it is already finishing or destroyed. A non-null list first
 * logs a "Checkout Screen Loaded" analytics event when a checkout start time is recorded, then
 * shows the checkout layout and binds the list to a new OtherOptionsAdapter. The fragment's view
 * model supplies the start time and is also passed to the adapter.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.OtherOptionsAdapter
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class PaymentOptionsObserver<T>(val fragment: CheckoutPaymentOptionsFragment) : Observer<T> {
    override fun onChanged(options: T) {
        // The value is treated as a nullable list, so this observer must only observe list-typed
        // data.
        val otherOptionsList = options as ArrayList<*>?
        if (otherOptionsList == null) {
            fragment.otherOptionsLayout?.gone()
            fragment.activity?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
                it.finish()
            }
        } else {
            fragment.activity?.let {
                // Only the finishing check guards the analytics step; the layout update below runs
                // either way.
                if (!it.isFinishing) {
                    val applicationContext = it.applicationContext
                    // The event is logged only when the view model has a checkout start time.
                    fragment.viewModel?.checkoutStartTime?.let { startTs ->

                        try {
                            val event = JSONObject()
                            var date = ""
                            try {
                                val tempDate = Date(System.currentTimeMillis())
                                // The timestamp is formatted with the default locale and time
                                // zone; if formatting fails, `ts` is sent as an empty string.
                                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                date = df.format(tempDate)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            event.put("ts", date)
                            event.put("txnid", SdkUiInitializer.apiLayer?.payUPaymentParams?.transactionId)
                            event.put("merchant_key", SdkUiInitializer.apiLayer?.payUPaymentParams?.key)
                            // Load time is truncated to whole seconds by integer division. For
                            // example, 2,500 ms elapsed gives "2 seconds".
                            event.put("checkout_page_load_time", ((System.currentTimeMillis() - startTs) / 1000L).toString() + " seconds")
                            event.put("event_key", "Checkout Screen Loaded")
                            val analyticsFactory = AnalyticsFactory(applicationContext)
                            val analytics = analyticsFactory.getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS) as PayUAnalytics
                            analytics.log(event.toString())
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // A new adapter is built on every emission, so each change replaces the displayed list
            // entirely.
            fragment.checkoutOptionsLayout?.visible()
            fragment.otherOptionsList?.adapter = OtherOptionsAdapter(fragment.viewModel, otherOptionsList)
        }
    }
}
