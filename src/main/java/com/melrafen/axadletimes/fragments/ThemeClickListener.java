package com.melrafen.axadletimes.fragments;

import android.view.View;

/**
 * Forwards a click on the settings screen to SettingsFragment.changeThemeClicked().
 */
class ThemeClickListener extends butterknife.a.b_2 {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  ThemeClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.changeThemeClicked();
  }
}
