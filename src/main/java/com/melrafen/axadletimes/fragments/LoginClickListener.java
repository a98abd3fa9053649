/*
 * Opens the Authentication activity when the bound view is clicked, without finishing the current
 * activity.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.Authentication;

class LoginClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LoginClickListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), Authentication.class));
    }
}
