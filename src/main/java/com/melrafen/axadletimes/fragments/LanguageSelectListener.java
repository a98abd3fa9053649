/*
 * Handles a pick in the language dialog by saving the chosen index, applying the locale from the
 * matching language_locale entry, closing the dialog and refreshing the activity.
 */
package com.melrafen.axadletimes.fragments;

import android.content.DialogInterface;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.others.LocaleHelper;

class LanguageSelectListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    LanguageSelectListener(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The same index i selects the locale below, so the order of language_locale must match
        // the dialog's items.
        fragment.editor.putInt("site_url_index", i);
        fragment.editor.apply();
        LocaleHelper.setLocale(fragment.getActivity(), LocaleHelper.parseLocale(fragment.getResources().getStringArray(R.array.language_locale)[i]));
        fragment.languageDialog.dismiss();
        fragment.refreshActivity();
    }
}
