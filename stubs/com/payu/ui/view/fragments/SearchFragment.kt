// Stand-in for PayU CheckoutPro's SearchFragment (not served): the search screen; an empty fragment with
// the view the keyboard observers focus.
package com.payu.ui.view.fragments

import android.view.View
import androidx.fragment.app.Fragment

class SearchFragment : Fragment() {
    var focusView: View? = null
}
