/*
 * Binds only the pull-to-refresh layout of a MixedContentFragment and clears it on unbind; a
 * second unbind throws because the target has already been nulled.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrafen.axadletimes.R;

public class MixedContentFragment_ViewBinding implements Unbinder {
    private MixedContentFragment target;

    public MixedContentFragment_ViewBinding(MixedContentFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MixedContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
    }


}
