/*
 * Fills the fragment's header text view and its two option layouts from the inflated root view,
 * and nulls them again on unbind.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SendMoneyViaBankDepositFragment_ViewBinding implements Unbinder {

    private SendMoneyViaBankDepositFragment target;

    public SendMoneyViaBankDepositFragment_ViewBinding(SendMoneyViaBankDepositFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given class; the quoted
        // text names the field in that error.
        target.textView23 = Utils.findRequiredViewAsType(source, R.id.lbl_header_title, "field 'textView23'", NunitoSemiBoldTextView.class);
        target.llFriendFamily = Utils.findRequiredViewAsType(source, R.id.ll_friend_family, "field 'llFriendFamily'", LinearLayout.class);
        target.llBankDeposit = Utils.findRequiredViewAsType(source, R.id.ll_bank_deposit, "field 'llBankDeposit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SendMoneyViaBankDepositFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView23 = null;
        target.llFriendFamily = null;
        target.llBankDeposit = null;
    }
}
