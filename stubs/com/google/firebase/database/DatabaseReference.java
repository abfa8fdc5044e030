/*
 * Converts values to tree nodes and hands writes and listeners to FirebaseDatabase; setValue and
 * removeValue return nothing, unlike the SDK's Task.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the rooms' server's reference: a slash-separated path in the in-memory tree of
 * {@link FirebaseDatabase}.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The name goes unchecked here, while the SDK throws on characters such as '.', '#' or '$'.
     */
    public DatabaseReference child(String name) {
        return database.getReference(path + "/" + name);
    }

    /**
     * Stores Boolean, numbers, String, maps, and objects with public fields as a node of their
     * fields; null removes the node.
     */
    public void setValue(Object value) {
        database.write(path, toNode(value));
    }

    public void removeValue() {
        database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    private static Object toNode(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String) return value;
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
        } else {
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                try {
                    Object child = toNode(field.get(value));
                    if (child != null) node.put(field.getName(), child);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }
}
