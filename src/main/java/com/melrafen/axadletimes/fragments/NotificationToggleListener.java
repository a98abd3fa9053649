/*
 * Applies the notification switch to OneSignal's subscription state and saves it under
 * rec_notification, so the choice persists between launches.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.CompoundButton;

import com.onesignal.OneSignal;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    NotificationToggleListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OneSignal.setSubscription(isChecked);//set Enabled or Disabled Notification
        fragment.editor.putBoolean("rec_notification", isChecked);
        fragment.editor.apply();
    }
}
