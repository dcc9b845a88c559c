// Stand-in for the Cloud Firestore SDK class com.google.firebase.firestore.FirebaseFirestore, in
// memory, written for this app's tests and runs.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // Document data by path "collection/docId"; sorted, so a collection reads in document id order.
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // --- Store, used by the references ---

    /** The stored data itself (not a copy), or null; callers hold this instance's lock. */
    synchronized Map<String, Object> stored(String path) {
        return documents.get(path);
    }

    /** Replaces (or with null removes) a document and tells its listeners if it changed. */
    synchronized void store(String path, String id, Map<String, Object> data) {
        Map<String, Object> before = data == null ? documents.remove(path) : documents.put(path, data);
        if (Objects.equals(before, data)) return;
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) return;
        for (EventListener<DocumentSnapshot> entry : registered) deliver(path, entry, snapshot(path, id));
    }

    synchronized DocumentSnapshot snapshot(String path, String id) {
        return new DocumentSnapshot(id, copy(documents.get(path)));
    }

    synchronized List<DocumentSnapshot> snapshots(String collectionPath) {
        String prefix = collectionPath + "/";
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            String id = e.getKey().substring(prefix.length());
            if (!id.contains("/")) result.add(new DocumentSnapshot(id, copy(e.getValue())));
        }
        return result;
    }

    synchronized ListenerRegistration listen(String path, String id, EventListener<DocumentSnapshot> listener) {
        // A fresh entry per registration, so the same listener can be registered and removed twice.
        EventListener<DocumentSnapshot> entry = new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                listener.onEvent(value, error);
            }
        };
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) {
            registered = new ArrayList<>();
            listeners.put(path, registered);
        }
        registered.add(entry);
        deliver(path, entry, snapshot(path, id));
        return () -> {
            synchronized (this) {
                listeners.get(path).remove(entry);
            }
        };
    }

    private void deliver(String path, EventListener<DocumentSnapshot> entry, DocumentSnapshot snapshot) {
        // No events reach a listener after its registration is removed.
        post(() -> {
            boolean active;
            synchronized (this) {
                active = listeners.get(path).contains(entry);
            }
            if (active) entry.onEvent(snapshot, null);
        });
    }

    // --- Values are kept as Firestore keeps them ---

    /**
     * Integer, Short and Byte become Long, Float becomes Double; maps and lists are copied deeply.
     */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) e.getKey(), normalize(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) copy.add(normalize(element));
            return copy;
        }
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) normalize(data);
    }

    // --- Tasks complete on the main looper, like the real SDK's ---

    static <T> Task<T> complete(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(result));
        return source.getTask();
    }

    static <T> Task<T> fail(Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setException(error));
        return source.getTask();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
