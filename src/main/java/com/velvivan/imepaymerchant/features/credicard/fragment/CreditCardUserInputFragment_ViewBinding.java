/*
 * Binds the credit card input fragment to its layout. The constructor looks up each view in
 * source, stores it in the fragment's fields and sends the fab's clicks to the fragment's
 * onViewClicked; unbind undoes both. The binding holds the fragment and the fab view between those
 * two calls, and unbind may run only once.
 */
package com.velvivan.imepaymerchant.features.credicard.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Wires the fragment's views and the fab click by resource id. Every id here is required, so a
 * layout missing one fails at bind time rather than later on use.
 */
public class CreditCardUserInputFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are already gone.
   */
  private CreditCardUserInputFragment target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View viewFab;

  public CreditCardUserInputFragment_ViewBinding(final CreditCardUserInputFragment target,
      View source) {
    this.target = target;

    View view;
    target.inputCardType = Utils.findRequiredViewAsType(source, R.id.input_select_bank, "field 'inputCardType'", CustomOuterInput.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputCardNumber'", CustomOuterInput.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    // The fab is found once as a plain View and then cast, so the same view fills the field and
    // takes the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    viewFab = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    CreditCardUserInputFragment target = this.target;
    // The field is cleared before any view is released, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCardType = null;
    target.inputCardNumber = null;
    target.inputFullName = null;
    target.inputMobileNumber = null;
    target.inputAmount = null;
    target.fab = null;
    target.rootLayout = null;

    // The anonymous listener captures the fragment, so removing it keeps the view from holding on
    // to it.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
