// Stand-in for PayU CheckoutPro's EmiListFragment (not served): the EMI list screen the net-banking
// screen opens; an empty fragment.
package com.payu.ui.view.fragments

import androidx.fragment.app.Fragment

class EmiListFragment : Fragment()
