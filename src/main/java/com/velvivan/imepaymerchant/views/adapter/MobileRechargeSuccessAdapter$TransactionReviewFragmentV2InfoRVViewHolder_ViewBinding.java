/*
 * Wires the three views of a mobile-recharge row holder from its inflated layout and later
 * releases them. The constructor looks up each id under source and stores the cast view in the
 * holder's field, failing if a view is missing or has the wrong type. unbind nulls those fields
 * again and may run only once per binding.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MobileRechargeSuccessAdapter$TransactionReviewFragmentV2InfoRVViewHolder_ViewBinding implements Unbinder {
    private MobileRechargeSuccessAdapter.TransactionReviewFragmentV2InfoRVViewHolder target;

    public MobileRechargeSuccessAdapter$TransactionReviewFragmentV2InfoRVViewHolder_ViewBinding(
            MobileRechargeSuccessAdapter.TransactionReviewFragmentV2InfoRVViewHolder target,
            View source) {
        this.target = target;

        target.keyName = Utils.findRequiredViewAsType(source, R.id.transactionKeyNameTxtView, "field 'keyName'", TextView.class);
        target.keyValue = Utils.findRequiredViewAsType(source, R.id.transactionKeyValueTxtView, "field 'keyValue'", TextView.class);
        target.transactionReviewContainer = Utils.findRequiredViewAsType(source, R.id.transactionReviewContainer, "field 'transactionReviewContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MobileRechargeSuccessAdapter.TransactionReviewFragmentV2InfoRVViewHolder target = this.target;
        // A second unbind call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyName = null;
        target.keyValue = null;
        target.transactionReviewContainer = null;
    }
}
