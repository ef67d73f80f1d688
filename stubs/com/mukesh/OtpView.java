// Stand-in for the com.mukesh otpview library's OtpView (not served): a digits-only EditText of 6 items that
// tells its OnOtpCompletionListener the code once the last digit is typed.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private static final int ITEM_COUNT = 6;
    private OnOtpCompletionListener onOtpCompletionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This stub fixes the length at six digits, whereas the library's OtpView takes its item
        // count from a layout attribute.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        onOtpCompletionListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onOtpCompletionListener != null && text.length() == ITEM_COUNT) {
            onOtpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
