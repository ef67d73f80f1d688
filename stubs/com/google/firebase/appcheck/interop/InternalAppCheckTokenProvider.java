// Stand-in for firebase-appcheck-interop's InternalAppCheckTokenProvider (not served): a type the tree casts to.
package com.google.firebase.appcheck.interop;

public interface InternalAppCheckTokenProvider {
}
