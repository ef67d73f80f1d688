/*
 * Holds the AddMoneyActivity that Bep20OrderRequest and CashfreeOrderRequest read when they build
 * their headers.
 */
package com.di.battlemaniaV5.ui.activities;

public class AddMoneyHolder {
    public AddMoneyActivity activity;
}
