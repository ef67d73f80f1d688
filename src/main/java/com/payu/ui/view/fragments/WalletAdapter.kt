/*
 * Lists wallet payment options in the net-banking fragment by reusing PaymentOptionsAdapter
 * unchanged.
 */
package com.payu.ui.view.fragments

import com.payu.base.models.PaymentOption
import com.payu.ui.model.adapters.PaymentOptionsAdapter

class WalletAdapter(fragment: NetBankingFragment, wallets: ArrayList<PaymentOption>) :
    PaymentOptionsAdapter(fragment, wallets)
