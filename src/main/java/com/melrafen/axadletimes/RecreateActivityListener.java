/*
 * Dialog button handler that calls recreate on MainActivity, so it is torn down and rebuilt
 * through onCreate.
 */
package com.melrafen.axadletimes;

import android.content.DialogInterface;

class RecreateActivityListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    RecreateActivityListener(MainActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
