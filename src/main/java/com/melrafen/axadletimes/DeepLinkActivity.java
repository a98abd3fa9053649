/*
 * Acts as a pass-through entry point for incoming link URIs. It routes each link by its number of
 * path segments to the detail or main screen, then finishes at once so it never stays on screen.
 */
package com.melrafen.axadletimes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DeepLinkActivity extends AppCompatActivity {

    private void handleDeepLink(Uri path) {
        Intent intent;
        Toast.makeText(getApplicationContext(), "Size: " + path.getPathSegments().size(), Toast.LENGTH_SHORT).show();
        // Three segments, as in /x/y/post-name, open DetailActivity with the full URI and with the
        // last segment, post-name, as the slug.
        if (path.getPathSegments().size() == 3) {
            // launch the detail activity
            String slug = path.getLastPathSegment();
            intent = new Intent(this, DetailActivity.class);
            intent.putExtra("ARG_URL", path.toString());
            intent.putExtra("ARG_SLUG", slug);
        }
        else {
            // launch the main activity
            if (path.getPathSegments().size() == 1) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("tabIndex", 1);
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
        }

        // Launch the intent
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent() != null) {
            Uri deepLink = getIntent().getData();
            if (deepLink != null) {
                handleDeepLink(deepLink);
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Post", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs whether or not a link was present.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Toast.makeText(getApplicationContext(), "Invalid Post", Toast.LENGTH_SHORT).show();
    }
}
