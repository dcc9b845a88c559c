// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.AuthCredential, in memory,
// written for this app's tests and runs. Only email/password credentials exist here.
package com.google.firebase.auth;

public class AuthCredential {

    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
