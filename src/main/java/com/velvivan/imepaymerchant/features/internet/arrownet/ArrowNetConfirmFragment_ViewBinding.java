/*
 * Binds the eight annotated view fields of ArrowNetConfirmFragment to views in a given root, and
 * clears them on unbind. The constructor looks up each view by id with findRequiredViewAsType,
 * which throws, naming the field, if the view is missing or of the wrong type. unbind nulls the
 * same fields and the stored target, so a second call fails.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ArrowNetConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  private ArrowNetConfirmFragment target;

  public ArrowNetConfirmFragment_ViewBinding(ArrowNetConfirmFragment target, View source) {
    this.target = target;

    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'payBillBtn'", CustomFloatingButton.class);
    target.userNameTxtView = Utils.findRequiredViewAsType(source, R.id.tv_user_name_value, "field 'userNameTxtView'", NunitoSemiBoldTextView.class);
    target.noteTxtView = Utils.findRequiredViewAsType(source, R.id.arrowNetNoteTxtView, "field 'noteTxtView'", NunitoRegularTextView.class);
    target.userBillAmountTxtView = Utils.findRequiredViewAsType(source, R.id.arrowNetAmountTxtView, "field 'userBillAmountTxtView'", NunitoRegularTextView.class);
    target.arrowNetCTxView = Utils.findRequiredViewAsType(source, R.id.arrowNetUserNameTxtView, "field 'arrowNetCTxView'", NunitoSemiBoldTextView.class);
    target.arrowNetCurrentPlanTxtView = Utils.findRequiredViewAsType(source, R.id.arrowNetCurrentPlanTxtView, "field 'arrowNetCurrentPlanTxtView'", NunitoRegularTextView.class);
    target.arrowNetDaysRemainingTxtView = Utils.findRequiredViewAsType(source, R.id.arrowNetDaysRemainingTxtView, "field 'arrowNetDaysRemainingTxtView'", NunitoRegularTextView.class);
    target.etSelectPackage = Utils.findRequiredViewAsType(source, R.id.arrownet_select_package, "field 'etSelectPackage'", CustomOuterInput.class);
  }

  @Override
  public void unbind() {
    ArrowNetConfirmFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.payBillBtn = null;
    target.userNameTxtView = null;
    target.noteTxtView = null;
    target.userBillAmountTxtView = null;
    target.arrowNetCTxView = null;
    target.arrowNetCurrentPlanTxtView = null;
    target.arrowNetDaysRemainingTxtView = null;
    target.etSelectPackage = null;
  }
}
