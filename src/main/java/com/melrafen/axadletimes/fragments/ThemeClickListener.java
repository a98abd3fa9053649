/*
 * Click handler created by the settings view binding that forwards a click to the settings
 * fragment's theme change; the debouncing base class swallows quick repeat clicks.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class ThemeClickListener extends butterknife.internal.DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  ThemeClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.changeThemeClicked();
  }
}
