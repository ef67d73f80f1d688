// Stand-in for Cashfree PG UI's NBAppsBottomSheetDialog (not served): f is the R8-renamed pay button, which
// the selection listener enables with the choice in its tag.
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NBAppsBottomSheetDialog extends BottomSheetDialog {
    public Button f;

    public NBAppsBottomSheetDialog(Context context) {
        super(context);
    }

    public static final class NBAdapter {
        public interface NBAppSelectListener {
            void onSelect(int bankCode, String bankName, String bankImageUrl);
        }
    }
}
