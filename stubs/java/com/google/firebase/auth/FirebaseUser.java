// Stand-in for Firebase Auth's FirebaseUser: the signed-in account.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
