/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and releases them
 * again. The constructor looks up each view by id and stores it in the matching field of the
 * target. unbind nulls the same fields and forgets the target, so it can run only once per
 * binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class MeroTvUserInputFragment_ViewBinding implements Unbinder {
  private MeroTvUserInputFragment target;

  public MeroTvUserInputFragment_ViewBinding(MeroTvUserInputFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.idEdTxt = Utils.findRequiredViewAsType(source, R.id.et_smartCardId, "field 'idEdTxt'", CustomOuterInput.class);
    target.tvCableCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerMobileNumberEdtTxt, "field 'tvCableCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.meroTvUserInputProceedBtn, "field 'proceedBtn'", Button.class);
    // This one is stored as a plain View, so no type check or cast is applied.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.meroTvUserInputFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  /**
   * Clearing the fields stops the fragment from holding views after they are gone. A second call
   * finds target null and throws.
   */
  @Override
  public void unbind() {
    MeroTvUserInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEdTxt = null;
    target.tvCableCustomerMobileNumberEdtTxt = null;
    target.proceedBtn = null;
    target.bottomSheetProceedContainer = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.fab = null;
  }
}
