package com.google.firebase.auth;

/**
 * Sign-in stand-in for Firebase Authentication, which is not rebuilt: one local user is signed in.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser("local-user");

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        // Never null, unlike Firebase's.
        return user;
    }
}
