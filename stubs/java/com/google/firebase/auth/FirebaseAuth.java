// Stand-in for Firebase Auth (a sign-in service, not rebuilt): one per app; an e-mail/password
// sign-in succeeds only with the values the run supplies in the system properties
// firebase.standin.email and firebase.standin.password, and fails when they are missing or differ.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.WeakHashMap;

public final class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        String expectedEmail = System.getProperty("firebase.standin.email");
        String expectedPassword = System.getProperty("firebase.standin.password");
        if (expectedEmail == null || expectedPassword == null
                || !expectedEmail.equals(email) || !expectedPassword.equals(password)) {
            return Tasks.forException(new IllegalArgumentException("The e-mail address or the password is wrong"));
        }
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(currentUser);
    }
}
