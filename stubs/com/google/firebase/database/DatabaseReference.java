package com.google.firebase.database;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement for the Realtime Database: a path in FirebaseDatabase's in-memory tree.
 */
public class DatabaseReference {

    private static long pushes;
    private final TreeMap<String, Object> root;
    private final String[] path;

    DatabaseReference(TreeMap<String, Object> root, String[] path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] keys = Arrays.copyOf(path, path.length + 1);
        // One key even with slashes; Firebase splits paths on them.
        keys[path.length] = pathString;
        return new DatabaseReference(root, keys);
    }

    /** A child under a new unique key; keys pushed later sort after earlier ones. */
    public DatabaseReference push() {
        return child(String.format("-%015d", ++pushes));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(path[i], key -> new TreeMap<String, Object>());
        }
        node.put(path[path.length - 1], value);
    }

    /** Not in the real API, which reads through listeners: what is stored here, a map for a node. */
    public Object getValue() {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
