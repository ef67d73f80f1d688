// Stand-in for Firebase Auth's AuthResult (not served): the result type of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
