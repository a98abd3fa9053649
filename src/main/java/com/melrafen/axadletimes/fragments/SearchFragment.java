/*
 * Offers a search box; the keyboard's search action hides the keyboard and shows a
 * PostListFragment for the query inside searchFrameLayout, replacing any earlier results there.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrafen.axadletimes.R;

public class SearchFragment extends Fragment {

    EditText searchEditText;
    private FrameLayout searchFrameLayout;

    /**
     * Focus is cleared and the soft keyboard hidden before the results fragment is swapped in.
     */
    private void performSearch(String query) {
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        Fragment postlistFrag;

        // Only the query is supplied; the other arguments are null, 0 and true, and their meaning
        // is defined by PostListFragment.newInstance.
        postlistFrag = PostListFragment.newInstance(null, query, null, 0, true);
        replaceFragment(R.id.searchFrameLayout, postlistFrag, "SEARCH_FRAGMENT_TAG", "searchFrag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchFrameLayout = rootView.findViewById(R.id.searchFrameLayout);

        searchEditText = rootView.findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    protected void replaceFragment(int container_id, Fragment fragment, String tag, String tag1) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(container_id, fragment, tag);
        // Results are kept off the back stack, so each new search replaces the last one without
        // adding a Back step to it.
        transaction.disallowAddToBackStack();
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, but the change is lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
