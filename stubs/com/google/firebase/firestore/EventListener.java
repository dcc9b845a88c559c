// Stand-in for the Cloud Firestore SDK interface com.google.firebase.firestore.EventListener, in
// memory, written for this app's tests and runs.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
