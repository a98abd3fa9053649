/*
 * Signs the user in with an email address and password through FirebaseAuth. onCreate applies the
 * saved theme and wires the button to signIn. signIn checks both fields and starts the
 * asynchronous sign-in. Its completion listener either shows the failure message or closes the
 * screen, first opening MainActivity when nothing lies below this screen.
 */
package com.melrafen.axadletimes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The sign-in screen: an email address and a password for the sign-in service. Once signed in it
 * closes, and the settings tab shows the account.
 */
public class Authentication extends AppCompatActivity {

    EditText emailInput;
    EditText passwordInput;
    FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the views inflated afterwards.
        setTheme(AppConstants.themes[AppConstants.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        auth = FirebaseAuth.getInstance();
        findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    void signIn() {
        // Only the email is trimmed; the password is sent exactly as typed.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // The checks stop at the first empty field, so the password is only checked once an email
        // is present.
        if (email.isEmpty()) {
            emailInput.setError(getString(R.string.field_required));
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError(getString(R.string.field_required));
            return;
        }
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Toast.makeText(Authentication.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // After a logout the settings screen closed itself, so the app is opened again.
                if (isTaskRoot()) {
                    startActivity(new Intent(Authentication.this, MainActivity.class));
                }
                finish();
            }
        });
    }
}
