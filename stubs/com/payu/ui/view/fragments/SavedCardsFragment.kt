// Stand-in for PayU CheckoutPro's SavedCardsFragment (not served): the saved-cards screen the options
// screen opens; an empty fragment.
package com.payu.ui.view.fragments

import androidx.fragment.app.Fragment

class SavedCardsFragment : Fragment()
