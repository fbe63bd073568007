/*
 * Binds the fragment's eight view fields to views found by id in the inflated layout, and clears
 * them again. The constructor assigns each field from source. findRequiredView throws when an id
 * is absent, and findRequiredViewAsType also throws when the view has a different type, so a
 * layout that drops or retypes one of these views fails at bind time. unbind nulls every field and
 * forgets the target, so the fragment's fields no longer point at the old views.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;

public class WorldLinkPaymentConfirmFragment_ViewBinding implements Unbinder {
  private WorldLinkPaymentConfirmFragment target;

  public WorldLinkPaymentConfirmFragment_ViewBinding(WorldLinkPaymentConfirmFragment target,
      View source) {
    this.target = target;

    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.worldLinkFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.worldLinkTabProceedBtn, "field 'payBillBtn'", IMERedButtonV2.class);
    target.userNameTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkUserNameTxtView, "field 'userNameTxtView'", TextView.class);
    target.cIDTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkCIdTxtView, "field 'cIDTxtView'", TextView.class);
    target.noteTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkNoteTxtView, "field 'noteTxtView'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
    target.userBillAmountTxtView = Utils.findRequiredViewAsType(source, R.id.worldLinkAmountTxtView, "field 'userBillAmountTxtView'", TextView.class);
    target.neaLocationSpinner = Utils.findRequiredViewAsType(source, R.id.worldLinkPackageSpinner, "field 'neaLocationSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldLinkPaymentConfirmFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    target.bottomSheetProceedContainer = null;
    target.payBillBtn = null;
    target.userNameTxtView = null;
    target.cIDTxtView = null;
    target.noteTxtView = null;
    target.llAmount = null;
    target.userBillAmountTxtView = null;
    target.neaLocationSpinner = null;
  }
}
