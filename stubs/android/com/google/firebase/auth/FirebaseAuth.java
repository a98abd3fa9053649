// Stand-in for Firebase Authentication, which no package registry here serves. It keeps the
// names the app calls and signs in on the device alone: no sign-in service is reached and no
// account or password is checked. Any well-formed email address signs in; a malformed one fails,
// as the service would refuse it.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Task.failed(new IllegalArgumentException("The email address is badly formatted."));
        }
        currentUser = new FirebaseUser(email);
        return Task.succeeded();
    }

    public void signOut() {
        currentUser = null;
    }
}
