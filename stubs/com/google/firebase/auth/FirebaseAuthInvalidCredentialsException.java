// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthInvalidCredentialsException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
