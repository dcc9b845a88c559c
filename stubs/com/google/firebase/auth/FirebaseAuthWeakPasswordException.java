// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthWeakPasswordException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    public FirebaseAuthWeakPasswordException(String errorCode, String message) {
        super(errorCode, message);
    }
}
