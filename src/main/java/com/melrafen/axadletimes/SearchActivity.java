/*
 * Screen whose only content is a SearchFragment placed in mainSearchLayout, with a
 * Calligraphy-wrapped context for fonts.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrafen.axadletimes.fragments.SearchFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        SearchFragment fragment = new SearchFragment();
        // Runs on every onCreate, including after a configuration change, so a new SearchFragment
        // replaces any that was restored.
        replaceFragment(R.id.mainSearchLayout, fragment, "searchFragment", null);
    }

    /**
     * Swaps the container's fragment without a back-stack entry; commitAllowingStateLoss avoids an
     * exception if state has already been saved.
     */
    protected void replaceFragment(int id, Fragment fragment, String tag, String name) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment, tag);
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }
}
