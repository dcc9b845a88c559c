// Stand-in for the Cloud Firestore SDK's Kotlin extension Firebase.firestore, in memory, written
// for this app's tests and runs.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
