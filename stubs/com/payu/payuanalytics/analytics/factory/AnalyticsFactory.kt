// Stand-in for PayU's analytics SDK factory (not served): hands out the app's one PayU analytics log.
package com.payu.payuanalytics.analytics.factory

import android.content.Context
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics

class AnalyticsFactory(context: Context) {
    fun getAnalyticsClass(type: AnalyticsType): PayUAnalytics = payUAnalytics

    companion object {
        private val payUAnalytics = PayUAnalytics()
    }
}
