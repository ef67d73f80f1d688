// Stand-in for PayU CheckoutPro's EventUtils (not served): writes UI and payment-option events to the
// PayU analytics log as JSON.
package com.payu.ui.model.utils

import android.content.Context
import com.payu.base.models.PaymentType
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import org.json.JSONObject

object EventUtils {
    val eventType = "checkout_ui"

    fun sendEvent(eventType: String, context: Context, key: String, label: String) =
        log(context, JSONObject().put("event_type", eventType).put("event_key", key).put("event_value", label))

    fun sendPaymentOptionEvent(context: Context, paymentType: PaymentType, option: String?, details: String, isSaved: Boolean) =
        log(context, JSONObject().put("event_key", paymentType.name).put("event_value", option)
            .put("details", details).put("saved", isSaved))

    private fun log(context: Context, event: JSONObject) =
        AnalyticsFactory(context).getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS).log(event.toString())
}
