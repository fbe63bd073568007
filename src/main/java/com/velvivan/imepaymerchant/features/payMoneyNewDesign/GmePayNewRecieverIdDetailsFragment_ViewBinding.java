/*
 * Binds GmePayNewRecieverIdDetailsFragment's three date-row layouts and the birthdate, issue-date
 * and expiry-date inputs, each with its BsAd input. It also binds the ID type, place of issuance
 * and ID number inputs, plus the proceed button. Proceed taps go through ButterKnife's
 * DebouncingOnClickListener to the fragment's onClick, so rapid repeat taps are dropped. unbind
 * clears every bound field and the listener, and the cleared target makes a second call fail.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class GmePayNewRecieverIdDetailsFragment_ViewBinding implements Unbinder {
  private GmePayNewRecieverIdDetailsFragment target;

  /**
   * Keeps the proceed view after the constructor so that unbind can detach the listener set on it.
   */
  private View view7f0a02a1;

  public GmePayNewRecieverIdDetailsFragment_ViewBinding(
      final GmePayNewRecieverIdDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the layout lacks the id or if the
    // view is of another class.
    target.linearLayoutBirthdate = Utils.findRequiredViewAsType(source, R.id.ll_birthdate, "field 'linearLayoutBirthdate'", LinearLayout.class);
    target.linearLayoutIssueDate = Utils.findRequiredViewAsType(source, R.id.ll_issue_date, "field 'linearLayoutIssueDate'", LinearLayout.class);
    target.linearLayoutExpiryDate = Utils.findRequiredViewAsType(source, R.id.ll_expiry_date, "field 'linearLayoutExpiryDate'", LinearLayout.class);
    target.inputBirthdateBsAd = Utils.findRequiredViewAsType(source, R.id.input_birthdate_bs_ad, "field 'inputBirthdateBsAd'", CustomOuterInput.class);
    target.inputBirthdate = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthdate'", CustomOuterInput.class);
    target.inputIssueDateBsAd = Utils.findRequiredViewAsType(source, R.id.input_issue_date_bs_ad, "field 'inputIssueDateBsAd'", CustomOuterInput.class);
    target.inputIssueDate = Utils.findRequiredViewAsType(source, R.id.input_issue_date, "field 'inputIssueDate'", CustomOuterInput.class);
    target.inputExpiryDateBsAd = Utils.findRequiredViewAsType(source, R.id.input_expiry_date_bs_ad, "field 'inputExpiryDateBsAd'", CustomOuterInput.class);
    target.inputExpiryDate = Utils.findRequiredViewAsType(source, R.id.input_expiry_date, "field 'inputExpiryDate'", CustomOuterInput.class);
    target.inputIdType = Utils.findRequiredViewAsType(source, R.id.input_id_type, "field 'inputIdType'", CustomOuterInput.class);
    target.inputPlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.input_placeof_issuance, "field 'inputPlaceOfIssuance'", CustomOuterInput.class);
    target.inputIdNumber = Utils.findRequiredViewAsType(source, R.id.input_id_number, "field 'inputIdNumber'", CustomOuterInput.class);
    // The proceed view is fetched untyped first, so the same reference serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = Utils.castView(view, R.id.fab_proceed, "field 'btnProceed'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GmePayNewRecieverIdDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later call stops at the check above instead of touching the
    // fragment again.
    this.target = null;

    target.linearLayoutBirthdate = null;
    target.linearLayoutIssueDate = null;
    target.linearLayoutExpiryDate = null;
    target.inputBirthdateBsAd = null;
    target.inputBirthdate = null;
    target.inputIssueDateBsAd = null;
    target.inputIssueDate = null;
    target.inputExpiryDateBsAd = null;
    target.inputExpiryDate = null;
    target.inputIdType = null;
    target.inputPlaceOfIssuance = null;
    target.inputIdNumber = null;
    target.btnProceed = null;

    // Removing the listener keeps a tap on a retained view from reaching a fragment whose fields
    // are already null.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}
