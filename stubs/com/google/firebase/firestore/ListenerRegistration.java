// Stand-in for the Cloud Firestore SDK interface com.google.firebase.firestore.ListenerRegistration,
// in memory, written for this app's tests and runs.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
