package com.google.firebase.database;

import java.util.TreeMap;

/**
 * Replacement for the Firebase Realtime Database, which has no server here: an in-memory JSON tree
 * of nested maps, kept for the life of the process.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final TreeMap<String, Object> root = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, new String[0]);
    }
}
