// Stand-in for PayU CheckoutPro's QuickOptionsModel (not served): the quick payment modes shown in one row.
package com.payu.ui.model.models

import android.os.Parcelable

class QuickOptionsModel(val paymentModes: ArrayList<out Parcelable>?)
