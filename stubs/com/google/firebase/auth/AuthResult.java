// Stand-in for the Firebase Auth SDK interface com.google.firebase.auth.AuthResult, in memory,
// written for this app's tests and runs.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
