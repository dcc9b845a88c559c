// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuthUserCollisionException,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
