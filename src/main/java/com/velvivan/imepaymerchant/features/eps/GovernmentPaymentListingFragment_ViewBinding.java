/*
 * Connects GovernmentPaymentListingFragment's list field to the RecyclerView of its inflated
 * layout when constructed, and clears that field in unbind. unbind works only once: it nulls the
 * stored target first, so a second call throws instead of touching the fragment again.
 */
package com.velvivan.imepaymerchant.features.eps;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of GovernmentPaymentListingFragment's layout.
 * A required view missing from the layout makes construction throw.
 */
public class GovernmentPaymentListingFragment_ViewBinding implements Unbinder {
    private GovernmentPaymentListingFragment target;

    @UiThread
    public GovernmentPaymentListingFragment_ViewBinding(final GovernmentPaymentListingFragment target, View source) {
        this.target = target;

        // Looks up the view with id tvCableListingRv; the quoted field name only appears in the
        // exception message.
        target.rvGovernmentPaymentListing = Utils.findRequiredViewAsType(source, R.id.tvCableListingRv, "field 'rvGovernmentPaymentListing'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovernmentPaymentListingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGovernmentPaymentListing = null;
    }
}
