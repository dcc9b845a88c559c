// Stand-in for the Cloud Firestore SDK class com.google.firebase.firestore.Query, in memory,
// written for this app's tests and runs.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers an in-memory collection in a set order: each orderBy returns a new query with copied
 * field lists, and get keeps documents having every ordered field, then sorts them by those fields
 * and finally by id.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> orderFields,
            List<Direction> orderDirections) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(firestore, collectionPath, fields, directions);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        // As in Firestore, documents without an ordered field are left out.
        for (DocumentSnapshot doc : firestore.snapshots(collectionPath)) {
            boolean hasAll = true;
            for (String field : orderFields) hasAll &= doc.contains(field);
            if (hasAll) result.add(doc);
        }
        if (!orderFields.isEmpty()) {
            Comparator<DocumentSnapshot> order = (a, b) -> 0;
            boolean descending = false;
            for (int i = 0; i < orderFields.size(); i++) {
                String field = orderFields.get(i);
                descending = orderDirections.get(i) == Direction.DESCENDING;
                Comparator<DocumentSnapshot> byField = (a, b) -> compareValues(a.get(field), b.get(field));
                order = order.thenComparing(descending ? byField.reversed() : byField);
            }
            // Ties go by document id, in the direction of the last ordering.
            Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
            Collections.sort(result, order.thenComparing(descending ? byId.reversed() : byId));
        }
        return FirebaseFirestore.complete(new QuerySnapshot(result));
    }

    // Firestore's type order: null, booleans, numbers, strings, then the rest.
    private static int compareValues(Object a, Object b) {
        int typeA = typeOrder(a);
        int typeB = typeOrder(b);
        if (typeA != typeB) return Integer.compare(typeA, typeB);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        // Every value past strings ranks 4 and compares equal, unlike Firestore, which puts
        // timestamps before strings and orders bytes, references, geopoints, arrays and maps.
        return 4;
    }
}
