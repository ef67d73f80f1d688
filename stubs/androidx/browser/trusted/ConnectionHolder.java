// Stand-in for androidx.browser's ConnectionHolder under the member names the app's build gave it
// (browser 1.3.0 keeps them private as mState, mService, mCompleters, mCancellationException).
// Only the Trusted Web Activity connection path reads it; no app job reaches that path.
package androidx.browser.trusted;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

class ConnectionHolder {
    byte b;
    TrustedWebActivityServiceConnection c;
    List<CallbackToFutureAdapter.Completer<TrustedWebActivityServiceConnection>> d = new ArrayList<>();
    Exception e;
}
