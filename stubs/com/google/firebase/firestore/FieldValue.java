// Stand-in for the Cloud Firestore SDK class com.google.firebase.firestore.FieldValue, in memory,
// written for this app's tests and runs.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class FieldValue {

    // Elements to add for arrayUnion; null for increment.
    private final List<Object> unionElements;
    private final long incrementBy;

    private FieldValue(List<Object> unionElements, long incrementBy) {
        this.unionElements = unionElements;
        this.incrementBy = incrementBy;
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<Object> normalized = new ArrayList<>();
        for (Object element : elements) normalized.add(FirebaseFirestore.normalize(element));
        return new FieldValue(normalized, 0);
    }

    public static FieldValue increment(long l) {
        return new FieldValue(null, l);
    }

    /** The field's new value, given its current one (null when missing). */
    Object applyTo(Object current) {
        if (unionElements != null) {
            List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object element : unionElements) {
                if (!result.contains(element)) result.add(FirebaseFirestore.normalize(element));
            }
            return result;
        }
        if (current instanceof Double) return (Double) current + incrementBy;
        if (current instanceof Long) return (Long) current + incrementBy;
        return incrementBy;
    }
}
