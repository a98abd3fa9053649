/*
 * Signs the user out through the fragment's auth object, then resets the settings screen to its
 * logged-out look (button label, plain green profile image and status text) and shows a short
 * toast.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.Authentication;
import com.melrafen.axadletimes.R;

class LogoutClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.auth.signOut();
        fragment.loginButton.setText("SignIn/SignUp");
        Glide.with(fragment.getActivity()).load(R.color.md_green_300).into(fragment.profileImage);
        fragment.loginStatusText.setText("Not Logged In");
        Toast.makeText(fragment.getActivity(), "Logged Out Successfully", Toast.LENGTH_SHORT).show();
        // The login button gets a new listener that opens Authentication and finishes the current
        // activity; LoginClickListener, by contrast, keeps the current activity.
        fragment.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.startActivity(new Intent(fragment.getActivity(), Authentication.class));
                fragment.getActivity().finish();
            }
        });
    }
}
