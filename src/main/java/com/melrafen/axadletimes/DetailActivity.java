package com.melrafen.axadletimes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melrafen.axadletimes.fragments.PostFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one post in a PostFragment. The list, slider, widget and related-post taps name it by
 * ARG_POSTID, with ARG_TITLE, ARG_IMAGE (optional) and ARG_DATESTRING shown while it loads; a deep
 * link names it by ARG_SLUG, next to the link itself in ARG_URL. The image view the taps animate
 * from is the fragment's "featImg".
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            PostFragment fragment = PostFragment.newInstance(intent.getIntExtra("ARG_POSTID", 0),
                    intent.getStringExtra("ARG_TITLE"), intent.getStringExtra("ARG_IMAGE"),
                    intent.getStringExtra("ARG_DATESTRING"), intent.getStringExtra("ARG_SLUG"));
            getSupportFragmentManager().beginTransaction().replace(R.id.detailFrame, fragment).commit();
        }
    }
}
