/*
 * Binds the name, description, logo and radio fields of CardItemViewHolder to views in source and
 * releases them in unbind. Every lookup is required and typed. A layout missing an id or holding
 * the wrong view class therefore fails while the holder is being built.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CardItemViewHolder_ViewBinding implements Unbinder {
  private CardItemViewHolder target;

  public CardItemViewHolder_ViewBinding(CardItemViewHolder target, View source) {
    this.target = target;

    target.cardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'cardName'", TextView.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.tv_cardDescription, "field 'cardDescription'", TextView.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.iv_cardLogo, "field 'cardLogo'", ImageView.class);
    target.bankChecked = Utils.findRequiredViewAsType(source, R.id.rb_bankChecked, "field 'bankChecked'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CardItemViewHolder target = this.target;
    // This check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected independently of the holder.
    target.cardName = null;
    target.cardDescription = null;
    target.cardLogo = null;
    target.bankChecked = null;
  }
}
