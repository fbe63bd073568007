/*
 * Holds the view binding that ButterKnife.bind finds by the class name. The constructor looks up
 * the required RecyclerView and stores it in the fragment's package-visible field. unbind clears
 * that field and refuses a second call.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerBankingFragment_ViewBinding implements Unbinder {
    private CustomerBankingFragment target;

    public CustomerBankingFragment_ViewBinding(CustomerBankingFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the view or the view is not a RecyclerView; the quoted
        // field name goes into that error message.
        target.outerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customerBankingOuterDynamicMenu, "field 'outerRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomerBankingFragment target = this.target;
        // target is nulled on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outerRecyclerView = null;
    }
}
