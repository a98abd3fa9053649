package com.melrafen.axadletimes.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.melrafen.axadletimes.AppConstants;
import com.melrafen.axadletimes.R;

import butterknife.ButterKnife;

/**
 * The settings tab: notifications and night mode switches, the theme and language choices, and
 * the account row. Choices are stored in the default preferences; a new theme, language or night
 * mode rebuilds the screen.
 */
public class SettingsFragment extends Fragment {

    SharedPreferences.Editor editor;
    AlertDialog languageDialog;
    FirebaseAuth auth;

    ImageView profileImage;
    TextView loginStatusText;
    Button loginButton;
    SwitchCompat notificationSwitch;
    SwitchCompat nightModeSwitch;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = preferences.edit();
        // The stored states are shown before the listeners are set, so showing them changes nothing.
        notificationSwitch.setChecked(preferences.getBoolean("rec_notification", true));
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        nightModeSwitch.setChecked(AppConstants.nightMode);
        nightModeSwitch.setOnCheckedChangeListener(new NightModeToggleListener(this));
        auth = FirebaseAuth.getInstance();
        return view;
    }

    /** Also on the way back from Authentication: the account row shows who is signed in. */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            loginStatusText.setText(R.string.not_logged_in);
            loginButton.setText(R.string.sign_in);
            loginButton.setOnClickListener(new LoginClickListener(this));
        } else {
            loginStatusText.setText(getString(R.string.logged_in_as, user.getEmail()));
            loginButton.setText(R.string.logout);
            loginButton.setOnClickListener(new LogoutClickListener(this));
        }
    }

    /** A dialog of AppConstants.themes; the chosen index is stored and the screen rebuilt in it. */
    void changeThemeClicked() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.theme)
                .setSingleChoiceItems(R.array.theme_names, AppConstants.themeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConstants.themeIndex = which;
                        editor.putInt(AppConstants.KEY_THEME, which);
                        editor.apply();
                        dialog.dismiss();
                        refreshActivity();
                    }
                })
                .show();
    }

    /** A dialog of the languages, in the order of language_locale. */
    void changeLanguage() {
        languageDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language)
                .setSingleChoiceItems(R.array.language_names, Math.max(AppConstants.languageIndex, 0),
                        new LanguageSelectListener(this))
                .show();
    }

    /** A tap anywhere on the notifications row flips its switch. */
    void onViewClicked() {
        notificationSwitch.toggle();
    }

    /** Rebuilds the host screen, which then reads the stored settings again. */
    void refreshActivity() {
        getActivity().recreate();
    }
}
