package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.Authentication;
import com.melrafen.axadletimes.R;

class LogoutClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // After logout the labels and profile image are reset in place, with no activity restart.
        fragment.auth.c();
        fragment.loginButton.setText("SignIn/SignUp");
        c.a.a.c_2.a(fragment.o()).a(R.color.md_green_300).a(fragment.profileImage);
        fragment.loginStatusText.setText("Not Logged In");
        Toast.makeText(fragment.o(), "Logged Out Successfully", Toast.LENGTH_SHORT).show();
        // Replaces the login listener: a tap now opens Authentication and also finishes the
        // current activity.
        fragment.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.a(new Intent(fragment.o(), Authentication.class));
                fragment.o().finish();
            }
        });
    }
}
