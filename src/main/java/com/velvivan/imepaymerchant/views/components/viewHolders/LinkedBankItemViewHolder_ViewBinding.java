/*
 * Binds the six ButterKnife fields of a LinkedBankItemViewHolder from the source view and nulls
 * them on unbind. The plain view field set in the holder's constructor is neither set nor cleared
 * here.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class LinkedBankItemViewHolder_ViewBinding implements Unbinder {
  private LinkedBankItemViewHolder target;

  public LinkedBankItemViewHolder_ViewBinding(LinkedBankItemViewHolder target, View source) {
    this.target = target;

    target.bankTitle = Utils.findRequiredViewAsType(source, R.id.linkedBankTitleTxtView, "field 'bankTitle'", TextView.class);
    target.accountHolderName = Utils.findRequiredViewAsType(source, R.id.linkedBankAccountHolderTxtView, "field 'accountHolderName'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.linkedBankAccountNoTxtView, "field 'accountNumber'", TextView.class);
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.linkedBankSelectImageView, "field 'bankImage'", ImageView.class);
    // Uses the untyped lookup because the field is a plain View. The id must still be present, but
    // any view class is accepted.
    target.showMoreNavButton = Utils.findRequiredView(source, R.id.showMoreNavButton, "field 'showMoreNavButton'");
    // Looked up last although it is declared first in the holder; each lookup stands alone, so the
    // order has no effect.
    target.container = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LinkedBankItemViewHolder target = this.target;
    // Throws on a second unbind, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankTitle = null;
    target.accountHolderName = null;
    target.accountNumber = null;
    target.bankImage = null;
    target.showMoreNavButton = null;
    target.container = null;
  }
}
