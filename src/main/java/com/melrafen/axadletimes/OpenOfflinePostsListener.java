/*
 * Dialog button handler that opens the OfflinePosts screen from MainActivity, building the Intent
 * with the application context.
 */
package com.melrafen.axadletimes;

import android.content.DialogInterface;
import android.content.Intent;

class OpenOfflinePostsListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenOfflinePostsListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity.getApplicationContext(), OfflinePosts.class));
    }
}
