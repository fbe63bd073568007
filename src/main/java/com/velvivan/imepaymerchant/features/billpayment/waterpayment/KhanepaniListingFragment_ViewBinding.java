package com.velvivan.imepaymerchant.features.billpayment.waterpayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Binds the listing's grid from the inflated layout. The lookup throws if the id is missing or the
 * view has another type.
 */
public class KhanepaniListingFragment_ViewBinding implements Unbinder {
    private KhanepaniListingFragment target;

    public KhanepaniListingFragment_ViewBinding(KhanepaniListingFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvCableListingRv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KhanepaniListingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
