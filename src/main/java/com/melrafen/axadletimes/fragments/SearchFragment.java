package com.melrafen.axadletimes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrafen.axadletimes.R;

public class SearchFragment extends b.k.a.h {

    EditText searchEditText;
    private FrameLayout searchFrameLayout;

    private void performSearch(String query) {
        // The keyboard is hidden before the results fragment is swapped in.
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) o().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        b.k.a.h postlistFrag = new PostListFragment();

        // The query travels as the second argument.
        postlistFrag = PostListFragment.newInstance(null, query, null, 0, true);
        replaceFragment(R.id.searchFrameLayout, postlistFrag, "SEARCH_FRAGMENT_TAG", "searchFrag");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchFrameLayout = rootView.findViewById(R.id.searchFrameLayout);

        searchEditText = rootView.findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; returning false for others leaves their
                // default handling to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * The fragment goes into container_id under tag; tag1 is not used.
     */
    protected void replaceFragment(int container_id, b.k.a.h fragment, String tag, String tag1) {
        b.k.a.B transaction = o().p().a();
        // Whatever already sits in the container, such as an earlier result, is replaced.
        transaction.b(container_id, fragment, tag);
        transaction.d();
        transaction.b();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }
}
