/*
 * A dialog that holds only a ProgressBar. Because it is not cancelable, back presses and outside
 * taps leave it showing, so the code that shows it must also dismiss it.
 */
package com.di.battlemaniaV5.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The spinner shown while a request runs. */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
