/*
 * Binds the confirm fragment's five views for ButterKnife. The constructor looks up each view by
 * id in the inflated layout and assigns it into the fragment's package-visible fields. unbind
 * clears those fields and the stored target.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class KhanepaniPaymentConfirmFragment_ViewBinding implements Unbinder {
  private KhanepaniPaymentConfirmFragment target;

  public KhanepaniPaymentConfirmFragment_ViewBinding(KhanepaniPaymentConfirmFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.khanepaniConfirmPayBillBtn, "field 'payBillBtn'", Button.class);
    target.khanepaniCustomerId = Utils.findRequiredViewAsType(source, R.id.khanepaniBillScnoEdTxt, "field 'khanepaniCustomerId'", TextView.class);
    target.khanepaniBillAmount = Utils.findRequiredViewAsType(source, R.id.khanepaniBillAmountEdTxt, "field 'khanepaniBillAmount'", TextView.class);
    target.khanepaniBillDueDate = Utils.findRequiredViewAsType(source, R.id.khanepaniBillDueDateEdTxt, "field 'khanepaniBillDueDate'", TextView.class);
    target.khanepaniCustomerName = Utils.findRequiredViewAsType(source, R.id.khanepaniBillCustomerNameEdTxt, "field 'khanepaniCustomerName'", TextView.class);
  }

  @Override
  public void unbind() {
    KhanepaniPaymentConfirmFragment target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.payBillBtn = null;
    target.khanepaniCustomerId = null;
    target.khanepaniBillAmount = null;
    target.khanepaniBillDueDate = null;
    target.khanepaniCustomerName = null;
  }
}
