package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the rooms' server, which can't be had here: one tree of values in memory for the
 * whole process, so a host and a joiner in one process exchange data through it. Listeners are
 * told on the main looper, in the order the changes arose, and only when the value at their path
 * really changed. ".info/connected" tells whether the client is online.
 */
public class FirebaseDatabase {
    private static final String CONNECTED = ".info/connected";
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean online = true;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, String.join("/", split(path)));
    }

    public void goOnline() {
        setOnline(true);
    }

    public void goOffline() {
        setOnline(false);
    }

    private synchronized void setOnline(boolean value) {
        List<Object> before = valuesOfRegistrations();
        online = value;
        notifyChanged(before);
    }

    /**
     * The node at a path: a Map for an inner node, a Boolean, Long, Double or String for a leaf,
     * or null where nothing is stored.
     */
    synchronized Object read(String path) {
        if (path.equals(CONNECTED)) return online;
        Object node = root;
        for (String name : split(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(name);
        }
        return node;
    }

    /**
     * Replaces the node at a path (null removes it), drops parents left empty, and tells each
     * listener whose value this changed.
     */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<Object> before = valuesOfRegistrations();
        String[] names = split(path);
        if (names.length == 0) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < names.length - 1; i++) {
                parents.add(node);
                Object child = node.get(names[i]);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(names[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (value == null) node.remove(names[names.length - 1]);
            else node.put(names[names.length - 1], value);
            for (int i = names.length - 2; i >= 0 && node.isEmpty(); i--) {
                node = parents.get(i);
                node.remove(names[i]);
            }
        }
        notifyChanged(before);
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        registrations.add(registration);
        deliver(registration, read(path));
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        registrations.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    private List<Object> valuesOfRegistrations() {
        List<Object> values = new ArrayList<>();
        for (Registration registration : registrations) values.add(DataSnapshot.copy(read(registration.path)));
        return values;
    }

    private void notifyChanged(List<Object> before) {
        List<Registration> current = new ArrayList<>(registrations);
        for (int i = 0; i < current.size(); i++) {
            Object value = read(current.get(i).path);
            if (!Objects.equals(before.get(i), value)) deliver(current.get(i), value);
        }
    }

    /**
     * Posts a snapshot of the value as it is now; it is dropped if the listener is removed first.
     */
    private void deliver(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(registration.path, DataSnapshot.copy(value));
        main.post(() -> {
            synchronized (this) {
                if (!registrations.contains(registration)) return;
                if (registration.once) registrations.remove(registration);
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private static class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
