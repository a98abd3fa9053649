/*
 * Binds the noPostsFound layout into a MixedGridFragment and sets it back to null on unbind; the
 * lookup throws if the layout lacks that id, and unbinding twice throws.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrafen.axadletimes.R;

public class MixedGridFragment_ViewBinding implements Unbinder {
    private MixedGridFragment target;

    public MixedGridFragment_ViewBinding(MixedGridFragment target, View source) {
        this.target = target;

        target.noPostsLayout = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MixedGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noPostsLayout = null;
    }
}
