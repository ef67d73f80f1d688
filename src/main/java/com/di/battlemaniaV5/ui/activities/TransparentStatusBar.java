/*
 * Makes a window draw behind transparent status and navigation bars by setting layout flags,
 * clearing the translucent flags and setting both bar colors to transparent.
 */
package com.di.battlemaniaV5.ui.activities;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//functions for transparent status bar and navigation bar

public class TransparentStatusBar {

     public void transparentStatusAndNavigation(Window window){
        window.getDecorView().setSystemUiVisibility
            (
               View.SYSTEM_UI_FLAG_LAYOUT_STABLE
               | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        // The translucent flags are cleared (on is false) so that the transparent colors set next
        // take effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
               | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false,window);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

     /**
      * Sets the given bits when on is true and clears them otherwise. For example, clearing bits B
      * gives flags & ~B, and the attributes are written back.
      */
     public void setWindowFlag(final int bits, boolean on, Window window) {
        final WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }
}
