package com.melrafen.axadletimes.fragments;

import android.view.View;

/**
 * Forwards a click on the settings screen to SettingsFragment.onViewClicked().
 */
class ViewClickListener extends butterknife.a.b_2 {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  ViewClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.onViewClicked();
  }
}
