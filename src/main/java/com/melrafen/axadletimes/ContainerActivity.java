/*
 * Shows the tags list as a single fragment under a toolbar whose visible title is a separate text
 * view. onCreate binds the views, installs the toolbar as the action bar, then swaps the tags
 * fragment in.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.fragments.TagsFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContainerActivity extends AppCompatActivity {

    Toolbar toolbar;

    TextView toolbarTitle;


    protected void replaceFragment(int containerId, Fragment fragment, String tag,
                                   String backStackName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        // No back stack entry is made, so Back leaves the activity rather than restoring an
        // earlier fragment; the commit is also allowed after state is saved, at the risk of losing
        // the change.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context so that text views inflated later get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Fills toolbar and toolbarTitle, which the calls below need to be non-null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The built-in title is blanked so that only toolbarTitle shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        toolbarTitle.setText("Tags");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ContainerNavigationListener(this));

        TagsFragment tagFragment = new TagsFragment();
        replaceFragment(R.id.containerFragment, TagsFragment.newInstance(), "tags", null);


    }
}
