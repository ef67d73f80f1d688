/*
 * Plain holder of one CreateNewAccount reference in a public, mutable field.
 */
package com.di.battlemaniaV5.ui.activities;

public class AccountHost {
    public CreateNewAccount activity;
}
