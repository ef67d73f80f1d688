// Stand-in for Cashfree PG's IAction (com.cashfree.pg:base, not served): the SDK's one-argument callback.
package com.cashfree.pg.base;

public interface IAction {
    void onAction(Object object);
}
