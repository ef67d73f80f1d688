// Stand-in for the com.mukesh otpview library's OnOtpCompletionListener (not served).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
