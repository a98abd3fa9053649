package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melrafen.axadletimes.fragments.SearchFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Screen that only hosts SearchFragment in mainSearchLayout, under the tag "searchFragment".
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that custom fonts apply to the inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        SearchFragment fragment = new SearchFragment();
        replaceFragment(R.id.mainSearchLayout, fragment, "searchFragment", null);
    }

    protected void replaceFragment(int id, b.k.a.h fragment, String tag, String name) {
        b.k.a.B transaction = getSupportFragmentManager().a();
        transaction.b(id, fragment, tag);
        transaction.d();
        transaction.b();
    }
}
