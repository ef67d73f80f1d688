package com.payu.ui.view.fragments

import android.view.View
import androidx.fragment.app.Fragment

class SearchFragment : Fragment() {
    var focusView: View? = null
}
