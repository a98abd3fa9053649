// Stand-in for Firebase Authentication (see FirebaseAuth.java): the result of a sign-in. The app
// reads none of its members.
package com.google.firebase.auth;

public interface AuthResult {
}
