/*
 * Gives HowtoActivity's inner MyCrome a subclass bound to a given activity.
 */
package com.di.battlemaniaV5.ui.activities;

final public class HowtoChromeClient extends HowtoActivity.MyCrome
{
    public HowtoChromeClient(HowtoActivity activity) {
        activity.super();
    }
}
