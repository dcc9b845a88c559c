// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthInvalidUserException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
