/*
 * Click handler created by the settings view binding that forwards a click to the settings
 * fragment's language change; the debouncing base class swallows repeat clicks fired in quick
 * succession.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class LanguageClickListener extends butterknife.internal.DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  LanguageClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.changeLanguage();
  }
}
