/*
 * Connects the fragment's eight view fields to the views in the inflated layout and later releases
 * them; ButterKnife.bind in the fragment creates this binding. Each lookup uses
 * findRequiredViewAsType, which throws when the id is absent or the view has another type, naming
 * the field in its message.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.FontAwesomeTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class AddMoneySelectAmountFragment_ViewBinding implements Unbinder {
  private AddMoneySelectAmountFragment target;

  @UiThread
  public AddMoneySelectAmountFragment_ViewBinding(AddMoneySelectAmountFragment target,
      View source) {
    // The target is kept so that unbind can clear the same fields.
    this.target = target;

    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountEdTxt, "field 'amountEdTxt'", CustomOuterInput.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linkedBankSelectImageView = Utils.findRequiredViewAsType(source, R.id.linkedBankSelectImageView, "field 'linkedBankSelectImageView'", ImageView.class);
    target.linkedBankTitleTxtView = Utils.findRequiredViewAsType(source, R.id.linkedBankTitleTxtView, "field 'linkedBankTitleTxtView'", NunitoRegularTextView.class);
    target.linkedBankAccountHolderTxtView = Utils.findRequiredViewAsType(source, R.id.linkedBankAccountHolderTxtView, "field 'linkedBankAccountHolderTxtView'", NunitoRegularTextView.class);
    target.linkedBankAccountNoTxtView = Utils.findRequiredViewAsType(source, R.id.linkedBankAccountNoTxtView, "field 'linkedBankAccountNoTxtView'", NunitoRegularTextView.class);
    target.showMoreNavButton = Utils.findRequiredViewAsType(source, R.id.showMoreNavButton, "field 'showMoreNavButton'", FontAwesomeTextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoneySelectAmountFragment target = this.target;
    // A second unbind fails fast, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.amountEdTxt = null;
    target.recyclerView = null;
    target.linkedBankSelectImageView = null;
    target.linkedBankTitleTxtView = null;
    target.linkedBankAccountHolderTxtView = null;
    target.linkedBankAccountNoTxtView = null;
    target.showMoreNavButton = null;
    target.fab = null;
  }
}
