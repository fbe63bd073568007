/*
 * Assigns the four bound fields of BankItemAddMoneyViewHolder from source and clears them on
 * unbind. Each lookup checks both that the id exists and that the view has the field's class.
 * Otherwise it raises an error naming the field.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankItemAddMoneyViewHolder_ViewBinding implements Unbinder {
  private BankItemAddMoneyViewHolder target;

  public BankItemAddMoneyViewHolder_ViewBinding(BankItemAddMoneyViewHolder target, View source) {
    this.target = target;

    target.bankTitle = Utils.findRequiredViewAsType(source, R.id.bankSelectTitleTxtView, "field 'bankTitle'", TextView.class);
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankSelectImageView, "field 'bankImage'", ImageView.class);
    target.bankChecked = Utils.findRequiredViewAsType(source, R.id.rb_bankChecked, "field 'bankChecked'", RadioButton.class);
    target.comingSoon = Utils.findRequiredViewAsType(source, R.id.tv_comingsoon, "field 'comingSoon'", TextView.class);
  }

  @Override
  public void unbind() {
    BankItemAddMoneyViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected even if the holder object lives on.
    target.bankTitle = null;
    target.bankImage = null;
    target.bankChecked = null;
    target.comingSoon = null;
  }
}
