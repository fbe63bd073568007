/*
 * Holds the CableCarListing it was made for, looks up its RecyclerView once when constructed, and
 * clears that reference on unbind, so each instance binds one target and can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of CableCarListing's layout.
 * A required view missing from the layout makes construction throw.
 */
public class CableCarListing_ViewBinding implements Unbinder {
    private CableCarListing target;

    @UiThread
    public CableCarListing_ViewBinding(final CableCarListing target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view cannot be
        // bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvCableListingRv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CableCarListing target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
