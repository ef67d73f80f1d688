package com.payu.ui.view.fragments

import androidx.fragment.app.Fragment

class WalletFragment : Fragment()
