// Stand-in for Google Mobile Ads' AdView (not served): the banner view type the app's ad listener shows or
// hides; it draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
