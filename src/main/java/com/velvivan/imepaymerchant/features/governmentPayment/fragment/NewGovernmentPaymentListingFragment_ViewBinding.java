/*
 * Ties NewGovernmentPaymentListingFragment's recyclerView field to the RecyclerView in its layout
 * at construction, and nulls that field again when unbind is called. The stored target is cleared
 * before the field, so any repeated unbind throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of NewGovernmentPaymentListingFragment's layout.
 * A required view missing from the layout makes construction throw.
 */
public class NewGovernmentPaymentListingFragment_ViewBinding implements Unbinder {
    private NewGovernmentPaymentListingFragment target;

    @UiThread
    public NewGovernmentPaymentListingFragment_ViewBinding(final NewGovernmentPaymentListingFragment target, View source) {
        this.target = target;

        // The view id is tvCableListingRv; a missing view or a view of another type fails here,
        // with the quoted field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvCableListingRv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGovernmentPaymentListingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
