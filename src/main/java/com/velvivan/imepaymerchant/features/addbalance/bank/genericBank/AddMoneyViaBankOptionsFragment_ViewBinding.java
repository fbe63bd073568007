/*
 * Connects the two option rows of AddMoneyViaBankOptionsFragment to its click methods and releases
 * them again. The constructor looks up each required view and wraps the target call in a
 * DebouncingOnClickListener. It keeps each view in a field so that unbind can clear its listener.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AddMoneyViaBankOptionsFragment_ViewBinding implements Unbinder {
    private AddMoneyViaBankOptionsFragment target;

    private View view2131361958;

    private View view2131363275;

    public AddMoneyViaBankOptionsFragment_ViewBinding(final AddMoneyViaBankOptionsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bankListLayout, "method 'onBankListClick'");
        view2131361958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBankListClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mobilebankingLayout, "method 'onMobileBankingClick'");
        view2131363275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMobileBankingClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is set to null on the first call.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the anonymous classes that capture target.
        view2131361958.setOnClickListener(null);
        view2131361958 = null;
        view2131363275.setOnClickListener(null);
        view2131363275 = null;
    }
}
