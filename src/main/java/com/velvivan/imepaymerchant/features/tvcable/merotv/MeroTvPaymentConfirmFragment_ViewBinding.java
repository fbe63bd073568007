/*
 * Copies view references from an inflated layout into the fields of a
 * MeroTvPaymentConfirmFragment, and clears them again later. The constructor looks up every view
 * by its resource ID and assigns it to the matching field of the target. unbind nulls those same
 * fields, so the two lists must name the same fields. unbind is meant to run once, after the
 * constructor.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class MeroTvPaymentConfirmFragment_ViewBinding implements Unbinder {
  private MeroTvPaymentConfirmFragment target;

  /**
   * Each lookup uses the required form. A view missing from the layout, or one whose type differs
   * from the field's, makes binding fail with an exception that carries the quoted field
   * description, instead of leaving the field null.
   */
  public MeroTvPaymentConfirmFragment_ViewBinding(MeroTvPaymentConfirmFragment target,
      View source) {
    this.target = target;

    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.meroTvCardId, "field 'tvCardId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.meroTvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvPurse = Utils.findRequiredViewAsType(source, R.id.meroTvPurse, "field 'tvPurse'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.meroTvAmount, "field 'tvAmount'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    // bottomSheetProceedContainer is fetched as a plain View, so no type check is made for it.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.meroTvFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.meroTvTabProceedBtn, "field 'payBillBtn'",
        Button.class);
    target.spnTvPackage = Utils.findRequiredViewAsType(source, R.id.meroTvPackage, "field 'spnTvPackage'", Spinner.class);
    target.spnTvSuscriptionTerm = Utils.findRequiredViewAsType(source, R.id.meroTvSuscriptionTerm, "field 'spnTvSuscriptionTerm'", Spinner.class);
    target.spnTvPackageDescription = Utils.findRequiredViewAsType(source, R.id.meroTvpackageDescription, "field 'spnTvPackageDescription'", Spinner.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", CustomOuterInput.class);
    target.etCustomerNumber = Utils.findRequiredViewAsType(source, R.id.et_customer_number, "field 'etCustomerNumber'", EditText.class);
    target.tilCustomerNumber = Utils.findRequiredViewAsType(source, R.id.til_customer_number, "field 'tilCustomerNumber'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the view fields are cleared.
    // A second call then finds null and throws instead of clearing twice.
    MeroTvPaymentConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardId = null;
    target.tvCustomerName = null;
    target.tvPurse = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.bottomSheetProceedContainer = null;
    target.payBillBtn = null;
    target.spnTvPackage = null;
    target.spnTvSuscriptionTerm = null;
    target.spnTvPackageDescription = null;
    target.etAmount = null;
    target.etCustomerNumber = null;
    target.tilCustomerNumber = null;
  }
}
