// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseUser, in memory,
// written for this app's tests and runs.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    // The email never changes: verifyBeforeUpdateEmail waits for a verification that never comes.
    private final String email;
    private volatile String displayName;
    volatile String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            if (request.isDisplayNameSet()) displayName = request.getDisplayName();
            return FirebaseAuth.complete(null);
        }
    }

    /**
     * Only checks that the account still exists and fetches nothing, unlike the SDK, which reloads
     * the profile from the server.
     */
    public Task<Void> reload() {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            return FirebaseAuth.complete(null);
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            if (auth.accountFor(credential.email) != this) {
                return FirebaseAuth.fail(new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The credential belongs to a different user."));
            }
            if (!password.equals(credential.password)) return FirebaseAuth.fail(FirebaseAuth.wrongPassword());
            return FirebaseAuth.complete(null);
        }
    }

    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            if (!FirebaseAuth.isValidEmail(newEmail)) return FirebaseAuth.fail(FirebaseAuth.invalidEmail());
            FirebaseUser owner = auth.accountFor(newEmail);
            if (owner != null && owner != this) return FirebaseAuth.fail(FirebaseAuth.emailInUse());
            return FirebaseAuth.complete(null);
        }
    }

    /**
     * Never fails for an old sign-in, unlike the SDK, where this, delete and
     * verifyBeforeUpdateEmail can fail with FirebaseAuthRecentLoginRequiredException.
     */
    public Task<Void> updatePassword(String newPassword) {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            if (FirebaseAuth.isWeakPassword(newPassword)) return FirebaseAuth.fail(FirebaseAuth.weakPassword());
            password = newPassword;
            return FirebaseAuth.complete(null);
        }
    }

    /** Removes the account; if it is signed in, it is signed out and auth listeners fire. */
    public Task<Void> delete() {
        synchronized (auth) {
            if (!auth.hasAccount(this)) return FirebaseAuth.fail(FirebaseAuth.userNotFound());
            auth.removeAccount(this);
            return FirebaseAuth.complete(null);
        }
    }
}
