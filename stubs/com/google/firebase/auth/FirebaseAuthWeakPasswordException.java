// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthWeakPasswordException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    private final String reason;

    public FirebaseAuthWeakPasswordException(String errorCode, String message, String reason) {
        super(errorCode, message);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
