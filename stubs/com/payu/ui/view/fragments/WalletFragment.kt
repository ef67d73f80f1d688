// Stand-in for PayU CheckoutPro's WalletFragment (not served): the wallet list screen the net-banking
// screen opens; an empty fragment.
package com.payu.ui.view.fragments

import androidx.fragment.app.Fragment

class WalletFragment : Fragment()
