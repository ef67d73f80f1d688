// Stand-in for PayU's analytics SDK (com.payu.payuanalytics, not served): the one PayU analytics log of
// the app keeps the events it is given (the real one uploads them).
package com.payu.payuanalytics.analytics.model

enum class AnalyticsType { PAYU_ANALYTICS }

class PayUAnalytics internal constructor() {
    val events = ArrayList<String>()

    fun log(event: String) {
        events.add(event)
    }
}
