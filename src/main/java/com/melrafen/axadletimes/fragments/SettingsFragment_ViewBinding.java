/*
 * ButterKnife.bind in SettingsFragment.onCreateView builds this binding. The constructor fills the
 * fragment's five view fields from the inflated layout and puts click listeners on the theme,
 * language and notification rows. unbind reverses that by clearing the fields and the listeners,
 * and it may run only once per binding.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrafen.axadletimes.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private SettingsFragment target;

    /**
     * Held so unbind can remove their click listeners.
     */
    private View themeRow;
    private View languageRow;
    private View notificationRow;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id, and the description string names the field
        // it was for.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
        target.loginStatusText = Utils.findRequiredViewAsType(source, R.id.loginStatusText, "field 'loginStatusText'", TextView.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", SwitchCompat.class);
        target.nightModeSwitch = Utils.findRequiredViewAsType(source, R.id.nightModeSwitch, "field 'nightModeSwitch'", SwitchCompat.class);
        // The rows are only clicked, so a plain View is enough; the description names the fragment
        // method the row stands for.
        themeRow = Utils.findRequiredView(source, R.id.themeRow, "method 'changeThemeClicked'");
        themeRow.setOnClickListener(new ThemeClickListener(this, target));
        languageRow = Utils.findRequiredView(source, R.id.languageRow, "method 'changeLanguage'");
        languageRow.setOnClickListener(new LanguageClickListener(this, target));
        notificationRow = Utils.findRequiredView(source, R.id.notificationRow, "method 'onViewClicked'");
        notificationRow.setOnClickListener(new ViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImage = null;
        target.loginStatusText = null;
        target.loginButton = null;
        target.notificationSwitch = null;
        target.nightModeSwitch = null;
        // The listeners, built with the fragment, are removed before the references are dropped,
        // so the rows no longer hold them.
        themeRow.setOnClickListener(null);
        themeRow = null;
        languageRow.setOnClickListener(null);
        languageRow = null;
        notificationRow.setOnClickListener(null);
        notificationRow = null;
    }
}
