// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.EmailAuthProvider, in memory,
// written for this app's tests and runs.
package com.google.firebase.auth;

public class EmailAuthProvider {

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
