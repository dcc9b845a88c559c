// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {

    public FirebaseAuthRecentLoginRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
