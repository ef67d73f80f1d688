// Stand-in for Cashfree PG UI's UPIAppsBottomSheetDialog (not served): e is the R8-renamed pay button, which
// the selection listener enables with the choice in its tag.
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class UPIAppsBottomSheetDialog extends BottomSheetDialog {
    public Button e;

    public UPIAppsBottomSheetDialog(Context context) {
        super(context);
    }

    public static final class UPIAdapter {
        public interface UPIAppSelectListener {
            void onSelect(String appId, String appName, String appIcon);
        }
    }
}
