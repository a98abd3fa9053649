/*
 * Dialog button handler that sets the stored "opencount" integer to 0 in MainActivity's
 * preferences and then tells the activity through onOpenCountReset.
 */
package com.melrafen.axadletimes;

import android.content.DialogInterface;

class ClearOpenCountListener implements DialogInterface.OnClickListener {


    final MainActivity activity;

    ClearOpenCountListener(MainActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.editor = activity.preferences.edit();
        activity.editor.putInt("opencount", 0);
        activity.editor.apply();
        // Runs after apply(), so the in-memory preference value already reads 0 when the activity
        // reacts.
        activity.onOpenCountReset();
    }
}
