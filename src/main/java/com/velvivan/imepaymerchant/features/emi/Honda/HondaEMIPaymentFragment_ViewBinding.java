/*
 * Ties the Honda EMI payment fragment's fields to views in its inflated layout and routes taps on
 * the proceed button to the fragment's onViewClicked. The constructor looks up every view and
 * installs the click listener. unbind reverses that and may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.emi.Honda;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class HondaEMIPaymentFragment_ViewBinding implements Unbinder {
  private HondaEMIPaymentFragment target;

  /**
   * Keeps the proceed button so unbind can detach its listener after target.fab has already been
   * nulled.
   */
  private View view7f0a02a1;

  public HondaEMIPaymentFragment_ViewBinding(final HondaEMIPaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type. The quoted text names the field in that error.
    target.inputShowRoom = Utils.findRequiredViewAsType(source, R.id.input_showRoom, "field 'inputShowRoom'", CustomOuterInput.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", CustomOuterInput.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", CustomOuterInput.class);
    target.inputVechileNumber = Utils.findRequiredViewAsType(source, R.id.input_vechileNumber, "field 'inputVechileNumber'", CustomOuterInput.class);
    target.inputVechileType = Utils.findRequiredViewAsType(source, R.id.input_vechile_type, "field 'inputVechileType'", CustomOuterInput.class);
    target.inputDepositedBy = Utils.findRequiredViewAsType(source, R.id.input_deposited_by, "field 'inputDepositedBy'", CustomOuterInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_depositor_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    // Looked up once as a plain View so the same instance becomes both the fab field and the click
    // source. The message names both uses for the error thrown if it is missing.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab_proceed, "field 'fab'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HondaEMIPaymentFragment target = this.target;
    // A second unbind, or one after clearing, fails loudly here instead of touching a fragment
    // that no longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputShowRoom = null;
    target.inputName = null;
    target.inputAddress = null;
    target.inputVechileNumber = null;
    target.inputVechileType = null;
    target.inputDepositedBy = null;
    target.inputMobileNumber = null;
    target.inputAmount = null;
    target.recentContainer = null;
    target.favLayout = null;
    target.fab = null;

    // The anonymous listener captures the fragment, so clearing it stops the view from keeping the
    // fragment reachable.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}
