// Stand-in for the Cloud Firestore SDK class com.google.firebase.firestore.QuerySnapshot, in
// memory, written for this app's tests and runs.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
