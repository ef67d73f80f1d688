// Stand-in for PayU's crash logger (not served): its log goes to logcat.
package com.payu.crashlogger

import android.util.Log

class CrashLogger private constructor() {
    fun log(message: String) {
        Log.d("PayUCrashLogger", message)
    }

    companion object {
        val instance = CrashLogger()
    }
}
