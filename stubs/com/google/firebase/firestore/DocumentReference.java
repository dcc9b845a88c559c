// Stand-in for the Cloud Firestore SDK class com.google.firebase.firestore.DocumentReference, in
// memory, written for this app's tests and runs.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.path = collectionPath + "/" + id;
        this.id = id;
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore) {
            firestore.store(path, id, merge(new LinkedHashMap<>(), data));
        }
        // Completes on the next main-looper turn, whereas the SDK's write task stays pending until
        // the server confirms the write, for example while offline.
        return FirebaseFirestore.complete(null);
    }

    /** Changes the given top-level fields; fails with NOT_FOUND when the document is missing. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> existing = firestore.stored(path);
            if (existing == null) {
                return FirebaseFirestore.fail(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            // Keys are literal top-level field names, while the SDK's update reads a dotted key
            // such as "a.b" as a nested field path.
            firestore.store(path, id, merge(new LinkedHashMap<>(existing), data));
        }
        return FirebaseFirestore.complete(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Fields and values must come in pairs");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    /** Deleting a missing document succeeds too. */
    public Task<Void> delete() {
        firestore.store(path, id, null);
        return FirebaseFirestore.complete(null);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(firestore.snapshot(path, id));
    }

    /** Gets the current snapshot at once, then one after every change of this document. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, id, listener);
    }

    private static Map<String, Object> merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object value = e.getValue();
            target.put(e.getKey(), value instanceof FieldValue
                    ? ((FieldValue) value).applyTo(target.get(e.getKey()))
                    : FirebaseFirestore.normalize(value));
        }
        return target;
    }
}
