/*
 * ButterKnife view binding for EPSPaymentFragment. The constructor looks up each of the fragment's
 * 11 bound views by resource id and assigns them to the fragment's fields. unbind later sets those
 * fields back to null. The binder holds the fragment as its target, and clearing that target makes
 * a second unbind fail.
 */
package com.velvivan.imepaymerchant.features.eps;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class EPSPaymentFragment_ViewBinding implements Unbinder {
  private EPSPaymentFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
   * type. The quoted field name is used in that error message.
   */
  public EPSPaymentFragment_ViewBinding(EPSPaymentFragment target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_eps_username, "field 'etUserName'", EditText.class);
    target.etPassportNumber = Utils.findRequiredViewAsType(source, R.id.et_eps_passportnumber, "field 'etPassportNumber'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_eps_mobileno, "field 'etMobileNo'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_eps_amount, "field 'etAmount'", EditText.class);
    target.tvErrorUsername = Utils.findRequiredViewAsType(source, R.id.tv_eps_error_username, "field 'tvErrorUsername'", TextView.class);
    target.tvErrorPassport = Utils.findRequiredViewAsType(source, R.id.tv_eps_error_passport, "field 'tvErrorPassport'", TextView.class);
    target.tvErrorMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_eps_error_mobileno, "field 'tvErrorMobileNo'", TextView.class);
    target.tvErrorAmount = Utils.findRequiredViewAsType(source, R.id.tv_eps_error_amount, "field 'tvErrorAmount'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchangeRate, "field 'tvExchangeRate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvData'", TextView.class);
    target.btnSubmitEPS = Utils.findRequiredViewAsType(source, R.id.submitEPSData, "field 'btnSubmitEPS'", Button.class);
  }

  @Override
  public void unbind() {
    EPSPaymentFragment target = this.target;
    // Guards against a second unbind, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference to the fragment before clearing the views.
    this.target = null;

    target.etUserName = null;
    target.etPassportNumber = null;
    target.etMobileNo = null;
    target.etAmount = null;
    target.tvErrorUsername = null;
    target.tvErrorPassport = null;
    target.tvErrorMobileNo = null;
    target.tvErrorAmount = null;
    target.tvExchangeRate = null;
    target.tvData = null;
    target.btnSubmitEPS = null;
  }
}
