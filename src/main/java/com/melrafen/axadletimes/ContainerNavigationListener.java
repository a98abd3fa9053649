package com.melrafen.axadletimes;

import android.view.View;

/**
 * The toolbar's back arrow on ContainerActivity: goes back.
 */
class ContainerNavigationListener implements View.OnClickListener {
    final ContainerActivity activity;

    ContainerNavigationListener(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
