/*
 * Applies the night-mode switch by keeping the choice in AppConstants, making it the app-wide
 * default night mode, saving it under night_mode, and refreshing the activity so the new theme
 * shows.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.melrafen.axadletimes.AppConstants;

class NightModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    NightModeToggleListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppConstants.nightMode = isChecked;
        // 2 switches night mode on, 1 switches it off
        AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        fragment.editor.putBoolean("night_mode", isChecked);
        fragment.editor.apply();
        fragment.refreshActivity();
    }
}
